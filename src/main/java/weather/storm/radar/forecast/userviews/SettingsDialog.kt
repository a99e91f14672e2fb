/*
 * Shows the same four settings as read-only text, plus a notification switch, in a dialog that
 * cannot be cancelled. Every displayed value comes from PreferenceManager when the activity is
 * created. The switch writes the "notification" key of the "config" preferences directly, through
 * NotificationListener.
 */
package weather.storm.radar.forecast.userviews

import android.content.Context
import android.os.Bundle
import android.widget.CompoundButton
import app.weather.core.common.prefs.PreferenceManager
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.base.BaseDialog
import weather.storm.radar.forecast.databinding.DialogSettingsBinding

class SettingsDialog : BaseDialog<DialogSettingsBinding>() {

    companion object {

        internal const val DEFAULT_CODE = 0

    }

    override fun getLayoutId(): Int = R.layout.dialog_settings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        isCancelable = false

        with(binding) {
            // Hands the dialog to the layout's settingsDialog binding variable.
            settingsDialog = this@SettingsDialog
            tvTemperatureContent.setText(
                    when {
                        PreferenceManager.isMetric() -> R.string.settings_celsius
                        else -> R.string.settings_fahrenheit
                    }
            )
            tvTimeFormatContent.text = when {
                PreferenceManager.is24HourClock() -> "24"
                else -> "12"
            }
            tvDateFormatContent.text = PreferenceManager.getDateFormat()
            tvWindContent.text = when {
                PreferenceManager.isWindSpeedEnabled() -> "km/h"
                else -> "mi/h"
            }
            // The checked state is set before the listener is attached, so it does not cause a
            // write.
            switchNotification.isChecked = PreferenceManager.isNotificationEnabled()
            switchNotification.setOnCheckedChangeListener(NotificationListener)
        }
    }

    /**
     * A stateless singleton shared by every dialog instance; it only stores the flag and sends no
     * intent.
     */
    object NotificationListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("notification", isChecked).apply()
        }
    }

}
