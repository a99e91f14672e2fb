/*
 * Binds the multi-day forecast strip. Each column shows a weather animation, a date, a day name, a
 * precipitation badge and one segment of the high and low temperature lines. The caller sets
 * weekArray, maxValue and rangeMin before binding. Each segment joins the item's high and low to
 * its neighbours' values, read from data through temperatureRange, with -1000f standing for a
 * missing side.
 */
package weather.storm.radar.forecast.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date
import core.util.display.DimenUtils
import core.util.display.ScreenUtils
import lib.utils.date.DateUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.day.DailyForecastsBean
import weather.storm.radar.forecast.userviews.App
import weather.storm.radar.forecast.view.LineChartView

class DayAdapter(layout: Int = R.layout.list_day) : BaseQuickAdapter<DailyForecastsBean, BaseViewHolder>(layout) {

    /**
     * Must be assigned before any row past position 1 binds, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weekArray: Array<String>

    /**
     * Inside convert, locals named maxValue and minValue hold the item's own temperatures. The
     * field is therefore read as this.maxValue, the chart's top, with rangeMin as its bottom.
     */
    var minValue = 0.0
    var maxValue = 0.0

    var rangeMin = 0.0
    var rangeMax = 0.0

    /**
     * A fifth of the usable width: 1080 px minus 10 dp at density 3 (30 px) gives 210 px per
     * column.
     */
    var itemWidth: Int = (ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(10f)) / 5
    override fun convert(holder: BaseViewHolder, item: DailyForecastsBean) {
        val frame = holder.getView<View>(R.id.frame)
        frame.layoutParams.width = itemWidth

        val animationView = holder.getView<LottieAnimationView>(R.id.animationView)
        val day = item.day


        // A missing day falls back to icon 0, loading small/w0/0.json.
        val icon = day?.icon ?: 0


        animationView.imageAssetsFolder = StringBuilder().append("small/w").append(icon).append("/images").toString()
        animationView.setAnimation("small/w${icon}/${icon}.json")
        animationView.playAnimation()

        val nameTextView = holder.getView<TextView>(R.id.day)
        // epochDate is in seconds, and times 1000 gives the milliseconds that Date expects.
        val dayTime = item.epochDate * 1000
        // "MM/dd" is used when no format is stored.
        val dateFormat = App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dateFormat", "MM/dd").toString()

        val format = DateUtils.formatDate(dayTime, dateFormat)

        var precip = 0
        var drawable = 0
        // Rain takes priority: a nonzero rain probability is shown even when snow is also nonzero.
        // With no day, or both at zero, precip stays 0.
        if (day != null) {
            when {
                day.rainProbability != 0 -> {
                    precip = day.rainProbability
                    drawable = R.drawable.icon_drop
                }
                day.snowProbability != 0 -> {
                    precip = day.snowProbability
                    drawable = R.drawable.snow
                }
                else -> {
                    precip = 0
                    drawable = 0
                }
            }
        }

        // drawable is 0 only when precip is 0, and then both views are hidden, so the icon_drop
        // fallback is never shown for it.
        holder.setText(R.id.dayNumber, format)
            .setText(R.id.precipView, "$precip%")
            .setImageResource(R.id.weatherView, if (drawable == 0) R.drawable.icon_drop else drawable)
            .setVisible(R.id.precipView, precip != 0)
            .setVisible(R.id.weatherView, precip != 0)

        // The first two rows get fixed labels. Later rows use the weekday of the epoch date,
        // indexed into weekArray as weekNumber - 1.
        when (holder.adapterPosition) {
            0 -> nameTextView.setText(R.string.today)
            1 -> nameTextView.setText(R.string.tomorrow)
            else -> {
                val date = Date(item.epochDate * 1000)
                val weekNumber = DateUtils.getDayOfWeek(date)

                nameTextView.text = weekArray[weekNumber - 1]
            }
        }

        val chartView = holder.getView<LineChartView>(R.id.daily_chart_view)
        val position = holder.adapterPosition
        val forecasts = data

        val minMax = temperatureRange(item)
        val maxValue = minMax.first
        val minValue = minMax.second

        // Position 0 reads forecasts[1], so the list needs at least two items. The previous side
        // is -1000f.
        if (position == 0) {
            val minMax = temperatureRange(forecasts[1])
            val nextMaxTemp = minMax.first
            val nextMinTemp = minMax.second
            // Arguments go top, bottom, high, previous high, next high, low, previous low, next
            // low.
            chartView.setTemperatures(
                this.maxValue.toFloat(),
                rangeMin.toFloat(),
                maxValue.toFloat(),
                -1000f, nextMaxTemp.toFloat(), minValue.toFloat(), -1000f, nextMinTemp.toFloat()
            )
        } else if (position < forecasts.size - 1) {
            // Middle rows join both neighbours' highs and lows.
            var minMax = temperatureRange(forecasts[position - 1])
            val prevMaxTemp = minMax.first
            val prevMinTemp = minMax.second

            minMax = temperatureRange(forecasts[position + 1])
            val nextMaxTemp = minMax.first
            val nextMinTemp = minMax.second
            chartView.setTemperatures(
                this.maxValue.toFloat(),
                rangeMin.toFloat(),
                maxValue.toFloat(), prevMaxTemp.toFloat(), nextMaxTemp.toFloat(),
                minValue.toFloat(), prevMinTemp.toFloat(), nextMinTemp.toFloat()
            )
        } else {
            // The last row has no next day, so both next values are -1000f.
            val minMax = temperatureRange(forecasts[position - 1])
            val prevMaxTemp = minMax.first
            val prevMinTemp = minMax.second
            chartView.setTemperatures(
                this.maxValue.toFloat(),
                rangeMin.toFloat(),
                maxValue.toFloat(), prevMaxTemp.toFloat(), -1000f,
                minValue.toFloat(), prevMinTemp.toFloat(), -1000f
            )
        }


    }

    // first is the day's maximum, second its minimum
    fun temperatureRange(dailyForecastsBean: DailyForecastsBean): Pair<Double, Double> {
        // A missing temperature, maximum or value reads as 0.0, so that day is charted at zero.
        val maxTemp = dailyForecastsBean.temperature?.maximum?.value ?: 0.0

        val minTemp = dailyForecastsBean.temperature?.minimum?.value ?: 0.0

        return Pair(maxTemp, minTemp)
    }
}
