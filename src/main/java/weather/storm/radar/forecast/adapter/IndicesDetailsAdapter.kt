/*
 * Shows each Indices item as a fixed-width cell with its category, name and icon. Every entry must
 * be an Indices.
 */
package weather.storm.radar.forecast.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import core.util.display.ScreenUtils
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Indices

class IndicesDetailsAdapter(layoutResId: Int = R.layout.activity_weatherview_location_top_info) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {

    /**
     * The default is a third of the screen width, so three cells span the screen; for example, a
     * 1080 px screen gives 360 px cells. Callers may overwrite it before binding.
     */
    var itemWidth: Int = ScreenUtils.getScreenWidth() / 3

    override fun convert(holder: BaseViewHolder, item: Any) {
        val indices = item as Indices
        holder.getView<View>(R.id.bottomView).layoutParams.width = itemWidth


        holder.setText(R.id.tviName, indices.category)
            .setText(R.id.tviType, indices.name)
            .setImageResource(R.id.imgIcon, indices.resId)

    }


}
