/*
 * Signs a user in. verifyCaptcha sends the captcha ticket for the phone and, on success, calls
 * login. login checks the inputs and posts the phone as username, with the password, as JSON. On
 * success it stores the returned token in OkGo's common headers and in appModel, keeps the
 * returned user data in userBean and tells LoginFragment to finish.
 */
package com.selvotra.art.ui.my

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.library.app.BaseApplication
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.selvotra.art.data.http.CaptchaBean
import com.selvotra.art.data.http.LoginBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter
import java.util.HashMap

class LoginPresenter : RxPresenter<LoginFragment>() {

    /**
     * 验证成功回调
     */
    fun verifyCaptcha(phone: String, code: String, pass: String, ticket: String,randstr:String) {
        // The code argument is not sent with the captcha request; it is only carried through to
        // login.
        HttpUrl.captcha().params("mobilePhone", phone)
            .params("ticket", ticket)
            .params("randStr", randstr)
            .execute(object : RxHttpCallback<CaptchaBean>(context) {
                override fun onResponse(model: CaptchaBean) {
                    login(phone, code, pass)
                }
            })

    }

    fun login(phone: String, code: String, pass: String) {
        // An empty phone or password stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            mView.showToastMsg("请输入用户名")
            return
        }
        if (TextUtils.isEmpty(pass)) {
            mView.showToastMsg("请输入密码")
            return
        }
        val map = HashMap<String,String>()
        map["username"]=phone
        map["password"]=pass
        HttpUrl.login().tag(this)
            .upJson(GsonUtils.toJson(map))
            .execute(object : RxHttpCallback<LoginBean>(context) {
                override fun onResponse(model: LoginBean) {

                    // The returned token goes both into a "token" header handed to OkGo and into
                    // appModel.
                    val token= model.getToken()
                    val headers = HttpHeaders()
                    headers.put("token", token)
                    // Adding the token as a common header makes later OkGo requests carry it.
                    OkGo.getInstance()
                        .addCommonHeaders(headers)
                        .init(BaseApplication.getInstance())

                    // appModel is read, changed and then assigned back, so appModel holds the copy
                    // with isLogin true and the new token.
                    var data=appModel
                    data.isLogin=true
                    data.token=token
                    appModel=data

                    // userBean is replaced with the user data from this response.
                    userBean=model.data

                    mView.finishLogin()
                }
            })
    }
}
