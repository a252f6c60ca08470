package home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.selvotra.art.R
import com.selvotra.art.ui.main.WelcomeActivity
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxPresenter

/**
 * The splash: points the app at its backend (the stored setting, else the default), shows the
 * welcome page for a moment, then goes on to the main page. Leaving the app pauses the wait.
 */
class WelcomePresenter : RxPresenter<WelcomeActivity>() {
    private val handler = Handler(Looper.getMainLooper())
    private val goOn = Runnable { mView.openMain(Intent()) }

    fun start() {
        HttpUrl.baseUrl = appModel.httpUrl ?: context.getString(R.string.base_url)
        handler.postDelayed(goOn, SPLASH_MS)
    }

    fun pause() {
        handler.removeCallbacks(goOn)
    }

    fun restart() {
        handler.postDelayed(goOn, SPLASH_MS)
    }

    companion object {
        const val SPLASH_MS = 1500L
    }
}
