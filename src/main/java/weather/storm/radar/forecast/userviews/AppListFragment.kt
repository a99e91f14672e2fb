/*
 * Shows the view model's iconAds entries in a three-column grid under the title "Hot Apps (AD)".
 * The WeatherViewModel is scoped to the host activity, so the grid shows what that shared model
 * holds when the adapter is first built. The adapter is built lazily when initViews assigns it to
 * the list.
 */
package weather.storm.radar.forecast.userviews

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.forecast.nav.AppListItemClickListener
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.AppListAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.databinding.FragmentAppListBinding
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

class AppListFragment : BaseFragment<FragmentAppListBinding>() {

    override fun getLayoutId(): Int
        = R.layout.fragment_app_list

    private val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * On first use this fills the adapter from iconAds as it stands then. It also routes item
     * clicks through AppListItemClickListener with this fragment.
     */
    val adapter: AppListAdapter by lazy {
        AppListAdapter().apply {
            setList(weatherViewModel.iconAds)
            setOnItemClickListener(app.forecast.nav.AppListItemClickListener(this@AppListFragment))
        }
    }

    override fun initViews() {
        mainActivity.setActionBarTitle("Hot Apps (AD)")
        mViewDataBinding.appList.apply {
            // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
            // size, so it can skip relayout.
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(mainActivity, 3)
            adapter = this@AppListFragment.adapter
        }
    }
}
