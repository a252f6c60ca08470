/*
 * Exercises the trade password page opened from the Mine menu, whose one form serves both setting
 * and changing. A member without a trade password sees set mode, with the current field hidden;
 * once the refreshed member has one, the page reopens in change mode. Local checks of empty or
 * mismatched fields answer at once with a toast, a wrong current password is refused by the
 * server, and a good submit closes the page.
 */
package password

import android.view.View
import app.ui.binding.PasswordFormBinding
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.Mine
import com.selvotra.art.ui.my.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BizPasswordTest {
    @After
    fun stop() = Harness.stop()

    /**
     * Returns the form binding of the page just opened from the menu.
     */
    private fun open(main: MainActivity, mine: MineFragment): PasswordFormBinding {
        Mine.tapMenu(mine, "交易密码")
        return Harness.binding(Harness.find(main, BizPasswordFragment::class.java))
    }

    private fun submit(b: PasswordFormBinding, current: String, password: String, repeat: String) {
        // Clears earlier toasts so a message from the previous submit cannot pass the next check.
        ShadowToast.reset()
        b.passwordInput.setText(current)
        b.confirmPasswordInput.setText(password)
        b.repeatPasswordInput.setText(repeat)
        b.submitButton.performClick()
    }

    /**
     * The page counts as closed once MainActivity no longer finds it.
     */
    private fun closed(main: MainActivity) = main.findFragment(BizPasswordFragment::class.java) == null

    @Test
    fun setsAndThenChangesTheTradePassword() {
        val main = Harness.launch()
        Harness.logIn(main, "13800000002")
        val mine = Mine.open(main)
        var b = open(main, mine)
        // Member 13800000002 has no trade password yet, so the page is in set mode and hides the
        // current-password field.
        assertEquals("设置交易密码", b.errorText.text.toString())
        assertEquals(View.GONE, b.passwordInput.visibility)
        // The current field is empty here, which set mode accepts.
        submit(b, "", "246810", "246810")
        Harness.waitUntil { closed(main) }
        // back on the Mine tab, which refreshes the member the page reads
        Harness.waitUntil { mine.isSupportVisible && DataManager.getInstance().userBean.bizPassword != null }
        // Reopened after the member has a password, the same page is in change mode.
        b = open(main, mine)
        assertEquals("修改交易密码", b.errorText.text.toString())
        submit(b, "246810", "135790", "135790")
        Harness.waitUntil { closed(main) }
    }

    @Test
    fun emptyOrMismatchedFieldsAndAWrongCurrentPasswordAreRefused() {
        val main = Harness.launch()
        Harness.logIn(main)
        val b = open(main, Mine.open(main))
        // The default member already has a trade password, so the current field is shown.
        assertEquals(View.VISIBLE, b.passwordInput.visibility)
        for ((fields, toast) in listOf(
            listOf("", "135790", "135790") to "请输入原交易密码",
            listOf("123456", "", "135790") to "请输入新交易密码",
            listOf("123456", "135790", "") to "请再次输入新交易密码",
            listOf("123456", "135790", "135791") to "确认交易密码不正确")) {
            submit(b, fields[0], fields[1], fields[2])
            // Each refusal is read at once, without waiting, so it is decided before any request;
            // the checks run in field order.
            assertEquals(toast, Harness.toastText())
        }
        // A wrong current password is refused by the server, so the toast is polled.
        submit(b, "654321", "135790", "135790")
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "原交易密码错误" }
        // 123456 is the current password the test expects the default member to have; the change
        // closes the page.
        submit(b, "123456", "135790", "135790")
        Harness.waitUntil { closed(main) }
    }
}
