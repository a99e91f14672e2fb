/*
 * Holds final references to one Lottie icon, one RecyclerView and three text views, each set once
 * by the subclass constructor.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentHourItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView iconView;

  @NonNull
  public final RecyclerView hourList;

  @NonNull
  public final TextView tvRainProbability;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  /**
   * Arguments are positional and stored unchanged, so the field a view lands in depends only on
   * its place in this list.
   */
  public FragmentHourItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView iconView, RecyclerView hourList, TextView tvRainProbability,
      TextView tvTemperature, TextView tvWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.hourList = hourList;
    this.tvRainProbability = tvRainProbability;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
  }
}
