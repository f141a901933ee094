package app.ui.common

/**
 * Single method that hands back an asynchronous result.
 */
interface ResultCallback<T> {
    fun onResult(result: T)
}
