/*
 * Shows the details of one hourly forecast. onCreate reads a parcelable Hour from the fragment
 * arguments into the hour property. initViews then uses that Hour to fill the headline views and a
 * list of icon, label and value rows shown through DailyAdapter. initViews does nothing unless
 * hour is non-null, so hour must be set before it runs, either from the arguments or by assigning
 * the property directly.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import app.aqi.WeatherFormat

import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.DailyAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.Daily
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.databinding.FragmentHourItemBinding

class HourItemFragment : BaseFragment<FragmentHourItemBinding>() {
    /**
     * Public and mutable; while it is null every view keeps whatever the layout gives it.
     */
    var hour: Hour? = null
    override fun getLayoutId(): Int = R.layout.fragment_hour_item

    override fun initViews() {
        hour?.let {
            // A null temperature value is passed on as null, and WeatherFormat decides how it is
            // shown.
            binding.tvTemperature.text = WeatherFormat.formatTemperature(it.temperature?.value)
            binding.tvWeather.text = it.iconPhrase
            // Joins the localized label and the percentage with "%s %s", so a value of 40 gives
            // the label, a space, then " 40%" with its own leading space; a null value prints as
            // "null%".
            binding.tvRainProbability.text = String.format(
                "%s %s", getString(R.string.rain_probability), " ${it.rainProbability}%"
            )
            binding.iconView.apply {
                // Both asset paths are built from weatherIcon, so icon 7 loads images from
                // "small/w7/images" and the animation from "small/w7/7.json"; the image folder is
                // set before the animation so the animation's image references resolve against it.
                setImageAssetsFolder("small/w${it.weatherIcon}/images")
                setAnimation("small/w${it.weatherIcon}/${it.weatherIcon}.json")
                playAnimation()
            }
            // Builds sixteen rows in display order, each holding a drawable, a localized label and
            // a value string; values built with Kotlin string templates print "null" for missing
            // parts, so a wind with no direction shows "null°null".
            val data: MutableList<Daily> = mutableListOf(
                Daily(
                    R.drawable.ic_realfeel,
                    getString(R.string.real_feel_temp),
                    WeatherFormat.formatTemperature(it.realFeelTemperature?.value)
                ),
                Daily(
                    R.drawable.ic_dew_point,
                    getString(R.string.dew_point),
                    WeatherFormat.formatTemperature(it.dewPoint?.value)
                ),
                Daily(
                    R.drawable.ic_humidity,
                    getString(R.string.humidity),
                    "${it.relativeHumidity}%"
                ),
                Daily(
                    R.drawable.ic_wind,
                    getString(R.string.wind_speed),
                    WeatherFormat.formatWindSpeed(it.wind?.speed?.value)
                ),
                Daily(
                    R.drawable.ic_wind_direction,
                    getString(R.string.wind_degrees),
                    "${it.wind?.direction?.degrees}°${it.wind?.direction?.localized}"
                ),
                Daily(
                    R.drawable.ic_wind_gust,
                    getString(R.string.wind_gust),
                    WeatherFormat.formatWindSpeed(it.windGust?.speed?.value)
                ),
                Daily(
                    R.drawable.ic_ultraviolet,
                    getString(R.string.ultraviolet),
                    "${it.uvIndex} ${it.uvIndexText}"
                ),
                Daily(
                    R.drawable.ic_visibility,
                    getString(R.string.visibility),
                    "${it.visibility?.value} ${it.visibility?.unit}"
                ),
                Daily(
                    R.drawable.ic_cloud,
                    getString(R.string.cloud_cover),
                    "${it.cloudCover}%"
                ),
                Daily(
                    R.drawable.ic_ceiling,
                    getString(R.string.cloud_ceiling),
                    "${it.ceiling?.value} ${it.ceiling?.unit}"
                ),
                Daily(
                    R.drawable.ic_rainprobability,
                    getString(R.string.rain_probability),
                    "${it.rainProbability}%"
                ),
                Daily(
                    R.drawable.ic_rain,
                    getString(R.string.rain),
                    "${it.rain?.value} ${it.rain?.unit}"
                ),
                Daily(
                    R.drawable.ic_snowprobability,
                    getString(R.string.snow_probability),
                    "${it.snowProbability}%"
                ),
                Daily(
                    R.drawable.ic_snow,
                    getString(R.string.snow),
                    "${it.snow?.value} ${it.snow?.unit}"
                ),
                Daily(
                    R.drawable.ic_iceprobability,
                    getString(R.string.ice_probability),
                    "${it.iceProbability}%"
                ),
                Daily(
                    R.drawable.ic_ice,
                    getString(R.string.ice),
                    "${it.ice?.value} ${it.ice?.unit}"
                )
            )

            // A fresh adapter is created and filled on each call, so repeated initViews calls
            // replace the rows rather than add to them.
            val adapter = DailyAdapter()
            adapter.setList(data)

            binding.hourList.apply {
                // Nested scrolling is turned off and the size is fixed, since the row count is set
                // once here and never changes.
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                // mainActivity, from BaseFragment, serves as the layout manager's context.
                layoutManager = LinearLayoutManager(mainActivity)
                this.adapter = adapter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads under the key "ARG_PARAM1"; if the key is absent, hour stays null and
            // initViews fills nothing.
            hour = it.getParcelable("ARG_PARAM1")
        }
    }
}
