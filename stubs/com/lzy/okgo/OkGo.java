// Stands in for OkGo 3 (com.lzy.okgo.OkGo): the global client, common headers, retry count, request entry points.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private Handler delivery;
    private OkHttpClient okHttpClient;
    private HttpHeaders commonHeaders;
    private int retryCount = 3;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    /** Callbacks are posted here, on the main thread. */
    public synchronized Handler getDelivery() {
        if (delivery == null || delivery.getLooper() != Looper.getMainLooper()) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        // Without setOkHttpClient, this is a plain OkHttpClient with OkHttp's default timeouts and
        // no interceptors. OkGo's own default client has its logging interceptor and 60-second
        // timeouts.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Sent on every request made after this call; a request's own header of the same name wins. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (commonHeaders == null) commonHeaders = new HttpHeaders();
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Cancels the queued and running calls whose request was given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
