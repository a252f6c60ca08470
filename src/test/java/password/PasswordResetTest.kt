/*
 * Exercises the password reset page reached from the login page. Sending a code needs a phone
 * number and a captcha answered through Harness.solveCaptcha; the countdown text confirms the code
 * was sent. Submitting with the code read from the server returns to login, where the new password
 * works. Empty fields are refused one at a time in form order, and an unregistered phone gets the
 * server's message.
 */
package password

import android.view.View
import app.ui.binding.LoginFormBinding
import app.ui.binding.PasswordResetBinding
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    @After
    fun stop() = Harness.stop()

    /** The reset page, opened from the login page's "forgot password". */
    private fun openReset(main: MainActivity): PasswordResetBinding {
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        // labelView is the login form's forgot-password link.
        Harness.binding<LoginFormBinding>(login).labelView.performClick()
        val reset = Harness.find(main, PasswordResetFragment::class.java)
        Harness.waitUntil { reset.isResumed }
        return Harness.binding(reset)
    }

    @Test
    fun resetWithSmsCodeThenLogInWithTheNewPassword() {
        val main = Harness.launch()
        val b = openReset(main)
        b.phoneInput.setText("13800000002")
        b.sendCodeText.performClick()
        Harness.solveCaptcha(main)
        // The countdown text shows the code went out.
        Harness.waitUntil { b.hintText.text == "59秒后重发" }
        // The code is read back from the server that sent it.
        b.codeInput.setText(Harness.server.smsCode("13800000002"))
        b.passwordInput.setText("new5678")
        b.confirmPasswordInput.setText("new5678")
        b.submitButton.performClick()
        // A successful reset returns to the login page, where the new password is then used.
        Harness.waitUntil { main.topFragment is LoginFragment }
        Harness.logIn(main, "13800000002", "new5678")
        assertEquals("13800000002", DataManager.getInstance().userBean.mobilePhone)
    }

    @Test
    fun emptyFieldsInOrderThenAnUnknownPhoneRefusedWithTheServersMessage() {
        val main = Harness.launch()
        val b = openReset(main)
        b.sendCodeText.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // With no phone number, no captcha screen is started.
        assertNull(shadowOf(main).nextStartedActivity)
        b.submitButton.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // Each field is filled in turn, and the next submit names the next empty field: phone,
        // then code, password and confirm. The confirm field stays empty, so the loop ends on its
        // message.
        for ((field, next) in listOf(b.phoneInput to "请输入验证码", b.codeInput to "请输入密码", b.passwordInput to "请确认密码")) {
            field.setText("13900000001")
            b.submitButton.performClick()
            assertEquals(next, ShadowToast.getTextOfLatestToast())
        }
        // This number is not registered, so after the captcha the server's refusal is shown as a
        // toast.
        b.sendCodeText.performClick()
        Harness.solveCaptcha(main)
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        // The send button is still shown, so no countdown replaced it.
        assertEquals(View.VISIBLE, b.sendCodeText.visibility)
    }
}
