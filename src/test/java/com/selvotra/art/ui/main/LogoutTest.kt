/*
 * Checks both ways a login ends: tapping the Mine page's header image, and coming back to the app
 * after the server has dropped the token because the password changed elsewhere. Either way the
 * login page must be on top, with the stored login, token, member id and token header cleared. The
 * next login's captcha and login requests must then carry an empty token.
 */
package com.selvotra.art.ui.main

import app.ui.binding.AbstractListHeaderBinding
import com.lzy.okgo.OkGo
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.my.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @After
    fun stop() = Harness.stop()

    /** Login page on top, nothing stored, no token header; the next login's requests carry none. */
    private fun assertLoggedOut(main: MainActivity) {
        Harness.waitUntil { main.topFragment is LoginFragment }
        val dm = DataManager.getInstance()
        assertFalse(dm.appModel.isLogin)
        assertNull(dm.appModel.token)
        assertEquals(0, dm.userBean.memberId)
        assertNull(OkGo.getInstance().commonHeaders.headersMap["token"])
        Harness.logIn(main, "13800000002")
        assertEquals("", Harness.server.lastToken("app/member/captchaApp"))
        assertEquals("", Harness.server.lastToken("app/member/login"))
    }

    @Test
    fun minesLogoutClearsTheLoginAndOpensTheLoginPage() {
        val main = Harness.launch()
        Harness.logIn(main)
        val mine = Harness.mineTab(main)
        // Tapping the header's background image is the logout action.
        Harness.binding<AbstractListHeaderBinding>(mine).backgroundImage.performClick()
        assertLoggedOut(main)
    }

    @Test
    fun aStaleTokenClearsTheLoginWhenTheAppComesBack() {
        val main = Harness.launch()
        Harness.logIn(main)
        // the password changed on another phone: the server forgets this phone's token
        Harness.post("app/member/passMsgCode", "mobilePhone" to "13800000001")
        Harness.post("app/member/passModify", "mobilePhone" to "13800000001", "newPass" to "other123",
            "confirmPassword" to "other123", "code" to Harness.server.smsCode("13800000001")!!)
        // Pausing and resuming the activity stands for the user coming back to the app, now
        // holding a token the server no longer knows.
        Harness.mainController.pause().resume().postResume()
        assertLoggedOut(main)
    }
}
