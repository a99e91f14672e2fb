/*
 * Holds final references to two Lottie animation views, two RecyclerViews and four text views of
 * one item layout, each assigned once by a subclass constructor.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentDailyItemBinding extends ViewDataBinding {
  /**
   * iconView and iconAnimation share a type, so only their argument order tells them apart.
   */
  @NonNull
  public final LottieAnimationView iconView;

  @NonNull
  public final LottieAnimationView iconAnimation;

  @NonNull
  public final RecyclerView hourList;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final TextView tvShortPhraseDay;

  @NonNull
  public final TextView tvShortPhraseNight;

  @NonNull
  public final TextView tvTemperatureDay;

  @NonNull
  public final TextView tvTemperatureNight;

  /**
   * Every argument is positional, and the subclass must pass the ten views in exactly this order.
   * Two TextViews of the same type swapped by mistake still compile.
   */
  public FragmentDailyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView iconView, LottieAnimationView iconAnimation, RecyclerView hourList,
      RecyclerView detailList, TextView dayText, TextView nightText, TextView tvShortPhraseDay,
      TextView tvShortPhraseNight, TextView tvTemperatureDay, TextView tvTemperatureNight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.iconAnimation = iconAnimation;
    this.hourList = hourList;
    this.detailList = detailList;
    this.tvShortPhraseDay = tvShortPhraseDay;
    this.tvShortPhraseNight = tvShortPhraseNight;
    this.tvTemperatureDay = tvTemperatureDay;
    this.tvTemperatureNight = tvTemperatureNight;
  }
}
