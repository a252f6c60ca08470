// Stands in for OkGo 3's com.lzy.okgo.interceptor.HttpLoggingInterceptor: logs requests and responses at a chosen detail.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** The java.util.logging level the lines are written at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);

        log("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            log(request.headers().toString());
            RequestBody body = request.body();
            if (level == Level.BODY && body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log(buffer.readString(charset(body.contentType())));
            }
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (level != Level.BASIC) {
            log(response.headers().toString());
            if (level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
                // Only the first 64 KiB of a text response body is logged, through peekBody, which
                // leaves the body unread for the caller. OkGo's interceptor reads the whole body
                // and returns a new response built around it.
                log(response.peekBody(MAX_BODY).string());
            }
        }
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        Charset utf8 = Charset.forName("UTF-8");
        return type == null ? utf8 : type.charset(utf8);
    }
}
