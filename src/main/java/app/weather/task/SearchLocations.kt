/*
 * Searches locations matching q through the shared WeatherApi, in the language the caller passes,
 * not the device locale.
 */
package app.weather.task

import app.aqi.AppServices

class SearchLocations(val language: String, val q: String) {
    suspend fun search() =
        AppServices.getApiService()
            .searchLocations(q, language, "YOUR_API_KEY")

}
