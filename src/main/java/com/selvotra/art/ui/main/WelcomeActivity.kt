/*
 * Splash screen that hands its work to WelcomePresenter: start on setup, pause and restart
 * following the lifecycle, and openMain to leave. Back sends the task to the background instead of
 * closing, and system bars are hidden on every resume.
 */
package com.selvotra.art.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import app.util.BaseTarget
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selvotra.art.R
import com.selvotra.art.util.base.RxActivity
import app.ui.binding.ClickBinding
import home.WelcomePresenter

@BaseTarget
class WelcomeActivity : RxActivity<WelcomePresenter, ClickBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_welcome

    override fun initInject(): WelcomePresenter {
        return WelcomePresenter()
    }

    fun openMain(intent: Intent) {
        // The caller's intent is reused, so its extras reach MainActivity. finish drops the splash
        // from the back stack.
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun initData() {
        mPresenter.start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the splash is never finished this way.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false); true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.pause()
    }

    override fun onRestart() {
        super.onRestart()
        mPresenter.restart()
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the bars stay hidden after returning.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR).init()
    }
}
