package weather.storm.radar.forecast.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import app.aqi.WeatherFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lib.utils.date.DateUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Alert
import weather.storm.radar.forecast.userviews.App
import java.util.Date

class WarningAdapter(layoutResId: Int = R.layout.activity_warning_item) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {
   var  timeZone:String=""

    override fun convert(holder: BaseViewHolder, item: Any) {

        val alert = item as Alert

      // hex must be a string Color.parseColor accepts, such as #FF0000. SRC_ATOP tints the flag
      // image with that colour; an alert without one leaves the flag untinted.
      holder.getView<ImageView>(R.id.flag).colorFilter=alert.color?.hex?.let { PorterDuffColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP) }
        // When area is null or empty, only the flag is updated, and only the first area is ever shown.
        alert.area?.takeIf { it.isNotEmpty() }?.apply {
            val area=get(0)
            // Start and end times are epoch seconds, ×1000 for milliseconds. The date part uses
            // the "config" pattern and the time part uses timeZone.
            holder
                .setText(R.id.alertText,alert.description?.localized)
                .setText(R.id.area,context.getString(R.string.weatherwarningHeader)+": "+area.name)
                .setText(R.id.source,"${context.getString(R.string.infoSource)}: ${alert.source}")
                .setText(R.id.startTime,"${context.getString(R.string.infoStartTime)}: ${DateUtils.formatDate(area.epochStartTime*1000,App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dateFormat", "MM/dd").toString())} ${WeatherFormat.formatTime(Date(area.epochStartTime*1000), timeZone)}")
                .setText(R.id.endTime,"${context.getString(R.string.infoEndTime)}: ${DateUtils.formatDate(area.epochEndTime*1000,App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dateFormat", "MM/dd").toString())} ${WeatherFormat.formatTime(Date(area.epochEndTime*1000), timeZone)}")

        }

    }

}
