/*
 * Handles a tap on a drawer list item. It shows an interstitial ad through the owner's activity,
 * switches the owner to the city at the tapped position, then closes the start-side drawer if it
 * is open.
 */
package app.forecast.nav

import android.view.View
import androidx.core.view.GravityCompat
import app.aqi.InterstitialAdManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import unnamed.IntSink
import weather.storm.radar.forecast.userviews.MainFragment

class DrawerItemClickListener(private val owner: MainFragment)
    : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        InterstitialAdManager.showAd(owner.mainActivity
            , listener = IntSink.SECONDARY)
        owner.selectCity(position)
        val binding = owner.binding
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }
}
