/*
 * Creates and attaches a presenter before the base onCreate, so initData run from there can
 * already use mPresenter. On destroy it cancels the presenter's tagged requests and drops the view
 * before the base teardown.
 */
package com.library.base.mvp

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.library.base.BaseActivity

/**
 * Activity with a presenter, attached before BaseActivity.onCreate runs initData.
 */
abstract class MvpActivity<P : MvpPresenter<*>, V : ViewDataBinding> : BaseActivity<V>() {
    protected lateinit var mPresenter: P

    protected abstract fun initInject(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = initInject()
        mPresenter.attachView(this)
        mPresenter.setContext(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter.onCloseNetwork()
        mPresenter.detachView()
        super.onDestroy()
    }
}
