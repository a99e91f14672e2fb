/*
 * Opens the daily screen straight from navigation with forecasts fetched from the server by
 * ForecastLoadTask. It checks that the pager, the day columns and the line charts stay on the same
 * day. The second test shifts every temperature far below zero and checks where the chart places
 * its top.
 */
package weather.storm.radar.forecast

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.aqi.WeatherFormat.formatTemperature
import app.aqi.setMetric
import app.forecast.nav.DailyFragmentAction
import app.weather.task.ForecastLoadTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.storm.radar.forecast.adapter.DayClickAdapter
import weather.storm.radar.forecast.userviews.MainActivity
import weather.storm.radar.forecast.view.LineChartView

@RunWith(RobolectricTestRunner::class)
class DailyFragmentTest {
    @get:Rule val rule = WeatherServerRule()

    @Test
    fun opensTheChosenDayAndColumnsAndSwipesMoveTogether() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val days = runBlocking { ForecastLoadTask("100001").run() }.dailyForecasts!!
        // Index 2 is the day to open, which is why the first check compares against days[2].
        activity.navController.navigate(DailyFragmentAction(2, "America/New_York", days.toTypedArray(), null))
        rule.settle(1)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val columns = activity.findViewById<RecyclerView>(R.id.daily_details)!!
        // Child 0 of a ViewPager2 is its inner RecyclerView. The day shown is the item view at the
        // pager's current position.
        fun shownDay() = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!
            .findViewById<TextView>(R.id.tv_temperature_day)!!.text.toString()
        // The adapter's data is a list of booleans, and the selected column is the index of the
        // first true.
        fun selected() = (columns.adapter as DayClickAdapter).data.indexOf(true)
        assertEquals(formatTemperature(days[2].temperature?.maximum?.value), shownDay())
        val charts = activity.findViewById<RecyclerView>(R.id.daily_list)!!
        for (i in 0 until charts.childCount) with(charts.getChildAt(i).findViewById<LineChartView>(R.id.lineChartView)!!) {
            // Each chart's drawn range must enclose the day's low and high.
            assertTrue("$minTemp..$maxTemp holds $lowTemp..$highTemp", minTemp <= lowTemp && highTemp <= maxTemp)
        }

        columns.layoutManager!!.findViewByPosition(4)!!.performClick()
        rule.settle(1)
        assertEquals(formatTemperature(days[4].temperature?.maximum?.value), shownDay())
        assertEquals(4, selected())

        pager.beginFakeDrag()
        // A negative drag of 80% of the width moves toward the next page, far enough to settle on
        // it: from 4 to 5.
        pager.fakeDragBy(-pager.width * 0.8f)
        pager.endFakeDrag()
        rule.settle(1)
        assertEquals(5, pager.currentItem)
        assertEquals(5, selected())
    }

    @Test
    fun chartTopIsTheHighestMaximumWhenEveryDayIsBelowZero() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setMetric(false)
        val days = runBlocking { ForecastLoadTask("100006").run() }.dailyForecasts!!.map { day ->
            day.copy(temperature = day.temperature!!.run {
                // Lowering each minimum and maximum by 150 puts every day below zero.
                copy(minimum = minimum!!.copy(value = minimum.value - 150), maximum = maximum!!.copy(value = maximum.value - 150))
            })
        }
        activity.navController.navigate(DailyFragmentAction(0, "Europe/Moscow", days.toTypedArray(), null))
        rule.settle(1)
        val chart = activity.findViewById<RecyclerView>(R.id.daily_list)!!.getChildAt(0).findViewById<LineChartView>(R.id.lineChartView)!!
        // The chart's top must equal the highest daily maximum.
        assertEquals(days.maxOf { it.temperature!!.maximum!!.value }.toFloat(), chart.maxTemp)
    }
}
