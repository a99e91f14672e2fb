/*
 * Abstract data-binding class for the rate dialog. The constructor stores the rating bar, the
 * radio button and the two text views in final fields. A subclass implements setScoreDialog so the
 * layout can reach the ScoreDialog.
 */
package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import weather.storm.radar.forecast.userviews.ScoreDialog;

/**
 * Holds the rate dialog's views found by id and its bindable ScoreDialog.
 */
public abstract class DialogScoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRatingBar rateRadioButton;

  @NonNull
  public final RadioButton rateTextView;

  @NonNull
  public final TextView rateScore;

  @NonNull
  public final TextView messageText;

  /**
   * Set through setScoreDialog, which also marks it dirty and notifies property 1.
   */
  @Bindable
  public ScoreDialog scoreDialog;

  /**
   * The views arrive in the order the layout binding passes them. Swapping the two TextView
   * arguments would still compile but would mix up rateScore and messageText.
   */
  public DialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRatingBar rateRadioButton, RadioButton rateTextView, TextView rateScore,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateRadioButton = rateRadioButton;
    this.rateTextView = rateTextView;
    this.rateScore = rateScore;
    this.messageText = messageText;
  }

  public abstract void setScoreDialog(@Nullable ScoreDialog scoreDialog);
}
