/*
 * Binds each daily forecast to a header cell that shows a weather animation, the date, the rain
 * probability and a weekday label. The date uses the "dateFormat" pattern from the "config"
 * preferences and falls back to MM/dd. weekArray must be assigned before the first bind, because
 * every row after the second reads it.
 */
package weather.storm.radar.forecast.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lib.utils.date.DateUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.day.DailyForecastsBean
import weather.storm.radar.forecast.userviews.App
import java.util.Date

class DayTopAdapter(layoutResId: Int = R.layout.activity_weatherview_location) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {


    /**
     * 星期阵列
     */
    lateinit var weekArray: Array<String>

    var itemWidth: Int = 0

    override fun convert(holder: BaseViewHolder, item: Any) {

        val dailyForecastsBean = item as DailyForecastsBean
        holder.getView<View>(R.id.bottomView).layoutParams.width = itemWidth

        val icIcon = holder.getView<LottieAnimationView>(R.id.icIcon)
        // A missing day or icon falls back to icon 0, and assets under small/w<icon> must exist
        // for whichever icon is used.
        val icon = dailyForecastsBean.day?.icon ?: 0
        icIcon.setImageAssetsFolder("small/w$icon/images")
        icIcon.setAnimation("small/w$icon/$icon.json")
        icIcon.playAnimation()

        val tviWeek = holder.getView<TextView>(R.id.tviWeek)
        // epochDate is in seconds, so multiplying by 1000 gives the milliseconds that formatDate
        // takes.
        holder.setText(
            R.id.tviDate, DateUtils.formatDate(
                dailyForecastsBean.epochDate * 1000,
                App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .getString("dateFormat", "MM/dd").toString()
            )
        )
            .setText(R.id.tviRain, "${dailyForecastsBean.day?.rainProbability}%")
        // The first two rows always get fixed labels for today and tomorrow, whatever their dates
        // are.
        when (holder.adapterPosition) {
            0 -> {
                tviWeek.setText(R.string.today)

            }
            1 -> {
                tviWeek.setText(R.string.tomorrow)

            }
            else -> {
                // Subtracting one turns the day-of-week value into an array index. For example, a
                // value of 1 maps to weekArray[0], so weekArray must cover every value
                // getDayOfWeek can return.
                val week = DateUtils.getDayOfWeek(Date(dailyForecastsBean.epochDate * 1000)) - 1
                tviWeek.text = weekArray[week]

            }
        }


    }


}
