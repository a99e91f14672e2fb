/*
 * Shows condition tiles, each a Current with an image resource, a subtitle and a mutable title
 * that defaults to empty. After the text is set, the title view is restyled through
 * NavigationUtils.applyTextStyle.
 */
package weather.storm.radar.forecast.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.NavigationUtils
import weather.storm.radar.forecast.R

class CurrentAdapter(layout: Int = R.layout.list_current) :
    BaseQuickAdapter<CurrentAdapter.Current, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: Current) {
        holder.setImageResource(R.id.artwork, item.drawableId)
            .setText(R.id.name, item.title)
            .setText(R.id.subtitle, item.subtitle)

        //change font style
        val titleView = holder.getView<TextView>(R.id.name)
        // Runs on every bind, so a recycled title view is restyled each time it is reused.
        NavigationUtils.applyTextStyle(titleView)
    }

    data class Current(val drawableId: Int, val subtitle: String, var title: String = "")

}
