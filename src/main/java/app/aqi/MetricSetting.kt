package app.aqi

import android.content.Context
import weather.storm.radar.forecast.userviews.App

/**
 * The temperature unit setting: true (the default) shows ℃, false shows ℉. Stored as "metric" in
 * the "config" preferences, beside the app's other display settings.
 */
fun isMetric(): Boolean =
    App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("metric", true)

fun setMetric(metric: Boolean) {
    App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("metric", metric).apply()
}

/** The same setting, for callers that read it as a property. */
val isMetric: Boolean
    @JvmName("isMetricValue") get() = isMetric()
