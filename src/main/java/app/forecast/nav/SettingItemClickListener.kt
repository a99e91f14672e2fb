/*
 * Opens a single-choice list dialog for the tapped settings row. Positions 0 to 3 each get a title
 * and an item array for temperature, time format, date format or wind speed. Each also gets a
 * SettingDialogClickListener carrying the same position as its type, plus this listener, through
 * which it reaches the adapter and the owner fragment. Any other position does nothing.
 */
package app.forecast.nav

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.SettingAdapter
import weather.storm.radar.forecast.userviews.SettingFragment

class SettingItemClickListener(val adapter: SettingAdapter, val owner: SettingFragment) :
    OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> {
                AlertDialog.Builder(owner.mainActivity)
                    .setTitle(R.string.temperature)
                    .setItems(R.array.temperature_array, SettingDialogClickListener(0, this))
                    .show()
            }
            1 -> {
                AlertDialog.Builder(owner.mainActivity)
                    .setTitle(R.string.time_format)
                    .setItems(R.array.time_array, SettingDialogClickListener(1, this))
                    .show()
            }
            2 -> {
                AlertDialog.Builder(owner.mainActivity)
                    .setTitle(R.string.date_format)
                    .setItems(R.array.date_array, SettingDialogClickListener(2, this))
                    .show()
            }
            3 -> {
                AlertDialog.Builder(owner.mainActivity)
                    .setTitle(R.string.wind_speed_unit)
                    .setItems(R.array.wind_speed_array, SettingDialogClickListener(3, this))
                    .show()
            }
        }
    }

}
