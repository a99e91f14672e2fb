/*
 * When a row is clicked, the adapter first marks the holder's current layout position as selected,
 * then passes that same position to its optional onDayClick callback.
 */
package app.adapter.click

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.adapter.DayClickAdapter

class DayClickListener(
        private val adapter: DayClickAdapter,
        private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectPosition(holder.layoutPosition)
        adapter.onDayClick?.invoke(holder.layoutPosition)
    }
}
