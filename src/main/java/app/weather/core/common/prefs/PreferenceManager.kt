package app.weather.core.common.prefs

import android.content.Context
import android.content.SharedPreferences
import weather.storm.radar.forecast.userviews.App

/**
 * Reads the display settings kept in the "config" preferences.
 */
object PreferenceManager {

    private val prefs: SharedPreferences
        get() = App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)

    /** true: ℃ (the default), false: ℉. */
    fun isMetric(): Boolean = app.aqi.isMetric()

    /** true: 24-hour clock (the default), false: 12-hour. */
    fun is24HourClock(): Boolean = prefs.getBoolean("time24", true)

    /** Date pattern for days, "MM/dd" unless changed. */
    fun getDateFormat(): String = prefs.getString("dateFormat", "MM/dd") ?: "MM/dd"

    /** true: km/h (the default), false: mi/h. */
    fun isWindSpeedEnabled(): Boolean = prefs.getBoolean("windSpeed", true)

    /** true (the default) shows the weather notification. */
    fun isNotificationEnabled(): Boolean = prefs.getBoolean("notification", true)
}
