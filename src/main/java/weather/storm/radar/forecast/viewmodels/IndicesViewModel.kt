/*
 * Holds observable Indices list state, wrapped in a ViewState, for observers to read.
 */
package weather.storm.radar.forecast.viewmodels

import androidx.lifecycle.MutableLiveData
import app.remote.api.ViewState
import weather.storm.radar.forecast.base.BaseViewModel
import weather.storm.radar.forecast.bean.Indices

class IndicesViewModel : BaseViewModel() {

    var indicesLiveData = MutableLiveData<ViewState<List<Indices>>>()
}
