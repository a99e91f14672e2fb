package app.weather.task

import app.aqi.AppServices

// Requests the daily forecast for a city key and returns the response.
class ForecastLoadTask(private val cityKey: String) {
    /**
     * Not caught here; any failure reaches the caller of run.
     */
    suspend fun run() =
        AppServices.getApiService()
            .getDailyForecast10day(cityKey, true, AppServices.getLocaleTag(), "YOUR_FORECAST_API_KEY")
}
