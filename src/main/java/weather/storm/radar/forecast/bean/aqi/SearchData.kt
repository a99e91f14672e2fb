/*
 * Wraps an optional Station that holds a single url string.
 */
package weather.storm.radar.forecast.bean.aqi

data class SearchData(
    val station: Station?
) {
    data class Station(
        val url: String
    )
}
