/*
 * Adds a presenter to BaseFragment: initInject creates it and it is attached in onViewCreated,
 * detached in onDestroyView, and asked to close network work whenever the fragment stops being
 * visible.
 */
package com.selvotra.art.util.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.library.base.mvp.MvpPresenter
import app.ui.LoadingView

/**
 * app:  mvp Fragment基类
 * 
 */
abstract class MvpFragment<P : MvpPresenter<out LoadingView>, V : ViewDataBinding> : BaseFragment<V>() {
    protected lateinit var mPresenter: P

    /**
     * Reads mPresenter, so it throws if called before onViewCreated assigns it.
     */
    override fun isShowLoading(): Boolean {
        return mPresenter.isShowLoading()
    }

    /**
     * 设置MvpPresenter<out LoadingView>
     *
     */
    protected abstract fun initInject(): P

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onSupportInvisible() {
        mPresenter.onCloseNetwork()
        super.onSupportInvisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = initInject()
        mPresenter.attachView(this)
        mPresenter.setContext(context)
    }
}
