/*
 * Holds two observable location lists, each wrapped in a ViewState: one under locations and one
 * under hotLocations.
 */
package weather.storm.radar.forecast.viewmodels

import androidx.lifecycle.MutableLiveData
import app.remote.api.ViewState
import weather.storm.radar.forecast.base.BaseViewModel
import weather.storm.radar.forecast.bean.location.Location

class SearchViewModel : BaseViewModel() {
    var locations = MutableLiveData<ViewState<List<Location>>>()
    var hotLocations = MutableLiveData<ViewState<List<Location>>>()
}
