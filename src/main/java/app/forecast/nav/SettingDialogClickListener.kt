package app.forecast.nav

import android.content.DialogInterface
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.App
import app.aqi.isMetric
import app.aqi.setMetric

// type is the position of the setting row whose dialog was opened
class SettingDialogClickListener(val type: Int, val result: Any) :
    DialogInterface.OnClickListener {
    /**
     * which is the index tapped in the dialog's array. Index 0 selects metric, 24-hour or km/h.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // The label is read back through isMetric() rather than from which, so it shows
                // whatever setMetric stored.
                setMetric(which == 0)
                (result as SettingItemClickListener).adapter.getItem(0).value =
                    if (isMetric()) (result as SettingItemClickListener).owner.getString(
                        R.string.metric_unit
                    ) else (result as SettingItemClickListener).owner.getString(
                        R.string.imperial
                    )
                (result as SettingItemClickListener).adapter.notifyItemChanged(0)
                (result as SettingItemClickListener).owner.setPreviousResult(
                    "Setting",
                    "Temperature"
                )
            }
            1 -> {
                val b = which == 0
                // apply() updates the in-memory preferences at once, so the read just below
                // already sees the new value.
                App.appContext.getSharedPreferences("config", 0).edit().putBoolean("time24", b)
                    .apply()
                (result as SettingItemClickListener).adapter.getItem(1).value =
                    if (App.appContext.getSharedPreferences("config", 0)
                            .getBoolean("time24", true)
                    ) "24" else "12"
                (result as SettingItemClickListener).adapter.notifyItemChanged(1)
                (result as SettingItemClickListener).owner.setPreviousResult(
                    "Setting",
                    "Time"
                )
            }
            2 -> {
                val date_array: Array<String> =
                    (result as SettingItemClickListener).owner.resources.getStringArray(
                        R.array.date_array
                    )
                // which indexes the same date_array the dialog listed, so the stored string is the
                // displayed format itself.
                val date: String = date_array[which]
                App.appContext.getSharedPreferences("config", 0).edit()
                    .putString("dateFormat", date).apply()
                (result as SettingItemClickListener).adapter.getItem(2).value = date
                (result as SettingItemClickListener).adapter.notifyItemChanged(2)
                (result as SettingItemClickListener).owner.setPreviousResult(
                    "Setting",
                    "Date"
                )
            }
            // "windSpeed" true means km/h. Reading with default true makes km/h the unit when
            // nothing was stored.
            3 -> {
                val kph = which == 0
                App.appContext.getSharedPreferences("config", 0).edit()
                    .putBoolean("windSpeed", kph).apply()
                (result as SettingItemClickListener).adapter.getItem(3).value =
                    if (App.appContext.getSharedPreferences("config", 0)
                            .getBoolean("windSpeed", true)
                    ) "km/h" else "mi/h"
                (result as SettingItemClickListener).adapter.notifyItemChanged(3)
                (result as SettingItemClickListener).owner.setPreviousResult(
                    "Setting",
                    "Wind"
                )
            }
            else -> throw NullPointerException()
        }
    }

}
