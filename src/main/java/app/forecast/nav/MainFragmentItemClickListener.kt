/*
 * Handles child-view clicks on a list in MainFragment. A click on the view with id tv_hours_detail
 * shows an interstitial ad, then opens the daily screen with the clicked position, the current
 * city's time zone and a copy of the day adapter's data.
 */
package app.forecast.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import app.aqi.InterstitialAdManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.userviews.MainFragment

class MainFragmentItemClickListener(
    private val owner: MainFragment
) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_hours_detail -> {
                InterstitialAdManager.show(owner.mainActivity, callback = NoopIntLambdaJ)
                // The ad is shown even when the day adapter is empty; in that case navigation is
                // skipped. Hours are always passed as null.
                if (owner.dayAdapter.data.size > 0) {
                    val beans =
                        owner.dayAdapter.data.toTypedArray()
                    // If there is no current city, the time zone is passed as an empty string.
                    val city = owner.getCurrentCity()
                    val fragmentAction = DailyFragmentAction(
                        position,
                        city?.timeZone ?: "",
                        beans,
                        null
                    )
                    owner.findNavController().navigate(fragmentAction)
                }
            }
        }
    }
}
