/*
 * View contract that RxPresenter drives, extending LoadingView with toast, empty, content and
 * error display plus the double-click-to-top hook. RxFragment gets all of these members from
 * BaseFragment.
 */
package com.selvotra.art.util.base

import app.ui.LoadingView

/**
 * app:  自定义实现的 MvpView
 * 
 */
interface RxBaseView : LoadingView {
    fun showToastMsg(msg: String?)


    fun showToastMsg(resId: Int)

    fun showEmpty()

    fun showContent()

    fun showError()

    override fun showError(msg: String?)

    override fun showLoading()

    /**
     * 是否显示加载动画
     */
    override fun isShowLoading(): Boolean

    /**
     * 主页Tag双击事件处理
     */
    fun onDoubleClickBackToContentTopListener()

    fun showEmpty(context: String?)

    fun showError(resId: Int) //,错误页面

    fun showEmpty(resId: Int)

    fun showEmpty(context: String?, imageRid: Int)
}
