/*
 * Carries one request outcome to observers as a state code with optional data, message, loading
 * flag and throwable; the companion factories fill only code and data or message.
 */
package app.remote.api

// state: 0 success, 1 error, 2 request finished
class ViewState<out T : Any?>(
    val state: Int,
    val data: T? = null,
    val message: String = "",
    val isLoading: Boolean = false,
    val throwable: Throwable? = null
) {
    companion object {
        fun <T> success(data: T) = ViewState(0, data)
        fun <T> error(message: String) = ViewState<T>(1, null, message)
        fun <T> finish() = ViewState<T>(2)
    }
}
