package app.weather.task

import app.aqi.AppServices

class FetchLocationData(val q: String) {

    suspend fun fetch() =
        AppServices.getApiService()
            .getIndices(q, AppServices.getLocaleTag(), "YOUR_API_KEY")

}
