package app.forecast.nav

import android.content.DialogInterface
import android.widget.TextView
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.SettingsDialog

class SettingsTimeFormatListener(val dialog: SettingsDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Index 0 selects 24-hour time.
        val z = which == 0
        val sharedPreferences = App.appContext.getSharedPreferences("config", 0)
        val editor = sharedPreferences.edit()
        editor.putBoolean("time24", z).apply()
        val view: TextView = dialog.binding.tvTimeFormatContent
        val sharedPreferences2 = App.appContext.getSharedPreferences("config", 0)
        // The label starts as "12" and becomes "24" when the stored flag is true. Reading right
        // after apply() already sees the new value.
        var text = "12"

        if (sharedPreferences2.getBoolean("time24", true)) {
            text = "24"
        }
        view.text = text
    }
}
