/*
 * Fetches the indices for a location key through the shared WeatherApi, localized by the device
 * locale tag.
 */
package app.weather.task

import app.aqi.AppServices

class FetchIndices(val locationKey: String) {

    suspend fun fetch() =
        AppServices.getApiService()
            .getIndices(locationKey, AppServices.getLocaleTag(), "YOUR_API_KEY")

}
