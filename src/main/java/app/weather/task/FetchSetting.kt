package app.weather.task

import app.aqi.AppServices

class FetchSetting(val key: String) {

    suspend fun fetch() =
        AppServices.getApiService().getAlerts(key, true, AppServices.getLocaleTag(), "YOUR_API_KEY")

}
