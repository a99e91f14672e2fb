/*
 * Opens a store link when a row of the app list is tapped. The tapped position indexes the
 * fragment adapter's data, and that item's store_url is passed with the fragment's main activity
 * to NavigationUtils.openStoreUrl.
 */
package app.forecast.nav

import android.view.View
import app.util.NavigationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import weather.storm.radar.forecast.userviews.AppListFragment

class AppListItemClickListener(val owner: AppListFragment) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        NavigationUtils.openStoreUrl(
            owner.adapter.data.get(
                position
            ).store_url, owner.mainActivity
        )
    }


}
