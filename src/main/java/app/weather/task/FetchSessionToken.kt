package app.weather.task

import app.aqi.AppServices

class FetchSessionToken() {

    suspend fun fetch() =
        AppServices.getApiService()
            .getTopCities(AppServices.getLocaleTag(), "YOUR_API_KEY", true)

}
