/*
 * Fragment base for screens whose presenter is an RxPresenter; it keeps a typed reference to the
 * host RxActivity and exposes the presenter's login check.
 */
package com.selvotra.art.util.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * app:  mvp Fragment基类
 */
abstract class RxFragment<P : RxPresenter<out RxBaseView>, V : ViewDataBinding> : MvpFragment<P, V>(), RxBaseView {

    lateinit var rxActivity: RxActivity<*, *>

    fun isLogin(clearOnFail: Boolean): Boolean {
        return mPresenter.isLogin(clearOnFail)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host activity is not an RxActivity.
        rxActivity = activity as RxActivity<*, *>
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }
}
