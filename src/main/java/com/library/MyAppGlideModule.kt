package com.library

import android.content.Context
import app.net.HttpLoggingInterceptor2
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Glide 图片加载配置
 */
@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val options = RequestOptions()
        options.format(DecodeFormat.PREFER_ARGB_8888)

        builder.setDefaultRequestOptions(options)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.Factory(UnsafeOkHttpProvider.createClient())
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }

    object UnsafeOkHttpProvider {

        /**
         * 请求 所有https
         */
        fun createClient(): OkHttpClient {
            return try {
                val cert = arrayOf<TrustManager>(TrustAllManager())

                val ssl = SSLContext.getInstance("SSL").apply {
                    init(null, cert, SecureRandom())
                }
                val factory = ssl.socketFactory
                OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor2())
                    .sslSocketFactory(factory, cert[0] as X509TrustManager)
                    .hostnameVerifier(AcceptAllHostnameVerifier)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build()

            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        class TrustAllManager : X509TrustManager {
            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return arrayOf()
            }

            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            }
        }

        private object AcceptAllHostnameVerifier : HostnameVerifier {
            override fun verify(hostname: String?, session: SSLSession?): Boolean {
                return true
            }
        }
    }
}
