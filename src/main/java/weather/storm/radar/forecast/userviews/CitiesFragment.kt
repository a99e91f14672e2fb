/*
 * Shows the saved cities, with the first entry of viewModel.cities in a separate header view and
 * the rest in a draggable CitiesAdapter. Ending a drag rebuilds viewModel.cities from the header
 * city plus the adapter's reordered data, then runs CityTimestampUpdater on the IO dispatcher.
 * Cities chosen on the search screen come back through the back-stack SavedStateHandle and are
 * added to both the view model and the adapter before their weather is force-loaded. Results from
 * cityDetail replace the matching adapter row, and the add menu item opens search only while fewer
 * than nine cities are stored.
 */
package weather.storm.radar.forecast.userviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aqi.isMetric
import app.common.ui.ext.toast
import app.forecast.nav.CitiesBackClickListener
import app.forecast.nav.CitiesItemClickListener
import app.weather.task.CityTimestampUpdater
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.listener.OnItemDragListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.text.NumberFormat
import java.util.Locale
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.CitiesAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.location.GeoPositionBean
import weather.storm.radar.forecast.databinding.FragmentCitiesBinding
import weather.storm.radar.forecast.viewmodels.WeatherViewModel

class CitiesFragment : BaseFragment<FragmentCitiesBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_cities
    val viewModel: WeatherViewModel by activityViewModels()

    /**
     * Built on first access, which happens when initViews assigns it to the RecyclerView. Being
     * lazy, it runs after dragCallback (declared below) is initialised, and it needs binding and
     * mainActivity to be ready.
     */
    private val adapter: CitiesAdapter by lazy {
        CitiesAdapter().apply {
            addChildClickViewIds(R.id.locationLay, R.id.locationDel)

            // 拖动
            draggableModule.apply {

                // enable drag item
                isDragEnabled = true
                toggleViewId = R.id.drag_icon
                isDragOnLongPressEnabled = true

                setOnItemDragListener(dragCallback)
            }

            setOnItemChildClickListener(CitiesItemClickListener(this, this@CitiesFragment))
            // Header showing the first city
            val header = LayoutInflater.from(mainActivity).inflate(
                R.layout.item_cities,
                binding.citiesList, false
            ).apply {
                // Reading index INITIAL_INDEX assumes viewModel.cities holds at least one city
                // when the adapter is first built.
                val entity = viewModel.cities[INITIAL_INDEX]
                findViewById<TextView>(R.id.tv_city)!!.text = entity.localizedName

                // Uses the first hourly entry stored for the header city's key. If there is none,
                // the icon, phrase and temperature views keep their layout defaults.
                val defWeather = viewModel.hoursByKey[entity.key]?.get(INITIAL_INDEX)
                defWeather?.let { w ->
                    findViewById<LottieAnimationView>(R.id.weather_icon)!!.apply {
                        // Both asset paths come from the icon number. For example, icon 7 gives
                        // the folder "small/w7/images" and the file "small/w7/7.json".
                        imageAssetsFolder = "small/w${w.weatherIcon}/images"
                        setAnimation("small/w${w.weatherIcon}/${w.weatherIcon}.json")
                        playAnimation()
                    }

                    // The metric branch treats the stored value as Fahrenheit and converts it to
                    // Celsius with at most one decimal. For example, 70.0 gives 21.111 and shows
                    // "21.1"; 50.0 shows "10"; a missing value becomes 0.0, which shows "-17.8".
                    // The other branch prints the raw double, e.g. "70.0".
                    val temperature =
                        if (isMetric) {
                            val nf = NumberFormat.getInstance(Locale.US)
                            nf.maximumFractionDigits = 1
                            "${nf.format(5.0 / 9.0 * ((w.temperature?.value ?: 0.0) - 32))}${
                                getString(
                                    R.string.degree_c
                                )
                            }"
                        }
                        else "${w.temperature?.value ?: 0.0}${getString(R.string.degree_f)}"
                    findViewById<TextView>(R.id.tv_weather)!!.text = w.iconPhrase
                    findViewById<TextView>(R.id.tv_temperature)!!.text = temperature
                }

                setOnClickListener(CitiesBackClickListener(this@CitiesFragment))
            }

            // Replace the existing header at index 0, or create the header layout and add it
            val headerLayout = headerLayout
            // If a header view already exists, its first child is swapped out, so only one header
            // sits at index 0.
            if (headerLayout != null && headerLayout.childCount > 0) {
                headerLayout.removeViewAt(0)
                headerLayout.addView(header, 0)
            } else {
                addHeaderView(header, 0)
            }

            // The adapter holds only cities from index 1 onward, so adapter data index i
            // corresponds to viewModel.cities[i + 1].
            if (viewModel.cities.size > 1) {
                setList(viewModel.cities.subList(1, viewModel.cities.size))
            }
        }
    }
    companion object {
        // Index of the city shown in the header
        const val INITIAL_INDEX = 0
    }

    // drag callback
    val dragCallback = object : OnItemDragListener {
        // Set in onItemDragStart and compared in onItemDragEnd, so a drag that drops an item back
        // where it started changes nothing.
        private var fromPosition: Int = 0

        override fun onItemDragEnd(
            viewHolder: RecyclerView.ViewHolder,
            pos: Int
        ) {
            if (fromPosition != pos) {
                // Only acts when the drag ended somewhere other than where it began; fromPosition records the
                // start position. Index 0, the header city, is kept in front of the adapter's
                // reordered items.
                val list = viewModel.cities.subList(0, 1).toMutableList()
                list.addAll(adapter.data)
                viewModel.cities = list
                // Only the adapter's cities are passed, so the header city is not included. The
                // coroutine runs in viewModelScope, which lets it continue after this fragment is
                // destroyed.
                viewModel.viewModelScope.launch(Dispatchers.IO) { CityTimestampUpdater(adapter.data).run() }
            }
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
        }

        override fun onItemDragStart(
            viewHolder: RecyclerView.ViewHolder,
            pos: Int
        ) {
            fromPosition = pos
        }
    }


    override fun initViews() {
        binding.citiesList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addDivider(this, R.drawable.item_divider)
            adapter = this@CitiesFragment.adapter
            // Force-reloads weather for every non-header city; each result reaches the adapter
            // through the cityDetail observer set up in onLoadData.
            if (viewModel.cities.size > 1) {
                viewModel.cities.subList(1, viewModel.cities.size).forEach {
                    viewModel.loadWeather(it.key, forceReload = true)
                }
            }

        }
    }

    override fun onLoadData() {
        // The search screen hands results back through this entry's SavedStateHandle under the
        // keys "City" and "LocalCity".
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<City>("City").observe(this@CitiesFragment) { city ->
                if (viewModel.cities.find { it.key == city.key } == null) {
                    viewModel.insertCity(city)
                    viewModel.cities.add(city)
                    adapter.data.add(city)
                    // When hasHeaderLayout() is true the position is shifted by one, matching the offset used in
                    // notifyItemChanged below.
                    adapter.notifyItemInserted(adapter.data.size + if (adapter.hasHeaderLayout()) 1 else 0)
                    // When the new city is the adapter's only row, a full refresh follows the
                    // single-item notification.
                    if (adapter.data.size == 1) {
                        adapter.notifyDataSetChanged()
                    }
                    viewModel.loadWeather(city.key, forceReload = true)
                }
            }
            getLiveData<GeoPositionBean>("LocalCity").observe(this@CitiesFragment) {
                // A chosen local position is forwarded to the previous screen, and this fragment
                // is then popped off the back stack.
                setPreviousResult("LocalCity", it)
                NavHostFragment.findNavController(this@CitiesFragment).popBackStack()
            }
        }

        // State 0 carries a refreshed city and state 1 an error message; any other state is
        // ignored. Only adapter rows are updated here, so a result for the header city changes
        // nothing.
        viewModel.cityDetail.observe(this) { r ->
            when (r.state) {
                0 -> {
                    val updated = r.data ?: return@observe
                    //update
                    adapter.data.find { it.key == updated.key }?.let {
                        val index = adapter.data.indexOf(it)
                        if (index >= adapter.data.size) return@observe
                        adapter.data[index] = updated
                        // The index is shifted past the header. For example, data index 2 becomes
                        // adapter position 3.
                        adapter.notifyItemChanged(index + if (adapter.hasHeaderLayout()) 1 else 0)
                    }
                }
                1 -> {
                    r.message.toast()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cities_options_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            androidx.appcompat.R.id.add -> {
                // The limit counts the header city too. With 8 cities the search screen opens;
                // with 9 or more, a toast is shown and the event is still reported as handled.
                if (viewModel.cities.size >= 9) {
                    R.string.max_cities_limit.toast()
                    return true
                }
                findNavController().navigate(R.id.action_CitiesFragment_to_SearchFragment)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
