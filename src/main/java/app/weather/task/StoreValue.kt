package app.weather.task

import app.aqi.AppServices

class StoreValue(val key: String, val q: String) {
    suspend fun store() =
        AppServices.getApiService()
            .searchLocations(q, key, "YOUR_API_KEY")

}
