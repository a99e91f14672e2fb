/*
 * Binds each hourly forecast to a header cell with an animated weather icon and a time label. The
 * icon assets are loaded from small/w<weatherIcon>. timeZone, which the caller sets, controls how
 * every row except the first formats its time.
 */
package weather.storm.radar.forecast.adapter

import android.view.View
import app.aqi.WeatherFormat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Hour
import java.util.Date

class HourTopAdapter(layoutResId: Int = R.layout.activity_home_view_day) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {

    var itemWidth: Int = 0
    var timeZone: String = ""


    override fun convert(holder: BaseViewHolder, item: Any) {
        val hour = item as Hour
        holder.getView<View>(R.id.bottomView).layoutParams.width = itemWidth

        val icIcon = holder.getView<LottieAnimationView>(R.id.icIcon)
        // The image folder and the JSON path use the same weatherIcon, so the images that the
        // animation references resolve inside that icon's folder.
        icIcon.setImageAssetsFolder("small/w${hour.weatherIcon}/images")
        icIcon.setAnimation("small/w" + hour.weatherIcon + "/" + hour.weatherIcon + ".json")
        icIcon.playAnimation()

        // Only the first row shows the title and the "now" label. Other rows show epochDateTime,
        // which is in seconds (hence ×1000), formatted in timeZone.
        holder
            .setVisible(R.id.tviTitle, holder.adapterPosition==0)
            .setText(  R.id.tviTime,if(
                holder.adapterPosition==0)
                context.getString(R.string.now)
                else WeatherFormat.formatTime(Date(hour.epochDateTime*1000), timeZone)
    )
    }


}
