package app.viewmodel.async

import androidx.lifecycle.MutableLiveData
import app.remote.api.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun <T : Any?> MutableLiveData<ViewState<T>>.requestCoroutine(showLoading: Boolean = false, showError: Boolean = true, block: suspend CoroutineScope.() -> T) {
    try {
        // Only block runs on Dispatchers.IO; setValue runs back on the caller's context, which LiveData
        // requires to be the main thread.
        val result = withContext(Dispatchers.IO) { block() }
        setValue(ViewState<T>(0, result, "", false))
    } catch (e: Throwable) {
        if (showError) {
            ViewState<T>(1, null, e.toString(), false).run {
                setValue(this)
            }
        }
    } finally {
        // Runs after success or error, so state 2 is always emitted last.
        if (showLoading) {
            ViewState<T>(2, null, "", false).run {
                setValue(this)
            }
        }
    }
}

/** The request as a coroutine body, for viewModelScope.launch. */
fun <T : Any?> RequestCoroutine(block: suspend CoroutineScope.() -> T, liveData: MutableLiveData<ViewState<T>>, showLoading: Boolean, retainData: Boolean): suspend CoroutineScope.() -> Unit =
    { liveData.requestCoroutine(showLoading, retainData, block) }
