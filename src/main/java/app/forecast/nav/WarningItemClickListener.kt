package app.forecast.nav

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import p.a.f.a.v.c.x1
import weather.storm.radar.forecast.adapter.WarningAdapter

class WarningItemClickListener(
    private val adapter: WarningAdapter,
    private val fragment: WarningFragment
)
    : f.a.a.a.a.n.b {
    /**
     * The position indexes adapter.alerts, and adapter.timeFormat becomes the timeZone argument.
     */
    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val action = ActionWarningToDetails(
            this.adapter.timeFormat,
            this.adapter.alerts[position]
        )
        x1.o0(fragment.owner).b(action)
    }
}
