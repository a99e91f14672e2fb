package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the icon and seven text views of the warning details screen. The guideline, the divider
 * views and footerText are not kept.
 */
public abstract class FragmentWarningDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView severityText;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvOther;

  /**
   * There are 15 positional views and 13 of them are TextViews, so swapping two of them compiles
   * silently. The parameters named as dividers are TextViews, not plain Views.
   */
  public FragmentWarningDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView warningIcon, Guideline guideline, TextView titleText, TextView iconDivider,
      TextView descriptionText, TextView startTimeText, TextView headerDivider1,
      TextView endTimeText, TextView headerDivider2, TextView areaText, TextView headerDivider3,
      TextView severityText, TextView headerDivider4, TextView instructionText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningIcon = warningIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.areaText = areaText;
    this.severityText = severityText;
    this.instructionText = instructionText;
    this.tvDescription = descriptionText;
    this.ivAlert = warningIcon;
    this.tvAreaName = titleText;
    this.tvStartTime = severityText;
    this.tvEndTime = startTimeText;
    this.tvSource = areaText;
    this.tvSummary = instructionText;
    this.tvOther = endTimeText;
  }
}
