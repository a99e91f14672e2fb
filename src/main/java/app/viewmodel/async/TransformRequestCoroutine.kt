package app.viewmodel.async

import androidx.lifecycle.MutableLiveData
import app.remote.api.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun <T : Any?, R : Any?> MutableLiveData<ViewState<R>>.transformRequestCoroutine(showLoading: Boolean = false, showError: Boolean = true, block: suspend CoroutineScope.() -> T, resultAfterTransform: (T) -> R?) {
    try {
        val result = withContext(Dispatchers.IO) { block() }
        // The transform runs on the caller's context, not Dispatchers.IO; if it throws, that is reported as
        // a state-1 error.
        val tResult = resultAfterTransform(result)
        setValue(ViewState<R>(0, tResult, "", false))
    } catch (e: Throwable) {
        if (showError) {
            ViewState<R>(1, null, e.toString(), false).run {
                setValue(this)
            }
        }
    } finally {
        // State 2 follows success or error, replacing the value observers last saw.
        if (showLoading) {
            ViewState<R>(2, null, "", false).run {
                setValue(this)
            }
        }
    }
}

/** The request and its transform as a coroutine body, for viewModelScope.launch. */
fun <T : Any?, R : Any?> TransformRequestCoroutine(block: suspend CoroutineScope.() -> T, dataTransform: (T?) -> R?, liveData: MutableLiveData<ViewState<R>>, showLoading: Boolean, retainData: Boolean): suspend CoroutineScope.() -> Unit =
    { liveData.transformRequestCoroutine(showLoading, retainData, block, dataTransform) }
