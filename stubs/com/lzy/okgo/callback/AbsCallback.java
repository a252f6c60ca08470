// Stands in for OkGo 3's com.lzy.okgo.callback.AbsCallback: what a request reports, on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order: onStart, then onSuccess or onError, then onFinish, all on the main thread;
 * convertResponse runs on the worker thread that read the response.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Never called here: this stand-in keeps no cache. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}
