/*
 * Binds each hourly forecast to one chart cell, so that adjacent cells join into continuous
 * temperature and real-feel lines. convert pairs the hour's values from getTemperatureAndRealFeel
 * with those of the hours at p-1 and p+1 in the adapter's data. It passes them to
 * LineChartView.setTemperatures together with chartPaddingStart and chartPaddingTop, which the
 * caller sets, along with itemWidth, before binding.
 */
package weather.storm.radar.forecast.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.view.LineChartView

class HourBottomAdapter(layoutResId: Int = R.layout.activity_home_view_hour) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {
    var chartPaddingTop: Double = 0.toDouble()
    var chartPaddingStart: Double = 0.toDouble()
    var itemWidth: Int = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        val hour = item as Hour
        holder.getView<View>(R.id.bottomView).layoutParams.width = itemWidth

        val lineChartView = holder.getView<LineChartView>(R.id.lineChartView)

        val p = holder.adapterPosition
        val data = this.data as List<Hour>
        val temperatureAndRealFeel = getTemperatureAndRealFeel(hour)
        val temperature = temperatureAndRealFeel.first
        val realFeel = temperatureAndRealFeel.second
        // -1000f marks a missing neighbour at either end of the chart
        if (p == 0) {
            // Reading data[1] at position 0 requires at least two hours in the list.
            val nextHour = getTemperatureAndRealFeel(data[1])
            lineChartView.setTemperatures(
                chartPaddingStart.toFloat(), chartPaddingTop.toFloat(), temperature.toFloat(),
                -1000f, nextHour.first.toFloat(), realFeel.toFloat(),
                -1000f, nextHour.second.toFloat()
            )
        } else if (p < data.size - 1) {
            val previousHour = getTemperatureAndRealFeel(data[p - 1])
            val nextHour = getTemperatureAndRealFeel(data[p + 1])
            // The argument order is padding, then current, previous and next temperature, then
            // current, previous and next real feel.
            lineChartView.setTemperatures(
                chartPaddingStart.toFloat(), chartPaddingTop.toFloat(), temperature.toFloat(),
                previousHour.first.toFloat(), nextHour.first.toFloat(),
                realFeel.toFloat(), previousHour.second.toFloat(), nextHour.second.toFloat()
            )
        } else {
            // The last hour has no successor, so its two "next" slots carry -1000f.
            val previousHour = getTemperatureAndRealFeel(data[p - 1])
            lineChartView.setTemperatures(
                chartPaddingStart.toFloat(), chartPaddingTop.toFloat(), temperature.toFloat(),
                previousHour.first.toFloat(), -1000f, realFeel.toFloat(),
                previousHour.second.toFloat(), -1000f
            )
        }


    }

    /**
     * Returns (temperature, realFeel). A null reading becomes 0.0; for example, an hour with no
     * realFeelTemperature plots its second line at zero.
     */
    fun getTemperatureAndRealFeel(hour: Hour): Pair<Double, Double> {
        val temperature = hour.temperature?.value ?: 0.0
        val realFeelTemperature = hour.realFeelTemperature?.value ?: 0.0
        return Pair(temperature, realFeelTemperature)
    }
}
