/*
 * Runs WeatherViewModel and the API client against the rule's server and fresh database. Saved
 * cities must come back sorted, an hourly answer must parse into Hour beans, and an HTTP error
 * must reach the view model as an error ViewState.
 */
package weather.storm.radar.forecast

import app.aqi.AppServices
import app.remote.api.ViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.day.Day
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

@RunWith(RobolectricTestRunner::class)
class WeatherDataTest {
    @get:Rule
    val rule = WeatherServerRule()

    @Test
    fun savedCitiesComeBackFromTheDatabaseInOrder() {
        val vm = WeatherViewModel()
        vm.insertCity(City("2", "Paris", "Paris", createDate = 200))
        vm.insertCity(City("1", "Here", "Here", createDate = -1))
        vm.insertCity(City("3", "Oslo", "Oslo", createDate = 100))
        var seen: List<City>? = null
        vm.loadCities()
        vm.citiesLiveData.observeForever { seen = it }
        // The done check ends the wait as soon as all three cities arrive, within 20 seconds.
        rule.settle(20) { seen?.size == 3 }
        // Inserted with createDate 200, -1 and 100, the cities come back as -1, 100, 200 (keys 1,
        // 3, 2): ascending createDate, not insertion order.
        assertEquals(listOf("1", "3", "2"), seen?.map { it.key })
        assertEquals(listOf("1", "3", "2"), vm.cityList.map { it.key })
    }

    @Test
    fun forecastAnswerParsesIntoTheBeans() = runBlocking {
        val hours = AppServices.getApiService().getHourlyForecast12h("100001", true, "en-us", "YOUR_API_KEY")
        assertEquals(12, hours.size)
        val hour = hours[0]
        assertNotNull(hour.temperature?.value)
        // The weather icon codes run from 1 to 44.
        assertTrue(hour.weatherIcon in 1..44)
        assertTrue(hour.iconPhrase.isNotEmpty())
        assertTrue(hour.epochDateTime > 0)
    }

    @Test
    fun errorAnswerReachesTheViewModelAsAnErrorState() {
        val vm = WeatherViewModel()
        val states = mutableListOf<ViewState<Day>>()
        vm.day.observeForever { states.add(it) }
        vm.loadWeather("no-such-city")
        // The server answers the unknown key "no-such-city" with HTTP 400; the wait ends on a
        // state 2 that is not loading, and a state 1 carrying "400" in its message must have been
        // observed.
        rule.settle(20) { states.any { it.state == 2 && !it.isLoading } }
        assertTrue(states.any { it.state == 1 && it.message.contains("400") })
        // A failed load must leave dayByKey empty.
        assertTrue(vm.dayByKey.isEmpty())
    }
}
