/*
 * Hosts a web page that runs a verification check and returns its result to the app through a
 * JavaScript bridge. initData wires clicks and calls setupWebView. That enables JavaScript,
 * registers this activity under the name "jsBridge" and loads the check page. The page then calls
 * getData with a JSON string. A result with a ticket is posted as a TICKET_SUCCESS event carrying
 * ticket and randstr, and the activity closes. Empty data or an empty ticket shows a failure toast
 * and closes without posting anything. The lifecycle overrides pause, resume and destroy the web
 * view together with the activity.
 */
package com.selvotra.art.ui.web

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.library.base.BaseActivity
import com.selvotra.art.R
import com.selvotra.art.data.http.TicketBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.event.EventEnum
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.ui.binding.WebPageBase
import app.event.Event
import app.util.BaseTarget

@BaseTarget
class TicketActivity : BaseActivity<WebPageBase>() {

    private val layoutId = R.layout.fragment_ticket_web

    private fun setupWebView() {
        val settings = mBinding.webView.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // The check page is fetched fresh on every visit rather than from cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webView.webViewClient = TicketWebViewClient()
        // JavaScript and the bridge are set up before loadUrl, so the page's script can find
        // jsBridge as soon as it runs.
        settings.javaScriptEnabled = true
        mBinding.webView.addJavascriptInterface(this, "jsBridge")
        mBinding.webView.loadUrl(HttpUrl.onThisMachine("http://203.0.113.10:85/validcode/validcode.html"))
    }

    /**
     * Entry point for the page's script. Every path ends in finish, so one result closes the
     * screen.
     */
    @JavascriptInterface
    fun getData(data: String) {
        if (TextUtils.isEmpty(data)) {
            showToastMsg("验证失败")
            finish()
            return
        }
        // Example: a result with a non-empty ticket and any randstr goes on to be posted. randstr
        // is copied as parsed, even if it is absent.
        val ticketBean = GsonUtils.fromJson(data, TicketBean::class.java)
        Log.e("===========", data)
        if (TextUtils.isEmpty(ticketBean.ticket)) {
            showToastMsg("验证失败")
            finish()
            return
        }

        val bundle = Bundle()
        bundle.putString("ticket", ticketBean.ticket)
        bundle.putString("randstr", ticketBean.randstr)
        // The result reaches the waiting screen only through EventBus subscribers of this event,
        // never through an activity result.
        EventBus.getDefault().post(Event(EventEnum.TICKET_SUCCESS, bundle))
        finish()

    }

    override fun getLayoutId(): Int = layoutId

    override fun initData() {
        mBinding.setOnClickListener {
            onClick(it)
        }
        setupWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed after the base teardown so that it is not used again.
        mBinding.webView.destroy()
    }

    override fun onLoginOut() {
        super.onLoginOut()
        finish()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .navigationBarWithKitkatEnable(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .keyboardEnable(true)
            .run {
                statusBarDarkFont(false)
                navigationBarColor(R.color.transparent)
                navigationBarDarkIcon(false)
                // On devices that cannot darken status-bar text, a toolbar-coloured bar is used
                // instead, with automatic dark-mode switching at the 0.2 threshold.
                if (!ImmersionBar.isSupportStatusBarDarkFont())
                    statusBarColor(R.color.colorToolbar)
                        .autoStatusBarDarkModeEnable(
                            true,
                            0.2f
                        )
                init()
            }
        // The web view and its timers restart on resume and are paused in onStop rather than
        // onPause, so the page keeps running while it is only partly covered.
        mBinding.webView.onResume()
        mBinding.webView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        mBinding.webView.onPause()
        mBinding.webView.pauseTimers()
    }

    /**
     * Every navigation loads inside the same view and is reported as handled, so links never leave
     * the app.
     */
    class TicketWebViewClient: WebViewClient(){
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

    }

}
