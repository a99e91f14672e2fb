package weather.storm.radar.forecast.userviews

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import weather.storm.radar.forecast.R
import weather.storm.radar.forecast.adapter.AirAdapter
import weather.storm.radar.forecast.base.BaseFragment
import app.aqi.LocationTracker
import app.forecast.nav.ActionMainFragmentToSearchFragment

class MainFragment : BaseFragment<ViewDataBinding>() {
  private val airAdapter by lazy { AirAdapter() }
  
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
        // Cancellation is cooperative, so updateLocation below still runs. The countdown stops at
        // the next delay.
        scope.cancel()
        viewModel.updateLocation(lastLocation.latitude, lastLocation.longitude)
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
    override fun onChanged(t: Boolean?) {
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
