/*
 * Handles taps on the indices list. Only an item whose end flag is set does anything: it shows an
 * interstitial ad, then navigates to the details screen with the fragment's filtered indices as an
 * array.
 */
package app.forecast.nav

import android.view.View
import app.aqi.InterstitialAdManager
import app.util.NavigationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import weather.storm.radar.forecast.adapter.IndicesAdapter
import weather.storm.radar.forecast.bean.Indices
import weather.storm.radar.forecast.userviews.IndicesFragment

class IndicesItemClickListener(val adapter: IndicesAdapter, val owner: IndicesFragment) :
    OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if ((adapter.data.get(position) as Indices).end) {
            // When filteredIndices is null, the tap does nothing.
            val collection = owner.filteredIndices ?: return

            // onClose is empty, so navigate is called as soon as showAd returns, not when the ad
            // closes.
            InterstitialAdManager.showAd(owner.mainActivity, onClose = {})
            val indices = collection.toTypedArray()
            val directions = ActionIndicesToDetails(indices)
            NavigationUtils.getNavController(owner).navigate(directions)
        }
    }

}
