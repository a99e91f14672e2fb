/*
 * Robolectric tests for the weather alerts list and its details screen, run with
 * WeatherServerRule. The first test picks a city with at least two alerts, launches the app at its
 * position and opens the list from the home menu icon. It checks the first two rows' text and
 * times in the city's zone, then opens the second row. The second test navigates straight to the
 * list with an alert stripped of colour and areas, and checks that its details still open.
 */
package weather.storm.radar.forecast

import android.widget.TextView
import app.aqi.AppServices
import app.forecast.nav.AlertFragmentAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.storm.radar.forecast.AqiTest.Companion.launchAt
import weather.storm.radar.forecast.AqiTest.Companion.screen
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.MainFragment
import weather.storm.radar.forecast.userviews.WarningDetailsFragment
import weather.storm.radar.forecast.userviews.WarningFragment
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun alertsListInTheCitysTimeAndTheSecondOpensItsDetails() {
        // A city with two alerts now, preferring one whose clock differs from GMT.
        val api = AppServices.getApiService()
        // Booleans sort false first, so cities whose offset from GMT is non-zero come ahead, and
        // the first one with two or more alerts is taken. With a non-zero offset, a time shown in
        // the wrong zone would not match.
        val city = runBlocking { api.searchLocations("", "en", "").map { it to api.getAlerts(it.key, true, "en", "") } }
            .sortedBy { ZoneId.of(it.first.timeZone!!.name).rules.getOffset(Instant.now()).totalSeconds == 0 }
            .first { it.second.size >= 2 }.first
        val zone = ZoneId.of(city.timeZone!!.name)
        // Formats epoch seconds as hours and minutes in the city's zone. For example, epoch 0 in a
        // zone two hours ahead of GMT gives 2:00.
        fun local(epoch: Long) = DateTimeFormatter.ofPattern("H:mm").withZone(zone).format(Instant.ofEpochSecond(epoch))

        val activity = launchAt(rule, city.geoPosition!!.latitude, city.geoPosition!!.longitude)
        val home = screen(activity) as MainFragment
        // These are the alerts the view model holds for this city; rows 0 and 1 are checked
        // against them by index.
        val alerts = home.viewModel.alertsByKey[city.key]!!
        assertTrue(home.binding.mainContent.menuIcon.isShown)
        home.binding.mainContent.menuIcon.performClick()
        rule.settle(1)
        val list = (screen(activity) as WarningFragment).binding.warningList
        for (i in 0..1) {
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            fun text(id: Int) = row.findViewById<TextView>(id)!!.text.toString()
            val area = alerts[i].area!![0]
            assertEquals(alerts[i].description!!.localized, text(R.id.alertText))
            // Only the last word, the time, is compared, so any label before it in the row text is
            // ignored.
            assertEquals(local(area.epochStartTime), text(R.id.startTime).substringAfterLast(' '))
            assertEquals(local(area.epochEndTime), text(R.id.endTime).substringAfterLast(' '))
        }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        rule.settle(1)
        val details = (screen(activity) as WarningDetailsFragment).binding
        val area = alerts[1].area!![0]
        assertEquals(alerts[1].description!!.localized, details.tvDescription.text.toString())
        assertEquals(area.name, details.tvAreaName.text.toString())
        assertEquals(area.summary, details.tvSummary.text.toString())
        assertEquals(local(area.epochEndTime), details.tvEndTime.text.toString().substringAfterLast(' '))
    }

    @Test
    fun anAlertWithoutAColourOrAreaStillListsAndOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val api = AppServices.getApiService()
        // Takes the first location that has any alert, then strips its colour and areas, so only
        // the description is left for the details check.
        val alert = runBlocking { api.searchLocations("", "en", "").firstNotNullOf { api.getAlerts(it.key, true, "en", "").firstOrNull() } }
            .copy(color = null, area = emptyList())
        activity.navController.navigate(AlertFragmentAction("UTC", arrayOf(alert)))
        rule.settle(1)
        (screen(activity) as WarningFragment).binding.warningList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rule.settle(1)
        assertEquals(alert.description!!.localized, (screen(activity) as WarningDetailsFragment).binding.tvDescription.text.toString())
    }
}
