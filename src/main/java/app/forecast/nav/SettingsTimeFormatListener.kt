/*
 * Stores the time format choice from the settings dialog, where entry 0 means 24-hour, under
 * time24 in the "config" preferences. It then updates the dialog's time format text.
 */
package app.forecast.nav

import android.content.Context
import android.content.DialogInterface
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.SettingsDialog

class SettingsTimeFormatListener(val dialog: SettingsDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val sharedPreferences = App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("time24", which == 0).apply()
        var text = "12"

        // Reads the flag back with a default of true. apply has already updated the in-memory
        // preferences, so entry 0 yields "24" and any other entry yields "12".
        if (sharedPreferences.getBoolean("time24", true)) {
            text = "24"
        }
        dialog.binding.tvTimeFormatContent.text = text
    }
}
