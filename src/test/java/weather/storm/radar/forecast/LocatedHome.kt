package weather.storm.radar.forecast

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.userviews.MainActivity

/** Starts the app with a location fix at (lat, lon) and lets home show the located city. */
fun launchLocatedHome(rule: WeatherServerRule, lat: Double = 51.5, lon: Double = -0.12): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
        LocationManager.GPS_PROVIDER,
        Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { rule.settle(6) }
}

/** The fragment the nav host shows now. */
val MainActivity.shownFragment: Fragment
    get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
