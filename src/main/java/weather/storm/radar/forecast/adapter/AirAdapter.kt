/*
 * Binds air-quality items to list_air rows. The item's value and its row position pick a pollutant
 * level, whose entry in getColors() tints the artwork; the name and value fill the text views.
 */
package weather.storm.radar.forecast.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.aqi.getColors
import app.aqi.getPollutantLevel
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.aqi.IAqiItem

class AirAdapter(layout: Int = R.layout.list_air) : BaseQuickAdapter<IAqiItem, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: IAqiItem) {

        // The level comes from both the row position and the value, and it is used directly as an
        // index into getColors().
        val color = getColors()[getPollutantLevel(holder.adapterPosition, item.value)]

        holder.getView<ImageView>(R.id.artwork)
            .setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))

        holder.setText(R.id.name, item.name)
            .setText(R.id.status, "${item.value}")
    }

}
