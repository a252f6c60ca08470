/*
 * Tests buying from a product page. buy() opens the product through ProductDetailTest.open, taps
 * its action button and waits until the purchase dialog fragment has a view. One test checks the
 * quantity controls and the total, then the cashier page loaded into ShadowPostingWebView and the
 * return to the product once the order is paid. Another checks that a file chooser opened by the
 * cashier receives the picked file. A third checks that an item not yet on sale is refused with a
 * toast and no payment page.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import app.market.ProductDetailFragment
import app.market.ProductDetailTest
import app.purchase.PurchaseDialog
import app.ui.binding.WebViewBinding
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ShadowPostingWebView
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPostingWebView::class])
class BuyTest {
    @After
    fun stop() = Harness.stop()

    /** Taps buy on the product's page and gives the purchase dialog's view. */
    private fun buy(main: MainActivity, name: String): android.view.View {
        ProductDetailTest.open(main, name).actionButton.performClick()
        val detail = Harness.find(main, ProductDetailFragment::class.java)
        Harness.waitUntil { detail.childFragmentManager.fragments.any { it is PurchaseDialog && it.view != null } }
        // first{} takes the dialog the wait above has already found, so it cannot be missing here.
        return detail.childFragmentManager.fragments.first { it is PurchaseDialog }.requireView()
    }

    @Test
    fun buyPicksAQuantityOrdersAndPaysAtTheCashier() {
        val main = Harness.launch()
        Harness.logIn(main)
        val dialog = buy(main, "夜曲")
        val count = dialog.findViewById<EditText>(R.id.input_field)
        val total = dialog.findViewById<TextView>(R.id.hint_text_32e)
        fun shows() = count.text.toString() to total.text.toString()
        // One unit at 19.9 is shown with two decimals as 19.90.
        assertEquals("1" to "19.90", shows())
        dialog.findViewById<TextView>(R.id.buy_minus).performClick()
        // Minus at a count of 1 leaves 1, because the count does not go below one.
        assertEquals("1" to "19.90", shows())
        dialog.findViewById<TextView>(R.id.buy_plus).performClick()
        dialog.findViewById<TextView>(R.id.buy_plus).performClick()
        // Two taps on plus from 1 give a count of 3, and 3 × 19.9 = 59.70.
        assertEquals("3" to "59.70", shows())
        dialog.findViewById<TextView>(R.id.buy_minus).performClick()
        count.setText("0")
        // One minus gives 2. A typed 0 is not kept and the field stays at 2, so the total is
        // 39.80.
        assertEquals("2" to "39.80", shows())
        count.setText("4")
        // A typed 4 is kept, and 4 × 19.9 = 79.60.
        assertEquals("4" to "79.60", shows())
        dialog.findViewById<TextView>(R.id.buy_confirm).performClick()

        val pay = Harness.find(main, PaymentFragment::class.java)
        val web = Harness.binding<WebViewBinding>(pay).webView
        val cashier = Shadow.extract<ShadowPostingWebView>(web)
        Harness.waitUntil { cashier.lastLoadedUrl != null }
        assertEquals(Harness.server.url() + "gw/web/order/create", cashier.lastLoadedUrl)
        // The text fetchPosted returns must show the pending state and the 79.60 total for four
        // units.
        assertTrue(cashier.fetchPosted().let { "待支付" in it && "79.60" in it })
        Harness.server.markPaid(pay.requireArguments().getString("nftOrderId")!!)
        // Fetched again after markPaid, the page shows the paid state.
        assertTrue("已支付" in cashier.fetchPosted())
        cashier.webViewClient.onPageFinished(web, "art://ten/main")
        // The return URL passed to onPageFinished removes the payment page and leaves the product
        // page visible.
        Harness.waitUntil { main.findFragment(PaymentFragment::class.java) == null }
        assertTrue(Harness.find(main, ProductDetailFragment::class.java).isVisible)
    }

    @Test
    fun aFileTheCashierPageAsksForReachesThePageOncePicked() {
        val main = Harness.launch()
        Harness.logIn(main)
        buy(main, "夜曲").findViewById<TextView>(R.id.buy_confirm).performClick()
        val web = Harness.binding<WebViewBinding>(Harness.find(main, PaymentFragment::class.java)).webView
        var picked: List<Uri>? = null
        // The lambda is the chooser's callback and records the Uris it receives, or null.
        Shadow.extract<ShadowPostingWebView>(web).webChromeClient.onShowFileChooser(web, { picked = it?.toList() }, null)
        val file = Uri.parse("content://files/id.png")
        // The activity the chooser started is answered with RESULT_OK and an Intent carrying the
        // file, as a picker would answer.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        // The page's callback received exactly that one file.
        assertEquals(listOf(file), picked)
    }

    @Test
    fun anItemNotYetOnSaleIsRefusedWithTheServersMessage() {
        val main = Harness.launch()
        Harness.logIn(main)
        buy(main, "晨曦").findViewById<TextView>(R.id.buy_confirm).performClick()
        // The refusal comes before any payment page opens, and the server's message is shown as a
        // toast.
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "该藏品尚未开售" }
        assertNull(main.findFragment(PaymentFragment::class.java))
    }
}
