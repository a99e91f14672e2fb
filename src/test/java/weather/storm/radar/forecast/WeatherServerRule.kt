package weather.storm.radar.forecast

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.JobIntentService
import app.aqi.AppServices
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.data.AppDatabase
import weatherserver.WeatherServer
import java.time.Duration

/**
 * Starts the stand-in weather server for one test, points the app at it and gives the test a
 * fresh database; [settle] lets the app's background requests finish and their results reach the
 * main thread.
 */
class WeatherServerRule : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        server = WeatherServer.start(0)
        AppServices.baseUrl = "http://127.0.0.1:${server.address.port}/"
        AppDatabase.instance = null
        NotificationCity.key = ""
        // JobIntentService keeps the JobScheduler of the first test that enqueued work; forget it.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
    }

    override fun after() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        server.stop(0)
    }

    /** Grants the location permission and gives the device a fix at (lat, lon). */
    fun locate(lat: Double = 51.5, lon: Double = -0.12) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    }

    /** Idles for up to [seconds] (a quarter second of app time per tenth of real time), or until [done]. */
    fun settle(seconds: Int = 3, done: () -> Boolean = { false }) {
        for (i in 0 until seconds * 4) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (done()) return
        }
    }
}
