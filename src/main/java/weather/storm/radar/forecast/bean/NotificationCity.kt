/*
 * Process-wide singleton holding one city's current weather snapshot; every field is mutable with
 * no synchronization, so readers see whatever was written last.
 */
package weather.storm.radar.forecast.bean

object NotificationCity {
    var temperature: Double = 0.0//实时

    var temperatureMax: Double = 0.0//最高

    var temperatureMin: Double = 0.0//最低

    var weatherText: String = ""//内容

    var rainProbability: Int = 0//降雨概率

    var hum: Int = 0//湿度

    var windSpeed: Double = 0.0//风速

    var windDirection: String = ""//风向

    var hours: List<Hour>? = null//24小时

    var weatherIcon: Int = 0

    var key: String = ""

    var cityName: String = ""

    var appWidgetName: String? = ""
}
