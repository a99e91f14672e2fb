package app.weather.task

import app.aqi.AppServices

// Requests the hourly forecast for a city key and returns the response.
class ForecastRefreshTask(private val cityKey: String) {
    /**
     * Not caught here; any failure reaches the caller of run.
     */
    suspend fun run() =
        AppServices.getApiService()
            .getHourlyForecast24h(cityKey, true, AppServices.getLocaleTag(), "YOUR_FORECAST_API_KEY")
}
