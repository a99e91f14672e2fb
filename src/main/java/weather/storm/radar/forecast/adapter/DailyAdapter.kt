/*
 * Binds each Daily entry to a list_daily row: title into name, value into value, and drawableId as
 * the artwork image.
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Daily

class DailyAdapter(layout: Int = R.layout.list_daily) : BaseQuickAdapter<Daily, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: Daily) {
        holder.setText(R.id.name, item.title)
            .setText(R.id.value, item.value)
            .setImageResource(R.id.artwork, item.drawableId)
    }

}
