package weather.storm.radar.forecast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import weather.storm.radar.forecast.userviews.SettingsDialog;

/**
 * Holds the settings dialog's views and its bindable SettingsDialog. The four clickable rows are
 * labelText (date format), summaryText (temperature), subtitleText (time format) and footerText
 * (wind speed); each tv*Content shows the current choice of its row. headerText is the dialog's
 * heading.
 */
public abstract class DialogSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView tvDateFormatContent;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView tvTemperatureContent;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvTimeFormatContent;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView tvWindContent;

  /**
   * Set through setSettingsDialog, which also marks it dirty and notifies property 1.
   */
  @Bindable
  public SettingsDialog settingsDialog;

  public DialogSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, SwitchMaterial switchNotification, TextView notificationText,
      TextView labelText, TextView tvDateFormatContent, TextView summaryText,
      TextView tvTemperatureContent, TextView subtitleText, TextView tvTimeFormatContent,
      TextView headerText, TextView footerText, TextView tvWindContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.switchNotification = switchNotification;
    this.notificationText = notificationText;
    this.labelText = labelText;
    this.tvDateFormatContent = tvDateFormatContent;
    this.summaryText = summaryText;
    this.tvTemperatureContent = tvTemperatureContent;
    this.subtitleText = subtitleText;
    this.tvTimeFormatContent = tvTimeFormatContent;
    this.headerText = headerText;
    this.footerText = footerText;
    this.tvWindContent = tvWindContent;
  }

  public abstract void setSettingsDialog(@Nullable SettingsDialog settingsDialog);
}
