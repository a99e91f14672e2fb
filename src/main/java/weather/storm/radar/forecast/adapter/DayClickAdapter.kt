/*
 * Draws a row of clickable day cells whose data is one Boolean per day, with true marking the
 * selected cell. The selected cell gets the highlight background and all others stay transparent.
 * selectPosition moves the selection by clearing the old flag, setting the new one and redrawing
 * just those two cells, so selectedPosition must always point at the entry that is true.
 */
package weather.storm.radar.forecast.adapter

import android.graphics.Color
import android.view.View
import app.adapter.click.DayClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import weather.storm.radar.forecast.R

class DayClickAdapter(layoutResId: Int = R.layout.activity_weatherview_detail) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {
    var selectedPosition = 0

    var itemWidth: Int = 0
    var itemHeight: Int = 0

    var onDayClick: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Any) {

        val selected = item as Boolean
        val view = holder.getView<View>(R.id.bottomView)
        view.layoutParams.width = itemWidth
        view.layoutParams.height = itemHeight
        if (selected) {
            view.setBackgroundResource(R.mipmap.laylejinxuan)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }

        view.setOnClickListener(DayClickListener(this, holder))

    }

    /**
     * Needs a mutable data list and a position in range. Selecting the current position clears its
     * flag and then sets it again, so it stays true.
     */
    fun selectPosition(position: Int) {

        data[selectedPosition]=false
        notifyItemChanged(selectedPosition)
        data[position]=true
        notifyItemChanged(position)

        selectedPosition=position


    }

}
