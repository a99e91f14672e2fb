/*
 * Binds each AppData.IconAd to a list_app row, setting its name as text and handing its icon_url
 * to ImageLoader to draw a rounded image into the icon view.
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.glide.request.ImageLoader
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.AppData

class AppListAdapter(layout: Int = R.layout.list_app) : BaseQuickAdapter<AppData.IconAd, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: AppData.IconAd) {

        holder.setText(R.id.appName, item.name)

        ImageLoader.loadRoundedImage(
            context, item.icon_url,
            holder.getView(R.id.icon)
        )
    }

}
