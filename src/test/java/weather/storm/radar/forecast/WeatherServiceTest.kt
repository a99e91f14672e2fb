/*
 * Checks that the ongoing notification and four home-screen widgets show the day of the city the
 * app located, for two locations in turn. It also checks that a show=false work item clears the
 * notification. handle runs one work intent by calling JobIntentService's onHandleWork through
 * reflection. pendingServiceJob names the service class of the pending job with id 101011. Each
 * round follows the same steps: fix a location, start MainActivity, and wait for
 * NotificationCity.key and the pending job. Then cancel that job, run the work on its own thread,
 * and compare the views with answers fetched from the server directly.
 */
package weather.storm.radar.forecast

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.lifecycle.ViewModelProvider
import app.aqi.AppServices
import app.aqi.setMetric
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.userviews.WeatherService
import weather.storm.radar.forecast.userviews.widget.AppWidget1
import weather.storm.radar.forecast.userviews.widget.AppWidget2
import weather.storm.radar.forecast.userviews.widget.AppWidget3
import weather.storm.radar.forecast.userviews.widget.AppWidget4
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

/** Runs one piece of the service's work, as JobIntentService does with each enqueued intent. */
fun WeatherService.handle(work: Intent) {
    // getDeclaredMethod finds JobIntentService's abstract declaration, and invoke dispatches it to
    // WeatherService's override like any virtual call.
    JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).run { isAccessible = true; invoke(this@handle, work) }
}

/** The service job JobIntentService.enqueueWork left with the JobScheduler, or null. */
fun pendingServiceJob() = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)?.getPendingJob(101011)?.service?.className


@RunWith(RobolectricTestRunner::class)
class WeatherServiceTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun locatedCityStartsTheNotificationWithItsOwnDayAndShowFalseRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The unit is fixed before anything renders, so the rendered values can match the raw
        // numbers from the API calls below.
        setMetric(false)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // One widget per provider with its layout; ids keeps AppWidget1 to AppWidget4 in order,
        // which text indexes as 0 to 3.
        val ids = listOf(AppWidget1::class.java to R.layout.widget_layout1, AppWidget2::class.java to R.layout.widget_layout2,
            AppWidget3::class.java to R.layout.widget_layout3, AppWidget4::class.java to R.layout.remote_view_notify_ad4)
            .map { (provider, layout) -> widgets.createWidget(provider, layout) }
        // text finds a TextView in a widget's current view by resource name through getIdentifier
        // and returns its text.
        fun text(widget: Int, name: String) = widgets.getViewFor(ids[widget]).findViewById<TextView>(app.resources.getIdentifier(name, "id", app.packageName))!!.text.toString()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // This single service instance handles both rounds and the final show=false work.
        val service = Robolectric.buildService(WeatherService::class.java).create().get()
        val api = AppServices.getApiService()

        // Two starts, located in Tokyo and then in Cairo: each shows its own city's day.
        for ((lat, lon) in listOf(35.68 to 139.69, 30.04 to 31.24)) {
            // key is the city the server finds nearest to (lat, lon); NotificationCity.key equal
            // to it shows the app has located that city.
            val key = runBlocking { api.getLocationByGeoposition("$lat,$lon", false, "en", "") }.key
            rule.locate(lat, lon)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            rule.settle(60) { NotificationCity.key == key && pendingServiceJob() != null }
            assertEquals(WeatherService::class.java.name, pendingServiceJob())
            // Cancelling matters for the next round: the wait there needs a newly enqueued job,
            // and an old one left pending would end it at once.
            app.getSystemService(JobScheduler::class.java)!!.cancelAll()
            // The expected name and current temperature come from the activity's WeatherViewModel
            // entry for key.
            val city = ViewModelProvider(activity)[WeatherViewModel::class.java].cityList.first { it.key == key }
            // JobIntentService runs the work off the main thread.
            val work = thread { service.handle(Intent().putExtra("show", true)) }
            rule.settle(60) { !work.isAlive }

            val day = runBlocking { api.getDailyForecast1day(key, true, AppServices.getLocaleTag(), "") }.dailyForecasts!![0]
            // Each hour keeps characters 11 to 15 of its DateTime, the HH:mm part, e.g. "14:00".
            val hours = runBlocking { api.getHourlyForecast12h(key, true, AppServices.getLocaleTag(), "") }.map { it.dateTime.substring(11, 16) }
            val t = day.epochDate
            // t is the day's EpochDate; daytime holds when t lies between sunrise and sunset, or
            // before moonrise, or after moonset, and a missing sun or moon time counts as 0.
            val daytime = (t > (day.sun?.epochRise ?: 0) && t < (day.sun?.epochSet ?: 0)) || t < (day.moon?.epochRise ?: 0) || t > (day.moon?.epochSet ?: 0)
            // The day half's rain probability when daytime, otherwise the night half's, with a
            // percent sign, e.g. "40%".
            val rain = "${(if (daytime) day.day else day.night)!!.rainProbability}%"
            // Minimum and maximum exactly as the API returns them, e.g. "41.2°/55.0°".
            val lowHigh = "${day.temperature!!.minimum!!.value}°/${day.temperature.maximum!!.value}°"
            // The notification posted with tag packageName_service and id 101011 is inflated from
            // its RemoteViews so its TextViews can be read.
            val view = notifications.getNotification("${app.packageName}_service", 101011).contentView.apply(app, FrameLayout(app))
            fun shown(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
            assertEquals(city.localizedName, shown(R.id.cityName))
            assertEquals("${city.hour!!.temperature!!.value}°", shown(R.id.temperature))
            assertEquals(lowHigh, "${shown(R.id.min)}/${shown(R.id.max)}")
            assertEquals(rain, shown(R.id.rainProbability))
            // Widget 0 shows low/high, widget 1 adds rain, widget 2 the first five hour labels,
            // and widget 3 range, rain and the first ten hour labels.
            assertEquals(lowHigh, text(0, "widgetLowHigh"))
            assertEquals(listOf(lowHigh, rain), listOf(text(1, "widgetLowHigh"), text(1, "widgetRain")))
            assertEquals(hours.take(5), (0..4).map { text(2, "widgetHourTime$it") })
            assertEquals(listOf(lowHigh, rain), listOf(text(3, "tvTempRange"), text(3, "tvPrecip")))
            assertEquals(hours.take(10), (0..9).map { text(3, "tvTime$it") })
        }

        // After show=false, no notification of any kind may remain.
        service.handle(Intent().putExtra("show", false))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
