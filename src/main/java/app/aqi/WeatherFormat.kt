/*
 * Turns weather readings into display strings, picking units and clock style from the app's
 * "config" shared preferences. Temperatures arrive in Fahrenheit and distances in miles, and they
 * are converted only when metric or km output is chosen. Conversions round to at most one decimal
 * with US number formatting.
 */
package app.aqi

import android.content.Context
import weather.storm.radar.forecast.userviews.App
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object WeatherFormat {
fun formatTemperature(f: Double?): String {
    // In the metric branch a null reading is formatted as if it were 0℉, while the other branch
    // prints the value as it is.
    return if (isMetric())
        "${toCelsiusText(f ?: 0.0)}℃"
    else
        "$f℉"
}

fun toCelsiusText(f: Double): String {
    val nf = NumberFormat.getInstance(Locale.US)
    nf.maximumFractionDigits = 1
    // Example: 212 gives 5/9 × 180 = 100, so the text is "100".
    return nf.format(5.0 / 9.0 * (f - 32))
}

fun formatMilesAsKm(distance: Double): String {
    val nf = NumberFormat.getInstance(Locale.US)
    nf.maximumFractionDigits = 1
    // Example: 10 miles gives 16.09344, so the text is "16.1".
    return nf.format(distance * 1.609344)
}

fun formatTime(date: Date?, timeZone: String) = try {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
    calendar.time = date
    val minute = calendar[Calendar.MINUTE].toString()
    // Pads single-digit minutes, so 5 becomes "05".
    val minuteText = if (minute.length == 1) "0$minute" else minute
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val px = if (hour in 0..11) "AM" else "PM"
    // When "time24" is set (the default) the hour is shown unpadded from 0 to 23. Otherwise the
    // 12-hour field is used with 0 shown as 12 and AM/PM placed first, so 13:05 becomes "PM 1:05".
    val hourText =
        if (App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(
                    "time24",
                    true
                )
        )
            "${hour}"
        else
            "$px ${calendar[Calendar.HOUR].takeIf { it != 0 } ?: 12}"
    "$hourText:$minuteText"
} catch (ignored: Exception) {
    ""
}

fun formatWindSpeed(windSpeed: Double?): String {
    // The "windSpeed" preference defaults to true, which selects km/h.
    var isKm =
        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(
            "windSpeed",
            true
        )
    return if (isKm) {
        "${formatMilesAsKm(windSpeed ?: 0.0)}km/h"
    } else {
        "$windSpeed" + " mi/h"
    }
}
}
