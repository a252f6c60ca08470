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
import java.net.URL
import java.time.Duration
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.LoginFormBinding2
import com.selvotra.art.ui.my.LoginFragment
import com.selvotra.art.ui.web.TicketActivity
import com.selvotra.art.util.base.BaseFragment
import org.robolectric.android.controller.ActivityController

/**
 * Starts the backend stand-in and the app from its launcher, as a user would, and runs the main
 * looper while replies arrive.
 */
object Harness {
    lateinit var server: BackendServer

    /** A fresh backend, the setting pointed at it, nothing stored from an earlier run; then the launcher, on to the main page. */
    fun launch(port: Int = 0): MainActivity {
        // pages of an earlier test in this JVM are still subscribed to the one event bus: drop them
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        val subscribers = org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (subscribers.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
        server = BackendServer.start(port)
        DataManager.getInstance().setAppModel(AppModel().apply { httpUrl = server.url() })
        DataManager.getInstance().emptyUserInformation()
        OkGo.getInstance().commonHeaders.remove("token")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomePresenter.SPLASH_MS))
        val next = shadowOf(welcome).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** A fragment's binding (BaseFragment keeps it protected). */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> binding(fragment: Fragment): B =
        BaseFragment::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(fragment) as B

    /** The fragment of that class on the main page's stack, once it is there. */
    fun <F : Fragment> find(main: MainActivity, type: Class<F>): F {
        waitUntil { main.findFragment(type as Class<Nothing>) != null }
        return type.cast(main.findFragment(type as Class<Nothing>))
    }

    /**
     * Solves the captcha the login, register and reset pages open: the started TicketActivity gets
     * the ticket its page (served by the stand-in) shows, as the page's button would hand it over.
     */
    fun solveCaptcha(from: Activity): ActivityController<TicketActivity> {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == TicketActivity::class.java.name) { "no captcha page opened" }
        val ticket = Robolectric.buildActivity(TicketActivity::class.java, intent).setup()
        val page = URL(server.url() + "validcode/validcode.html").readText()
        val (t, r) = Regex("id=\"ticket\">([^<]*)<.*id=\"randstr\">([^<]*)<").find(page)!!.destructured
        ticket.get().getData("{\"ticket\":\"$t\",\"randstr\":\"$r\"}")
        return ticket
    }

    /** Logs in through the login page (opened as the app opens it when a login is needed). */
    fun logIn(main: MainActivity, phone: String = "13800000001", password: String = "test1234") {
        LoginFragment.start(main)
        val login = find(main, LoginFragment::class.java)
        waitUntil { login.isResumed }
        val b = binding<LoginFormBinding2>(login)
        b.searchField.setText(phone)
        b.passwordField.setText(password)
        b.checkBox.isChecked = true
        b.primaryButton.performClick()
        solveCaptcha(main)
        waitUntil { DataManager.getInstance().appModel.isLogin && main.findFragment(LoginFragment::class.java) == null }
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

    /** The shown-or-not text view under root whose text is exactly text, if any. */
    fun viewWithText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row at position of a list once it is laid out, as a finger would. */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        waitUntil { list.adapter!!.itemCount > position }
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A dialog's binding (base.BaseDialogFragment keeps it protected). */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> dialogBinding(dialog: Fragment): B =
        base.BaseDialogFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(dialog) as B

    /** The latest toast's text, whether made with Toast.makeText or with a custom view (utilcode's ToastUtils). */
    fun toast(): String? {
        val t = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
            ?: t.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** Pull-to-refresh, as the finished gesture ends: the layout's refresh listener runs. */
    fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (f.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** A request of a member's own app straight to the backend (test set-up); returns the reply. */
    fun post(path: String, json: String, token: String? = null): String {
        val c = URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("token", it) }
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.inputStream.reader().readText()
    }
}
