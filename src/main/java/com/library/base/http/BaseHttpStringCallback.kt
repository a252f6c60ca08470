/*
 * Variant of BaseHttpCallback that returns the raw body as a String and lets onResponse exceptions
 * propagate instead of reporting them.
 */
package com.library.base.http

import okhttp3.Response

import com.lzy.okgo.model.Response as HttpResponse

/**
 * http请求统一回调处理
 */
abstract class BaseHttpStringCallback() : BaseHttpCallback<String>() {

    override fun onSuccess(response: HttpResponse<String>) {
        onResponse(response.body())
    }

    override fun convertResponse(response: Response): String {
        val s = response.body()!!.string()
        response.close()
        return s
    }

}
