/*
 * Declares loading and error display callbacks for a view.
 */
package app.ui

interface LoadingView {
    fun showLoading()

    fun isShowLoading(): Boolean

    fun showError(message: String?)
}
