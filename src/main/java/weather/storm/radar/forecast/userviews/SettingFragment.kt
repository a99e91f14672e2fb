/*
 * Shows a settings screen with a list of four rows and a notification switch. Each row pairs a
 * label with the current temperature unit, time format, date format or wind speed unit. The row
 * values are read once, when adapterLazy is first used in initViews, partly through
 * PreferenceManager and partly straight from the "config" shared preferences, so they show the
 * stored values at that moment. Toggling the switch writes the "notification" key and then passes
 * an intent to WeatherService.enqueue.
 */
package weather.storm.radar.forecast.userviews

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.forecast.nav.SettingItemClickListener
import app.weather.core.common.prefs.PreferenceManager
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.SettingAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.Setting
import weather.storm.radar.forecast.databinding.FragmentSettingBinding

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    companion object {

        internal const val DEFAULT_CODE = 0

    }

    /**
     * Built lazily so that getString runs only on first access from initViews, once the fragment
     * has a context; after that, this fragment instance reuses the same adapter and rows.
     */
    private val adapterLazy = lazy {
            SettingAdapter().apply {
                // Missing keys fall back to defaults: a missing time24 gives "24", a missing
                // windSpeed gives "km/h", and a missing dateFormat gives "MM/dd".
                setList(
                        mutableListOf(
                                Setting(
                                        getString(R.string.temperature),
                                        getString(
                                                if (PreferenceManager.isMetric()) R.string.settings_celsius
                                                else R.string.settings_fahrenheit
                                        )
                                ),
                                Setting(
                                        getString(R.string.time_format),
                                        (if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("time24", true)) "24" else "12")
                                ),
                                Setting(
                                        getString(R.string.date_format),
                                        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dateFormat", "MM/dd").toString()
                                ),
                                Setting(
                                        getString(R.string.wind_speed),
                                        (if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("windSpeed", true)) "km/h" else "mi/h")
                                )
                        )
                )

                // Inside apply, this is the adapter itself, passed together with the fragment.
                setOnItemClickListener(SettingItemClickListener(this,this@SettingFragment))
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_setting

    override fun initViews() {
        with(binding.settingsList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mainActivity)
            adapter = adapterLazy.value
        }

        // The stored value is applied before the listener is attached, so this first assignment
        // neither rewrites the preference nor enqueues an intent.
        binding.switchNotification.isChecked =
                App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("notification", true)
        binding.switchNotification.setOnCheckedChangeListener { _, isChecked ->
            App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("notification", isChecked).apply()
            // Tells the service whether to show the notification
            val intent = Intent().apply { putExtra("show", isChecked) }
            WeatherService.enqueue(mainActivity, intent)
        }
    }

}
