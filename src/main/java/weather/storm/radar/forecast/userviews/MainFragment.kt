/*
 * Shows the weather of the selected saved city. initViews sets up the lists, then onLoadData
 * observes the shared WeatherViewModel, and most updates redraw through showCity, which reads the
 * view model's per-city maps by the current city's key. selectCity stores selectedIndex, loads
 * that city's weather and redraws, while menuCollapsed decides whether the drawer lists three
 * cities or all of them. Location permission is checked first; once granted, collectLocation polls
 * the last known location for three seconds and hands it to locateCity. Dialogs and other screens
 * report back through keys on this back stack entry's savedStateHandle.
 */
package weather.storm.radar.forecast.userviews

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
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
import plugin.android.feature.ui.view.ext.setLabelValue
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.AirAdapter
import weather.storm.radar.forecast.adapter.CityMenuAdapter
import weather.storm.radar.forecast.adapter.CurrentAdapter
import weather.storm.radar.forecast.adapter.CurrentAdapter.Current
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
import app.forecast.nav.ActionMainFragmentToPermissionDialog
import app.forecast.nav.ActionMainFragmentToSearchFragment
import app.forecast.nav.DrawerItemClickListener
import app.forecast.nav.MainFragmentItemClickListener
import app.glide.request.ImageLoader
import app.weather.task.LoadIconAds
import java.util.Date

class MainFragment : BaseFragment<FragmentMainBinding>() {
  private val airAdapter by lazy { AirAdapter() }
  /**
   * Built from the activity's store and factory, so this fragment shares one WeatherViewModel with
   * the activity and with any other fragment built the same way.
   */
  val viewModel: WeatherViewModel by createViewModelLazy(
    WeatherViewModel::class, ActivityViewModelStoreLambda(this), ActivityViewModelFactoryLambda(this))
  val dayAdapter by lazy { DayAdapter() }
  private val currentAdapter by lazy { CurrentAdapter() }
  private val cityMenuAdapter by lazy { CityMenuAdapter() }
  /**
   * Either permission is enough; a single granted entry starts locating.
   */
  private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

  /** Granted: locating starts. Refused: the permission dialog, "always deny" when it may not ask again. */
  private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
    if (it.containsValue(true)) lifecycleScope.launch { collectLocation(this) }
    else findNavController().navigate(ActionMainFragmentToPermissionDialog(!shouldShowRequestPermissionRationale(locationPermissions[0])))
  }

  /** true while the drawer lists only the first three cities; its "more" entry flips it */
  var menuCollapsed = true

  override fun getLayoutId() = R.layout.fragment_main

  override fun initViews() {
    // Gives the layout's data binding a reference to this fragment.
    binding.setMainFragment(this)
    with(binding.mainContent) {
      // The daily forecast scrolls horizontally; weekArray is set before the adapter is attached,
      // so the first bind already has the day names.
      dailyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      dayAdapter.weekArray = resources.getStringArray(R.array.week)
      dailyList.adapter = dayAdapter
      // Taps on tv_hours_detail inside a day row go to MainFragmentItemClickListener.
      dayAdapter.addChildClickViewIds(R.id.tv_hours_detail)
      dayAdapter.setOnItemChildClickListener(MainFragmentItemClickListener(this@MainFragment))
      pager.layoutManager = LinearLayoutManager(context)
      pager.adapter = currentAdapter
      alertList.layoutManager = LinearLayoutManager(context)
      alertList.adapter = airAdapter
      // The spinner is cleared in the cityDetail observer once loading ends.
      refreshLayout.setOnRefreshListener { viewModel.refreshData() }
    }
    binding.mainMenu.menuList.layoutManager = LinearLayoutManager(context)
    binding.mainMenu.menuList.adapter = cityMenuAdapter
    cityMenuAdapter.setOnItemClickListener(DrawerItemClickListener(this))
  }

  override fun onLoadData() {
    // Runs on every city-list change: an index past the end resets to 0, for example index 4 after
    // the list shrinks to 4 cities, then the drawer is rebuilt and the city reselected.
    viewModel.citiesLiveData.observe(this) {
      if (viewModel.selectedIndex >= it.size) viewModel.selectedIndex = 0
      // Collapsed lists 3 cities and names the rest: 7 cities gives menu_more with 4. With 2
      // cities the count is -1, but updateMoreMenu hides the entry.
      if (menuCollapsed) updateMoreMenu(getString(R.string.menu_more, it.size - 3), 3)
      else updateMoreMenu(getString(R.string.menu_less), it.size)
      selectCity(viewModel.selectedIndex)
    }
    viewModel.cityDetail.observe(this) {
      binding.mainContent.hourlyLoading.isVisible = it.isLoading
      if (!it.isLoading) binding.mainContent.refreshLayout.isRefreshing = false
      // The located city goes to the notification once its weather is in.
      if (it.state == 0) it.data?.let { city -> mainActivity.saveCityNotification(city) }
      // Redraws only when the loaded city is the one on screen, so loading another city does not
      // repaint the view.
      if (it.state == 0 && it.data?.key == getCurrentCity()?.key) showCity()
    }
    viewModel.day.observe(this) {
      binding.mainContent.forecastLoading.isVisible = it.isLoading
      // Any successful load redraws; showCity reads only the current city's key, so other cities'
      // data stays off screen.
      if (it.state == 0) showCity()
    }
    viewModel.alerts.observe(this) {
      binding.mainContent.alertLoading.isVisible = it.isLoading
      if (it.state == 0) showCity()
    }
    // AqiLoadTask stores each reading under its own city's key.
    viewModel.aqi.observe(this) { showCity() }
    // A successful city change reloads the saved list, whose observer then reselects.
    viewModel.cityLiveData.observe(this) { if (it.state == 0) loadCityData() }
    findNavController().currentBackStackEntry?.savedStateHandle?.run {
      // Permission and SettingOk close the top destination and refresh (mode 0); PermissionAddCity
      // closes it and opens search (mode 1).
      getLiveData<Boolean>("Permission").observe(this@MainFragment, NavigationObserver(0, this@MainFragment))
      getLiveData<Boolean>("SettingOk").observe(this@MainFragment, NavigationObserver(0, this@MainFragment))
      getLiveData<String>("Setting").observe(this@MainFragment) { showCity() }
      getLiveData<Boolean>("PermissionAddCity").observe(this@MainFragment, NavigationObserver(1, this@MainFragment))
      // A city from search is inserted only if no saved city has the same key, so repeats are
      // dropped.
      getLiveData<City>("City").observe(this@MainFragment) { city ->
        if (viewModel.cityList.none { it.key == city.key }) viewModel.insertCity(city)
      }
      // Coordinates returned by another screen are located just like a device fix.
      getLiveData<GeoPositionBean>("LocalCity").observe(this@MainFragment) {
        viewModel.locateCity(it.latitude, it.longitude)
      }
    }
    loadCityData()
    // Any one granted permission starts locating; otherwise the request's callback decides between
    // locating and the permission dialog.
    if (locationPermissions.any { ContextCompat.checkSelfPermission(mainActivity, it) == PackageManager.PERMISSION_GRANTED }) {
      lifecycleScope.launch { collectLocation(this) }
    } else {
      permissionRequest.launch(locationPermissions)
    }
    // The hot-apps icon shows one of the apps once they are loaded; TagClickListener reads its tag.
    binding.mainContent.searchIcon.tag = getString(R.string.hot_apps)
    // Each ad result replaces the tag with the ad's name and loads its icon rounded into the same
    // view.
    viewModel.viewIconAdState.observe(this) { r -> r.data?.let { ad ->
      binding.mainContent.searchIcon.tag = ad.name
      ImageLoader.loadRoundedImage(requireContext(), ad.icon_url, binding.mainContent.searchIcon)
    } }
    // Runs in lifecycleScope, so it is cancelled together with the fragment's lifecycle.
    lifecycleScope.launch { LoadIconAds(viewModel).load() }
  }

  /** Reads the saved cities from the database; the list observer shows the chosen one. */
  fun loadCityData() {
    // Skips the load only when the list already has an active observer and holds cities; an empty
    // list always reloads.
    if (!viewModel.citiesLiveData.hasActiveObservers() || viewModel.cityList.isEmpty()) viewModel.loadCities()
  }

  /**
   * null when no city is saved or selectedIndex is past the end.
   */
  fun getCurrentCity(): City? = viewModel.cityList.getOrNull(viewModel.selectedIndex)

  /** The city's current hour: the first loaded hourly forecast, else the one kept on the city. */
  fun getHourForCity(city: City): Hour? = viewModel.hoursByKey[city.key]?.firstOrNull() ?: city.hour

  /** Makes the city at [index] the current one, shows it and loads its weather. */
  fun selectCity(index: Int) {
    // The index is stored before the lookup, so an out-of-range index is kept and nothing is shown
    // or loaded.
    viewModel.selectedIndex = index
    val city = getCurrentCity() ?: return
    viewModel.loadWeather(city.key)
    showCity()
  }

  /** Sets the drawer's more/less text and lists the first [count] cities; the entry shows past three cities. */
  fun updateMoreMenu(text: String, count: Int) {
    binding.mainMenu.itemTwoText.text = text
    // The more/less text and close icon show only past three cities; take returns the whole list
    // when count exceeds its size.
    binding.mainMenu.itemTwoText.isVisible = viewModel.cityList.size > 3
    binding.mainMenu.closeIcon.isVisible = viewModel.cityList.size > 3
    cityMenuAdapter.setList(viewModel.cityList.take(count))
  }

  /**
   * Redraws each section from the current city's entries in the view model's maps; a section
   * without data is skipped and keeps what it showed before.
   */
  private fun showCity() {
    val city = getCurrentCity() ?: return
    val content = binding.mainContent
    content.cityText.text = city.localizedName
    getHourForCity(city)?.let { hour ->
      content.currentTempText.text = WeatherFormat.formatTemperature(hour.temperature?.value)
      content.conditionText.text = hour.iconPhrase
      content.feelsLikeText.setLabelValue(getString(R.string.real_feel_temp), WeatherFormat.formatTemperature(hour.realFeelTemperature?.value))
      // epochDateTime is in seconds and Date takes milliseconds, hence the factor 1000.
      content.updatedText.text = WeatherFormat.formatTime(Date(hour.epochDateTime * 1000), city.timeZone)
      // The asset path comes from the icon number: icon 7 gives "small/w7/7.json".
      content.weatherAnimation.setAnimation("small/w${hour.weatherIcon}/${hour.weatherIcon}.json")
      content.weatherAnimation.playAnimation()
      currentAdapter.setList(listOf(
        Current(R.drawable.ic_humidity, "${hour.relativeHumidity}%", getString(R.string.humidity)),
        Current(R.drawable.ic_wind, WeatherFormat.formatWindSpeed(hour.wind?.speed?.value), getString(R.string.wind_speed)),
        Current(R.drawable.ic_ultraviolet, "${hour.uvIndex} ${hour.uvIndexText}", getString(R.string.ultraviolet)),
        // Miles in the unit the wind-speed setting picks.
        Current(R.drawable.ic_visibility, WeatherFormat.formatWindSpeed(hour.visibility?.value).removeSuffix("/h"), getString(R.string.visibility)),
        Current(R.drawable.ic_dew_point, WeatherFormat.formatTemperature(hour.dewPoint?.value), getString(R.string.dew_point)),
        Current(R.drawable.ic_cloud, "${hour.cloudCover ?: 0}%", getString(R.string.cloud_cover)),
        Current(R.drawable.ic_rainprobability, "${hour.precipitationProbability}%", getString(R.string.precipitation))))
    }
    viewModel.hoursByKey[city.key]?.let { hours ->
      // The chart places its points by its height, so it gets them once laid out.
      content.hourlyChart.timeZone = city.timeZone
      content.hourlyChart.doOnLayout { content.hourlyChart.setList(hours) }
    }
    val day = viewModel.dayByKey[city.key]
    day?.dailyForecasts?.let { days ->
      dayAdapter.maxValue = days.maxOfOrNull { dayAdapter.temperatureRange(it).first } ?: 0.0
      dayAdapter.rangeMin = days.minOfOrNull { dayAdapter.temperatureRange(it).second } ?: 0.0
      dayAdapter.setList(days)
    }
    content.footerText.text = day?.headline?.text ?: ""
    day?.dailyForecasts?.firstOrNull()?.let { today ->
      content.highTempText.setLabelValue(getString(R.string.temperature_high), WeatherFormat.formatTemperature(today.temperature?.maximum?.value))
      content.lowTempText.setLabelValue(getString(R.string.temperature_low), WeatherFormat.formatTemperature(today.temperature?.minimum?.value))
      // Missing sun times become 0 epoch seconds and are formatted like any other time.
      val rise = today.sun?.epochRise ?: 0L
      val set = today.sun?.epochSet ?: 0L
      content.sunriseText.setLabelValue(getString(R.string.sunrise), WeatherFormat.formatTime(Date(rise * 1000), city.timeZone))
      content.sunsetText.setLabelValue(getString(R.string.sunset), WeatherFormat.formatTime(Date(set * 1000), city.timeZone))
      // The current time is divided by 1000 so it is in seconds like rise and set.
      content.sunriseView.setTimes(rise, set, System.currentTimeMillis() / 1000)
      today.moon?.let { moon ->
        content.moonText.text = "${getString(R.string.moonrise)} ${WeatherFormat.formatTime(Date(moon.epochRise * 1000), city.timeZone)}  " +
          "${getString(R.string.moonset)} ${WeatherFormat.formatTime(Date(moon.epochSet * 1000), city.timeZone)}"
      }
    }
    // The alerts icon shows while the city has alerts; it opens their list.
    content.menuIcon.isVisible = !viewModel.alertsByKey[city.key].isNullOrEmpty()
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
    // Emits 3, 2, 1 one second apart, so the last location is checked after about 1, 2 and 3
    // seconds.
    flow {
      for (countDown in 3 downTo 1) {
        delay(1000)
        emit(countDown)
      }
    }.collect {
      val lastLocation = LocationTracker.getInstance(mainActivity)?.lastLocation
      if (lastLocation != null) {
        // Cancellation is cooperative, so locateCity below still runs. The countdown stops at
        // the next delay.
        scope.cancel()
        viewModel.locateCity(lastLocation.latitude, lastLocation.longitude)
      } else if (viewModel.cities.size == 0 && it == 1) {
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
    override fun onChanged(t: Boolean) {
      // This file only passes 0 or 1; any other mode throws.
      when (mode) {
        0 -> {
          // Closes the dialog that set the key before refreshing or navigating.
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
