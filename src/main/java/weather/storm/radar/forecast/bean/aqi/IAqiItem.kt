/*
 * Pairs a name string with one float value as plain data.
 */
package weather.storm.radar.forecast.bean.aqi

data class IAqiItem(
    val name: String,
    val value: Float,
)
