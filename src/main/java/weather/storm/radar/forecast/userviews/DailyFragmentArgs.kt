/*
 * Holds the navigation arguments of DailyFragment and rebuilds them from a Bundle. fromBundle
 * requires position and a non-null timeZone and throws IllegalArgumentException if either is
 * missing. Each of the two arrays becomes null when its key is absent.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import androidx.navigation.NavArgs
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.day.DailyForecastsBean

/**
 * As array properties of a data class, the two arrays are compared by reference in equals and
 * hashCode, not by content.
 */
data class DailyFragmentArgs(
    val position: Int,
    val timeZone: String,
    val DailyForecastsBeans: Array<DailyForecastsBean>?,
    val hours: Array<Hour>?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DailyFragmentArgs {
            // The class loader must be set before reading, so that the app's Parcelable classes in
            // the arrays can be rebuilt.
            bundle.classLoader = DailyFragmentArgs::class.java.classLoader
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __timeZone : String?
            if (bundle.containsKey("timeZone")) {
                __timeZone = bundle.getString("timeZone")
                if (__timeZone == null) {
                    throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            val __dailyForecasts: Array<DailyForecastsBean>?
            if (bundle.containsKey("DailyForecastsBeans")) {
                // Each parcelable is cast to the bean type, so an element of another type throws
                // ClassCastException. A key that holds null also gives null.
                __dailyForecasts = bundle.getParcelableArray("DailyForecastsBeans")?.map { it as DailyForecastsBean }?.toTypedArray()
            } else {
                __dailyForecasts = null
            }
            val __hours: Array<Hour>?
            if (bundle.containsKey("hours")) {
                __hours = bundle.getParcelableArray("hours")?.map { it as Hour }?.toTypedArray()
            } else {
                __hours = null
            }
            return DailyFragmentArgs(__position, __timeZone, __dailyForecasts, __hours)
        }
    }
}
