/*
 * Shared test driver: launch starts a BackendServer, points the app's stored settings at it,
 * clears leftovers of earlier tests and walks from WelcomeActivity to MainActivity; stop tears it
 * all down again. Every helper that waits does so through waitUntil, which runs Robolectric's
 * paused main looper in a loop while network replies arrive on other threads. The object keeps
 * state across calls: server is set by launch and read by stop, solveCaptcha and both post
 * helpers, so launch must come first. Fragments' and dialogs' bindings are read by reflection from
 * their protected fields.
 */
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
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.net.HttpURLConnection
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.LoginFormBinding
import com.selvotra.art.ui.my.LoginFragment
import com.selvotra.art.ui.web.TicketActivity
import com.selvotra.art.util.base.BaseFragment
import org.robolectric.android.controller.ActivityController

/**
 * Starts the backend stand-in and the app from its launcher, as a user would, and runs the main
 * looper while replies arrive.
 */
object Harness {
    /**
     * Set by launch; reading it before the first launch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var server: BackendServer
    /** The main page's lifecycle (pause and resume it as when the app leaves and comes back). */
    lateinit var mainController: ActivityController<MainActivity>

    /**
     * A fresh backend (set up by [configure] before the app starts), the setting pointed at it,
     * nothing stored from an earlier run; then the launcher, on to the main page.
     */
    fun launch(port: Int = 0, configure: BackendServer.() -> Unit = {}): MainActivity {
        server = BackendServer.start(port)
        // Runs before any app code, so the app's first requests already see the configured state.
        server.configure()
        // A fresh default bus: pages of an earlier test in this JVM are never destroyed and would still hear events.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        DataManager.getInstance().setAppModel(AppModel().apply { httpUrl = server.url() })
        DataManager.getInstance().emptyUserInformation()
        // A token header left by an earlier test's login would otherwise go with every request.
        OkGo.getInstance().commonHeaders.remove("token")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Runs the clock through the splash time, after which the welcome page has started its
        // next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomePresenter.SPLASH_MS))
        val next = shadowOf(welcome).nextStartedActivity
        // The main page is built from the very intent the welcome page started, extras included.
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return mainController.get()
    }

    /**
     * Ends a test: stops the backend and takes down the windows of the activities still alive, so
     * that nothing of this test runs on into the next one (the looper and window manager are shared).
     */
    fun stop() {
        server.stop()
        val monitor = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
        // Every live stage is swept; a window is removed only when its decor view exists and is
        // attached, and each activity is then finished.
        for (stage in androidx.test.runner.lifecycle.Stage.values()) {
            if (stage == androidx.test.runner.lifecycle.Stage.DESTROYED) continue
            for (activity in monitor.getActivitiesInStage(stage)) {
                activity.window.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
                activity.finish()
            }
        }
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
        // nextStartedActivity also takes the intent off the queue, so a second call would see the
        // next start.
        check(intent.component!!.className == TicketActivity::class.java.name) { "no captcha page opened" }
        val ticket = Robolectric.buildActivity(TicketActivity::class.java, intent).setup()
        val page = URL(server.url() + "validcode/validcode.html").readText()
        // Captures the text of the elements with ids ticket and randstr; '.' does not cross line
        // breaks, so both must sit on one line of the page, and no match fails at !!.
        val (t, r) = Regex("id=\"ticket\">([^<]*)<.*id=\"randstr\">([^<]*)<").find(page)!!.destructured
        ticket.get().getData("{\"ticket\":\"$t\",\"randstr\":\"$r\"}")
        return ticket
    }

    /** Logs in through the login page (opened as the app opens it when a login is needed). */
    fun logIn(main: MainActivity, phone: String = "13800000001", password: String = "test1234") {
        LoginFragment.start(main)
        val login = find(main, LoginFragment::class.java)
        waitUntil { login.isResumed }
        val b = binding<LoginFormBinding>(login)
        b.searchField.setText(phone)
        b.passwordField.setText(password)
        b.checkBox.isChecked = true
        b.primaryButton.performClick()
        // The login button opens the captcha page from the main activity, so that is where its
        // start is looked for.
        solveCaptcha(main)
        // Both the stored login flag and the login page's removal must hold before the test goes
        // on.
        waitUntil { DataManager.getInstance().appModel.isLogin && main.findFragment(LoginFragment::class.java) == null }
    }

    /** Taps the main page's Mine tab and returns the Mine page, once its sign-in row shows. */
    fun mineTab(main: MainActivity): com.selvotra.art.ui.my.MineFragment =
        tab(main, 3, com.selvotra.art.ui.my.MineFragment::class.java).also { waitUntil { "今日签到" in texts(main) } }

    /** Taps the link with that text in an HTML text view, as a finger on it would. */
    fun tapLink(view: TextView, text: String) {
        val spanned = view.text as android.text.Spanned
        // first throws when no span's text matches exactly; the cast before it fails on text that
        // is not Spanned.
        val link = spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java)
            .first { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == text }
        link.onClick(view)
    }

    /** Posts a form to the backend stand-in, as another client (a browser, another phone) would; returns its reply. */
    fun post(path: String, vararg params: Pair<String, String>): String {
        val c = URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { out ->
            out.write(params.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        // For an error status HttpURLConnection throws on inputStream, so a failed reply fails the
        // test here.
        return c.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    }

    /** Waits until the app has no request in flight and their replies have been handled. */
    fun settle() = waitUntil { OkGo.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs everything due on the main looper, including callbacks posted by network
            // threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // On timeout the failure message lists the texts of every resumed screen and the
            // latest toast.
            check(System.currentTimeMillis() < end) {
                val shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                    .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).map { texts(it) }
                "timed out waiting; screens: $shown; toast: ${toastText()}"
            }
            // The short sleep lets background threads get on; with the default 10000 ms this loop
            // makes at most about 500 passes.
            Thread.sleep(20)
        }
    }

    /** Taps the main page's tab at that index (0 home … 3 mine) and gives its page. */
    fun <F : Fragment> tab(main: MainActivity, index: Int, type: Class<F>): F {
        val container = find(main, app.main.FragmentContainer::class.java)
        binding<app.ui.binding.TabLayoutBinding>(container).tabLayout.getChildAt(index).performClick()
        // getOrNull, as the child fragment may not be added yet; the page is expected at the same
        // index as its tab.
        waitUntil { type.isInstance(container.childFragmentManager.fragments.getOrNull(index)) }
        return type.cast(container.childFragmentManager.fragments[index])!!
    }

    /** Pulls a list down to refresh, as the swipe gesture would end (the layout keeps its listener private). */
    fun pull(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        // Refreshing is set first so the spinner shows as after a real pull, then the private
        // listener is called directly; a layout with no listener fails at the cast.
        layout.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** A test's own set-up request to the backend stand-in: JSON body, as the member with that token; the reply. */
    fun post(path: String, json: String, token: String? = null): JsonObject {
        val c = URL(server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8")
        // Without a token the request goes as an anonymous client.
        if (token != null) c.setRequestProperty("token", token)
        c.outputStream.use { it.write(json.toByteArray()) }
        // A reply that is not a JSON object makes asJsonObject throw.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** The token of a fresh login of that seed member, for set-up requests. */
    fun tokenOf(phone: String): String =
        post("app/member/login", "{\"username\":\"$phone\",\"password\":\"test1234\"}").get("token").asString

    /** The latest toast's text, whether plain or in the own view of utilcode's ToastUtils. */
    fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The texts of the visible text views on the screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view ends the walk of its whole subtree; blank texts are left out; order is
            // depth-first, parents before children.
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
        // Returns the first match in depth-first order.
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row at position of a list once it is laid out, as a finger would. */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        waitUntil { list.adapter!!.itemCount > position }
        // Scrolling first makes the list create the row's holder if it lies off screen.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A dialog's binding (base.BaseDialogFragment keeps it protected). */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> dialogBinding(dialog: Fragment): B =
        base.BaseDialogFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(dialog) as B
}
