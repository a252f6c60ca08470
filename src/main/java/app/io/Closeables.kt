/*
 * Closes a resource without masking an earlier failure: with a cause, close errors become
 * suppressed on it; without one they propagate; a null resource is ignored.
 */
package app.io

import java.io.Closeable

object Closeables {

    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
