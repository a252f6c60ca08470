package com.selvotra.art

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.lzy.okgo.OkGo
import com.selvotra.art.data.prefs.AppModel
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.main.WelcomeActivity
import home.WelcomePresenter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the backend stand-in and the app from its launcher, as a user would, and runs the main
 * looper while replies arrive.
 */
object Harness {
    lateinit var server: BackendServer

    /** A fresh backend, the setting pointed at it, nothing stored from an earlier run; then the launcher, on to the main page. */
    fun launch(port: Int = 0): MainActivity {
        server = BackendServer.start(port)
        DataManager.getInstance().setAppModel(AppModel().apply { httpUrl = server.url() })
        DataManager.getInstance().emptyUserInformation()
        OkGo.getInstance().commonHeaders.remove("token")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomePresenter.SPLASH_MS))
        val next = shadowOf(welcome).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The texts of the visible text views on the screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
