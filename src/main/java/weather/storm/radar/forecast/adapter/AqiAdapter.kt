/*
 * Binds air-quality items to list_aqi cells whose width and name color come from the caller
 * through itemWidth and textColor. The status badge is tinted by the pollutant level found from
 * the value and row position.
 */
package weather.storm.radar.forecast.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.aqi.getColors
import app.aqi.getPollutantLevel
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.aqi.IAqiItem

class AqiAdapter(layout: Int = R.layout.list_aqi) : BaseQuickAdapter<IAqiItem, BaseViewHolder>(layout) {

    /**
     * Written into every frame's layout width on each bind, so it should be set before the list is
     * filled.
     */
    var itemWidth: Int = 0
    var textColor: Int = 0
    override fun convert(holder: BaseViewHolder, item: IAqiItem) {

        val frame = holder.getView<View>(R.id.frame)

        frame.layoutParams.width = itemWidth

        // color by pollutant level
        val statusView = holder.getView<TextView>(R.id.status)
        // The level doubles as an index into getColors().
        val color = getColors()[getPollutantLevel(holder.adapterPosition, item.value)]
        statusView.backgroundTintList = ColorStateList.valueOf(color)

        holder.setText(R.id.name, item.name)
            .setTextColor(R.id.name, textColor)
            .setText(R.id.status, "${item.value}")
    }

}
