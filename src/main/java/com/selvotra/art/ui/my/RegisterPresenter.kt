/*
 * Runs registration. After a captcha ticket passes, it requests an SMS code for the phone and then
 * runs a once-a-second countdown on a Handler, updating the fragment until a code can be sent
 * again. register checks the four form fields, posts them as JSON and sends the user to login on
 * success. countdownSeconds is shared by the countdown task and startCountdown, so a paused
 * countdown resumes from where it stopped.
 */
package com.selvotra.art.ui.my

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
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class RegisterPresenter : RxPresenter<RegisterFragment>() {

    /**
     * Handler() binds to the looper of the thread that creates the presenter, so the countdown
     * ticks run on that thread.
     */
    private val handler: Handler = Handler()

    /**
     * 60 means idle; any lower value means a countdown is in progress.
     */
    private var countdownSeconds: Int = 60
    private val countdownTask = object : Runnable {
        override fun run() {
            // Traced from 60: each run subtracts one, shows the new value (59, 58 … 0) and
            // re-posts itself a second later. The run that finds 0 shows the send button, resets
            // to 60 and stops, which makes 61 runs in all.
            if (countdownSeconds == 0) {
                mView.showSendCodeButton()
                countdownSeconds = 60
                handler.removeCallbacks(this)
            } else {
                countdownSeconds -= 1
                mView.showCountdown(countdownSeconds)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * A TICKET_SUCCESS event is posted through EventBus before the captcha check.
     */
    fun onTicketVerified(phone: String,ticket:String,randstr:String){
        // The event is posted before the captcha request is sent, whatever its result.
        EventBus.getDefault().post(
            Event(EventEnum.TICKET_SUCCESS)
        )

        HttpUrl.captcha().params("mobilePhone", phone)
            .params("ticket", ticket)
            .params("randStr", randstr)
            .execute(object : RxHttpCallback<CaptchaBean>(context) {
                override fun onResponse(model: CaptchaBean) {
                    // The SMS code is requested only from this success callback.
                    sendSmsCode(phone)
                }
            })
    }

    /**
     * Fields are checked in the order phone, code, password, confirmation. The first empty one
     * gives its toast and nothing is sent. The two passwords are not compared here; both go to the
     * server.
     */
    fun register(phone: String, code: String, pass: String, pass2: String) {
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
        val map = HashMap<String, String>()
        map["mobilePhone"] = phone
        map["code"] = code
        map["loginPassword"] = pass
        map["confirmPassword"] = pass2
        HttpUrl.register().tag(this)
            .upJson(GsonUtils.toJson(map))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    mView.openLogin()
                }
            })
    }

    /**
     * 启动验证码倒计时
     */
    fun startCountdown() {
        // At 60 nothing is posted, so showing the form alone never starts a countdown.
        if (countdownSeconds < 60) {
            handler.postDelayed(countdownTask, 0)
        }
    }

    /**
     * 停止验证码倒计时
     */
    fun stopCountdown() {
        // countdownSeconds is left unchanged, so startCountdown can carry on from that value.
        handler.removeCallbacks(countdownTask)
    }

    /**
     * 请求发送验证码
     */
    fun sendSmsCode(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToastMsg("请输入手机号")
            return
        }
        val map = HashMap<String, String>()
        map["mobilePhone"] = phone
        HttpUrl.sendMsg().tag(this)
            .upJson(GsonUtils.toJson(map))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    // The countdown starts right away, once the server has accepted the request.
                    handler.postDelayed(countdownTask, 0)
                }
            })
    }
}
