/*
 * Holds a search response's status text and an optional list of SearchData.
 */
package weather.storm.radar.forecast.bean.aqi

data class AqiSearch(
    var status: String,
    val data: List<SearchData>?
)
