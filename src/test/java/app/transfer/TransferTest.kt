/*
 * Tests giving a held copy to another member. openCopy() goes from the exhibition tab's grid to
 * the detail page of the first copy in row 3, and stores that tab in the tab field for later
 * checks. enterPhones() opens the phone dialog and submits both entries, and dialog() waits for a
 * resumed dialog of a given type and returns its binding. One test completes a transfer and checks
 * both members' footer counts. The other walks through each refusal in turn: empty or mismatched
 * phones, a missing or wrong trade password, and an unknown member.
 */
package app.transfer

import app.collect.CollectDetailFragment
import app.collect.CollectOrderListFragment
import app.collect.ExhibitionTabFragment
import app.main.FragmentContainer
import app.ui.binding.EditSearchBinding
import app.ui.binding.MainBaseBinding
import app.ui.binding.SearchBarBase
import app.ui.binding.SearchListBaseBinding
import app.ui.binding.TabLayoutBinding
import app.ui.binding.VideoPageBinding
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.selvotra.art.Harness
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    @After
    fun stop() = Harness.stop()

    /**
     * openCopy sets this field, so it is only valid after that call; the first test reads it again
     * after leaving the detail page.
     */
    private lateinit var tab: ExhibitionTabFragment

    /** The exhibition tab's grid: row 3 is 星空之门, of which the first member holds two copies. */
    private fun openCopy(main: MainActivity): CollectDetailFragment {
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        // Child fragment 2 is taken to be the page of the third tab, clicked just above.
        tab = container.childFragmentManager.fragments[2] as ExhibitionTabFragment
        Harness.tapRow(Harness.binding<MainBaseBinding>(tab).recyclerView, 3)
        val copies = Harness.find(main, CollectOrderListFragment::class.java)
        Harness.tapRow(Harness.binding<SearchListBaseBinding>(copies).recyclerView, 0)
        val detail = Harness.find(main, CollectDetailFragment::class.java)
        Harness.waitUntil { Harness.binding<VideoPageBinding>(detail).topLayout.isShown }
        return detail
    }

    private fun <B : ViewDataBinding> dialog(detail: CollectDetailFragment, type: Class<out DialogFragment>): B {
        Harness.waitUntil { detail.childFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        // last{} rather than first{}: when a dialog of this type has been shown more than once,
        // the newest one is used.
        val d = detail.childFragmentManager.fragments.last { type.isInstance(it) }
        return Harness.dialogBinding(d)
    }

    /** Transfer button, both phone entries, confirm. */
    private fun enterPhones(detail: CollectDetailFragment, phone: String, again: String) {
        Harness.binding<VideoPageBinding>(detail).transferButton.performClick()
        val p = dialog<EditSearchBinding>(detail, PhoneNumberDialog::class.java)
        // usernameField takes the phone and passwordField takes the same phone again.
        p.usernameField.setText(phone)
        p.passwordField.setText(again)
        p.submitButton.performClick()
    }

    @Test
    fun aCopyGoesToTheMemberFoundByPhoneWithTheTradePassword() {
        val main = Harness.launch()
        Harness.logIn(main)
        val detail = openCopy(main)
        enterPhones(detail, "13800000003", "13800000003")
        val t = dialog<SearchBarBase>(detail, TransferDialog::class.java)
        // The transfer dialog's title shows the phone that was entered.
        assertEquals("13800000003", t.titleText.text.toString())
        // The trade password goes into searchInput, and searchButton submits it.
        t.searchInput.setText("123456")
        t.searchButton.performClick()
        // A successful transfer both shows the toast and closes the detail page.
        Harness.waitUntil { Harness.toastText() == "转赠成功" && main.findFragment(CollectDetailFragment::class.java) == null }
        val copies = Harness.find(main, CollectOrderListFragment::class.java)
        // Either one or two rows is accepted, and the copies list must also be resumed.
        Harness.waitUntil { Harness.binding<SearchListBaseBinding>(copies).recyclerView.adapter!!.itemCount in 1..2 && copies.isResumed }
        main.onBackPressed()
        // For the sender, the tab's footer now reads 4.
        Harness.waitUntil { Harness.binding<MainBaseBinding>(tab).footerView.text == "4" }

        // Logging in as the receiver updates the same tab, whose footer then reads 2.
        Harness.logIn(main, "13800000003")
        Harness.waitUntil { Harness.binding<MainBaseBinding>(tab).footerView.text == "2" }
    }

    @Test
    fun phonesMustBeFilledAndEqualAndAWrongPasswordOrUnknownPhoneShowsTheServersMessage() {
        val main = Harness.launch()
        Harness.logIn(main)
        val detail = openCopy(main)
        // The checks are met one at a time: an empty phone, then a missing repeat, then a
        // mismatch. Each shows a toast while the dialog stays open.
        enterPhones(detail, "", "")
        Harness.waitUntil { Harness.toastText() == "请输入手机号" }
        val p = dialog<EditSearchBinding>(detail, PhoneNumberDialog::class.java)
        p.usernameField.setText("13800000003")
        p.submitButton.performClick()
        Harness.waitUntil { Harness.toastText() == "请输入确认手机号" }
        p.passwordField.setText("13800000004")
        p.submitButton.performClick()
        Harness.waitUntil { Harness.toastText() == "两次手机号输入不一致" }
        p.passwordField.setText("13800000003")
        p.submitButton.performClick()

        val t = dialog<SearchBarBase>(detail, TransferDialog::class.java)
        t.searchButton.performClick()
        Harness.waitUntil { Harness.toastText() == "请输入交易密码" }
        // 000000 is well formed but wrong, so it brings back the server's wrong-password message.
        t.searchInput.setText("000000")
        t.searchButton.performClick()
        Harness.waitUntil { Harness.toastText() == "交易密码错误" }

        // A well-formed but unknown phone passes the dialog's checks and brings back the server's
        // refusal.
        enterPhones(detail, "13900000000", "13900000000")
        Harness.waitUntil { Harness.toastText() == "该用户不存在" }
    }
}
