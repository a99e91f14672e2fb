package app.forecast.nav

import kotlinx.coroutines.CoroutineScope
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.WeatherService

/**
 * Coroutine block started by LoadNotificationCityJob once the located city is known: loads that
 * city's current weather and today's forecast, updates the widgets and shows the notification,
 * which is the work WeatherRefreshCoroutine does. The key is kept, so later widget refreshes
 * (which find the city's name set) refresh the same city.
 */
class RequestWeatherImmediateJob(
    private val service: WeatherService,
    private val locationKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NotificationCity.key = locationKey
        WeatherRefreshCoroutine(service, locationKey).refresh()
    }
}
