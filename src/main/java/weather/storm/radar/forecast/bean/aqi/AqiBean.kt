/*
 * Plain value holder of a pollution label and three ints, with a toString that lists all four.
 */
package weather.storm.radar.forecast.bean.aqi

data class AqiBean(
    val pollution: String,
    val airColor: Int,
    val index: Int,
    val progress: Int
) {
    override fun toString(): String {
        return "AqiBean(pollution=$pollution, airColor=$airColor, index=$index, progress=$progress)"
    }
}
