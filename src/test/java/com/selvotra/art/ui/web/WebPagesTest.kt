/*
 * Checks that in-app links open WebActivity on the right server page. assertOpens checks that the
 * started intent targets WebActivity, builds that activity from the intent, reads the last URL its
 * WebView loaded and fetches that URL to find an expected text. The login test also drives the
 * WebView's file chooser: the chrome client starts a picker for result, and the result fed back
 * must reach the callback the page passed in.
 */
package com.selvotra.art.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.LoginFormBinding
import com.selvotra.art.Harness
import com.selvotra.art.ui.my.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @After
    fun stop() = Harness.stop()

    /** The started intent opens WebActivity, which loads the stand-in's page showing that text. */
    private fun assertOpens(intent: Intent, path: String, text: String): WebActivity {
        // component!! fails on an implicit intent, which names no activity.
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so the page load has been
        // requested by the time the WebView is read.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // In this layout the WebView has the id recycler_view; lastLoadedUrl is what the shadow
        // recorded from loadUrl.
        val url = shadowOf(web.findViewById<android.webkit.WebView>(com.selvotra.art.R.id.recycler_view)).lastLoadedUrl
        assertEquals(Harness.server.url() + path, url)
        // Fetching the page shows that the server serves it and that it is the expected page.
        assertTrue(URL(url).readText().contains(text))
        return web
    }

    @Test
    fun theLoginPagesAgreementLinkOpensTheAgreementAndAFilePickedForThePageReachesIt() {
        val main = Harness.launch()
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        Harness.tapLink(Harness.binding<LoginFormBinding>(login).footerView, "《隐私政策》")
        shadowOf(main).nextStartedActivity // the link's own view intent, started last
        // The intent still waiting is the WebActivity start, made before the view intent.
        val web = assertOpens(shadowOf(main).nextStartedActivity, "validcode/yszc.html", "用户协议与隐私政策")

        // a file the page asks for is handed to it once picked
        val view = web.findViewById<android.webkit.WebView>(com.selvotra.art.R.id.recycler_view)
        var picked: List<Uri>? = null
        // The lambda is the page's ValueCallback and records what it is handed; the params
        // argument is null.
        shadowOf(view).webChromeClient!!.onShowFileChooser(view, { picked = it?.toList() }, null)
        val file = Uri.parse("content://media/external/file/1")
        // The picker was started for result, and answering RESULT_OK with the file as data must
        // route back to the callback.
        shadowOf(web).receiveResult(shadowOf(web).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked)
    }

    @Test
    fun minesHelpOpensTheHelpPage() {
        val main = Harness.launch()
        Harness.logIn(main)
        val mine = Harness.mineTab(main)
        Harness.waitUntil { "帮助中心" in Harness.texts(main) }
        // Child 5 is the help row; the wait above makes sure the menu has been built.
        Harness.binding<AbstractListHeaderBinding>(mine).menuList.getChildAt(5).performClick()
        assertOpens(shadowOf(main).nextStartedActivity, "help.html", "帮助中心")
    }
}
