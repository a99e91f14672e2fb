/*
 * Maps the app's layout resources to their generated data-binding classes. A layout resource id is
 * first translated to a small local id through a static SparseIntArray, and the view's tag is then
 * checked against the one tag string accepted for that layout before the matching binding class is
 * built. A reverse table maps those same tag strings back to layout resource ids, and a third
 * table maps binding variable ids to names. Layouts this mapper does not know produce null or 0
 * rather than an error, and two further mappers are reported as dependencies.
 */
package weather.storm.radar.forecast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import weather.storm.radar.forecast.databinding.ActivityMainBindingImpl;
import weather.storm.radar.forecast.databinding.DialogPermissionBindingImpl;
import weather.storm.radar.forecast.databinding.DialogScoreBindingImpl;
import weather.storm.radar.forecast.databinding.DialogSettingsBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentAlertBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentAlertDetailsBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentAppListBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentAqiBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentCitiesBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentDailyBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentDailyItemBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentHourItemBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentIndicesBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentIndicesDetailsBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentMainBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentRadarBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentSearchBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentSettingBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentShareBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentWarningBindingImpl;
import weather.storm.radar.forecast.databinding.FragmentWarningDetailsBindingImpl;
import weather.storm.radar.forecast.databinding.MainContentBindingImpl;
import weather.storm.radar.forecast.databinding.MainMenuBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids run contiguously from 1 to 23, one per layout. None may be 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not our layout".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOGPERMISSION = 2;

  private static final int LAYOUT_DIALOGSCORE = 3;

  private static final int LAYOUT_DIALOGSETTINGS = 4;

  private static final int LAYOUT_FRAGMENTALERT = 5;

  private static final int LAYOUT_FRAGMENTALERTDETAILS = 6;

  private static final int LAYOUT_FRAGMENTAPPLIST = 7;

  private static final int LAYOUT_FRAGMENTAQI = 8;

  private static final int LAYOUT_FRAGMENTCITIES = 9;

  private static final int LAYOUT_FRAGMENTDAILY = 10;

  private static final int LAYOUT_FRAGMENTDAILYITEM = 11;

  private static final int LAYOUT_FRAGMENTHOURITEM = 12;

  private static final int LAYOUT_FRAGMENTINDICES = 13;

  private static final int LAYOUT_FRAGMENTINDICESDETAILS = 14;

  private static final int LAYOUT_FRAGMENTMAIN = 15;

  private static final int LAYOUT_FRAGMENTRADAR = 16;

  private static final int LAYOUT_FRAGMENTSEARCH = 17;

  private static final int LAYOUT_FRAGMENTSETTING = 18;

  private static final int LAYOUT_FRAGMENTSHARE = 19;

  private static final int LAYOUT_FRAGMENTWARNING = 20;

  private static final int LAYOUT_FRAGMENTWARNINGDETAILS = 21;

  private static final int LAYOUT_MAINCONTENT = 22;

  private static final int LAYOUT_MAINMENU = 23;

  /**
   * Keyed by R.layout resource ids, with the local ids above as values. The initial capacity of 23
   * matches the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each layout needs an entry here and also a switch case in getDataBinder. A layout left out
    // of this table is never bound by this mapper, even when a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.dialog_score, LAYOUT_DIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.dialog_settings, LAYOUT_DIALOGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_alert, LAYOUT_FRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_alert_details, LAYOUT_FRAGMENTALERTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_app_list, LAYOUT_FRAGMENTAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_aqi, LAYOUT_FRAGMENTAQI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_cities, LAYOUT_FRAGMENTCITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_daily, LAYOUT_FRAGMENTDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_daily_item, LAYOUT_FRAGMENTDAILYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_hour_item, LAYOUT_FRAGMENTHOURITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_indices, LAYOUT_FRAGMENTINDICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_indices_details, LAYOUT_FRAGMENTINDICESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_radar, LAYOUT_FRAGMENTRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_warning, LAYOUT_FRAGMENTWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.fragment_warning_details, LAYOUT_FRAGMENTWARNINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.main_content, LAYOUT_MAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(weather.storm.radar.forecast.R.layout.main_menu, LAYOUT_MAINMENU);
  }

  /**
   * Builds the binding for a single root view. The result depends on two checks in turn: the
   * layout id must be in INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must equal the exact tag
   * string for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 here. For example, R.layout.fragment_radar yields 16, while
    // any id not put in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so a view for
      // an unknown layout never needs a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here, before any case is tried, with a
        // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: compare the tag with a fixed string, construct the matching
      // BindingImpl from the component and view, or throw with the layout name and the tag that
      // was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Calling equals on the literal keeps the check correct for tags that are not Strings;
          // such a tag simply does not match and falls to the throw.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Reached when the tag is present but differs, for example "layout/activity_main_1", so
          // a wrong tag is never silently bound to this class.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCORE: {
          if ("layout/dialog_score_0".equals(tag)) {
            return new DialogScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_score is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGS: {
          if ("layout/dialog_settings_0".equals(tag)) {
            return new DialogSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERT: {
          if ("layout/fragment_alert_0".equals(tag)) {
            return new FragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTDETAILS: {
          if ("layout/fragment_alert_details_0".equals(tag)) {
            return new FragmentAlertDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLIST: {
          if ("layout/fragment_app_list_0".equals(tag)) {
            return new FragmentAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAQI: {
          if ("layout/fragment_aqi_0".equals(tag)) {
            return new FragmentAqiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aqi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITIES: {
          if ("layout/fragment_cities_0".equals(tag)) {
            return new FragmentCitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILY: {
          if ("layout/fragment_daily_0".equals(tag)) {
            return new FragmentDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily is invalid. Received: " + tag);
        }
        // fragment_daily_item and fragment_hour_item, in the next case, are separate layouts with
        // separate binding classes, and each accepts only its own tag.
        case  LAYOUT_FRAGMENTDAILYITEM: {
          if ("layout/fragment_daily_item_0".equals(tag)) {
            return new FragmentDailyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOURITEM: {
          if ("layout/fragment_hour_item_0".equals(tag)) {
            return new FragmentHourItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hour_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDICES: {
          if ("layout/fragment_indices_0".equals(tag)) {
            return new FragmentIndicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDICESDETAILS: {
          if ("layout/fragment_indices_details_0".equals(tag)) {
            return new FragmentIndicesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indices_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADAR: {
          if ("layout/fragment_radar_0".equals(tag)) {
            return new FragmentRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWARNING: {
          if ("layout/fragment_warning_0".equals(tag)) {
            return new FragmentWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWARNINGDETAILS: {
          if ("layout/fragment_warning_details_0".equals(tag)) {
            return new FragmentWarningDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warning_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCONTENT: {
          if ("layout/main_content_0".equals(tag)) {
            return new MainContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_content is invalid. Received: " + tag);
        }
        // Last case. A local id that is in the lookup table but has no case here would drop out of
        // the switch and return null with no error.
        case  LAYOUT_MAINMENU: {
          if ("layout/main_menu_0".equals(tag)) {
            return new MainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_menu is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId; no exception is thrown
    // for ids it does not know.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It never returns a binding: it returns
   * null for a null or empty array and for unknown layouts, and for known layouts it returns null
   * once the tag check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: turns a tag string back into its R.layout resource
   * id, with 0 meaning unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key, but returning 0 directly makes a null tag behave the
    // same as an unknown one.
    if (tag == null) {
      return 0;
    }
    // The value is a boxed Integer, so a missing key gives null, which is mapped to 0 instead of
    // being unboxed. For example, "layout/fragment_aqi_0" gives R.layout.fragment_aqi, and
    // "layout/fragment_aqi_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so 1 gives "dialog" while 3 or any negative
    // id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one fresh instance of each of two other mappers, so
   * layouts and variables defined in those libraries can be resolved by those mappers and not by
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids 0, 1 and 2 to their names. The capacity of 3 matches the three
   * entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dialog");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Holds the same 23 tag strings that getDataBinder compares against, so changing a tag string in
   * one place without the other makes getLayoutId and getDataBinder disagree about that layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_main_0", weather.storm.radar.forecast.R.layout.activity_main);
      sKeys.put("layout/dialog_permission_0", weather.storm.radar.forecast.R.layout.dialog_permission);
      sKeys.put("layout/dialog_score_0", weather.storm.radar.forecast.R.layout.dialog_score);
      sKeys.put("layout/dialog_settings_0", weather.storm.radar.forecast.R.layout.dialog_settings);
      sKeys.put("layout/fragment_alert_0", weather.storm.radar.forecast.R.layout.fragment_alert);
      sKeys.put("layout/fragment_alert_details_0", weather.storm.radar.forecast.R.layout.fragment_alert_details);
      sKeys.put("layout/fragment_app_list_0", weather.storm.radar.forecast.R.layout.fragment_app_list);
      sKeys.put("layout/fragment_aqi_0", weather.storm.radar.forecast.R.layout.fragment_aqi);
      sKeys.put("layout/fragment_cities_0", weather.storm.radar.forecast.R.layout.fragment_cities);
      sKeys.put("layout/fragment_daily_0", weather.storm.radar.forecast.R.layout.fragment_daily);
      sKeys.put("layout/fragment_daily_item_0", weather.storm.radar.forecast.R.layout.fragment_daily_item);
      sKeys.put("layout/fragment_hour_item_0", weather.storm.radar.forecast.R.layout.fragment_hour_item);
      sKeys.put("layout/fragment_indices_0", weather.storm.radar.forecast.R.layout.fragment_indices);
      sKeys.put("layout/fragment_indices_details_0", weather.storm.radar.forecast.R.layout.fragment_indices_details);
      sKeys.put("layout/fragment_main_0", weather.storm.radar.forecast.R.layout.fragment_main);
      sKeys.put("layout/fragment_radar_0", weather.storm.radar.forecast.R.layout.fragment_radar);
      sKeys.put("layout/fragment_search_0", weather.storm.radar.forecast.R.layout.fragment_search);
      sKeys.put("layout/fragment_setting_0", weather.storm.radar.forecast.R.layout.fragment_setting);
      sKeys.put("layout/fragment_share_0", weather.storm.radar.forecast.R.layout.fragment_share);
      sKeys.put("layout/fragment_warning_0", weather.storm.radar.forecast.R.layout.fragment_warning);
      sKeys.put("layout/fragment_warning_details_0", weather.storm.radar.forecast.R.layout.fragment_warning_details);
      sKeys.put("layout/main_content_0", weather.storm.radar.forecast.R.layout.main_content);
      sKeys.put("layout/main_menu_0", weather.storm.radar.forecast.R.layout.main_menu);
    }
  }
}
