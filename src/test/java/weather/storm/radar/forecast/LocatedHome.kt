package weather.storm.radar.forecast

import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import weather.storm.radar.forecast.userviews.MainActivity

/** Starts the app with a location fix at (lat, lon) and lets home show the located city. */
fun launchLocatedHome(rule: WeatherServerRule, lat: Double = 51.5, lon: Double = -0.12): MainActivity {
    rule.locate(lat, lon)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { rule.settle(6) }
}

/** The fragment the nav host shows now. */
val MainActivity.shownFragment: Fragment
    get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
