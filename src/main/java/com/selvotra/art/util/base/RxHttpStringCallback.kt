/*
 * HTTP callback that hands the raw response body text to onResponse without parsing it.
 */
package com.selvotra.art.util.base

import android.content.Context
import com.library.base.http.BaseHttpCallback
import com.lzy.okgo.model.Response as HttpResponse
import okhttp3.Response
import app.ui.LoadingView

abstract class RxHttpStringCallback : BaseHttpCallback<String> {
    constructor()

    constructor(context: Context?, message: String?) : super(context, message)

    constructor(context: Context?) : super(context)

    constructor(view: LoadingView?) : super(view)

    override fun onError(message: String) {
        super.onError(message)
    }

    override fun onSuccess(response: HttpResponse<String>) {
        // body() is the String produced by convertResponse.
        onResponse(response.body())
    }


    override fun onError(response: HttpResponse<String>) {
        super.onError(response)
    }

    /**
     * Reads the whole body into a String and then closes the response; a missing body throws on !!
     * before close is reached.
     */
    override fun convertResponse(response: Response): String {
        val string: String = response.body()!!.string()
        response.close()
        return string
    }


}
