/*
 * Opens the app list from the home screen's search icon and checks that its rows show the server's
 * four app names in order. It then taps the second row and checks that an ACTION_VIEW intent
 * carrying that app's market URL was started.
 */
package weather.storm.radar.forecast

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.storm.radar.forecast.userviews.AppListFragment
import weather.storm.radar.forecast.userviews.MainFragment

@RunWith(RobolectricTestRunner::class)
class AppListTest {
    @get:Rule
    val rule = WeatherServerRule()

    @Test
    fun theServersEncryptedListShowsItsAppsAndATapOpensTheStoreUrl() {
        val activity = launchLocatedHome(rule)
        (activity.shownFragment as MainFragment).binding.mainContent.searchIcon.performClick()
        rule.settle(1)

        val list = (activity.shownFragment as AppListFragment).binding.appList
        // Only views currently attached to the list are counted, so this assumes all four rows are
        // laid out at once.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.appName)!!.text.toString() }
        assertEquals(listOf("Stand-in Notes", "Stand-in Compass", "Stand-in Calculator", "Stand-in Flashlight"), names)
        // Child 1 is the second name in the expected list, so the intent must point at that app's
        // package id.
        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.standin.compass", opened.dataString)
    }
}
