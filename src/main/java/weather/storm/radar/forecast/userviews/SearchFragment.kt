/*
 * Runs the city search screen. Each text change either shows the top-cities list, for blank input,
 * or launches SearchLocations with the current locale tag into viewModel.locations. onLoadData
 * observes both LiveData and then launches FetchTopCities into hotLocations. Taps on both lists go
 * to pick, which passes a City or a GeoPositionBean back and pops this screen.
 */
package weather.storm.radar.forecast.userviews

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.aqi.AppServices
import app.common.ui.ext.toast
import app.weather.task.FetchTopCities
import app.weather.task.SearchLocations
import com.chad.library.adapter.base.BaseQuickAdapter
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.HotAdapter
import weather.storm.radar.forecast.adapter.SearchAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.location.GeoPositionBean
import weather.storm.radar.forecast.bean.location.Location
import weather.storm.radar.forecast.databinding.FragmentSearchBinding
import weather.storm.radar.forecast.viewmodels.SearchViewModel
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

/**
 * Finds a city by name (the top cities show before a query) and hands the chosen one back to the
 * screen that opened search: "City" to add it, or "LocalCity" with its position when opened with
 * localCity=true. A city is added only while fewer than 9 are saved (max_cities_limit).
 */
class SearchFragment : BaseFragment<FragmentSearchBinding>() {
    private val args by navArgs<SearchFragmentArgs>()
    private val viewModel by viewModels<SearchViewModel>()
    /**
     * Scoped to the activity, so cities is the list shared by this activity's other screens.
     */
    private val weatherViewModel by activityViewModels<WeatherViewModel>()
    private val searchAdapter = SearchAdapter()
    private val hotAdapter = HotAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun initViews() {
        binding.setSearchFragment(this)
        binding.searchResults.layoutManager = LinearLayoutManager(context)
        binding.searchResults.adapter = searchAdapter
        binding.historyList.layoutManager = LinearLayoutManager(context)
        binding.historyList.adapter = hotAdapter
        searchAdapter.setOnItemClickListener { adapter, _, position -> pick(adapter, position) }
        hotAdapter.setOnItemClickListener { adapter, _, position -> pick(adapter, position) }
        // The screen starts on the top-cities list until a query is typed.
        showResults(false)
        // Trimming makes a whitespace-only query count as empty; null text also becomes the empty
        // string.
        binding.searchInput.doAfterTextChanged { text ->
            val query = text?.toString()?.trim() ?: ""
            binding.searchIcon.visibility = if (query.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            if (query.isEmpty()) {
                showResults(false)
            } else {
                // Each edit that leaves a non-blank query starts a request. Its result reaches the
                // locations observer in onLoadData.
                viewModel.launchRequest({ SearchLocations(AppServices.getLocaleTag(), query).search() }, viewModel.locations)
            }
        }
    }

    override fun onLoadData() {
        // Only a state of 0 updates a list; any other state leaves the list as it was.
        viewModel.hotLocations.observe(this) { r -> if (r.state == 0) hotAdapter.setList(r.data) }
        // The blank check drops results that arrive after the field was cleared. For example,
        // typing "par" and then deleting it keeps the top cities shown.
        viewModel.locations.observe(this) { r ->
            if (r.state == 0 && binding.searchInput.text.isNotBlank()) {
                searchAdapter.setList(r.data)
                showResults(true)
            }
        }
        viewModel.launchRequest({ FetchTopCities().fetch() }, viewModel.hotLocations)
    }

    private fun showResults(show: Boolean) {
        binding.historyList.visibility = if (show) android.view.View.GONE else android.view.View.VISIBLE
        binding.searchResults.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
        // This runs after setList, so the empty message reflects the new results. It appears only
        // when results are showing and none came back.
        binding.emptyText.visibility =
            if (show && searchAdapter.data.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun pick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The limit applies only when adding a city. With 9 saved and localCity false, the toast
        // shows and search stays open; a localCity pick is never blocked.
        if (!args.localCity && weatherViewModel.cities.size >= 9) {
            R.string.max_cities_limit.toast()
            return
        }
        // The items of both adapters are read as Location.
        val location = adapter.data[position] as Location
        // A location without geoPosition yields 0.0 for both coordinates.
        val lat = location.geoPosition?.latitude ?: 0.0
        val lon = location.geoPosition?.longitude ?: 0.0
        if (args.localCity) {
            setPreviousResult("LocalCity", GeoPositionBean(lat, lon))
        } else {
            setPreviousResult(
                "City", City(
                    location.key, location.localizedName, location.englishName, System.currentTimeMillis(), lat, lon,
                    location.administrativeArea?.localizedName ?: "", location.country?.localizedName ?: "",
                    location.timeZone?.name ?: ""
                )
            )
        }
        // Reached only after a result is set, since the limit branch returns before it.
        findNavController().popBackStack()
    }
}
