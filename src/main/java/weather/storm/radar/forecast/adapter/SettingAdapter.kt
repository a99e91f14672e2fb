/*
 * Shows each Setting as a row with its title and current value. This adapter is typed to Setting,
 * so convert needs no cast.
 */
package weather.storm.radar.forecast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.bean.Setting

class SettingAdapter(layoutResId: Int = R.layout.activity_setting_item) :
    BaseQuickAdapter<Setting, BaseViewHolder>(layoutResId, null) {


    override fun convert(holder: BaseViewHolder, item: Setting) {




        holder.setText(R.id.tviName, item.title)
            .setText(R.id.tviValue, item.value)


    }

}
