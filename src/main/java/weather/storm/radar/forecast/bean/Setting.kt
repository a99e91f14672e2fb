/*
 * Pairs a fixed title with a value that callers may change in place.
 */
package weather.storm.radar.forecast.bean

data class Setting(val title: String, var value: String) {
    override fun toString(): String {
        return "Setting(title=$title, value=$value)"
    }
}
