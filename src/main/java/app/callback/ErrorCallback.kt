package app.callback

import me.yokeyword.fragmentation.helper.ExceptionHandler

/**
 * Hears of fragment transactions that failed after the state was saved.
 */
interface ErrorCallback : ExceptionHandler {
    fun onError(exception: Exception)

    override fun onException(e: Exception) = onError(e)
}
