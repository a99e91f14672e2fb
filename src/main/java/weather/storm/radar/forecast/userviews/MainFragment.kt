package weather.storm.radar.forecast.userviews

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.AirAdapter
import weather.storm.radar.forecast.adapter.CityMenuAdapter
import weather.storm.radar.forecast.adapter.CurrentAdapter
import weather.storm.radar.forecast.adapter.DayAdapter
import weather.storm.radar.forecast.base.BaseFragment
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.Hour
import weather.storm.radar.forecast.bean.location.GeoPositionBean
import weather.storm.radar.forecast.databinding.FragmentMainBinding
import weather.storm.radar.forecast.viewmodels.WeatherViewModel
import app.aqi.LocationTracker
import app.aqi.WeatherFormat
import app.aqi.buildAqiBean
import app.aqi.toAqiItems
import app.forecast.nav.ActionMainFragmentToSearchFragment
import app.forecast.nav.DrawerItemClickListener
import app.forecast.nav.MainFragmentItemClickListener
import app.glide.request.ImageLoader
import app.weather.task.LoadIconAds
import java.util.Date

class MainFragment : BaseFragment<FragmentMainBinding>() {
  private val airAdapter by lazy { AirAdapter() }
  val viewModel: WeatherViewModel by createViewModelLazy(
    WeatherViewModel::class, ActivityViewModelStoreLambda(this), ActivityViewModelFactoryLambda(this))
  val dayAdapter by lazy { DayAdapter() }
  private val currentAdapter by lazy { CurrentAdapter() }
  private val cityMenuAdapter by lazy { CityMenuAdapter() }

  /** true while the drawer's city list is expanded to every city */
  var shouldRefresh = false

  override fun getLayoutId() = R.layout.fragment_main

  override fun initViews() {
    binding.setMainFragment(this)
    with(binding.mainContent) {
      dailyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      dayAdapter.weekArray = resources.getStringArray(R.array.week)
      dailyList.adapter = dayAdapter
      dayAdapter.addChildClickViewIds(R.id.tv_hours_detail)
      dayAdapter.setOnItemChildClickListener(MainFragmentItemClickListener(this@MainFragment))
      pager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      pager.adapter = currentAdapter
      alertList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      alertList.adapter = airAdapter
      refreshLayout.setOnRefreshListener { viewModel.refreshData() }
    }
    binding.mainMenu.menuList.layoutManager = LinearLayoutManager(context)
    binding.mainMenu.menuList.adapter = cityMenuAdapter
    cityMenuAdapter.setOnItemClickListener(DrawerItemClickListener(this))
  }

  override fun onLoadData() {
    viewModel.citiesLiveData.observe(this) {
      if (viewModel.selectedIndex >= it.size) viewModel.selectedIndex = 0
      updateMoreMenu(binding.mainMenu.itemTwoText.text.toString(), if (shouldRefresh) it.size else 3)
      selectCity(viewModel.selectedIndex)
    }
    viewModel.cityDetail.observe(this) { if (it.state == 0 && it.data?.key == getCurrentCity()?.key) showCity() }
    viewModel.cityDetail.observe(this) { r -> r.data?.let { if (r.state == 0) mainActivity.saveCityNotification(it) } }
    viewModel.day.observe(this) { if (it.state == 0) showCity() }
    viewModel.alerts.observe(this) { if (it.state == 0) showCity() }
    viewModel.aqi.observe(this) { r ->
      val city = getCurrentCity()
      r.data?.data?.let { if (r.state == 0 && city != null) viewModel.aqiByKey[city.key] = it }
      showCity()
    }
    viewModel.cityLiveData.observe(this) { r ->
      r.data?.let { city -> if (r.state == 0) { mainActivity.saveCityNotification(city); loadCityData() } }
    }
    findNavController().currentBackStackEntry?.savedStateHandle?.run {
      getLiveData<Boolean>("Permission").observe(this@MainFragment, NavigationObserver(0, this@MainFragment))
      getLiveData<Boolean>("SettingOk").observe(this@MainFragment, NavigationObserver(0, this@MainFragment))
      getLiveData<String>("Setting").observe(this@MainFragment) { showCity() }
      getLiveData<Boolean>("PermissionAddCity").observe(this@MainFragment, NavigationObserver(1, this@MainFragment))
      getLiveData<City>("City").observe(this@MainFragment) { city ->
        if (viewModel.cityList.none { it.key == city.key }) viewModel.insertCity(city)
      }
      getLiveData<GeoPositionBean>("LocalCity").observe(this@MainFragment) {
        viewModel.locateCity(it.latitude, it.longitude)
      }
    }
    loadCityData()
    lifecycleScope.launch { collectLocation(this) }
    // The hot-apps icon shows one of the apps once they are loaded; TagClickListener reads its tag.
    binding.mainContent.searchIcon.tag = getString(R.string.hot_apps)
    viewModel.viewIconAdState.observe(this) { r -> r.data?.let { ad ->
      binding.mainContent.searchIcon.tag = ad.name
      ImageLoader.loadRoundedImage(requireContext(), ad.icon_url, binding.mainContent.searchIcon)
    } }
    lifecycleScope.launch { LoadIconAds(viewModel).load() }
  }

  /** Reads the saved cities from the database; the list observer shows the chosen one. */
  fun loadCityData() {
    if (!viewModel.citiesLiveData.hasActiveObservers() || viewModel.cityList.isEmpty()) viewModel.loadCities()
  }

  fun getCurrentCity(): City? = viewModel.cityList.getOrNull(viewModel.selectedIndex)

  /** The city's current hour: the first loaded hourly forecast, else the one kept on the city. */
  fun getHourForCity(city: City): Hour? = viewModel.hoursByKey[city.key]?.firstOrNull() ?: city.hour

  /** Makes the city at [index] the current one, shows it and loads its weather. */
  fun selectCity(index: Int) {
    viewModel.selectedIndex = index
    val city = getCurrentCity() ?: return
    viewModel.loadWeather(city.key)
    showCity()
  }

  /** Sets the drawer's expand/collapse text and lists the first [count] cities. */
  fun updateMoreMenu(text: String, count: Int) {
    binding.mainMenu.itemTwoText.text = text
    cityMenuAdapter.setList(viewModel.cityList.take(count))
  }

  private fun showCity() {
    val city = getCurrentCity() ?: return
    val content = binding.mainContent
    content.refreshLayout.isRefreshing = false
    content.cityText.text = city.localizedName
    val hour = getHourForCity(city)
    content.hourlyLoading.visibility = if (hour == null) android.view.View.VISIBLE else android.view.View.GONE
    if (hour != null) {
      content.currentTempText.text = WeatherFormat.formatTemperature(hour.temperature?.value)
      content.conditionText.text = hour.iconPhrase
      content.feelsLikeText.text = WeatherFormat.formatTemperature(hour.realFeelTemperature?.value)
      content.humidityText.text = "${hour.relativeHumidity}%"
      content.windText.text = WeatherFormat.formatWindSpeed(hour.wind?.speed?.value)
      content.uvIndexText.text = "${hour.uvIndex}"
      content.visibilityText.text = hour.visibility?.value?.let { WeatherFormat.formatMilesAsKm(it) } ?: ""
      content.dewPointText.text = WeatherFormat.formatTemperature(hour.dewPoint?.value)
      content.cloudText.text = "${hour.cloudCover ?: 0}%"
      content.precipitationText.text = "${hour.precipitationProbability}%"
      content.updatedText.text = WeatherFormat.formatTime(Date(hour.epochDateTime * 1000), city.timeZone)
      content.weatherAnimation.setAnimation("small/w${hour.weatherIcon}/${hour.weatherIcon}.json")
      content.weatherAnimation.playAnimation()
    }
    viewModel.hoursByKey[city.key]?.let { content.hourlyChart.timeZone = city.timeZone; content.hourlyChart.setList(it) }
    val days = viewModel.dayByKey[city.key]?.dailyForecasts
    content.forecastLoading.visibility = if (days == null) android.view.View.VISIBLE else android.view.View.GONE
    days?.let { dayAdapter.setList(it) }
    days?.firstOrNull()?.let { today ->
      content.highTempText.text = WeatherFormat.formatTemperature(today.temperature?.maximum?.value)
      content.lowTempText.text = WeatherFormat.formatTemperature(today.temperature?.minimum?.value)
      val rise = today.sun?.epochRise ?: 0L
      val set = today.sun?.epochSet ?: 0L
      content.sunriseText.text = WeatherFormat.formatTime(Date(rise * 1000), city.timeZone)
      content.sunsetText.text = WeatherFormat.formatTime(Date(set * 1000), city.timeZone)
      content.sunriseView.setTimes(rise, set, System.currentTimeMillis() / 1000)
    }
    content.alertLoading.visibility = if (viewModel.alertsByKey.containsKey(city.key)) android.view.View.GONE else android.view.View.VISIBLE
    viewModel.aqiByKey[city.key]?.let { aqi ->
      val bean = buildAqiBean(requireContext(), aqi.aqi)
      content.airQualityText.text = "${aqi.aqi} ${bean.pollution}"
      content.temperatureGauge.progress = bean.progress
      content.temperatureGauge.finishedStrokeColor = bean.airColor
      airAdapter.setList(aqi.iaqi.toAqiItems())
    }
  }
  
  // 等 3 秒是否取到定位，如果没取到定位提示用权限
  private suspend fun collectLocation(scope: CoroutineScope) {
    // Emits 3, 2, 1 one second apart, so the location is checked at 1, 2 and 3 s.
    flow {
      for (countDown in 3 downTo 1) {
        delay(1000)
        emit(countDown)
      }
    }.collect {
      val instance = LocationTracker.getInstance(mainActivity)
      
      val lastLocation = instance?.lastLocation
      if (lastLocation != null) {
        // Cancellation is cooperative, so locateCity below still runs. The countdown stops at
        // the next delay.
        scope.cancel()
        viewModel.locateCity(lastLocation.latitude, lastLocation.longitude)
      } else if (viewModel.cities.size == 0 && it == 1) {
        // The dialog appears only on the last tick (1) and only when no city is saved.
        AlertDialog.Builder(mainActivity).setTitle(R.string.locate_failed_title)
          .setMessage(R.string.locate_failed_message)
          .setNegativeButton(
            R.string.go_settings
          ) { _, _ ->
            findNavController().navigate(ActionMainFragmentToSearchFragment(true))
          }
          .setNeutralButton(R.string.ignore) { _, _ ->
            loadCityData()
          }
          .show()
      }
    }
  }
  
  // 关闭弹窗后，mode 0 刷新数据，mode 1 跳转页面
  class NavigationObserver(private val mode: Int, private val fragment: MainFragment) :
    Observer<Boolean> {
    /**
     * The emitted value is ignored. Mode 0 pops the dialog and refreshes, mode 1 pops it and opens
     * search, and any other mode throws.
     */
    override fun onChanged(t: Boolean) {
      when (mode) {
        0 -> {
          NavHostFragment.findNavController(fragment).popBackStack()
          fragment.viewModel.refreshData()
        }
        1 -> {
          NavHostFragment.findNavController(fragment).popBackStack()
          fragment.findNavController().navigate(ActionMainFragmentToSearchFragment(true))
        }
        else -> throw NullPointerException()
      }
    }
    
  }
}
