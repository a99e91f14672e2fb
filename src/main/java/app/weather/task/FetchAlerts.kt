/*
 * Fetches the alerts for a location key through the shared WeatherApi, in the device locale tag.
 */
package app.weather.task

import app.aqi.AppServices

class FetchAlerts(val key: String) {

    suspend fun fetch() =
        AppServices.getApiService().getAlerts(key, true, AppServices.getLocaleTag(), "YOUR_API_KEY")

}
