/*
 * Holds final references to an app bar, three RecyclerViews, a divider, a ViewPager2 and a header
 * view, each set once by a subclass constructor.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentDailyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final RecyclerView dailyDetails;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView dailyHeader;

  @NonNull
  public final ViewPager2 pager;

  /**
   * This is typed as a plain View although it is filled from the ImageView parameter headImage, so
   * callers need a cast to use ImageView methods.
   */
  @NonNull
  public final View topBgContent;

  /**
   * Arguments are matched only by position. Swapping two of the RecyclerView arguments still
   * compiles but wires the wrong list to a field.
   */
  public FragmentDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView dailyList, RecyclerView dailyDetails, ImageView headImage,
      View dividerView, RecyclerView dailyHeader, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.dailyList = dailyList;
    this.dailyDetails = dailyDetails;
    this.dividerView = dividerView;
    this.dailyHeader = dailyHeader;
    this.pager = pager;
    this.topBgContent = headImage;
  }
}
