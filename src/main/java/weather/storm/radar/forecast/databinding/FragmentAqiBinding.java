/*
 * Abstract binding for the air quality layout. The constructor forwards its first three arguments
 * to ViewDataBinding. It keeps the progress arc, the tab bar, the two lists and the four text
 * views in final fields for the screen's code to fill.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the air quality screen's views, all found by id.
 */
public abstract class FragmentAqiBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgress airProgress;

  @NonNull
  public final TextView aqiDescText;

  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final RecyclerView hourlyList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAirPollution;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPollutionNum;

  /**
   * Parameter order is the contract with FragmentAqiBindingImpl, which passes bindings[1] to
   * bindings[8] in this order. Reordering the two RecyclerView or the four TextView parameters
   * would swap those views with no compile error.
   */
  public FragmentAqiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgress airProgress, TextView aqiDescText, RecyclerView dailyList,
      RecyclerView hourlyList, TabLayout tabLayout, TextView tvAirPollution,
      TextView tvDescription, TextView tvPollutionNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airProgress = airProgress;
    this.aqiDescText = aqiDescText;
    this.dailyList = dailyList;
    this.hourlyList = hourlyList;
    this.tabLayout = tabLayout;
    this.tvAirPollution = tvAirPollution;
    this.tvDescription = tvDescription;
    this.tvPollutionNum = tvPollutionNum;
  }
}
