/*
 * Shows each Indices item as its category text next to its icon. Every list entry must be an
 * Indices, and resId must be a valid image resource id.
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Indices

class IndicesAdapter(layoutResId: Int = R.layout.activity_home_view_advice_items) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val indices = item as Indices

        holder.setText(R.id.tviName,indices.category)
            .setImageResource(R.id.imgIcon,indices.resId)

    }


}
