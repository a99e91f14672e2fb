package app.remote.api

// state: 0 success, 1 error, 2 request finished
class ViewState<out T : Any?>(
    val state: Int,
    val data: T? = null,
    val message: String = "",
    val isLoading: Boolean = false
)
