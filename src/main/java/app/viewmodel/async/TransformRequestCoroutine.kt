package app.viewmodel.async

import androidx.lifecycle.MutableLiveData
import app.remote.api.ViewState
import h.a.l0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun <T : Any?> MutableLiveData<ViewState<T>>.transformRequestCoroutine(showLoading: Boolean = false, showError: Boolean = true, block: suspend CoroutineScope.() -> T, resultAfterTransform: (T) -> T) {
    try {
        val result = withContext(l0.b) { block() }
        // The transform runs on the caller's context, not l0.b; if it throws, that is reported as
        // a state-1 error.
        val tResult = resultAfterTransform(result)
        setValue(ViewState<T>(0, tResult, "", false))
    } catch (e: Throwable) {
        if (showError) {
            ViewState<T>(1, null, e.toString(), false).run {
                setValue(this)
            }
        }
    } finally {
        // State 2 follows success or error, replacing the value observers last saw.
        if (showLoading) {
            ViewState<T>(2, null, "", false).run {
                setValue(this)
            }
        }
    }
}
