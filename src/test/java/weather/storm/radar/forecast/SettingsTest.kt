/*
 * These tests change the app's settings through clicks on a Robolectric MainActivity served by
 * WeatherServerRule's server. They then read back the views, the "config" SharedPreferences and
 * the shadowed system services. chooseInLatestDialog picks a row in the AlertDialog that the
 * previous click opened, then settles. The WorkKeepingJobScheduler shadow records the work items
 * that JobIntentService enqueues. That lets the notification test replay the service's work by
 * hand through reflection. Its list lives in a companion object, so it is shared by the tests in
 * the JVM and only ever appended to.
 */
package weather.storm.radar.forecast

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.viewpager2.widget.ViewPager2
import app.aqi.AppServices
import app.aqi.setMetric
import app.forecast.nav.DailyFragmentAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJobScheduler
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.MainFragment
import weather.storm.radar.forecast.userviews.SettingFragment
import weather.storm.radar.forecast.userviews.SettingsDialog
import weather.storm.radar.forecast.userviews.WeatherService
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsTest.WorkKeepingJobScheduler::class])
class SettingsTest {
    @get:Rule
    val rule = WeatherServerRule()

    /**
     * performItemClick on the dialog's ListView acts as a tap on row item, with the list index
     * doubling as the row id; settle(1) then lets the choice reach the screens behind the dialog.
     */
    private fun chooseInLatestDialog(item: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        rule.settle(1)
    }

    @Test
    fun fahrenheitAnd12HourChangeHowHomeShowsTemperatureAndTimes() {
        val activity = launchLocatedHome(rule)
        val home = activity.shownFragment as MainFragment
        val content = home.binding.mainContent
        assertTrue(content.currentTempText.text.toString(), content.currentTempText.text.endsWith("℃"))
        // The sunset check only needs an H:MM or HH:MM time somewhere in the text, so it holds
        // whichever clock format is stored at start.
        assertTrue(content.sunsetText.text.toString(), content.sunsetText.text.contains(Regex("\\d{1,2}:\\d\\d")))

        // Opening the drawer without animation (false) makes the menu clickable at once;
        // itemThreeText leads to SettingFragment, as the cast below requires.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        home.binding.mainMenu.itemThreeText.performClick()
        rule.settle(1)
        val rows = (activity.shownFragment as SettingFragment).binding.settingsList
        // Row 0 holds the temperature unit and row 1 the clock format; entry 1 in each gives
        // Fahrenheit and the 12-hour clock, as the later assertions show.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        chooseInLatestDialog(1)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        chooseInLatestDialog(1)
        assertEquals("12", rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tviValue)!!.text)

        // The assertions read the content binding taken before leaving home, so they pass only if
        // those same views show the new unit and clock after going back.
        activity.onBackPressed()
        rule.settle(1)
        assertTrue(content.currentTempText.text.toString(), content.currentTempText.text.endsWith("℉"))
        // In 12-hour mode the marker comes before the time, e.g. "PM 7:45" for a sunset at 19:45.
        assertTrue(content.sunsetText.text.toString(), content.sunsetText.text.contains(Regex("PM \\d{1,2}:\\d\\d")))
    }

    @Test
    fun twelveHourClockShowsNoonAndMidnightAsTwelve() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // time24 false in "config" selects the 12-hour clock; commit writes it synchronously,
        // before the daily screen reads it.
        activity.getSharedPreferences("config", 0).edit().putBoolean("time24", false).commit()
        val hours = runBlocking { AppServices.getApiService().getHourlyForecast12h("100003", true, "en-us", "") }
        // clock turns an hour's epochDateTime (seconds) into a London calendar; Calendar.HOUR is
        // the 12-hour field, so it is 0 at both midnight and noon.
        fun clock(hour: Hour) = Calendar.getInstance(TimeZone.getTimeZone("Europe/London")).apply { timeInMillis = hour.epochDateTime * 1000 }
        // The twelve hourly times span a full turn of the 12-hour clock, so one of them has HOUR
        // 0; at is the index of the first such hour.
        val at = hours.indexOfFirst { clock(it)[Calendar.HOUR] == 0 }
        // The start position passed to the daily screen differs from at (1 when at is 0, otherwise
        // 0), so setting currentItem to at below always changes the page.
        activity.navController.navigate(DailyFragmentAction(if (at == 0) 1 else 0, "Europe/London", null, hours.toTypedArray()))
        rule.settle(1)
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = at
        rule.settle(1)
        val noonOrMidnight = clock(hours[at])
        // The expected title puts the AM/PM marker first and shows the hour as 12, never 0, e.g.
        // "PM 12:00" for noon or "AM 12:00" for midnight.
        assertEquals("${if (noonOrMidnight[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"} 12:%02d".format(noonOrMidnight[Calendar.MINUTE]),
            activity.supportActionBar!!.title)
    }

    @Test
    fun notificationSwitchOffStoresItAndStopsTheService() {
        val activity = launchLocatedHome(rule)
        // setupService creates WeatherService, and showNotification posts the notification that
        // switching notifications off must remove.
        val service = Robolectric.setupService(WeatherService::class.java).apply { showNotification() }
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.size() > 0)

        (activity.shownFragment as MainFragment).binding.apply { drawerLayout.openDrawer(GravityCompat.START, false) }
            .mainMenu.itemThreeText.performClick()
        rule.settle(1)
        (activity.shownFragment as SettingFragment).binding.switchNotification.performClick()
        // The switch must store notification=false at once; the default true passed to getBoolean
        // makes a missing key fail the check.
        assertEquals(false, activity.getSharedPreferences("config", 0).getBoolean("notification", true))
        // The switch enqueued work through JobIntentService, and nothing runs the scheduled job in
        // this test; the shadow kept the JobWorkItem, so its intent is passed by reflection to
        // WeatherService's own onHandleWork.
        WeatherService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, WorkKeepingJobScheduler.work.last().intent)
        // A count of zero after that work means the service cancelled the notification it had
        // shown.
        assertEquals(0, notifications.size())
    }

    @Test
    fun settingsDialogShowsTheStoredUnitInItsTemperatureRowAndOkReturnsHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setMetric(false) stores the non-metric unit before the dialog opens, so its temperature
        // row starts on Fahrenheit.
        setMetric(false)
        activity.navController.navigate(R.id.settingsDialog)
        rule.settle(1)
        val dialog = activity.shownFragment as SettingsDialog
        assertEquals(activity.getString(R.string.settings_fahrenheit), dialog.binding.tvTemperatureContent.text)
        // summaryText opens the unit choice; entry 0 is the metric unit, and the row's text must
        // follow the choice while the dialog stays open.
        dialog.binding.summaryText.performClick()
        chooseInLatestDialog(0)
        assertEquals(activity.getString(R.string.metric_unit), dialog.binding.tvTemperatureContent.text)

        // The dialog's button must close it and land on home, mobileNavigationFragment.
        dialog.binding.button.performClick()
        rule.settle(1)
        assertEquals(R.id.mobileNavigationFragment, activity.navController.currentDestination?.id)
    }

    /** The scheduler's shadow, keeping the work that JobIntentService enqueues. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        /**
         * super.enqueue keeps Robolectric's own record of the pending job, and the item is added
         * only after it, so the shadow changes nothing but the extra list.
         */
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { Companion.work += work }

        companion object {
            /**
             * Appended to by every enqueue in any test and never cleared here; readers take
             * last(), the most recent item.
             */
            val work = mutableListOf<JobWorkItem>()
        }
    }
}
