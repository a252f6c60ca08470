/*
 * Handles the steps behind password reset: ticket verification, the SMS code request, a resend
 * countdown and the reset call. countdownTask runs on a Handler and is started only after the SMS
 * code request succeeds; it ticks once per second and shares the countdown field with
 * startCountdown and stopCountdown. resetPassword requires all four fields to be non-empty before
 * it sends them as JSON. Successful responses call back into the fragment to show the countdown or
 * close the page.
 */
package password

import android.os.Handler
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.selvotra.art.data.http.CaptchaBean
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter
import com.selvotra.art.util.event.EventEnum
import app.event.Event
import org.greenrobot.eventbus.EventBus

class PasswordResetPresenter : RxPresenter<PasswordResetFragment>() {
    private val handler = Handler()
    /**
     * 60 means no countdown is running; any lower value means one is in progress or paused.
     */
    private var countdown: Int = 60
    private val countdownTask = object : Runnable {
        override fun run() {
            // Starting from 60, the ticks show 59 down to 0, one per second; the next tick finds
            // 0, restores the send button and resets to 60.
            if (countdown == 0) {
                mView.showSendCodeButton()
                countdown = 60
                // Taking off pending posts makes sure no leftover tick runs after the countdown
                // has ended.
                handler.removeCallbacks(this)
            } else {
                mView.showCountdown(--countdown)
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun verifyTicket(phone: String, ticket: String, randstr: String) {
        // TICKET_SUCCESS is posted before the captcha request is made.
        EventBus.getDefault().post(Event(EventEnum.TICKET_SUCCESS))
        HttpUrl.captcha()
            .params("mobilePhone", phone)
            .params("ticket", ticket)
            .params("randStr", randstr)
            .execute(object : RxHttpCallback<CaptchaBean>(context) {
                override fun onResponse(model: CaptchaBean) {
                    // The SMS code is requested only after the captcha check succeeds.
                    requestSmsCode(phone)
                }
            })
    }

    fun resetPassword(phone: String, code: String, pass: String, pass2: String) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToastMsg("请输入手机号")
            return
        }

        if (TextUtils.isEmpty(code)) {
            mView.showToastMsg("请输入验证码")
            return
        }

        if (TextUtils.isEmpty(pass)) {
            mView.showToastMsg("请输入密码")
            return
        }

        if (TextUtils.isEmpty(pass2)) {
            mView.showToastMsg("请确认密码")
            return
        }
        // All four values have passed the empty checks above, so the map never carries an empty
        // field.
        val params = HashMap<String, String>()
        params["mobilePhone"] = phone
        params["code"] = code
        params["newPass"] = pass
        params["confirmPassword"] = pass2

        HttpUrl.passModify()
            .tag(this)
            .upJson(GsonUtils.toJson(params))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    mView.close()
                }
            })
    }

    fun startCountdown() {
        // Paused at 42, becoming visible runs a tick at once and shows 41; at 60 nothing starts.
        if (countdown < 60) {
            handler.postDelayed(countdownTask, 0)
        }
    }

    fun stopCountdown() {
        // Removing the pending tick leaves countdown at its current value, so startCountdown can
        // pick it up later.
        handler.removeCallbacks(countdownTask)
    }

    fun requestSmsCode(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToastMsg("请输入手机号")
            return
        }
        HttpUrl.passMsgCode()
            .tag(this)
            .params("mobilePhone", phone)
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    // Posting with no delay runs the first tick at once, so the label switches to
                    // 59 as soon as the code is sent.
                    handler.postDelayed(countdownTask, 0)
                }
            })
    }
}
