package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Pop-up window showing a binding's layout; subclasses set up its views in initView, run before
 * the first show.
 */
abstract class BasePopup<B : ViewDataBinding>(context: Context?, layoutId: Int) : PopupWindow(context) {
    protected val binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
    private var viewReady = false

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    protected abstract fun initView()

    /** Shows the pop-up below anchor, moved by xOff and yOff pixels. */
    fun show(anchor: View, xOff: Int, yOff: Int) {
        if (!viewReady) {
            viewReady = true
            initView()
        }
        showAsDropDown(anchor, xOff, yOff)
    }
}
