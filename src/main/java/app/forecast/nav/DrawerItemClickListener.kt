package app.forecast.nav

import android.view.View
import androidx.core.view.GravityCompat
import app.aqi.InterstitialAdManager
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.IntSink

class DrawerItemClickListener(private val owner: MainFragmentHolder)
    : f.a.a.a.a.n.b {
    /**
     * The ad is requested before the city changes, so both happen on every tap.
     */
    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        InterstitialAdManager.showAd(owner.mainFragment.hostActivity
            , listener = IntSink.ONE)
        // The tapped position is passed straight to selectCity as the city index.
        owner.mainFragment.selectCity(position)
        val binding = owner.mainFragment.binding
        // Closes the start drawer only if it is open; when it is already shut, nothing happens.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }
}
