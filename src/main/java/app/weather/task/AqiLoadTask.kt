package app.weather.task

import app.aqi.AppServices
import app.remote.api.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

// Resolves the air-quality station for the given city and fetches its reading.
// State codes: 0 = loaded, 1 = failed, 2 = finished.
class AqiLoadTask(
    private val viewModel: WeatherViewModel,
    private val cityName: String,
    private val cityKey: String
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                val response = AppServices.getApiService().searchAqi(cityName, "YOUR_AQI_TOKEN")
                // A null body or non-ok status returns quietly, with no state 0 or 1 set.
                val body = response ?: return@withContext
                if (body.status != "ok") return@withContext

                val url = body.data?.getOrNull(0)?.station?.url
                // A missing or blank station URL is thrown so the catch reports it as state 1.
                if (url.isNullOrBlank()) {
                    throw Exception("The city does not exist")
                }

                val aqi = AppServices.getApiService().getAqi(url, "YOUR_AQI_TOKEN")
                // On the main thread: kept under the city's key before it is set, so it lands on its
                // own city even if the current city changes or the observer is inactive; then set,
                // so observers get it before the finished state below.
                withContext(Dispatchers.Main) {
                    aqi?.data?.let { viewModel.aqiByKey[cityKey] = it }
                    viewModel.aqi.setValue(ViewState(0, aqi, "", false, null))
                }
            }
        } catch (e: Throwable) {
            viewModel.aqi.setValue(ViewState(1, null, e.toString(), false, null))
        } finally {
            // State 2 is set on every path, early returns included.
            viewModel.aqi.setValue(ViewState(2, null, "", false, null))
        }
    }
}
