/*
 * Base screen that binds a data-binding layout, wires an optional toolbar and status layout, and
 * drives loading, empty, error and content states for subclasses. onCreate fixes the order:
 * EventBus registration, layout binding, registration with BaseApplication, then initView,
 * initData and onHttpData. onResume restyles the system bars and calls onResumeHttpData, so on
 * first display both data hooks run. Retrying from the error page reruns both hooks, and a DOWN
 * touch outside a focused EditText hides the keyboard.
 */
package com.library.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.util.MiscUtils
import app.util.ToastUtils

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.library.R
import com.library.app.BaseApplication

import app.listener.OnLoadErrorListener

import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus

import app.event.Event

import app.ui.LoadingView
import app.ui.StatusLayout
import app.ui.ToolbarHelper

/**
 *  Activity基类
 */
abstract class BaseActivity<V : ViewDataBinding> : SupportActivity(), LoadingView {


    /**
     * Set in onCreate from getLayoutId(); because it is lateinit, reading it before then throws.
     */
    protected lateinit var mBinding: V
    protected var context: Activity? = null
    /**
     * Stays null when the layout has no R.id.toolbar view.
     */
    protected var toolbar: ToolbarHelper? = null
    /** 加载页面状态控制 */
    protected var baseLoadView: StatusLayout? = null

    protected abstract fun getLayoutId(): Int

    /** 初始化部分数据 */
    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        context = this
        // The cast to V is unchecked and relies on V matching the binding generated for
        // getLayoutId(). It must run before initView, which reads mBinding.root.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId()) as V
        BaseApplication.getInstance().addActivity(this)
        if (OSUtils.isEMUI3_1()) {
            // The navigationbar_is_min setting is observed only on EMUI 3.1, with descendant URIs
            // included, so a change restyles the navigation bar while the screen is open.
            contentResolver.registerContentObserver(Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN), true,
                mNavigationStatusObserver)
        }
        // initView runs before initData and onHttpData so that toolbar and baseLoadView already
        // exist when the hooks switch page states.
        initView()
        initData()
        onHttpData()
    }

    companion object {
        private const val NAVIGATIONBAR_IS_MIN = "navigationbar_is_min"
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    open fun onDoubleClickBackToContentTopListener() {}

    private fun initView() {
        val toolbar = findViewById<View>(R.id.toolbar)
        if (toolbar != null) {
            this.toolbar = ToolbarHelper(this, mBinding.root)
            // A double tap on the toolbar goes to onDoubleClickBackToContentTopListener, which
            // does nothing unless overridden.
            this.toolbar!!.setOnDoubleClickBackToContentTopListener(object : ToolbarHelper.OnDoubleClickListener {
                override fun onDoubleClick() {
                    onDoubleClickBackToContentTopListener()
                }
            })
            // The navigation button closes the screen through finish(), which also hides the
            // keyboard.
            this.toolbar!!.setNavigation(object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }
        if (findViewById<View>(R.id.base_load_v) != null) {
            baseLoadView = StatusLayout(findViewById<View>(R.id.base_load_v))
            // reset() is the same call showLoading uses, so the page starts in its loading state
            // until a show* method changes it.
            baseLoadView!!.reset()
            baseLoadView!!.setLoadErrorListener(object : OnLoadErrorListener {
                override fun onLoadError() {
                    // Retry order: loading state (if isShowLoading allows), then the resume hook,
                    // then the create-time hook.
                    showLoading()
                    onResumeHttpData()
                    onHttpData()
                }
            })
        }
    }

    protected open fun onClick(v: View) {}

    open fun showToastMsg(str: String?) {
        ToastUtils.getInstance().show(str)
    }

    open fun showToastMsg(resId: Int) {
        ToastUtils.getInstance().show(resId)
    }

    open fun showContent() {
        // This and every other state method does nothing when the layout has no R.id.base_load_v
        // view.
        if (baseLoadView != null) {
            baseLoadView!!.showContent()
        }
    }

    /**
     * 错误页
     */
    open fun showError() {
        if (baseLoadView != null) {
            baseLoadView!!.showError()
        }
    }

    /**
     * 空页面
     */
    open fun showEmpty() {
        if (baseLoadView != null) {
            baseLoadView!!.showEmpty()
        }
    }

    open fun showEmpty(emptyMsg: String?) {
        if (baseLoadView != null) {
            baseLoadView!!.setEmptyText(emptyMsg)
        }
        // The text is set first, then the no-arg showEmpty() is called, so an override of that
        // variant also applies here. Every message variant below follows the same pattern.
        showEmpty()
    }

    override fun showError(errorMsg: String?) {
        if (baseLoadView != null) {
            baseLoadView!!.setErrorText(errorMsg)
        }
        showError()
    }

    open fun showEmpty(emptyMsgResId: Int) {
        if (baseLoadView != null) {
            baseLoadView!!.setEmptyText(emptyMsgResId)
        }
        showEmpty()
    }

    open fun showError(errorMsgReId: Int) {
        if (baseLoadView != null) {
            baseLoadView!!.setErrorText(errorMsgReId)
        }
        showError()
    }

    /**
     * 等待页
     */
    override fun showLoading() {
        // When isShowLoading() returns false, the page currently shown stays as it is.
        if (baseLoadView != null && isShowLoading()) {
            baseLoadView!!.reset()
        }
    }

    /**
     * 需要等待页面，重写返回false，用自定义loading（例如：下拉刷新）
     */
    override fun isShowLoading(): Boolean = true

    open fun showEmpty(emptyMsg: String?, emptyImageResId: Int) {
        if (baseLoadView != null) {
            baseLoadView!!.setEmptyTextAndImage(emptyMsg, emptyImageResId)
        }
        showEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the manager cached by hideSoftKeyBoard.
        imm = null
        BaseApplication.getInstance().removeActivity(this)
        EventBus.getDefault().unregister(this)
        // Does nothing where onCreate registered no observer (any device but EMUI 3.1).
        contentResolver.unregisterContentObserver(mNavigationStatusObserver)
    }


    override fun onResume() {
        super.onResume()
        // Bar styling is reapplied on every resume: bars shown, keyboard-aware layout on and dark
        // status-bar text requested.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.navigationBarWithKitkatEnable(true)
        immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).keyboardEnable(true)
        immersionBar.statusBarDarkFont(true)
        // Where dark status-bar text is unsupported, the bar takes colorPrimary instead and
        // automatic dark mode is enabled with 0.2.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarColor(R.color.colorPrimary).autoStatusBarDarkModeEnable(true, 0.2f)
        }
        immersionBar.init()
        // Runs on every resume, including the first one right after onCreate's onHttpData.
        onResumeHttpData()
    }


    /**
     * Each call overwrites the configuration with defaults, font scale 1.0 among them, so text
     * ignores the system font-size setting. The update repeats on every resource access.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /** 监听导航栏隐藏状态，切换导航栏样式 */
    private val mNavigationStatusObserver = object : ContentObserver(Handler()) {
        // The observer is built during construction, before onCreate registers it. Its Handler
        // binds to the constructing thread's looper, so onChange runs there.
        override fun onChange(selfChange: Boolean) {
            val immersionBar = ImmersionBar.with(context!!)
            // A value of 1 makes the navigation bar transparent. Any other value, or the default 0
            // when the setting is absent, gives it the c000000 color with full-screen off.
            val isNavigationAtBottom = (Settings.System.getInt(contentResolver,
                NAVIGATIONBAR_IS_MIN, 0) == 1)
            if (isNavigationAtBottom) {
                immersionBar.transparentNavigationBar().init()
            } else {
                immersionBar.navigationBarColor(R.color.c000000).fullScreen(false).init()
            }
        }
    }

    /**
     * Called once from onCreate and again on each retry from the error page.
     */
    protected open fun onHttpData() {}

    /**
     * 在当前页面可见时调用
     */
    protected open fun onResumeHttpData() {}

    /**
     * Delivered on the main thread and only between registration in onCreate and unregistration in
     * onDestroy. Codes other than -998 and -999 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Event) {
        when (event.eventEnum.code) {
            -998 -> onLoginSuccess()
            -999 -> onLoginOut()
        }
    }

    protected open fun onLoginSuccess() {

    }

    protected open fun onLoginOut() {

    }

    /**
     * 隐藏虚拟键盘
     */
    private fun hideSoftInput(token: IBinder?) {
        // A null token, meaning no focused view, is ignored. The manager is fetched again on every
        // call.
        if (token != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 键盘管理器，关闭界面时用于隐藏键盘
     */
    private var imm: InputMethodManager? = null

    private fun hideSoftKeyBoard() {
        val localView = currentFocus

        // Fetched lazily and cached until onDestroy clears it.
        if (imm == null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }

        if (localView != null && imm != null) {
            imm!!.hideSoftInputFromWindow(localView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), which only requests closing, so the focused view still has
        // its window token.
        hideSoftKeyBoard()
    }

    /**
     * 判断是否需要隐藏虚拟键盘
     */
    private fun isHideInput(view: View?, ev: MotionEvent): Boolean {
        // True only for a focused EditText touched strictly outside its window bounds. Example: an
        // EditText at (100, 200) sized 300×50 spans x 100–400 and y 200–250. A touch at (150, 220)
        // gives false; a touch at (50, 220) gives true; a touch exactly on an edge counts as
        // outside.
        if (view != null && view is EditText) {
            val l = intArrayOf(0, 0)
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.height
            val right = left + view.width
                return !(ev.x > left && ev.x < right
                        && ev.y > top && ev.y < bottom)
        }
        return false
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // When MiscUtils.isRepeatedClick() reports true, the DOWN is consumed here and no view
            // receives it.
            if (MiscUtils.isRepeatedClick()){
                return true
            }
            val view = currentFocus
            // The keyboard is hidden, but focus stays where it was and the touch is still
            // dispatched.
            if (isHideInput(view, ev)) {
                hideSoftInput(view?.windowToken)
            }
        }
        // An exception raised while views handle the event is printed, and the event is reported
        // as unhandled.
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
