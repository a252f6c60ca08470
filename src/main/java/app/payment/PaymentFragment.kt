/*
 * Shows a payment page in a web view. initData hands the order id to the presenter and sets up the
 * web callbacks. When HTTP data is wanted, the presenter fetches signed pay data, and postPayment
 * encodes it and posts it as a form. Finishing on the success URL posts a PAY_SUCCESS event and
 * closes the fragment. A progress bar tracks loading, and the page's file requests go through a
 * system picker whose result returns through fileCallback.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import org.greenrobot.eventbus.EventBus
import app.event.Event
import app.ui.binding.WebViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.selvotra.art.R
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import com.selvotra.art.util.view.web.BaseWebView
import com.tencent.smtt.sdk.ValueCallback
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PaymentFragment : RxFragment<PaymentPresenter,WebViewBinding>() {

    override fun getLayoutId() = R.layout.fragment_web

    companion object {
        /**
         * Both values are stored in arguments, which initData reads back with requireArguments, so
         * the fragment must be created through this method.
         */
        fun newInstance(orderId: String?, orderNo: String?): PaymentFragment {
            return PaymentFragment().apply {
                arguments = Bundle().apply {
                    putString("nftOrderId", orderId)
                    putString("nftOrderNo", orderNo)
                }
            }
        }
    }

    /**
     * Serves as the end step of every completion animation: it fills the bar and then hides it.
     */
    private fun hideProgressBar() {
        mBinding.progressBar.setNormalProgress(100)
        mBinding.progressBar.visibility = View.INVISIBLE
    }

    private fun setupWebView() {
        mBinding.webView.initWebInterface(object : BaseWebView.WebInterface {

            // Keeps the 3-second fill from restarting while it runs, because progress callbacks
            // keep arriving above 80.
            private var progressRunning = false

            // The success marker may appear anywhere in the URL, and the event is posted before
            // pop() closes this fragment.
            override fun onPageFinished(url: String): Boolean {
                return if (url.contains("art://ten/main")) {
                    EventBus.getDefault().post(Event(EventEnum.PAY_SUCCESS))
                    pop()
                    true
                } else false
            }

            override fun onProgressChanged(progress: Int) {
                // Offline progress is treated as an error, and the bar is left untouched.
                if (!NetworkUtils.isConnected()) {
                    showError()
                    return
                }
                if (View.INVISIBLE == mBinding.progressBar.visibility)
                    mBinding.progressBar.visibility = View.VISIBLE
                // From 80 upward, real progress is replaced by one 3000 ms animation to 100 that
                // hides the bar at its end; for example, 85 and then 95 start only one animation.
                if (progress >= 80) {
                    if (progressRunning) return
                    mBinding.progressBar.animateProgress(100,3000) {
                        hideProgressBar()
                        progressRunning = false
                    }
                    progressRunning = true
                } else {
                    mBinding.progressBar.setNormalProgress(progress)
                }
            }

            // Hides the page and runs the bar to 80 over 3.5 s, then to 100 over another 3.5 s,
            // hiding it after about 7 s.
            override fun errorOperation() {
                showError()
                mBinding.webView.visibility = View.INVISIBLE
                if (View.INVISIBLE == mBinding.progressBar.visibility)
                    mBinding.progressBar.visibility = View.VISIBLE
                mBinding.progressBar.animateProgress(80,3500) {
                    mBinding.progressBar.animateProgress(100, 3500) { hideProgressBar() }
                }
            }

            override fun onReceivedTitle(title: String) {
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                // The single-file form gets only the first picked Uri, or null when nothing was
                // picked.
                fileCallback = ValueCallback { uploadMsg.onReceiveValue(it?.firstOrNull()) }
                showFilePicker()
            }

            override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>) {
                // The callback is held until onActivityResult, and a later request replaces one
                // that has not been answered.
                fileCallback = filePathCallback
                showFilePicker()
            }

        })
    }

    /** The page's file request, answered (a cancel with null) when the picker returns. */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Accepts any openable document type; request code 0 is the one that onActivityResult checks.
     */
    private fun showFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        startActivityForResult(Intent.createChooser(intent, "test"), 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes leave fileCallback pending.
        if (requestCode != 0) return
        // Sends a one-element array only when the result is OK and carries a Uri; otherwise it
        // sends null, so the page learns of the cancel. Clearing the field afterward answers each
        // request once.
        fileCallback?.onReceiveValue(data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) })
        fileCallback = null
    }


    override fun initData() {
        mBinding.titleView.text = "支付"
        mBinding.setOnClickListener { onClick(it) }
        // requireArguments throws if the fragment was not made through newInstance.
        mPresenter.setOrderCode(requireArguments().getString("nftOrderId"),requireArguments().getString("nftOrderNo"))
        setupWebView()
    }

    override fun initInject(): PaymentPresenter {
        return PaymentPresenter()
    }

    fun postPayment(data: String, sign: String) {
        try {
            // data is URL-encoded for the form body, and the whole body is sent as UTF-8 bytes,
            // the default charset of toByteArray.
            val result = URLEncoder.encode(data, "utf-8")
            mBinding.webView.postUrl(HttpUrl.onThisMachine("https://cashier1.sandpay.com.cn/gw/web/order/create"), "data=$result&sign=$sign".toByteArray())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.webView.destroy()
    }

    override fun onHttpData() {
        super.onHttpData()
        // Starts the pay-data request, whose response calls postPayment.
        mPresenter.requestPayData()
    }

    override fun onLoginOut() {
        super.onLoginOut()
        // Logging out closes the payment page.
        pop()
    }

    override fun onResume() {
        super.onResume()
        val bar:ImmersionBar = ImmersionBar.with(this)
            .navigationBarWithKitkatEnable(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.black)
            .navigationBarDarkIcon(false)
        // Where dark status-bar text is unsupported, a status bar color with automatic dark mode
        // is added before init applies the whole setup.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            bar.statusBarColor(R.color.status_bg)
                .autoStatusBarDarkModeEnable(true, 0.2f)
        }
        bar.init()
        // Pairs with the pause in onStop, so the web view and its timers run only while the
        // fragment is started.
        mBinding.webView.onResume()
        mBinding.webView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        mBinding.webView.onPause()
        mBinding.webView.pauseTimers()
    }

}
