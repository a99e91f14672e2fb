/*
 * Starts MainActivity under Robolectric and checks two steps of the navigation graph: the first
 * destination is home, and back pressed on home leads to the rate dialog instead of leaving the
 * activity.
 */
package weather.storm.radar.forecast

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.userviews.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnHomeAndBackOpensTheRateDialog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper runs the posted start-up work, so currentDestination is read only
        // after navigation has settled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mobileNavigationFragment, activity.navController.currentDestination?.id)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.rateDialog, activity.navController.currentDestination?.id)
    }
}
