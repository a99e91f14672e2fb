/*
 * Hosts the app's navigation: it makes the window draw edge to edge, installs the toolbar and ties
 * it to the NavController, and on each destination change sets the toolbar's visibility and color
 * and the content area's top constraint. It also copies a city's current-hour weather into
 * NotificationCity and starts WeatherService when the "notification" preference allows it. Back
 * presses on the main navigation screen open a rate dialog or need a second press within two
 * seconds to exit. On other screens a back press shows an interstitial ad and goes back.
 */
package weather.storm.radar.forecast.userviews

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.common.ui.ext.toast
import app.common.ui.ext.view.visibility.setToolbarVisibility
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.base.BaseActivity
import weather.storm.radar.forecast.bean.City
import weather.storm.radar.forecast.bean.NotificationCity
import weather.storm.radar.forecast.databinding.ActivityMainBinding
import app.aqi.InterstitialAdManager
import app.forecast.nav.NavControllerProvider
import app.forecast.nav.ParentViewFactory

class MainActivity : BaseActivity<ActivityMainBinding>() {
  
  /**
   * Time in milliseconds of the previous back press on the main navigation screen, compared with
   * the next press to detect a second press within 2000 ms.
   */
  var lastBackPressTime: Long = 0
  /**
   * Resolved on first access to navController and then kept for the activity's life.
   */
  private val navControllerLazy = lazy(NavControllerProvider(this))
  val navController: NavController get() = navControllerLazy.value
  private val constraintSetHolder = lazy(ParentViewFactory(this))
  override fun getLayoutId() = R.layout.activity_main
  override fun initViews() {
    
    // Starts loading an interstitial, so one can be ready when onBackPressed calls showAd.
    InterstitialAdManager.loadAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    
    // API 30 and up draw behind the system bars through setDecorFitsSystemWindows; older versions
    // get the same layout from the system UI flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.setDecorFitsSystemWindows(false)
    } else {
      window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                             or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }
    
    window.statusBarColor = Color.TRANSPARENT
    with(this.mViewDataBinding.toolbar) {
      setSupportActionBar(this)
      setTitleTextColor(Color.WHITE)
      // The support action bar exists only after setSupportActionBar above, so blanking the title
      // must come after it.
      if (immersiveMode) {
        supportActionBar?.title = ""
      }
    }
    // The toolbar's title and up button follow the nav graph from here on.
    NavigationUI.setupWithNavController(mViewDataBinding.toolbar, navController)
    
    // Runs on every destination change; the app-open manager is disabled only while stubFragment
    // is shown.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      App.appOpenManager.isDisabled = (destination.id == R.id.stubFragment)
      
      // Hidden on mobileNavigationFragment and on any destination whose label ends with "Dialog";
      // a null label counts as not a dialog.
      val hideToolbar: Boolean =
        destination.id == R.id.mobileNavigationFragment || destination.label?.endsWith(
          "Dialog"
        ) ?: false
      mViewDataBinding.toolbar.setToolbarVisibility(!hideToolbar)
      // Settings and now screens get a transparent toolbar, commonActivity and weekActivity a
      // translucent color, and every other screen the regular toolbar color.
      mViewDataBinding.toolbar.setBackgroundColor(
        when (destination.id) {
          R.id.settingFragment, R.id.nowFragment -> Color.TRANSPARENT
          R.id.commonActivity, R.id.weekActivity -> {
            ContextCompat.getColor(this, R.color.transparent_bg)
          }
          else -> ContextCompat.getColor(this, R.color.toolbar_background)
        }
      )
      
      // 按目标页面调整内容区域的顶部约束
      if (destination.id != R.id.settingFragment && destination.id != R.id.nowFragment) {
        // Other screens start the drawer layout below the bottom of bottom_navigation.
        constraintSetHolder.value.run {
          begin.apply {
            startSet.connect(
              R.id.drawer_layout,
              ConstraintSet.TOP,
              R.id.bottom_navigation,
              ConstraintSet.BOTTOM
            )
            apply()
          }
        }
      } else {
        // Settings and now screens pin the drawer's top to the toolbar's top, so content runs
        // under their transparent toolbar.
        constraintSetHolder.value.run {
          begin.apply {
            startSet.connect(
              R.id.drawer_layout,
              ConstraintSet.TOP,
              R.id.toolbar,
              ConstraintSet.TOP
            )
            apply()
          }
        }
      }
      
    }
  }
  
  /**
   * 保存要通知显示的城市
   *
   * @param city 预报天气信息实体
   */
  fun saveCityNotification(city: City) {
    // Only cities whose createDate is -1 are used; any other value returns without touching
    // NotificationCity or the service.
    if (city.createDate != -1L) {
      return
    }
    val hour = city.hour
    
    with(NotificationCity) {
      key = city.key
      cityName = city.localizedName
      // key and name are written before this check, so a city without an hour updates them but
      // keeps the other fields from before, and the service is not started.
      if (hour == null) {
        return
      }
      // Missing readings fall back to 0.0 or an empty direction, so the notification never holds
      // null values.
      this.temperature = hour.temperature?.value ?: 0.0
      weatherIcon = hour.weatherIcon
      weatherText = hour.iconPhrase
      this.windSpeed = hour.wind?.speed?.value ?: 0.0
      this.windDirection = hour.wind?.direction?.localized ?: ""
      this.hum = hour.relativeHumidity
    }
    // Started only after every field is set, so the service sees this city's values.
    startWeatherService()
  }
  
  fun startWeatherService() {
    // "notification" defaults to true, so the service is enqueued unless that setting was stored
    // as false.
    val sp = App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
    if (!sp.getBoolean("notification", true)) {
      return
    }
    val intent = Intent()
    intent.putExtra("show", true)
    
    WeatherService.enqueue(this, intent)
  }
  
  
  override fun onBackPressed() {
    // Back presses on the main navigation screen are handled here; any other screen goes to the
    // else branch.
    val showRate = navController.currentDestination?.id == R.id.mobileNavigationFragment
    if (showRate) {
      val sp =
        App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
      // timeShowRate defaults to true, so until false is stored every back press here opens the
      // rate dialog and stops.
      val timeShowRate = sp.getBoolean("timeShowRate", true)
      if (timeShowRate) {
        navController.navigate(R.id.actionGlobalRateDialog)
        return
      }
      // Example: presses at 10000 and 11500 ms differ by 1500, under 2000, so the second one
      // exits; a press at 13000 after 10000 only toasts. lastBackPressTime is updated on both
      // paths.
      val curTime = System.currentTimeMillis()
      if (curTime - lastBackPressTime < 2000) {
        super.onBackPressed()
      } else {
        R.string.press_again_to_exit.toast()
      }
      lastBackPressTime = curTime
    } else {
      // The callback is empty, so back navigation goes ahead right away instead of waiting for the
      // ad to close.
      InterstitialAdManager.showAd(this) { }
      super.onBackPressed()
    }
  }
}
