/*
 * Checks the home-screen widgets against the server's data. The first test locates a city through
 * the view model and waits until it is stored. It then places widget 4, taps refresh and expects a
 * job for WeatherService. After that it calls the service twice: once with no city in memory, so
 * it reads the database, and once with the city in memory. Both times it compares the widget's
 * text with the server's own hourly forecast. The second test places two of every widget kind and
 * checks that updateAll writes the city name into all eight.
 */
package weather.storm.radar.forecast

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.aqi.AppServices
import app.aqi.setMetric
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.WeatherService
import weather.storm.radar.forecast.userviews.widget.AppWidget1
import weather.storm.radar.forecast.userviews.widget.AppWidget2
import weather.storm.radar.forecast.userviews.widget.AppWidget3
import weather.storm.radar.forecast.userviews.widget.AppWidget4
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

@RunWith(RobolectricTestRunner::class)
class AppWidgetTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun widget4ShowsTheCityTheServiceLoadedAndRefreshReachesTheService() {
        val app = RuntimeEnvironment.getApplication()
        setMetric(false)
        // An empty name leaves nothing in memory, so the first handle call has to take its city
        // from the database.
        NotificationCity.cityName = ""
        // Waits until the located city list is filled, then keeps its first entry for the expected
        // name and key.
        val city = WeatherViewModel().run { locateCity(51.5, -0.12); rule.settle(60) { cityList.isNotEmpty() }; cityList[0] }
        // Polls the database until the query that selects createDate -1 finds at least one row.
        rule.settle(60) { AppServices.getDatabase().openHelper.readableDatabase.query("SELECT * FROM city WHERE createDate=-1").use { it.count } > 0 }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(AppWidget4::class.java, R.layout.remote_view_notify_ad4)
        // With ?. a layout without ivRefresh clicks nothing, and the next assertion then fails.
        widgets.getViewFor(id).findViewById<View>(R.id.ivRefresh)?.performClick()
        // Draining the main looper lets the click's pending intent run before the job is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WeatherService::class.java.name, pendingServiceJob())

        // Nothing in memory yet: the service reads the located city from the database.
        val service = Robolectric.buildService(WeatherService::class.java).create().get()
        service.handle(Intent().setAction("com.jw.weather202012.action.NOTIFY4"))
        // Ids are resolved by name at run time. A missing view yields the text "null", not an
        // empty string.
        fun text(name: String) = widgets.getViewFor(id).findViewById<TextView>(app.resources.getIdentifier(name, "id", app.packageName))?.text.toString()
        rule.settle(60) { text("tvCity").isNotEmpty() }
        // Fetches the same hours the service should have used, with the same key and locale tag.
        val hours = runBlocking { AppServices.getApiService().getHourlyForecast12h(city.key, true, AppServices.getLocaleTag(), "") }
        assertEquals(city.localizedName, text("tvCity"))
        assertEquals("${hours[0].temperature!!.value}°", text("tvTempCurrent"))
        // For a date-time laid out as yyyy-MM-ddTHH:mm..., characters 11 to 15 are HH:mm. The
        // first ten hours are matched against tvTime0 to tvTime9.
        assertEquals(hours.take(10).map { it.dateTime.substring(11, 16) }, (0..9).map { text("tvTime$it") })

        // The next tap finds the city in memory and refreshes it by its key (off the main thread, as
        // JobIntentService runs its work).
        NotificationCity.temperature = 0.0
        AppWidget4.updateAll(app)
        // The work runs on its own thread, and the settle call below waits until that thread ends.
        val work = thread { service.handle(Intent().setAction("com.jw.weather202012.action.NOTIFY4")) }
        rule.settle(60) { !work.isAlive }
        assertEquals("${hours[0].temperature!!.value}°", text("tvTempCurrent"))
    }

    @Test
    fun refreshReachesEveryPlacedWidgetNotOnlyTheLastPlaced() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val placed = listOf(AppWidget1::class.java to R.layout.widget_layout1, AppWidget2::class.java to R.layout.widget_layout2,
            AppWidget3::class.java to R.layout.widget_layout3, AppWidget4::class.java to R.layout.remote_view_notify_ad4)
            .flatMap { (provider, layout) -> List(2) { widgets.createWidget(provider, layout) } }
        NotificationCity.cityName = "Placed twice"
        AppWidget1.updateAll(app); AppWidget2.updateAll(app); AppWidget3.updateAll(app); AppWidget4.updateAll(app)
        // Each layout holds its city text under one of two ids, so the first that is found is
        // read.
        assertEquals(List(8) { "Placed twice" }, placed.map { id ->
            widgets.getViewFor(id).run { findViewById<TextView>(R.id.widgetCityName) ?: findViewById<TextView>(R.id.tvCity) }!!.text.toString()
        })
    }
}
