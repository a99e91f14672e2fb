/*
 * Holds final references to the views of a share layout: a RecyclerView, a Lottie animation view,
 * four plain View fields, a ConstraintLayout and eleven TextViews. Every field is final and set
 * once from the matching constructor parameter. No bound variable is declared, so any values shown
 * in these views must be set by whoever holds the binding.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDewPointValue;

  @NonNull
  public final TextView tvRainProbabilityValue;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureMax;

  @NonNull
  public final TextView tvTemperatureMin;

  @NonNull
  public final TextView tvUvIndexValue;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWindSpeedValue;

  @NonNull
  public final View footerDivider;

  /**
   * Parameter order is the contract with FragmentShareBindingImpl, which passes its slot entries
   * by position. Most parameters are TextViews or Views, so swapping two of them would compile but
   * attach the wrong view to a field.
   */
  public FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView shareList, LottieAnimationView animationView, ImageView temperatureIcon,
      ImageView humidityIcon, ImageView windIcon, View topDivider, View middleDivider,
      View bottomDivider, ConstraintLayout contentLayout, TextView tvAir, TextView tvAqi,
      TextView tvCity, TextView iconDisclaimer1, TextView tvDewPointValue, TextView iconDisclaimer2,
      TextView disclaimer, TextView tvRainProbabilityValue, TextView tvTemperature, TextView tvTemperatureMax,
      TextView tvTemperatureMin, TextView windSpeedText, TextView footerText, TextView tvUvIndexValue,
      TextView tvWeather, TextView captionText, TextView tvWindSpeedValue, View footerDivider) {
    // _localFieldCount sizes ViewDataBinding's table of watched observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.shareList = shareList;
    this.animationView = animationView;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.tvAir = tvAir;
    this.tvAqi = tvAqi;
    this.tvCity = tvCity;
    this.tvDewPointValue = tvDewPointValue;
    this.tvRainProbabilityValue = tvRainProbabilityValue;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureMax = tvTemperatureMax;
    this.tvTemperatureMin = tvTemperatureMin;
    this.tvUvIndexValue = tvUvIndexValue;
    this.tvWeather = tvWeather;
    this.tvWindSpeedValue = tvWindSpeedValue;
    this.footerDivider = footerDivider;
  }
}
