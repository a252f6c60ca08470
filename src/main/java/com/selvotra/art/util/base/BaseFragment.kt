/*
 * Base fragment that inflates a data-binding layout, wires optional toolbar and status-view
 * helpers found by view id, and hands swipe-back behavior to a SwipeBackFragmentDelegate. The
 * lifecycle drives the flow: onCreateView builds mBinding and calls initView, onLazyInitView
 * registers on EventBus and runs initData then onHttpData, and each onSupportVisible styles the
 * system bars and replays events cached while the fragment was not on top. Subclasses supply the
 * layout, the data loading and the menu hooks. The show* methods forward to the StatusLayout when
 * the layout contains one and do nothing otherwise.
 */
package com.selvotra.art.util.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selvotra.art.R
import com.selvotra.art.util.event.EventEnum
import app.event.Event
import org.greenrobot.eventbus.EventBus
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation.SwipeBackLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.yokeyword.fragmentation_swipeback.core.SwipeBackFragmentDelegate
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment
import app.ui.LoadingView
import app.ui.StatusLayout
import app.ui.ToolbarHelper
import app.util.BaseTarget
import app.util.ToastUtils

/**
 * V is the binding type for the layout returned by getLayoutId; the DataBindingUtil.inflate result
 * is assigned to it.
 */
abstract class BaseFragment<V : ViewDataBinding> : SupportFragment(), ISwipeBackFragment, LoadingView {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    protected lateinit var mBinding: V
    /**
     * Fragment左滑
     */
    private val mDelegate = SwipeBackFragmentDelegate(this)
    /**
     * 接收到的EventBus事件
     */
    private val mResumeEvent: MutableList<Event> = ArrayList()

    private val mImplementEvent: MutableList<Int> = ArrayList()

    /**
     * Created in initView only when the layout has a view with id toolbar; otherwise it stays
     * null, so every use goes through ?.
     */
    protected var toolbar: ToolbarHelper? = null
    /**
     * Created in initView only when the layout has a view with id base_load_v; while it is null
     * every show* call does nothing.
     */
    protected var baseLoadView: StatusLayout? = null
    /**
     * Read in onCreate from the subclass's BaseTarget annotation; null when the subclass is not
     * annotated.
     */
    protected var baseTarget: BaseTarget? = null
    /**
     * Targets for double-click scroll-to-top, set through setBackTopView; either may stay null.
     */
    private var topScrollView: NestedScrollView? = null
    private var topRecyclerView: RecyclerView? = null
    override fun attachToSwipeBack(view: View): View {
        return mDelegate.attachToSwipeBack(view)
    }

    /**
     * Replays events cached by onEvent in arrival order, then empties the cache so each one is
     * handled once. isLogout is reassigned for every event, so only the last cached event decides:
     * for [LOGIN_OUT, X] it ends false and onResumeHttpData runs, and with an empty cache it stays
     * false and the refresh also runs.
     */
    open fun forEvent() {
        var isLogout = false
        for (event in mResumeEvent) {
            isLogout = event.eventEnum.code == EventEnum.LOGIN_OUT.code
            onResumeEvent(event)
        }
        mResumeEvent.clear()
        //如果不是登出的操作就刷新网络数据
        if (!isLogout) onResumeHttpData()
    }

    override fun getSwipeBackLayout(): SwipeBackLayout {
        return mDelegate.swipeBackLayout
    }

    /**
     * 布局ID
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 页面初始化
     *
     */
    open fun initView(view: View) {
        // Toolbar support depends on the layout: only a view with id toolbar turns on the options
        // menu and the double-click listener.
        if (view.findViewById<View>(R.id.toolbar) != null) {
            setHasOptionsMenu(true)
            toolbar = ToolbarHelper(_mActivity, view)
            toolbar?.setOnDoubleClickBackToContentTopListener(object : ToolbarHelper.OnDoubleClickListener {
                override fun onDoubleClick() {
                    onDoubleClickBackToContentTopListener()
                }
            })
        }
        view.findViewById<View>(R.id.base_load_v)?.let {
            // reset() is the call showLoading uses, so the status view starts in the state
            // showLoading produces.
            baseLoadView = StatusLayout(it).apply { reset() }
            // Retry from the error view shows loading again, then calls onResumeHttpData and
            // onHttpData, in that order.
            baseLoadView?.setLoadErrorListener {
                showLoading()
                onResumeHttpData()
                onHttpData()
            }
        }
    }

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * Runs after onViewCreated has passed the view to the delegate and turns swipe-back off for
     * every subclass; a subclass can turn it back on by calling setSwipeBackEnable(true) after
     * this.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置是否可以滑动退出
        setSwipeBackEnable(false)
    }

    /**
     * Forwards to the host activity's back handling rather than popping this fragment directly.
     */
    fun onBackPressed() {
        _mActivity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseTarget = javaClass.getAnnotation(BaseTarget::class.java)
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items from earlier inflations from piling up; setMenu() returning 0
        // means no menu is inflated.
        menu.clear()
        if (setMenu() != 0) {
            inflater.inflate(setMenu(), menu)
        }
    }


    /**
     * menu布局资源
     */
    open fun setMenu(): Int {
        return 0
    }


    /**
     * 菜单选中事件
     *
     */
    open fun onMenuItemListener(itemId: Int) {}

    /**
     * Inflates without attaching to container, runs initView on the bare root, then returns that
     * root wrapped in the swipe-back layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        val view = mBinding.root
        initView(view)
        return attachToSwipeBack(view)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy; registration happened in onLazyInitView, the first
        // time the fragment was shown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        toolbar?.release()
        baseLoadView?.release()
    }

    override fun onDestroyView() {
        mDelegate.onDestroyView()
        super.onDestroyView()

    }

    /**
     * 双击回到顶部
     */
    open fun onDoubleClickBackToContentTopListener() {
        // Scrolls whichever target was registered; with neither set, the double click does
        // nothing.
        topScrollView?.fullScroll(View.FOCUS_UP)
        topRecyclerView?.scrollToPosition(0)
    }

    /**
     * EventBus接收消息
     * 不是栈顶时先缓存事件，登录(-998)与登出(-999)事件只保留最新的一个
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Event) {
        // The top fragment handles an event at once; any other fragment queues it for forEvent on
        // its next onSupportVisible.
        if (topFragment == this) {
            onResumeEvent(event)
        } else {
            // Keeps at most one cached event per eventEnum and one login or logout event in total:
            // with [LOGIN_SUCCESS, A] cached, a LOGIN_OUT removes LOGIN_SUCCESS and leaves [A,
            // LOGIN_OUT], while a second A removes the first A and is appended at the end.
            val iterator = mResumeEvent.iterator()
            while (iterator.hasNext()) {
                val cached = iterator.next()
                if (cached.eventEnum == event.eventEnum) {
                    iterator.remove()
                } else if ((event.eventEnum.code == EventEnum.LOGIN_SUCCESS.code ||
                        event.eventEnum.code == EventEnum.LOGIN_OUT.code) &&
                    (cached.eventEnum.code == EventEnum.LOGIN_SUCCESS.code ||
                            cached.eventEnum.code == EventEnum.LOGIN_OUT.code)
                ) {
                    iterator.remove()
                }
            }
            mResumeEvent.add(event)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.onHiddenChanged(hidden)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Registration happens only here, on first visibility, so events posted earlier are not
        // received; initData runs before onHttpData.
        EventBus.getDefault().register(this)
        initData()
        onHttpData()
    }

    protected open fun onClick(v: View) {}

    /**
     * 由onResumeEvent在登出时调用
     */
    open fun onLoginOut() {
        Log.e("=========", javaClass.name + ":onLoginOut")
    }

    /**
     * 由onResumeEvent在登录成功时调用
     */
    open fun onLoginSuccess() {
        Log.e("=========", javaClass.name + ":onLoginSuccess")
    }

    /**
     * 是否显示加载动画
     *
     */
    override fun isShowLoading(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns super's result, so onMenuItemListener only observes the click and does not
        // consume it.
        onMenuItemListener(item.itemId)
        return super.onOptionsItemSelected(item)
    }

    /**
     * 登出或者登录成功后要做的一些操作
     */
    open fun onResumeEvent(event: Event) {
        // Events other than login success and logout are ignored here; subclasses override this to
        // handle them.
        if (event.eventEnum.code == EventEnum.LOGIN_SUCCESS.code) {
            onLoginSuccess()
        } else if (event.eventEnum.code == EventEnum.LOGIN_OUT.code) {
            onLoginOut()
        }
    }

    protected open fun onHttpData() {}

    /**
     * Fragment可见时会调用,用来恢复因EventBus导致的onHttpData未执行的情况
     */
    protected open fun onResumeHttpData() {}

    protected open fun onItemChildClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    protected open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Bars are styled on every visibility: shown, keyboard-aware, light status icons and a
        // colorPrimary navigation bar.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.navigationBarWithKitkatEnable(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.colorPrimary)
            .navigationBarDarkIcon(false)
        // Where dark status text is not supported, a fixed color_0D0D0D status bar is set and auto
        // dark mode is turned on with 0.2f.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarColor(R.color.color_0D0D0D)
                .autoStatusBarDarkModeEnable(true, 0.2f)
        }
        immersionBar.init()
        // Cached events are replayed after the bars are set, so onResumeHttpData runs on each
        // visibility unless the last cached event was a logout.
        forEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDelegate.onViewCreated(view, savedInstanceState)
    }

    /**
     * 设置双击回到顶部的滚动视图
     */
    protected fun setBackTopView(topScrollView: NestedScrollView) {
        this.topScrollView = topScrollView
    }

    /**
     * Overload for list screens; scrolls to position 0 without animation.
     */
    protected fun setBackTopView(topRecyclerView: RecyclerView) {
        this.topRecyclerView = topRecyclerView
    }

    /**
     * Set edge level
     */
    override fun setEdgeLevel(edgeLevel: SwipeBackLayout.EdgeLevel) {
        mDelegate.setEdgeLevel(edgeLevel)
    }

    /**
     * Set edge level
     */
    override fun setEdgeLevel(widthPixel: Int) {
        mDelegate.setEdgeLevel(widthPixel)
    }

    /**
     * Set parallax offset
     */
    override fun setParallaxOffset(offset: Float) {
        mDelegate.setParallaxOffset(offset)
    }

    override fun setSwipeBackEnable(enable: Boolean) {
        mDelegate.setSwipeBackEnable(enable)
    }

    open fun showContent() {
        baseLoadView?.showContent()
    }

    open fun showEmpty() {
        baseLoadView?.showEmpty()
    }

    /**
     * 加载错误
     *
     */
    open fun showError() {
        baseLoadView?.showError()
    }

    /**
     * Sets the text first, then switches to the error state.
     */
    override fun showError(msg: String?) {
        baseLoadView?.setErrorText(msg)
        showError()
    }

    /**
     * 加载进度
     *
     */
    override fun showLoading() {
        // The loading state appears only when a status view exists and isShowLoading allows it;
        // MvpFragment leaves that choice to its presenter.
        if (baseLoadView != null && isShowLoading()) {
            baseLoadView?.reset()
        }
    }

    /**
     * Toasts go through the ToastUtils singleton and do not depend on a status view.
     */
    open fun showToastMsg(msg: String?) {
        ToastUtils.getInstance().show(msg)
    }

    open fun showToastMsg(resId: Int) {
        ToastUtils.getInstance().show(resId)
    }

    open fun showEmpty(msg: String?) {
        baseLoadView?.setEmptyText(msg)
        showEmpty()
    }

    /**
     * 设置空
     *
     */
    open fun showEmpty(emptyId: Int) {
        baseLoadView?.setEmptyText(emptyId)
        showEmpty()
    }

    /**
     * 设置错误
     *
     */
    open fun showError(errId: Int) {
        baseLoadView?.setErrorText(errId)
        showError()
    }

    /**
     * 设置空
     *
     */
    open fun showEmpty(error: String?, imageRes: Int) {
        // Sets text and image together before switching to the empty state.
        baseLoadView?.setEmptyTextAndImage(error, imageRes)
        showEmpty()
    }

}
