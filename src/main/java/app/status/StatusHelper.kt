/*
 * Wraps a content view in a FrameLayout that takes its place in the original parent, at the same
 * index and with the same layout params. It stacks the loading, empty and error views, plus an
 * optional extra status view, on top of the content. Each setter inflates its view into the frame
 * hidden, and show makes at most one overlay visible while hiding the rest.
 */
package app.status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.listener.OnLoadErrorListener

/**
 * Puts the content view in a frame with the loading, empty and error views and shows one of them.
 * showLoading shows the view given to addStatusView when there is one (e.g. a not-logged-in view),
 * reset always shows the loading layout.
 */
class StatusHelper(private val contentView: View) {
    private val frame = FrameLayout(contentView.context)
    private lateinit var loading: View
    lateinit var loadEmpty: View
    lateinit var loadError: View
    private var statusView: View? = null
    private var listener: OnLoadErrorListener? = null

    init {
        // contentView must already have a ViewGroup parent when the helper is built; otherwise
        // this cast throws.
        val parent = contentView.parent as ViewGroup
        val index = parent.indexOfChild(contentView)
        parent.removeViewAt(index)
        parent.addView(frame, index, contentView.layoutParams)
        frame.addView(contentView, FrameLayout.LayoutParams(-1, -1))
    }

    private fun add(view: View): View {
        view.visibility = View.GONE
        frame.addView(view, FrameLayout.LayoutParams(-1, -1))
        return view
    }

    private fun inflate(layoutId: Int) = LayoutInflater.from(contentView.context).inflate(layoutId, frame, false)

    fun setLoadingLayout(layoutId: Int) {
        loading = add(inflate(layoutId))
    }

    fun setEmptyLayout(layoutId: Int) {
        loadEmpty = add(inflate(layoutId))
    }

    fun setErrorLayout(layoutId: Int) {
        loadError = add(inflate(layoutId))
        loadError.setOnClickListener { listener?.onLoadError() }
    }

    fun addStatusView(view: View) {
        statusView = add(view)
    }

    private fun show(view: View?) {
        // loading, loadEmpty and loadError are lateinit, so all three layout setters must run
        // before any show call, or this line throws.
        for (v in listOfNotNull(loading, loadEmpty, loadError, statusView)) {
            v.visibility = if (v === view) View.VISIBLE else View.GONE
        }
        // contentView is never hidden here: an overlay covers it because every overlay was added
        // to the frame after it.
        if (view == null) contentView.visibility = View.VISIBLE
    }

    fun showLoading() = show(statusView ?: loading)

    fun reset() = show(loading)

    fun showContent() = show(null)

    fun showEmpty() = show(loadEmpty)

    fun showError() = show(loadError)

    fun setListener(listener: OnLoadErrorListener) {
        this.listener = listener
    }
}
