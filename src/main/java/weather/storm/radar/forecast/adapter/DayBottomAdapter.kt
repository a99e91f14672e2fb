/*
 * Binds each daily forecast to one chart cell, so that the cells side by side form a continuous
 * max/min temperature line. For the item at adapter position p, convert takes that day's pair from
 * getTemperatureRange and the pairs of the days at p-1 and p+1 from the adapter's own data. It
 * passes all of them, with the padding fields, to LineChartView.setTemperatures. The caller sets
 * itemWidth and the padding fields before binding, and every entry in data must be a
 * DailyForecastsBean.
 */
package weather.storm.radar.forecast.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.day.DailyForecastsBean
import weather.storm.radar.forecast.view.LineChartView

class DayBottomAdapter(layoutResId: Int = R.layout.activity_weatherview) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {
    var chartPaddingTop: Double = 0.toDouble()
    var chartPaddingStart: Double = 0.toDouble()
    var chartPaddingEnd: Double = 0.toDouble()
    var chartPaddingBottom: Double = 0.toDouble()
    var itemWidth: Int = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        val dailyForecastsBean = item as DailyForecastsBean
        holder.getView<View>(R.id.bottomView).layoutParams.width = itemWidth

        val lineChartView = holder.getView<LineChartView>(R.id.lineChartView)

        val p = holder.adapterPosition
        // The cast is unchecked, so an element of the wrong type fails only when it is read
        // through data[...].
        val data = this.data as List<DailyForecastsBean>
        val temperatureRange = getTemperatureRange(dailyForecastsBean)
        val todayMaxTemp = temperatureRange.first
        val todayMinTemp = temperatureRange.second
        // -1000f marks a missing neighbour at either end of the chart
        if (p == 0) {
            // Position 0 reads data[1], so the list must hold at least two days.
            val nextDayData = getTemperatureRange(data[1])
            lineChartView.setTemperatures(
                chartPaddingStart.toFloat(), chartPaddingBottom.toFloat(), todayMaxTemp.toFloat(),
                -1000f, nextDayData.first.toFloat(), todayMinTemp.toFloat(),
                -1000f, nextDayData.second.toFloat()
            )
        } else if (p < data.size - 1) {
            // A middle day has both neighbours; for example, p = 3 in a list of 7 reads data[2]
            // and data[4].
            val previousDayData = getTemperatureRange(data[p - 1])
            val nextDayData = getTemperatureRange(data[p + 1])
            lineChartView.setTemperatures(
                chartPaddingStart.toFloat(), chartPaddingBottom.toFloat(), todayMaxTemp.toFloat(),
                previousDayData.first.toFloat(), nextDayData.first.toFloat(),
                todayMinTemp.toFloat(), previousDayData.second.toFloat(), nextDayData.second.toFloat()
            )
        } else {
            // The last position (p = data.size - 1) has only a previous day, so both "next" slots
            // get -1000f.
            val previousDayData = getTemperatureRange(data[p - 1])
            lineChartView.setTemperatures(
                chartPaddingStart.toFloat(), chartPaddingBottom.toFloat(), todayMaxTemp.toFloat(),
                previousDayData.first.toFloat(), -1000f, todayMinTemp.toFloat(),
                previousDayData.second.toFloat(), -1000f
            )
        }
    }

    /**
     * Returns (max, min). A missing temperature, bound or value becomes 0.0, so it draws as zero
     * degrees rather than as a gap.
     */
    fun getTemperatureRange(daily: DailyForecastsBean): Pair<Double, Double> {
        val todayMaxTemp = daily.temperature?.maximum?.value ?: 0.0
        val todayMinTemp = daily.temperature?.minimum?.value ?: 0.0
        return Pair(todayMaxTemp, todayMinTemp)
    }

}
