/*
 * Draws one column per daily air forecast: tinted bars for the day's max and min, the weekday and
 * date, and a line-chart segment joining neighbouring daily averages. The caller sets tab, scale,
 * minAvg and maxAvg before binding. The columns share the screen width minus 10dp evenly, and each
 * segment reads its neighbours' avg from data.
 */
package weather.storm.radar.forecast.adapter

import android.content.res.ColorStateList
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.aqi.getPollutantLevel
import app.aqi.getColors
import app.aqi.getO3Level
import app.aqi.getUvLevel
import java.text.SimpleDateFormat
import java.util.Date
import core.util.display.DimenUtils
import core.util.display.ScreenUtils
import lib.utils.date.DateUtils
import app.util.NavigationUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.aqi.AqiData
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.view.LineChartView

class AqiDetailsAdapter(layout: Int = R.layout.list_aqi_detail) :
    BaseQuickAdapter<AqiData.ForecastItem, BaseViewHolder>(layout) {

    /**
     * minAvg and maxAvg become the chart's bottom and top bounds in setTemperatures.
     */
    var minAvg: Int = 0
    var maxAvg: Int = 0
    var maxValue: Double = 0.0
    /** The selected forecast tab: 0 PM2.5, 1 PM10, 2 O3, 3 UV. */
    var tab: Int = 0

    /**
     * Computed once, when the adapter is constructed.
     */
    val contentWidth = ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(10f)

    val maxHeight: Float = DimenUtils.dpToPxFloat(100f)

    var ratio: Double = 0.0
    /**
     * Converts a reading into bar pixels: a max of 80 with scale 1.25 gives a 100 px bar.
     */
    var scale: Double = 1.0
    /**
     * Loaded once from the app-wide context; it is indexed by the weekday number minus one.
     */
    val weekNames = App.appContext.resources.getStringArray(R.array.week)
    override fun convert(holder: BaseViewHolder, item: AqiData.ForecastItem) {

        val adapterPosition = holder.adapterPosition

        val itemView = holder.getView<View>(R.id.frame)
        // Integer division: 1070 px over 7 items gives 152 px columns, with 6 px left over.
        itemView.layoutParams.width = (contentWidth / data.size)
        val bar1 = holder.getView<View>(R.id.bar1)
        val bar2 = holder.getView<View>(R.id.bar2)

        // bar colors by level
        val color1 = when (tab) {
            // The selected tab picks the scale: tabs 0 and 1 use AQI levels, tab 2 the O3 table
            // (getO3Level), and the rest UV.
            2 -> {
                Pair(getO3Level(item.max.toFloat()), getO3Level(item.min.toFloat()))
            }
            // Tabs 0 and 1 pass a fixed 0 as the first argument, not the row position.
            0, 1 -> Pair(getPollutantLevel(0, item.max.toFloat()), getPollutantLevel(0, item.min.toFloat()))
            else -> Pair(getUvLevel(item.max.toFloat()), getUvLevel(item.min.toFloat()))
        }

        val color1Max = color1.first
        val color1Min = color1.second

        bar1.backgroundTintList = ColorStateList.valueOf(getColors()[color1Max])

        bar2.backgroundTintList = ColorStateList.valueOf(getColors()[color1Min])

        // A zero reading gets a 1 px bar instead of 0. Other readings are scaled and then
        // truncated, so 7 with scale 1.5 gives 10.
        bar1.layoutParams.height = if (item.max == 0)
            1
        else
            (item.max * scale).toInt()

        bar2.layoutParams.height = if (item.min == 0)
            1
        else
            (item.min * scale).toInt()


        // an unparsable day leaves the date null
        val day = item.day
        var date: Date? = null
        if (day != null) {
            try {
                // A new formatter is made on each bind. parse reads the leading yyyy-MM-dd part,
                // and any exception is swallowed.
                date = SimpleDateFormat("yyyy-MM-dd").parse(day)
            } catch (e: Exception) {
            }
        }

        // When day is missing or unparsable, the null date is handed to DateUtils as is.
        val weekNumber = DateUtils.getDayOfWeek(date)

        // substring(5) drops the year and dash, so "yyyy-MM-dd" shows as "MM-dd". The !! throws
        // when day is null.
        holder.setText(R.id.day, weekNames[weekNumber - 1])
            .setText(R.id.dayNumber, item.day!!.substring(5))
            .setText(R.id.maxTemp, "${item.max}")
            .setText(R.id.minTemp, "${item.min}")

        val chartView = holder.getView<LineChartView>(R.id.chartView)




        // A single item has no neighbours to join, so the chart view is hidden.
        if (data.size > 1) {

            NavigationUtils.setViewVisible(chartView, true)

            val heightOfTop = maxAvg
            // -1000f is passed in place of a previous average on the first column, and in place of
            // a next average on the last.
            val start = if (adapterPosition == 0) -1000f else data[adapterPosition - 1].avg.toFloat()
            val mid = item.avg.toFloat()
            val end = if (adapterPosition < data.size - 1) data[adapterPosition + 1].avg.toFloat() else -1000f
            val bottom = minAvg

            chartView.setTemperatures(
                heightOfTop.toFloat(),
                bottom.toFloat(),
                highTemp = mid,
                preHighTemp = start,
                nextHighTemp = end
            )
        } else
            NavigationUtils.setViewVisible(chartView, false)


    }

}
