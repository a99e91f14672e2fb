/*
 * Holds final references to the views of the main weather content layout. These include four
 * ProgressBar indicators, RecyclerViews, material cards, an app bar, a swipe-refresh container,
 * custom chart, sunrise and drawer views from the app's view package, and a long run of TextViews.
 * Each reference is passed in once through the constructor and never reassigned. A MainFragment
 * variable is declared as bindable, and setMainFragment is left abstract for the implementing
 * subclass.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import weather.storm.radar.forecast.userviews.MainFragment;
import weather.storm.radar.forecast.view.CollapsibleToolbar;
import weather.storm.radar.forecast.view.DrawerContent;
import weather.storm.radar.forecast.view.HourlyChartView;
import weather.storm.radar.forecast.view.HourlyHorizontalScrollView;
import weather.storm.radar.forecast.view.RecyclerViewAtViewPager2;
import weather.storm.radar.forecast.view.SunriseView;

public abstract class MainContentBinding extends ViewDataBinding {
  /**
   * ArcProgress comes from the circleprogress library. This class only holds it and never sets its
   * progress.
   */
  @NonNull
  public final ArcProgress temperatureGauge;

  /**
   * One of four separate ProgressBar fields: loadingIndicator, hourlyLoading, alertLoading and
   * forecastLoading. Showing or hiding one leaves the others as they are.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final View statusBackground;

  /**
   * dailyList and alertList are plain RecyclerViews, while pager uses the RecyclerViewAtViewPager2
   * type. Each needs its own adapter and layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final View spacer;

  @NonNull
  public final LottieAnimationView weatherAnimation;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * CollapsibleToolbar, DrawerContent, HourlyChartView, SunriseView and RecyclerViewAtViewPager2
   * are imported from weather.storm.radar.forecast.view. Each field's type must match the view
   * class the layout inflates for that position.
   */
  @NonNull
  public final CollapsibleToolbar collapsingToolbar;

  @NonNull
  public final ProgressBar hourlyLoading;

  @NonNull
  public final RecyclerView alertList;

  @NonNull
  public final ProgressBar alertLoading;

  @NonNull
  public final RecyclerViewAtViewPager2 pager;

  @NonNull
  public final DrawerContent drawerContent;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar forecastLoading;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View shadowView;

  /**
   * ShapeableImageView is the Material image view that supports shaped corners.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialCardView currentCard;

  @NonNull
  public final MaterialCardView forecastCard;

  @NonNull
  public final SunriseView sunriseView;

  /**
   * SwipeRefreshLayout keeps showing its spinner after a pull until setRefreshing(false) is called
   * on it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final HourlyChartView hourlyChart;

  /**
   * The TextView fields from currentTempText to footerText are assigned in constructor order.
   * Their names alone do not show which layout view each one receives, so the constructor position
   * is what decides.
   */
  @NonNull
  public final TextView currentTempText;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView feelsLikeText;

  @NonNull
  public final TextView windText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView pressureText;

  @NonNull
  public final TextView visibilityText;

  @NonNull
  public final TextView uvIndexText;

  @NonNull
  public final TextView sunriseText;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final TextView dewPointText;

  @NonNull
  public final TextView cloudText;

  @NonNull
  public final TextView precipitationText;

  @NonNull
  public final TextView moonText;

  @NonNull
  public final TextView airQualityText;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final TextView lowTempText;

  @NonNull
  public final TextView updatedText;

  @NonNull
  public final TextView footerText;

  @Bindable
  public MainFragment mMainFragment;

  /**
   * The 52 view parameters are matched by position. Long runs share TextView or MaterialCardView
   * types, so a reordering would still compile but attach the wrong view to a field.
   */
  public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgress temperatureGauge, ProgressBar loadingIndicator, View statusBackground,
      RecyclerView dailyList, View spacer, LottieAnimationView weatherAnimation,
      AppBarLayout appBar, CollapsibleToolbar collapsingToolbar,
      ConstraintLayout constraintLayout2, ProgressBar hourlyLoading, RecyclerView alertList,
      ProgressBar alertLoading, RecyclerViewAtViewPager2 pager, DrawerContent drawerContent,
      TextView cityText, LinearLayout infoLayout, ProgressBar forecastLoading,
      HourlyHorizontalScrollView hourly, View divider, ImageView menuIcon, ImageView searchIcon,
      ImageView shareIcon, View shadowView, ShapeableImageView avatarImage,
      MaterialCardView materialCardView, MaterialCardView currentCard, MaterialCardView cardView2,
      MaterialCardView forecastCard, SunriseView sunriseView, SwipeRefreshLayout refreshLayout,
      HourlyChartView hourlyChart, TextView currentTempText, TextView conditionText,
      TextView feelsLikeText, TextView windText, TextView humidityText, TextView pressureText,
      TextView visibilityText, TextView uvIndexText, TextView dewPointText1, TextView moonText1,
      TextView sunriseText, TextView sunsetText, TextView dewPointText, TextView cloudText,
      TextView precipitationText, TextView moonText, TextView airQualityText, TextView highTempText,
      TextView lowTempText, TextView updatedText, TextView footerText) {
    // _localFieldCount sizes ViewDataBinding's table of watched observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.temperatureGauge = temperatureGauge;
    this.loadingIndicator = loadingIndicator;
    this.statusBackground = statusBackground;
    this.dailyList = dailyList;
    this.spacer = spacer;
    this.weatherAnimation = weatherAnimation;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.hourlyLoading = hourlyLoading;
    this.alertList = alertList;
    this.alertLoading = alertLoading;
    this.pager = pager;
    this.drawerContent = drawerContent;
    this.cityText = cityText;
    this.infoLayout = infoLayout;
    this.forecastLoading = forecastLoading;
    this.divider = divider;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.shadowView = shadowView;
    this.avatarImage = avatarImage;
    this.currentCard = currentCard;
    this.forecastCard = forecastCard;
    this.sunriseView = sunriseView;
    this.refreshLayout = refreshLayout;
    this.hourlyChart = hourlyChart;
    this.currentTempText = currentTempText;
    this.conditionText = conditionText;
    this.feelsLikeText = feelsLikeText;
    this.windText = windText;
    this.humidityText = humidityText;
    this.pressureText = pressureText;
    this.visibilityText = visibilityText;
    this.uvIndexText = uvIndexText;
    this.sunriseText = sunriseText;
    this.sunsetText = sunsetText;
    this.dewPointText = dewPointText;
    this.cloudText = cloudText;
    this.precipitationText = precipitationText;
    this.moonText = moonText;
    this.airQualityText = airQualityText;
    this.highTempText = highTempText;
    this.lowTempText = lowTempText;
    this.updatedText = updatedText;
    this.footerText = footerText;
  }

  /**
   * Null is allowed, so expressions that read mMainFragment must cope with its absence.
   */
  public abstract void setMainFragment(@Nullable MainFragment mainFragment);
}
