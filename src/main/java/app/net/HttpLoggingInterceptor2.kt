package app.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each image request and its status.
 */
class HttpLoggingInterceptor2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Log.d("Glide", "${request.method()} ${request.url()} -> ${response.code()}")
        return response
    }
}
