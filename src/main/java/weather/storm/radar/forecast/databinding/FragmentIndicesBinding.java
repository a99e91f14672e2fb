/*
 * Holds final references to a Lottie icon, two RecyclerViews, a divider and three text views, each
 * set once by a subclass constructor.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentIndicesBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView iconView;

  @NonNull
  public final RecyclerView indicesList;

  @NonNull
  public final RecyclerView detailsList;

  /**
   * This is typed as a plain View, so any view class can fill the slot.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvRainProbability;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  /**
   * Arguments are matched purely by position. The three trailing TextViews share a type, so an
   * out-of-order call still compiles and fills the wrong fields.
   */
  public FragmentIndicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView iconView, RecyclerView indicesList, MaterialCardView cardView,
      RecyclerView detailsList, ImageView headImage, View dividerView, TextView tvRainProbability,
      TextView tvTemperature, TextView tvWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.indicesList = indicesList;
    this.detailsList = detailsList;
    this.dividerView = dividerView;
    this.tvRainProbability = tvRainProbability;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
  }
}
