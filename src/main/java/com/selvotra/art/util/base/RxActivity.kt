package com.selvotra.art.util.base

import androidx.databinding.ViewDataBinding
import com.library.base.mvp.MvpActivity

/**
 * app:  mvp 基类
 * 
 */
abstract class RxActivity<P : RxPresenter<out RxBaseView>, V : ViewDataBinding> : MvpActivity<P, V>(), RxBaseView
