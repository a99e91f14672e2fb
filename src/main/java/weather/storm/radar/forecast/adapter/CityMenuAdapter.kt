/*
 * Lists cities by localized name for the menu, showing iconView only on the row at position 0.
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.City

class CityMenuAdapter(layout: Int = R.layout.list_city_menu) : BaseQuickAdapter<City, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: City) {

        val isCurrent = holder.adapterPosition == 0

        holder.setVisible(R.id.iconView, isCurrent)
        holder.setText(R.id.cityName, item.localizedName)
    }

}
