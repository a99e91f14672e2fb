/*
 * Locates the device at the rule's default position, taps the forecast card on home and checks
 * that the radar screen's WebView loaded the server's radar page for that position.
 */
package weather.storm.radar.forecast

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.userviews.MainFragment
import weather.storm.radar.forecast.userviews.RadarFragment

@RunWith(RobolectricTestRunner::class)
class RadarTest {
    @get:Rule
    val rule = WeatherServerRule()

    @Test
    fun openingRadarFromHomeLoadsThePageForTheCitysPosition() {
        val activity = launchLocatedHome(rule)
        val home = activity.shownFragment as MainFragment
        home.binding.mainContent.forecastCard.performClick()
        rule.settle(1)

        val webView = (activity.shownFragment as RadarFragment).binding.webView
        // The URL must name the port the rule's server bound and the coordinates 51.5 and -0.12
        // exactly as written, with no rounding and no extra parameters.
        assertEquals("http://127.0.0.1:${rule.server.address.port}/radar?lat=51.5&lon=-0.12", shadowOf(webView).lastLoadedUrl)
    }
}
