/*
 * Covers the AQI screen in three ways. It opens the screen from the home gauge and compares the
 * number, label and description with the server's AQI. It grades each pollutant directly through
 * the same functions the screen uses. It also opens the screen with hand-built forecast data and
 * switches tabs. The companion's launchAt and screen helpers are the shared entry points: one
 * waits for data, the other finds the displayed fragment.
 */
package weather.storm.radar.forecast

import android.view.View
import app.aqi.getColors
import app.aqi.getPollutantLevel
import app.aqi.toAqiItems
import app.forecast.nav.AqiFragmentAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.storm.radar.forecast.bean.aqi.AqiData
import weather.storm.radar.forecast.bean.aqi.IAqi
import weather.storm.radar.forecast.userviews.AqiFragment
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.userviews.MainFragment

@RunWith(RobolectricTestRunner::class)
class AqiTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun homeAqiOpensTheAqiScreenWithTheServersNumberAndLevel() {
        val activity = launchAt(rule, 51.5074, -0.1278)
        val home = screen(activity) as MainFragment
        // The !! fails if the server's AQI for the current city has not loaded. launchAt waits for
        // it first.
        val aqi = home.viewModel.aqiByKey[home.getCurrentCity()!!.key]!!.aqi
        home.binding.mainContent.temperatureGauge.performClick()
        rule.settle(2)

        val binding = (screen(activity) as AqiFragment).binding
        // The band counts the thresholds the AQI is strictly above. An AQI of 120 passes 50 and
        // 100, giving band 2 and air_low. Exactly 100 stays in band 1, and anything above 300
        // lands in band 5.
        val band = listOf(50, 100, 150, 200, 300).count { aqi > it }
        val labels = listOf(R.string.air_good, R.string.air_moderate, R.string.air_low, R.string.air_unhealthy, R.string.air_high, R.string.air_hazardous)
        assertEquals("$aqi", binding.tvPollutionNum.text.toString())
        assertEquals(activity.getString(labels[band]), binding.tvAirPollution.text.toString())
        assertEquals(activity.resources.getStringArray(R.array.aqi_level)[band], binding.tvDescription.text.toString())
    }

    @Test
    fun eachPollutantIsGradedByItsOwnTable() {
        // toAqiItems reorders the pollutants, as the names assertion shows.
        val items = IAqi(IAqi.Co(50f), IAqi.No2(150f), IAqi.O3(250f), IAqi.Pm10(120f), IAqi.Pm25(60f), IAqi.So2(600f)).toAqiItems()
        assertEquals(listOf("PM2.5", "PM10", "SO2", "NO2", "O3", "CO"), items.map { it.name })
        // The index passed is the item's position after that reordering, so SO2 at 600 is graded
        // by the table for position 2, not by its constructor position.
        assertEquals(listOf(1, 2, 2, 1, 2, 3), items.mapIndexed { i, item -> getPollutantLevel(i, item.value) })
    }

    @Test
    fun switchingTabChangesTheLevelScale() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val days = listOf(AqiData.ForecastItem(8, "2026-01-05", 8, 8), AqiData.ForecastItem(8, "2026-01-06", 8, 8))
        // The same list is passed for all four daily series, so only the tab's scale can change
        // the bar colour.
        activity.navController.navigate(AqiFragmentAction(AqiData(8, null, AqiData.Forecast(AqiData.Daily(days, days, days, days)))))
        rule.settle(1)
        val binding = (screen(activity) as AqiFragment).binding
        fun firstBarColour() = binding.hourlyList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.bar1)!!.backgroundTintList!!.defaultColor

        assertEquals(getColors()[0], firstBarColour())  // PM2.5: AQI 8 is good
        binding.tabLayout.getTabAt(3)!!.select()
        rule.settle(1)
        assertEquals(getColors()[3], firstBarColour())  // UV 8 is very high
    }

    companion object {
        /** Starts the app with the device located at (lat, lon) and waits for the city's AQI and alerts. */
        fun launchAt(rule: WeatherServerRule, lat: Double, lon: Double): MainActivity {
            rule.locate(lat, lon)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = screen(activity) as MainFragment
            // This runs at most 40 rounds. A round settles only while the current city's AQI or
            // alerts are missing, and a null key also counts as missing. The activity is returned
            // even if the data never arrived.
            repeat(40) {
                val key = home.getCurrentCity()?.key
                if (key !in home.viewModel.aqiByKey || key !in home.viewModel.alertsByKey) rule.settle(1)
            }
            return activity
        }

        /**
         * The nav host is the activity's primary navigation fragment, and its child manager's
         * primary fragment is the screen on show. That screen may be null.
         */
        fun screen(activity: MainActivity) =
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
    }
}
