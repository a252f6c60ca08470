/*
 * Sets up the application process. onCreate stores the instance for the static get() and then
 * configures the shared HTTP client, the video player, the X5 web engine and the face SDK. The
 * HTTP setup reads the stored app model once to decide whether a token header joins the common
 * headers sent with OkGo requests. The X5 and face SDK callbacks only log their results.
 */
package com.selvotra.art

import android.os.Build
import android.util.Log
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.library.app.BaseApplication
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.selvotra.art.data.prefs.DataManager
import com.tencent.smtt.sdk.QbSdk
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.OkHttpClient
import com.baidu.idl.face.platform.FaceSDKManager
import com.lzy.okgo.OkGo

class App:BaseApplication() {
    companion object AppAccessor {
        private var instance: App? = null
        /**
         * Returns null until onCreate has run; only this read is synchronized.
         */
        @Synchronized
        fun get(): App? {
            return instance
        }
        /**
         * Receives the face SDK init result and only logs it; nothing else reacts to a failure
         * code.
         */
        private fun logInitResult(resultCode: Int, resultMsg: String?) {
            Log.d("init callback", "resultCode:$resultCode,resultMsg:$resultMsg")
        }
    }

    /**
     * Called from onCreate after super.onCreate(). The DataManager call below opens
     * SharedPreferences through BaseApplication.getInstance().
     */
    protected fun initSdks() {
        val builder = OkHttpClient.Builder()
        //log
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        // With print level NONE the interceptor is added but prints nothing for requests.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE) //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO) //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor)
        //超时时间设置，60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS) //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS) //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS) //全局的连接超时时间
        val headers = HttpHeaders()
        val appModel = DataManager.Companion.getInstance().appModel
        // The token is read only here, so the common headers carry it only if the user was already
        // logged in when the SDKs were set up.
        if (appModel.isLogin) {
            headers.put("token", appModel.getToken())
        }
        // Appending "" to 17.toString() still gives the header value "17".
        headers.put("versionCode", 17.toString() + "")
        headers.put("os-type", "android")
        headers.put("platform", Build.MANUFACTURER)
        // OkGo gets the client built above, with its timeouts and interceptor, together with the
        // common headers and a retry count of 3.
        OkGo.getInstance().setRetryCount(3).addCommonHeaders(headers).setOkHttpClient(builder.build()).init(this)
        //播放器配置，注意：此为全局配置，按需开启
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                //调试的时候请打开日志，方便排错
                .setEnableAudioFocus(true) //开启音频焦点管理
                .build()
        )
        // These settings are passed to QbSdk before initX5Environment is called below.
        val map = HashMap<String, Any>(2)
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        val initCallback = InitCallback()
        QbSdk.initX5Environment(applicationContext, initCallback)

         //人脸 初始化
          FaceSDKManager.getInstance()
            .initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android",
                { resultCode, resultMsg -> logInitResult(resultCode, resultMsg) }
            )
    }

    /**
     * onCoreInitFinished is left empty; onViewInitFinished logs the isX5 flag the SDK reports.
     */
    class InitCallback : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {}
        override fun onViewInitFinished(isX5: Boolean) {
            Log.d("app", " onViewInitFinished is $isX5")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is set before initSdks, so get() is already non-null while the SDKs
        // initialize.
        instance = this
            initSdks()
    }
 }
