/*
 * A general in-app browser. createIntent packs a URL as the "url" extra, and initData installs the
 * web view callbacks, loads that URL and shows the content. The callbacks from BaseWebView drive
 * the title, the progress bar, an error state and file uploads. For uploads, the page's callback
 * is kept in fileCallback while startFileChooser opens a system picker. onActivityResult then
 * answers that callback with the chosen file and clears it. The web view and its timers follow the
 * activity lifecycle in the same way as the ticket screen.
 */
package com.selvotra.art.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.library.base.BaseActivity
import com.selvotra.art.R
import com.selvotra.art.util.view.web.BaseWebView
import com.tencent.smtt.sdk.ValueCallback
import app.ui.binding.WebViewBinding
import app.util.BaseTarget

@BaseTarget
class WebActivity : BaseActivity<WebViewBinding>() {

    private val layoutId = R.layout.fragment_web

    // The page's file-chooser callback, answered with the picked file in onActivityResult
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The bar is parked at full and then made invisible. The next progress tick makes it visible
     * again.
     */
    private fun hideProgress() {
        mBinding.progressBar.setNormalProgress(100)
        mBinding.progressBar.visibility = View.INVISIBLE
    }
    private fun setupWebInterface() {
        //webview自定义
        mBinding.webView.initWebInterface(object : BaseWebView.WebInterface {
            override fun onReceivedTitle(title: String) {
                mBinding.titleView.text = title
            }

            // Set while the final animation is running, so later ticks do not start a second one.
            // It is reset in the animation's end callback. Example: ticks of 80, 90 and 100 start
            // one animation at 80, and the 90 and 100 ticks return early.
            private var isFinish = false

            override fun onProgressChanged(progress: Int) {
                // Checked on every tick. When offline, the error view is shown and the bar is left
                // alone.
                if (!NetworkUtils.isConnected()) {
                    //没网显示错误页面
                    showError()
                    return
                }
                if (mBinding.progressBar.visibility == View.INVISIBLE) {
                    mBinding.progressBar.visibility = View.VISIBLE
                }
                // From 80 onward the bar animates to full over 3000 and then hides, whatever the
                // page reports next.
                if (progress >= 80) {
                    //显示进度并延时一段时间关闭进度条--防止一些页面长时间无响应进度条一直显示着
                    if (isFinish == true) {
                        return
                    }
                    mBinding.progressBar.animateProgress(100, 3000) {
                        hideProgress()
                        isFinish = false
                    }
                    isFinish = true
                } else {
                    //更新进度
                    mBinding.progressBar.setNormalProgress(progress)
                }
            }

            // Always returns false and does nothing else.
            override fun onPageFinished(progress: String): Boolean {
                return false
            }


            // Hides the page and plays two chained animations, to 80 and then to 100, each with a
            // duration of 3500, before hiding the bar.
            override fun errorOperation() {
                //出现错误界面
                showError()
                mBinding.webView.visibility = View.INVISIBLE//防止显示错误界面
                if (mBinding.progressBar.visibility == View.INVISIBLE) {
                    mBinding.progressBar.visibility = View.VISIBLE
                }
                mBinding.progressBar.animateProgress(80, 3500) {
                    mBinding.progressBar.animateProgress(100, 3500) {
                        hideProgress()
                    }
                }
            }

            // Adapts the page's single-file callback to the array form. Only the first picked file
            // is passed on, and a null array passes null.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                fileCallback = ValueCallback { uploadMsg.onReceiveValue(it?.firstOrNull()) }
                startFileChooser()
            }

            // The page's callback replaces whatever fileCallback held before.
            override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>) {
                fileCallback = filePathCallback
                startFileChooser()
            }

        })

    }

    private fun startFileChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        // Uses request code 0. onActivityResult does not check the code, so any result delivered
        // to this activity answers the pending callback.
        startActivityForResult(Intent.createChooser(i, "test"), 0)
    }

    // A cancelled pick answers null, so the page can ask again
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only data.data is read, so at most one file goes back. Clearing the field afterwards
        // means each callback is answered at most once.
        fileCallback?.onReceiveValue(data?.data?.takeIf { resultCode == RESULT_OK }?.let { arrayOf(it) })
        fileCallback = null
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Accepts null, which is what initData passes when the intent has no "url" extra.
     */
    fun loadUrl(url: String?) {
        mBinding.webView.loadUrl(url)
    }
    override fun initData() {
        mBinding.setOnClickListener {
            onClick(it)
        }
        setupWebInterface()
        loadUrl(intent.getStringExtra("url"))
        // Content is shown straight after loading starts, without waiting for the page to finish.
        showContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.webView.destroy()
    }

    override fun onLoginOut() {
        super.onLoginOut()
        finish()
    }

    /**
     * Same bar styling and web view resume as the ticket screen, with paired pausing in onStop.
     */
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
                if (!ImmersionBar.isSupportStatusBarDarkFont())
                    statusBarColor(R.color.colorToolbar)
                        .autoStatusBarDarkModeEnable(
                            true,
                            0.2f
                        ) // 自动状态栏字体和导航栏图标变色，必须指定状态栏和导航栏颜色才可以自动变色
                init()
            }
        mBinding.webView.onResume()
        mBinding.webView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        mBinding.webView.onPause()
        mBinding.webView.pauseTimers()
    }

    companion object {
        /**
         * The URL reaches the activity only through the "url" extra that initData reads.
         */
        fun createIntent(
            packageContext: Context,
            url: String
        ) = Intent().apply {
            putExtra("url", url)
            setClass(packageContext, WebActivity::class.java)
        }
    }
}
