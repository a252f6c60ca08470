/*
 * Shows loading, empty and error states over a content view. It does this through StatusHelper,
 * configured with library layouts. The content view starts invisible and becomes visible only in
 * showContent. The empty and error text and image views are looked up once and then reused by the
 * setters.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listener.OnLoadErrorListener
import app.status.StatusHelper
import com.library.R

class StatusLayout(private val contentView: View) {
    private val statusHelper =
        StatusHelper(contentView)
    private val emptyText: TextView
    private val emptyImage: ImageView
    private val errorText: TextView

    /**
     * The three layouts are set first, and then the text and image views are looked up in
     * statusHelper.loadEmpty and loadError.
     */
    init {
        statusHelper.setLoadingLayout(R.layout.layout_loading)
        statusHelper.setEmptyLayout(R.layout.layout_empty)
        statusHelper.setErrorLayout(R.layout.layout_error)
        emptyText = statusHelper.loadEmpty.findViewById(R.id.load_empty_tv)
        emptyImage = statusHelper.loadEmpty.findViewById(R.id.load_empty_iv)
        errorText = statusHelper.loadError.findViewById(R.id.load_error_tv)
        // Hidden until showContent; the other show methods leave its visibility alone.
        contentView.visibility = View.INVISIBLE
    }

    fun addStatusView(addLoad: View) {
        statusHelper.addStatusView(addLoad)
    }

    fun showLoading() {
        statusHelper.showLoading()
    }

    fun release() {}
    fun showContent() {
        // Visibility is set before delegating, so the content is visible once StatusHelper
        // switches to it.
        contentView.visibility = View.VISIBLE
        statusHelper.showContent()
    }

    fun showEmpty() {
        statusHelper.showEmpty()
    }

    fun setEmptyText(resid: Int) {
        emptyText.setText(resid)
    }

    fun setEmptyText(empty: String?) {
        emptyText.text = empty
    }

    /**
     * Sets the text and image together for the empty state.
     */
    fun setEmptyTextAndImage(empty: String?, resid: Int) {
        emptyText.text = empty
        emptyImage.setImageResource(resid)
    }

    fun showError() {
        statusHelper.showError()
    }

    fun setErrorText(resid: Int) {
        errorText.setText(resid)
    }

    fun setErrorText(error: String?) {
        errorText.text = error
    }

    fun reset() {
        statusHelper.reset()
    }

    fun setLoadErrorListener(listener: OnLoadErrorListener?) {
        // The listener must not be null; null throws NullPointerException here.
        statusHelper.setListener(listener!!)
    }
}
