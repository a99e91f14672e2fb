/*
 * Shows one day's forecast as a day half and a night half, each with an animated icon, a
 * temperature, a short phrase and a list of eight detail rows. onCreate copies the time zone and
 * the forecast bean out of the fragment arguments into fields. initViews reads those fields to
 * fill the binding, so the arguments must be read before it runs. The stored timeZone is shared by
 * all four rise and set rows.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.aqi.WeatherFormat
import java.util.Date
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.DailyAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.Daily
import weather.storm.radar.forecast.bean.day.DailyForecastsBean
import weather.storm.radar.forecast.databinding.FragmentDailyItemBinding

/**
 * The binding type matches the layout that getLayoutId returns, which the base class works with.
 */
class DailyItemFragment : BaseFragment<FragmentDailyItemBinding>() {
    /**
     * Stays empty when the argument is absent, and is passed unchanged to each formatTime call.
     */
    private var timeZone: String = ""
    /**
     * Null when there are no arguments or nothing is stored under ARG_PARAM2; initViews then
     * leaves every view untouched.
     */
    private var forecast: DailyForecastsBean? = null
    override fun getLayoutId(): Int
        = R.layout.fragment_daily_item

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The two-argument getString returns the default instead of null when the key is
            // missing, which is why the non-null field can take it directly.
            timeZone = it.getString(ARG_PARAM1, "")
            forecast = it.getParcelable(ARG_PARAM2)
        }
    }

    override fun initViews() {
        // A local val copy lets the null check below smart-cast, which the mutable property would
        // not allow.
        val forecast = forecast
        if (forecast != null) {
            binding.apply {
                iconView.apply {
                    // The folder and the JSON path come from the same icon code, so icon 7 gives
                    // folder small/w7/images and file small/w7/7.json; a null day puts the text
                    // null into both paths.
                    imageAssetsFolder = "small/w${forecast.day?.icon}/images"
                    setAnimation("small/w${forecast.day?.icon}/${forecast.day?.icon}.json")
                    playAnimation()
                }
                // The day shows the maximum temperature and the night, further down, the minimum.
                tvTemperatureDay.text = WeatherFormat.formatTemperature(forecast.temperature?.maximum?.value)
                tvShortPhraseDay.text = forecast.day?.iconPhrase

                // The night icon follows the same path pattern as the day icon but uses the night
                // icon code.
                iconAnimation.apply {
                    imageAssetsFolder = "small/w${forecast.night?.icon}/images"
                    setAnimation("small/w${forecast.night?.icon}/${forecast.night?.icon}.json")
                    playAnimation()
                }
                tvTemperatureNight.text = WeatherFormat.formatTemperature(forecast.temperature?.minimum?.value)
                tvShortPhraseNight.text = forecast.night?.iconPhrase

                // Daytime details; epoch values are in seconds
                val dailys = mutableListOf(
                    Daily(
                        R.drawable.ic_temp,
                        getString(R.string.real_feel_temp),
                        WeatherFormat.formatTemperature(forecast.realFeelTemperature?.maximum?.value)
                    ),
                    Daily(
                        R.drawable.ic_rain_probility,
                        getString(R.string.rain_probability),
                        "${forecast.day?.rainProbability}%"
                    ),
                    Daily(
                        R.drawable.ic_rain,
                        getString(R.string.rain),
                        "${forecast.day?.rain?.value}${forecast.day?.rain?.unit}"
                    ),
                    Daily(
                        R.drawable.ic_snow,
                        getString(R.string.snow),
                        "${forecast.day?.snow?.value}${forecast.day?.snow?.unit}"
                    ),
                    Daily(
                        R.drawable.ic_compass,
                        getString(R.string.wind_degrees),
                        forecast.day?.wind?.direction?.localized
                    ),
                    Daily(
                        R.drawable.ic_wind,
                        getString(R.string.wind_speed),
                        WeatherFormat.formatWindSpeed(forecast.day?.wind?.speed?.value)
                    ),
                    Daily(
                        R.drawable.ic_sun_rise,
                        getString(R.string.sunrise),
                        WeatherFormat.formatTime(Date(1000L * (forecast.sun?.epochRise ?: 0)), timeZone)
                    ),
                    Daily(
                        R.drawable.ic_sun_set,
                        getString(R.string.sunset),
                        WeatherFormat.formatTime(Date(1000L * (forecast.sun?.epochSet ?: 0)), timeZone)
                    )
                )
                // Each time row multiplies epoch seconds by 1000 because Date takes milliseconds,
                // so 1,000 seconds becomes Date(1,000,000); a missing epoch falls back to 0.
                // Nullable rain or snow parts print as the text null inside their rows.
                hourList.apply {
                    // Turned off so the list does not take part in nested scrolling with a
                    // scrolling parent.
                    isNestedScrollingEnabled = false
                    // Lets RecyclerView skip resizing on adapter changes; the rows are set only
                    // once here.
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(mainActivity)
                    // A new adapter is built each time initViews runs and is given the full
                    // eight-row list at once.
                    adapter = DailyAdapter().apply {
                        setList(dailys)
                    }
                }

                // Nighttime details
                val night = mutableListOf(
                    Daily(
                        R.drawable.ic_temp,
                        getString(R.string.real_feel_temp),
                        WeatherFormat.formatTemperature(forecast.realFeelTemperature?.minimum?.value)
                    ),
                    Daily(
                        R.drawable.ic_rain_probility,
                        getString(R.string.rain_probability),
                        "${forecast.night?.rainProbability}%"
                    ),
                    Daily(
                        R.drawable.ic_rain,
                        getString(R.string.rain),
                        "${forecast.night?.rain?.value}${forecast.night?.rain?.unit}"
                    ),
                    Daily(
                        R.drawable.ic_snow,
                        getString(R.string.snow),
                        "${forecast.night?.snow?.value}${forecast.night?.snow?.unit}"
                    ),
                    Daily(
                        R.drawable.ic_compass,
                        getString(R.string.wind_degrees),
                        forecast.night?.wind?.direction?.localized
                    ),
                    Daily(
                        R.drawable.ic_wind,
                        getString(R.string.wind_speed),
                        WeatherFormat.formatWindSpeed(forecast.night?.wind?.speed?.value)
                    ),
                    Daily(
                        R.drawable.ic_day_and_night,
                        getString(R.string.moonrise),
                        WeatherFormat.formatTime(Date(1000L * (forecast.moon?.epochRise ?: 0)), timeZone)
                    ),
                    Daily(
                        R.drawable.ic_night_and_day,
                        getString(R.string.moonset),
                        WeatherFormat.formatTime(Date(1000L * (forecast.moon?.epochSet ?: 0)), timeZone)
                    )
                )
                // Mirrors the day list but uses the real-feel minimum and the night fields, and
                // shows moonrise and moonset in place of sunrise and sunset.
                detailList.apply {
                    isNestedScrollingEnabled = false
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(mainActivity)
                    adapter = DailyAdapter().apply {
                        setList(night)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Key for the time zone string read in onCreate; ARG_PARAM2 is the key for the parcelable
         * forecast.
         */
        private const val ARG_PARAM1 = "ARG_PARAM1"
        private const val ARG_PARAM2 = "ARG_PARAM2"
    }
}
