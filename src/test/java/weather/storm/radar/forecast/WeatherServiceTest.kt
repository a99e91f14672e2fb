package weather.storm.radar.forecast

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.lifecycle.ViewModelProvider
import app.aqi.setMetric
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
import weather.storm.radar.forecast.userviews.WeatherService
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

/** Runs one piece of the service's work, as JobIntentService does with each enqueued intent. */
fun WeatherService.handle(work: Intent) {
    JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).run { isAccessible = true; invoke(this@handle, work) }
}

/** The service job JobIntentService.enqueueWork left with the JobScheduler, or null. */
fun pendingServiceJob() = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)?.getPendingJob(101011)?.service?.className


@RunWith(RobolectricTestRunner::class)
class WeatherServiceTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun locatedCityStartsTheNotificationAndShowFalseRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        setMetric(false)
        rule.locate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.settle(60) { pendingServiceJob() != null }
        assertEquals(WeatherService::class.java.name, pendingServiceJob())

        val city = ViewModelProvider(activity)[WeatherViewModel::class.java].cityList[0]
        val service = Robolectric.buildService(WeatherService::class.java).create().get()
        service.handle(Intent().putExtra("show", true))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val view = notifications.getNotification("${app.packageName}_service", 101011).contentView.apply(app, FrameLayout(app))
        assertEquals("${city.hour!!.temperature!!.value}°", view.findViewById<TextView>(R.id.temperature)?.text)
        assertEquals(city.localizedName, view.findViewById<TextView>(R.id.cityName)?.text)

        service.handle(Intent().putExtra("show", false))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
