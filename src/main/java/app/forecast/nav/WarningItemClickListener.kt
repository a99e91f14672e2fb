/*
 * Opens the details screen for a tapped warning by building an ActionWarningToDetails request and
 * navigating with the fragment's NavController.
 */
package app.forecast.nav

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import weather.storm.radar.forecast.adapter.WarningAdapter
import weather.storm.radar.forecast.bean.Alert
import weather.storm.radar.forecast.userviews.WarningFragment

class WarningItemClickListener(
    private val adapter: WarningAdapter,
    private val fragment: WarningFragment
)
    : OnItemClickListener {
    /**
     * The position indexes adapter.data, and adapter.timeZone becomes the timeZone argument.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the adapter field, not the callback parameter. The cast throws if the item at that
        // position is not an Alert.
        val action = ActionWarningToDetails(
            this.adapter.timeZone,
            this.adapter.data[position] as Alert
        )
        NavHostFragment.findNavController(fragment).navigate(action)
    }
}
