/*
 * Sets a layout's Toolbar as the activity's support action bar with an empty title. It applies
 * ImmersionBar's title-bar handling and binds the navigation icon to back press by default. It can
 * also detect double taps on the toolbar.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.library.R
import me.yokeyword.fragmentation.SupportActivity

class ToolbarHelper(mActivity: SupportActivity, view: View) {
    private val activity: SupportActivity
    private val toolbar: Toolbar
    private val doubleClickInterval: Long
    private var lastClickTime: Long = 0

    init {
        activity = mActivity
        toolbar = view.findViewById(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbar_title_tv)
        // In milliseconds, compared with differences of System.currentTimeMillis.
        doubleClickInterval = 300
        //默认开启沉浸式状态栏
        ImmersionBar.setTitleBar(mActivity, toolbar)
        mActivity.setSupportActionBar(toolbar)
        val actionBar = mActivity.supportActionBar
        // Clearing the title keeps the action bar from showing a title of its own.
        actionBar!!.title = ""


        //默认返回键是关闭activity
        initNavigation()
    }

    fun initNavigation() {
        // Back navigation is the default; setNavigation replaces it with any other listener, and
        // null clears it.
        setNavigation({ activity.onBackPressed() })
    }

    fun setNavigation(listener: View.OnClickListener?) {
        toolbar.setNavigationOnClickListener(listener)
    }

    //双击toolbar回到列表顶部
    fun setOnDoubleClickBackToContentTopListener(onDoubleClick: OnDoubleClickListener) {
        // Example: lastClickTime 0, tap at 1000 (difference 1000 > 300) stores 1000; tap at 1200
        // (difference 200) fires onDoubleClick. lastClickTime is not updated when firing, so a tap
        // at 1250 fires again, while one at 1400 (difference 400) just stores 1400.
        toolbar.setOnClickListener(View.OnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastClickTime > doubleClickInterval) {
                lastClickTime = curTime
            } else {
                onDoubleClick.onDoubleClick()
            }
        })
    }

    fun release() {}
    /**
     * Receives the callback when two toolbar taps arrive within doubleClickInterval.
     */
    interface OnDoubleClickListener {
        fun onDoubleClick()
    }
}
