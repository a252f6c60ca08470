/*
 * Base OkGo callback that parses JSON bodies with Gson and reports progress and failures. The
 * constructor chosen sets the mode: a LoadingView gets page states, a Context alone gets a
 * LoadingDialog and toasts, and with neither nothing is shown. Cached and network successes both
 * pass through onSuccess to the subclass's onResponse, where any exception becomes an error
 * message.
 */
package com.library.base.http

import android.content.Context

import app.util.ToastUtils

import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.library.R
import com.library.dialog.LoadingDialog
import com.lzy.okgo.request.base.Request

import java.lang.reflect.ParameterizedType

import okhttp3.Response

import com.lzy.okgo.callback.AbsCallback

import app.ui.LoadingView

import com.lzy.okgo.model.Response as HttpResponse

/**
 * http请求统一回调处理
 */
abstract class BaseHttpCallback<T> : AbsCallback<T> {

    protected var mHttpDialog: LoadingDialog? = null
    protected var mHttpContext: Context? = null
    protected var mHttpDialogContent: String? = null
    protected var mHttpView: LoadingView? = null

    constructor() :super()
    constructor(loadingView: LoadingView?) : super() {
        this.mHttpView = loadingView
    }

    constructor(context: Context?) : super() {
        this.mHttpContext = context
    }

    constructor(context: Context?, content: String?) :super() {
        mHttpContext = context
        mHttpDialogContent = content
    }

    override fun onStart(request: Request<T, out Request<*, *>>) {
        super.onStart(request)
        onStart()
    }

    override fun convertResponse(response: Response): T {
        val body = response.body()!!
        val jsonReader = JsonReader(body.charStream())
        // The type is read from the runtime class's direct superclass, so a subclass must extend
        // this with a concrete argument; object : BaseHttpCallback<User>() yields User.
        val type = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val data = Gson().fromJson<T>(jsonReader, type)
        // Closed only after Gson has consumed the stream.
        response.close()
        return data
    }

    override fun onSuccess(response: HttpResponse<T>) {
        try {
            onResponse(response.body())
        } catch (e: Exception) {
            // Any exception from onResponse is shown as the http_data_error string.
            onError(StringUtils.getString(
                R.string.http_data_error))
        }

    }

    protected abstract fun onResponse(data: T)

    override fun onCacheSuccess(response: HttpResponse<T>) {
        super.onCacheSuccess(response)
        // Cache hits also go through onSuccess, so onResponse can run for cached data and again
        // for network data.
        onSuccess(response)
    }

    override fun onError(response: HttpResponse<T>) {
        super.onError(response)
        onError(StringUtils.getString(R.string.http_error))
    }

    protected open fun onError(message: String) {
        // A LoadingView takes precedence; with only a Context the message becomes a toast; with
        // neither it is dropped.
        if (mHttpView != null) {
            mHttpView!!.showError(message)
        } else if (mHttpContext != null) {
            ToastUtils.getInstance().show(message)
        }
    }

    override fun onFinish() {
        super.onFinish()
        if (mHttpContext != null) {
            // In Context mode onStart created the dialog, and onStart runs before onFinish.
            mHttpDialog!!.dismiss()
        }
    }

    open fun onStart() {
        if (mHttpView != null) {
            if (mHttpView!!.isShowLoading()) {
                mHttpView!!.showLoading()
            }
        } else if (mHttpContext != null) {
            mHttpDialog = LoadingDialog(mHttpContext!!)
            mHttpDialog!!.setMessage(mHttpDialogContent)
            mHttpDialog!!.show()
        }
    }
}
