/*
 * Fetches the top cities list through the shared WeatherApi, localized by the device locale tag.
 */
package app.weather.task

import app.aqi.AppServices

class FetchTopCities() {

    suspend fun fetch() =
        AppServices.getApiService()
            .getTopCities(AppServices.getLocaleTag(), "YOUR_API_KEY", true)

}
