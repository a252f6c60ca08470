/*
 * HTTP callback for HttpModel responses that routes on the model's code field: 200 goes to
 * onResponse, and any other code goes to onError with the model's msg.
 */
package com.selvotra.art.util.base

import android.content.Context
import com.library.base.http.BaseHttpCallback
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.util.event.EventEnum
import app.event.Event
import org.greenrobot.eventbus.EventBus
import com.lzy.okgo.model.Response as HttpResponse
import app.ui.LoadingView

abstract class RxHttpCallback<T : HttpModel> : BaseHttpCallback<T> {
    constructor()
    constructor(context: Context?, message: String?) : super(context, message)
    constructor(context: Context?) : super(context)
    constructor(loadingView: LoadingView?) : super(loadingView)

    protected open fun onError(t: T) {
        val msg: String = t.msg
        onError(msg)
    }

    override fun onSuccess(response: HttpResponse<T>) {
        try {
            // 把服务器返回的数据直接回调给业务层
            val t: T = response.body()!!
            val code: Int = t.code
            if (code == 200) {
                onResponse(t)
                return
            } else if (code == 205 || code == 403) {
                EventBus.getDefault().post(Event(EventEnum.CLEAR_LOGIN_USER_INFO))
            }
            onError(t)
        } catch (e: java.lang.Exception) {
            // A null body, or an exception thrown from onResponse, ends here with a fixed message.
            onError("数据异常")
        }
    }
}
