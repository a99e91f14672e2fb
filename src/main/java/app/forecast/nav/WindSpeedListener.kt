/*
 * Saves the wind speed unit picked in the settings dialog and shows its label.
 */
package app.forecast.nav

import android.content.Context
import android.content.DialogInterface
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.SettingsDialog

class WindSpeedListener(private val dialog: SettingsDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Choice 0 stores true, shown as km/h. Any other index stores false, shown as mi/h.
        val value = which == 0
        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
            .edit().putBoolean("windSpeed", value).apply()

        // The label is read back from preferences after apply, with true as the default.
        dialog.mViewDataBinding.tvWindContent.text = if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("windSpeed", true))
            "km/h"
        else "mi/h"
    }
}
