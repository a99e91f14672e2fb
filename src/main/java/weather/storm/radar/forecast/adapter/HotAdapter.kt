/*
 * Shows each Location in the list by its localized name alone. Every item must be a Location, or
 * the cast in convert throws.
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.location.Location

class HotAdapter(layoutResId: Int = R.layout.activity_hot_item) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {


    override fun convert(holder: BaseViewHolder, item: Any) {
        val location = item as Location

        holder.setText(R.id.tviName, location.localizedName)

    }

}
