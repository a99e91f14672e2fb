/*
 * Base view model that starts data requests in viewModelScope and reports their state through a
 * LiveData of ViewState. Each launcher can first publish a starting ViewState synchronously. It
 * then hands the block, the LiveData and the flags to RequestCoroutine or
 * TransformRequestCoroutine, which runs as the coroutine body.
 */
package weather.storm.radar.forecast.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.async.RequestCoroutine
import app.viewmodel.async.TransformRequestCoroutine
import app.remote.api.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    fun <T> launchRequest(
        block: suspend CoroutineScope.() -> T,
        liveData: MutableLiveData<ViewState<T>>,
        showLoading: Boolean = true,
        retainData: Boolean = true
    ) {
        // Publish an initial state before the request starts
        if (showLoading) liveData.setValue(
            ViewState(2, null, "", true, null))
        // setValue must run on the main thread, so when showLoading is true these launchers must
        // be called from it.
        viewModelScope.launch(
            block = RequestCoroutine(block, liveData, showLoading, retainData))
    }

    fun <T, R> launchRequestWithTransform(
        block: suspend CoroutineScope.() -> T,
        liveData: MutableLiveData<ViewState<R>>,
        dataTransform: Function1<T?, R?>,
        showLoading: Boolean = true,
        retainData: Boolean = true
    ) {
        // Publish an initial state before the request starts
        if (showLoading) liveData.setValue(
            ViewState(2, null, "", true, null))
        viewModelScope.launch(
            block = TransformRequestCoroutine(block, dataTransform, liveData, showLoading, retainData))
    }
}
