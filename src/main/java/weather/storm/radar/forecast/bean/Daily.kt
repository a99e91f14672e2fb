/*
 * Pairs a drawable id and a title with a value that may be null.
 */
package weather.storm.radar.forecast.bean

data class Daily(
    val drawableId: Int,
    val title: String,
    val value: String?,
)
