/*
 * Sets the unit system from the tapped entry, where entry 0 means metric. It then shows the metric
 * or imperial label in the settings dialog, chosen by reading isMetric back.
 */
package app.forecast.nav

import android.content.DialogInterface
import app.aqi.isMetric
import app.aqi.setMetric
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.SettingsDialog

class SettingsTemperatureListener(val dialog: SettingsDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        setMetric(which == 0)
        dialog.binding.tvTemperatureContent.setText(if (isMetric()) R.string.metric_unit else R.string.imperial)
    }
}
