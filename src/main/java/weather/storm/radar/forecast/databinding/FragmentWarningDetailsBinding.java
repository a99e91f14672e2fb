/*
 * Holds final references to a details layout's ImageView and seven TextViews, received once
 * through the constructor. It declares no bound variable.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWarningDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSummary;

  /**
   * The fifteen view parameters are matched by position with FragmentWarningDetailsBindingImpl, so
   * they must keep this order. Most share the TextView type, so a swap would compile and bind the
   * wrong view.
   */
  public FragmentWarningDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlert, Guideline guideline, TextView tvAreaName, TextView iconDivider,
      TextView tvDescription, TextView tvEndTime, TextView headerDivider1,
      TextView tvOther, TextView headerDivider2, TextView tvSource, TextView headerDivider3,
      TextView tvStartTime, TextView headerDivider4, TextView tvSummary,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlert = ivAlert;
    this.tvAreaName = tvAreaName;
    this.tvDescription = tvDescription;
    this.tvEndTime = tvEndTime;
    this.tvOther = tvOther;
    this.tvSource = tvSource;
    this.tvStartTime = tvStartTime;
    this.tvSummary = tvSummary;
  }
}
