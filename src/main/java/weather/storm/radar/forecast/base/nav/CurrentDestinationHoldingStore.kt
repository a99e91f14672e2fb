package weather.storm.radar.forecast.base.nav

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

// 持有 SavedStateHandle，用于保存当前导航目的地。
class CurrentDestinationHoldingStore(val savedState: SavedStateHandle) : ViewModel()
