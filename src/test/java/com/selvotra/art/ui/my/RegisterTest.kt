/*
 * Checks registration, opened from the 立即注册 link on the login page. One test sends an SMS code
 * after a captcha, fills the form and logs in with the new account. The other reports the empty
 * fields one at a time and ends on the server's refusal of mismatched passwords.
 */
package com.selvotra.art.ui.my

import app.ui.binding.RegisterFormBinding
import app.ui.binding.LoginFormBinding
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @After
    fun stop() = Harness.stop()

    /** The register page, opened from the login page's link. */
    private fun openRegister(main: MainActivity): Pair<RegisterFragment, RegisterFormBinding> {
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        // Tapping the link opens the register page and also starts a view intent, which each test
        // removes from the queue before its own checks.
        Harness.tapLink(Harness.binding<LoginFormBinding>(login).descriptionView, "立即注册")
        val register = Harness.find(main, RegisterFragment::class.java)
        Harness.waitUntil { register.isResumed }
        return register to Harness.binding(register)
    }

    @Test
    fun registerWithSmsCodeThenLogIn() {
        val main = Harness.launch()
        val (_, b) = openRegister(main)
        shadowOf(main).nextStartedActivity // the link's own view intent
        b.phoneInput.setText("13900000009")
        // The title text requests the SMS code, which goes through the captcha page first.
        b.titleText.performClick()
        Harness.solveCaptcha(main)
        // The hint counts down in seconds, so 59秒后重发 shows the code was sent and the countdown has
        // begun.
        Harness.waitUntil { b.hintText.text == "59秒后重发" }
        b.accountInput.setText(Harness.server.smsCode("13900000009"))
        b.passwordInput.setText("pass5678")
        b.confirmPasswordInput.setText("pass5678")
        b.submitButton.performClick()
        Harness.waitUntil { main.topFragment is LoginFragment }
        Harness.logIn(main, "13900000009", "pass5678")
        assertEquals("13900000009", DataManager.getInstance().userBean.mobilePhone)
    }

    @Test
    fun emptyFieldsInOrderThenMismatchedPasswordsRefusedWithTheServersMessage() {
        val main = Harness.launch()
        val (_, b) = openRegister(main)
        shadowOf(main).nextStartedActivity
        b.titleText.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // With no phone number, the request stops before any captcha page starts.
        assertNull(shadowOf(main).nextStartedActivity)
        // Each field is filled in turn, and the next empty one is reported; password and
        // confirmation both get the same text, so they match at this point.
        val steps = listOf(b.phoneInput to "请输入验证码", b.accountInput to "请输入密码",
            b.passwordInput to "请确认密码")
        b.submitButton.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        for ((field, next) in steps) {
            field.setText("13900000009")
            b.submitButton.performClick()
            assertEquals(next, ShadowToast.getTextOfLatestToast())
        }
        // The passwords now differ, and the refusal comes back after a round trip, hence the wait.
        b.confirmPasswordInput.setText("other")
        b.submitButton.performClick()
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "两次输入的密码不一致" }
    }
}
