/*
 * Holds final references to a menu layout's views: a Lottie animation view, a RecyclerView, a
 * close icon, a scrim view, a ConstraintLayout and nine TextViews, all received once through the
 * constructor. It binds the same MainFragment type that MainContentBinding binds. setMainFragment
 * is abstract, so storing that value in mMainFragment is left to the implementing subclass.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import weather.storm.radar.forecast.userviews.MainFragment;

public abstract class MainMenuBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView menuAnimation;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View scrim;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView itemOneText;

  @NonNull
  public final TextView itemTwoText;

  @NonNull
  public final TextView itemThreeText;

  @NonNull
  public final TextView itemFourText;

  @NonNull
  public final TextView itemFiveText;

  @NonNull
  public final TextView itemSixText;

  @NonNull
  public final TextView itemSevenText;

  @Bindable
  public MainFragment mMainFragment;

  /**
   * The 18 view parameters are matched by position. The seven item TextViews come in a row, so
   * swapping two of them would compile yet bind the wrong view.
   */
  public MainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView menuAnimation, RecyclerView menuList, ConstraintLayout constraintLayout,
      ImageView notificationIcon, ImageView closeIcon, ImageView getNotificationIcon, View scrim,
      ConstraintLayout menuLayout, NestedScrollView nestedScrollView, TextView titleText,
      TextView subtitleText, TextView itemOneText, TextView itemTwoText, TextView itemThreeText,
      TextView itemFourText, TextView itemFiveText, TextView itemSixText, TextView itemSevenText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuAnimation = menuAnimation;
    this.menuList = menuList;
    this.closeIcon = closeIcon;
    this.scrim = scrim;
    this.menuLayout = menuLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemOneText = itemOneText;
    this.itemTwoText = itemTwoText;
    this.itemThreeText = itemThreeText;
    this.itemFourText = itemFourText;
    this.itemFiveText = itemFiveText;
    this.itemSixText = itemSixText;
    this.itemSevenText = itemSevenText;
  }

  /**
   * Null is accepted and clears the variable for any expression that reads it.
   */
  public abstract void setMainFragment(@Nullable MainFragment mainFragment);
}
