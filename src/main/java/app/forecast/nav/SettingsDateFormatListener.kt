/*
 * Applies a date format choice from the settings dialog. The tapped index picks a pattern from
 * date_array, which is saved under dateFormat in the "config" preferences and shown in the
 * dialog's date format text view.
 */
package app.forecast.nav

import android.content.Context
import android.content.DialogInterface
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.SettingsDialog

class SettingsDateFormatListener(val dialog: SettingsDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val date: String = dialog.hostActivity.resources.getStringArray(R.array.date_array)[which]
        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("dateFormat", date).apply()
        dialog.binding.tvDateFormatContent.setText(date)
    }
}
