/*
 * Refreshes one location's weather for a WeatherService. It first fetches either a 12-hour hourly
 * forecast or the current conditions, then a one-day forecast, and stores the results in the
 * shared NotificationCity state. It then redraws all four widget types and, if the preference
 * allows, shows the service notification. The steps run in sequence, so the widgets and the
 * notification read the values just stored. Any exception stops the remaining steps without a
 * report.
 */
package app.forecast.nav

import android.content.Context
import android.content.SharedPreferences
import app.aqi.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.bean.day.DailyForecastsBean
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.userviews.WeatherService
import weather.storm.radar.forecast.userviews.widget.AppWidget1
import weather.storm.radar.forecast.userviews.widget.AppWidget2
import weather.storm.radar.forecast.userviews.widget.AppWidget3
import weather.storm.radar.forecast.userviews.widget.AppWidget4

/**
 * withHours defaults to false, so callers get current conditions only, unless they ask for hours
 * or the notification style needs them.
 */
class WeatherRefreshCoroutine(
    private val service: WeatherService,
    private val locationKey: String,
    private val withHours: Boolean = false
) {
    suspend fun refresh() {
        try {
            // These two notification styles, and a refresh for all the widgets (withHours), need a
            // 12-hour hourly forecast; every other style gets current conditions only.
            if (withHours || NotificationCity.appWidgetName == "com.jw.weather202012.action.NOTIFY3" || NotificationCity.appWidgetName == "com.jw.weather202012.action.NOTIFY4") {
                val list = AppServices.getApiService().getHourlyForecast12h(locationKey, true, AppServices.getLocaleTag(), "YOUR_API_KEY")
                WeatherService.updateNotificationCity(service, list)
                // Only the first ten hourly entries are kept for the notification, and a null list
                // stores null.
                NotificationCity.hours = list?.subList(0, 10)
            } else {
                val weather = AppServices.getApiService().getCurrentWeather(locationKey, true)
                WeatherService.updateNotificationCity(service, weather)
            }

            val day = AppServices.getApiService().getDailyForecast1day(locationKey, true, AppServices.getLocaleTag(), "YOUR_API_KEY")
            if (day != null && day.dailyForecasts != null && !day.dailyForecasts.isNullOrEmpty()) {
                val bean: DailyForecastsBean = day.dailyForecasts[0]
                // The epoch values are multiplied by 1000 to compare in milliseconds, so 3600
                // becomes 3600000.
                val timeInMillis = bean.epochDate * 1000
                // Missing sun or moon data gives a bound of 0. If both are missing, the sun test
                // fails, but any positive time is greater than a moonSet of 0, so the day rain
                // probability is used.
                val sunRise = (bean.sun?.epochRise ?: 0L) * 1000
                val sunSet = (bean.sun?.epochSet ?: 0L) * 1000
                val moonRise = (bean.moon?.epochRise ?: 0L) * 1000
                val moonSet = (bean.moon?.epochSet ?: 0L) * 1000
                // Between sunrise and sunset, or outside the moon's rise/set window, counts as daytime
                if ((timeInMillis > sunRise && timeInMillis < sunSet) || (timeInMillis < moonRise || timeInMillis > moonSet)) {
                    NotificationCity.rainProbability =
                        bean.day?.rainProbability ?: 0
                } else {
                    NotificationCity.rainProbability =
                        bean.night?.rainProbability ?: 0
                }
                NotificationCity.temperatureMax =
                    bean.temperature?.maximum?.value
                        ?: 0.0
                NotificationCity.temperatureMin =
                    bean.temperature?.minimum?.value
                        ?: 0.0
            }
            // The widget updates run on the main dispatcher. withContext suspends until all four
            // widget types finish, and only then are the preferences read.
            withContext(
                Dispatchers.Main
            ) {
                AppWidget1.updateAll(service)
                AppWidget2.updateAll(service)
                AppWidget3.updateAll(service)
                AppWidget4.updateAll(service)
            }

            val preferences: SharedPreferences =
                App.appContext.getSharedPreferences(
                    "config",
                    Context.MODE_PRIVATE
                )
            // The notification is shown unless the stored "notification" value is false; a missing
            // key counts as true.
            val showNotification = preferences.getBoolean(
                "notification",
                true
            )
            if (showNotification) {
                service.showNotification()
            }
        } catch (e: Throwable) {
            // ignore
        }
    }
}
