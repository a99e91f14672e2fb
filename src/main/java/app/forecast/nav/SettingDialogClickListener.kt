/*
 * Applies the entry picked in one of the settings list dialogs. The row position passed in as type
 * selects the setting. The choice is saved, the matching adapter row gets a new display value and
 * is redrawn, and the owner fragment receives a "Setting" result naming the changed setting
 * (Temperature, Time, Date or Wind). The branches assume the settings rows sit at adapter
 * positions 0 to 3.
 */
package app.forecast.nav

import android.content.Context
import android.content.DialogInterface
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.App
import app.aqi.isMetric
import app.aqi.setMetric

// type is the position of the setting row whose dialog was opened
class SettingDialogClickListener(val type: Int, val listener: SettingItemClickListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // type must be 0 to 3; any other value throws NullPointerException.
        when (type) {
            0 -> {
                // Entry 0 selects metric and any other entry selects imperial. The label is then
                // chosen by reading isMetric back.
                setMetric(which == 0)
                listener.adapter.getItem(0).value =
                    if (isMetric()) listener.owner.getString(
                        R.string.metric_unit
                    ) else listener.owner.getString(
                        R.string.imperial
                    )
                listener.adapter.notifyItemChanged(0)
                listener.owner.setPreviousResult(
                    "Setting",
                    "Temperature"
                )
            }
            1 -> {
                // Entry 0 stores time24 as true (24-hour); any other entry stores false.
                App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("time24", which == 0)
                    .apply()
                // apply updates the in-memory preferences at once, so this read, which defaults to
                // true, already sees the new value: entry 0 shows "24" and entry 1 shows "12".
                listener.adapter.getItem(1).value =
                    if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                            .getBoolean("time24", true)
                    ) "24" else "12"
                listener.adapter.notifyItemChanged(1)
                listener.owner.setPreviousResult(
                    "Setting",
                    "Time"
                )
            }
            2 -> {
                // The dialog listed date_array, so which indexes the same array, and the chosen
                // pattern string itself is stored and shown.
                val dateArray: Array<String> =
                    listener.owner.resources.getStringArray(
                        R.array.date_array
                    )
                val date: String = dateArray[which]
                App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    .putString("dateFormat", date).apply()
                listener.adapter.getItem(2).value = date
                listener.adapter.notifyItemChanged(2)
                listener.owner.setPreviousResult(
                    "Setting",
                    "Date"
                )
            }
            3 -> {
                App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    .putBoolean("windSpeed", which == 0).apply()
                // Entry 0 means km/h and any other entry means mi/h, read back from windSpeed with
                // a default of true.
                listener.adapter.getItem(3).value =
                    if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                            .getBoolean("windSpeed", true)
                    ) "km/h" else "mi/h"
                listener.adapter.notifyItemChanged(3)
                listener.owner.setPreviousResult(
                    "Setting",
                    "Wind"
                )
            }
            else -> throw NullPointerException()
        }
    }

}
