/*
 * Configures Glide for the whole app: images decode to ARGB_8888 by default, and GlideUrl loads go
 * through an OkHttp client. Glide calls applyOptions and registerComponents while it initializes.
 * OkHttpProvider builds the client that the loader factory uses.
 */
package com.library

import android.content.Context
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
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Glide 图片加载配置
 */
@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val options = RequestOptions()
        // Full-colour 32-bit decoding; this applies to every request that does not override it.
        options.format(DecodeFormat.PREFER_ARGB_8888)

        builder.setDefaultRequestOptions(options)
    }

    /**
     * Returning false skips scanning the manifest for legacy GlideModule entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.Factory(OkHttpProvider.createClient())
        // replace drops loaders already registered for GlideUrl to InputStream, so only this
        // OkHttp factory serves network URLs.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }

    object OkHttpProvider {

        /**
         * https 由平台默认的证书与主机名校验
         */
        fun createClient(): OkHttpClient {
            // Any failure while building the client reaches the caller as an unchecked
            // RuntimeException.
            return try {
                OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor())
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build()

            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
