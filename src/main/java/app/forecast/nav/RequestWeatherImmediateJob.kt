package app.forecast.nav

import kotlinx.coroutines.CoroutineScope
import weather.storm.radar.forecast.userviews.WeatherService

/**
 * Coroutine block started by LoadNotificationCityJob once the located city is known: loads that
 * city's current weather and today's forecast, updates the widgets and shows the notification,
 * which is the work WeatherRefreshCoroutine does.
 */
class RequestWeatherImmediateJob(
    private val service: WeatherService,
    private val locationKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WeatherRefreshCoroutine(service, locationKey).refresh()
    }
}
