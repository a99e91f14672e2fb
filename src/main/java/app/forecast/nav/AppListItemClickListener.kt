package app.forecast.nav

import android.view.View
import app.util.NavigationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class AppListItemClickListener(val owner: WarningFragment) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the store page of the tapped app entry, taken from the list's own data at that
        // position.
        NavigationUtils.openStoreUrl(
            owner.fragment.appListAdapter.data.get(
                position
            ).store_url, owner.fragment.mainActivity
        )
    }


}
