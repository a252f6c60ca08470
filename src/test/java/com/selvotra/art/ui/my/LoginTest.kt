/*
 * Covers login through the form and the captcha page. A correct login stores the token and user,
 * sets the token as OkGo's common header and refreshes the exhibition tab. A wrong password shows
 * the server's message and stays on the page. A failed or forged captcha sends no login request.
 * Empty fields and the unchecked agreement are reported one at a time in a fixed order.
 */
package com.selvotra.art.ui.my

import app.main.FragmentContainer
import app.ui.binding.LoginFormBinding
import app.ui.binding.TabLayoutBinding
import com.lzy.okgo.OkGo
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.web.TicketActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun logInStoresTokenAndUserAndTheTabsLearnOfIt() {
        val main = Harness.launch()
        Harness.logIn(main)
        val token = DataManager.getInstance().appModel.token
        assertTrue(token.isNotEmpty())
        // As a common header the token rides on every later OkGo request.
        assertEquals(token, OkGo.getInstance().commonHeaders.headersMap["token"])
        assertEquals("13800000001", DataManager.getInstance().userBean.mobilePhone)
        // the exhibition tab, logged out before, loads the member's collection
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        Harness.waitUntil { "未登录，点击登录" !in Harness.texts(main) }
    }

    /** The login page, filled in, its button tapped: the captcha page is opening. */
    private fun submit(main: MainActivity, password: String): LoginFragment {
        // Waiting until the page is resumed makes sure its view and binding exist before they are
        // filled.
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        val b = Harness.binding<LoginFormBinding>(login)
        b.searchField.setText("13800000001")
        b.passwordField.setText(password)
        // Left unchecked, the button stops at the agreement toast before any captcha opens.
        b.checkBox.isChecked = true
        b.primaryButton.performClick()
        return login
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val main = Harness.launch()
        val login = submit(main, "wrong")
        Harness.solveCaptcha(main)
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertFalse(DataManager.getInstance().appModel.isLogin)
        assertTrue(login.isResumed)
    }

    @Test
    fun aFailedOrForgedCaptchaSendsNoLogin() {
        val main = Harness.launch()
        submit(main, "test1234")
        // The captcha page is built from the intent the button started, so the test can feed it
        // results directly.
        val ticket = Robolectric.buildActivity(TicketActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // An empty result counts as a failed captcha: the page shows a toast and finishes.
        ticket.getData("")
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast())
        assertTrue(ticket.isFinishing)
        // Tapping again starts a fresh captcha page, which is the one fed next.
        Harness.binding<LoginFormBinding>(Harness.find(main, LoginFragment::class.java)).primaryButton.performClick()
        Robolectric.buildActivity(TicketActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            .getData("{\"ticket\":\"forged\",\"randstr\":\"x\"}")
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "验证失败，请重试" }
        assertNull(Harness.server.lastToken("app/member/login"))
    }

    @Test
    fun emptyFieldsAndUncheckedAgreementAreReportedInOrder() {
        val main = Harness.launch()
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        val b = Harness.binding<LoginFormBinding>(login)
        // The agreement is checked first, then the user name, then the password; each tap reports
        // only the first item missing.
        b.primaryButton.performClick()
        assertEquals("请阅读《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        b.checkBox.isChecked = true
        b.primaryButton.performClick()
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        b.searchField.setText("13800000001")
        b.primaryButton.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        // None of the refused taps started the captcha page.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
