package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Exposes 18 of the share layout's 27 views. Icons, disclaimers, the caption, windSpeedText and
 * footerText are not kept.
 */
public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView windText;

  @NonNull
  public final TextView pressureText;

  @NonNull
  public final TextView uvText;

  @NonNull
  public final TextView visibilityText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvTemperatureMax;

  @NonNull
  public final TextView tvTemperatureMin;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvWindSpeedValue;

  @NonNull
  public final TextView tvRainProbabilityValue;

  @NonNull
  public final TextView tvDewPointValue;

  @NonNull
  public final TextView tvUvIndexValue;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvAqi;

  /**
   * There are 27 positional views and most of them are TextViews, so a reordered argument still
   * compiles but binds the wrong text. The nine views that are not stored remain reachable only
   * through the root.
   */
  public FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView shareList, LottieAnimationView loadingAnimation, ImageView temperatureIcon,
      ImageView humidityIcon, ImageView windIcon, View topDivider, View middleDivider,
      View bottomDivider, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText,
      TextView dateText, TextView iconDisclaimer1, TextView timeText, TextView iconDisclaimer2,
      TextView disclaimer, TextView locationText, TextView temperatureText, TextView humidityText,
      TextView windText, TextView windSpeedText, TextView footerText, TextView pressureText,
      TextView uvText, TextView captionText, TextView visibilityText, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareList = shareList;
    this.loadingAnimation = loadingAnimation;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.temperatureText = temperatureText;
    this.humidityText = humidityText;
    this.windText = windText;
    this.pressureText = pressureText;
    this.uvText = uvText;
    this.visibilityText = visibilityText;
    this.footerDivider = footerDivider;
    this.animationView = loadingAnimation;
    this.tvTemperature = temperatureText;
    this.tvWeather = uvText;
    this.tvTemperatureMax = humidityText;
    this.tvTemperatureMin = windText;
    this.tvCity = dateText;
    this.tvWindSpeedValue = visibilityText;
    this.tvRainProbabilityValue = locationText;
    this.tvDewPointValue = timeText;
    this.tvUvIndexValue = pressureText;
    this.tvAir = titleText;
    this.tvAqi = subtitleText;
  }
}
