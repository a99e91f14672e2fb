/*
 * Shows each search result Location as a single line of the form "name, area (country)".
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.location.Location

class SearchAdapter(layoutResId: Int = R.layout.activity_search_item) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {


    override fun convert(holder: BaseViewHolder, item: Any) {
        val location = item as Location

        // A missing area or country gives empty text but keeps the punctuation; for example,
        // "Springfield,  ()".
        holder.setText(R.id.tviName, StringBuilder().append(location.localizedName).append(", ").append(location.administrativeArea?.localizedName.orEmpty()).append(" (").append(location.country?.localizedName.orEmpty()).append(")").toString())

    }

}
