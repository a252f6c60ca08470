/*
 * Tests the member's order list and order detail, including payment through the cashier web page.
 * order() creates an unpaid order by posting straight to the server with the token the app's HTTP
 * client holds, so it only works after logIn. Harness.server.markPaid then changes an order's
 * state without the app taking part. myOrders() finds the mine tab's menu entry by its text and
 * clicks its row. The tests cover filtering and paging; paying from the detail page through
 * ShadowPostingWebView, whose page-finished callback is fired by hand; and the refusal shown when
 * the order was paid in the meantime.
 */
package app.order

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentFragment
import app.ui.binding.OrderDetailBinding
import app.ui.binding.TabPageBinding
import app.ui.binding.WebViewBinding
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonParser
import com.lzy.okgo.OkGo
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ShadowPostingWebView
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.MineFragment
import com.selvotra.art.ui.order.MyOrdersAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPostingWebView::class])
class OrdersTest {
    @After
    fun stop() = Harness.stop()

    /** Places an unpaid order for the logged-in member straight at the stand-in; gives its id. */
    private fun order(itemId: Int): String {
        val c = URL(Harness.server.url() + "app/order/payOrder").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The token comes from OkGo's common headers, which logIn filled, so the order is placed
        // as the logged-in member.
        c.setRequestProperty("token", OkGo.getInstance().commonHeaders.headersMap["token"])
        c.outputStream.use { it.write("{\"memberId\":1,\"nftItemsId\":$itemId,\"quantity\":1}".toByteArray()) }
        // The order id is read from result.nftOrderId in the JSON reply.
        val reply = JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
        return reply.getAsJsonObject("result").get("nftOrderId").asString
    }

    /** Opens my orders from the mine tab's menu. */
    private fun myOrders(main: MainActivity): TabPageBinding {
        val mine = Harness.tab(main, 3, MineFragment::class.java)
        // A depth-first search for the TextView whose text is the menu label. firstNotNullOfOrNull
        // stops at the first child subtree that finds one.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == "我的订单" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        Harness.waitUntil { find(mine.requireView()) != null }
        var item = find(mine.requireView())!!
        // Climbs from the label to the row whose parent is the RecyclerView, and clicks that row
        // instead of the label.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        return Harness.binding(Harness.find(main, OrderListFragment::class.java))
    }

    private fun rows(b: TabPageBinding) = (b.listView.adapter as MyOrdersAdapter).data

    @Test
    fun myOrdersFilterByStatusAndPage() {
        val main = Harness.launch()
        Harness.logIn(main)
        // Twelve orders are placed: eleven for item 1 and the last for item 2.
        val ids = (1..12).map { order(if (it == 12) 2 else 1) }
        // The first two orders are marked paid, which leaves ten unpaid.
        ids.take(2).forEach { Harness.server.markPaid(it) }
        val b = myOrders(main)
        Harness.waitUntil { rows(b).size == 10 }
        b.listView.scrollToPosition(b.listView.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The 12 rows come in two pages, ten and then two, after which the list must report End.
        Harness.waitUntil { rows(b).size == 12 }
        assertEquals(LoadMoreStatus.End, (b.listView.adapter as MyOrdersAdapter).loadMoreModule.loadMoreStatus)
        b.tabLayout.getChildAt(2).performClick()
        // Tab 2 lists only the two paid orders, in reverse order of creation.
        Harness.waitUntil { rows(b).map { it.nftOrderId } == ids.take(2).reversed() }
        b.tabLayout.getChildAt(1).performClick()
        // Tab 1 lists the unpaid orders, status 0. There are exactly ten of them, one page.
        Harness.waitUntil { rows(b).size == 10 && rows(b).all { it.status == 0 } }
    }

    @Test
    fun anUnpaidOrderIsPaidFromItsDetailAndShowsPaidWithItsContract() {
        val main = Harness.launch()
        Harness.logIn(main)
        val id = order(2)
        val list = myOrders(main)
        Harness.waitUntil { list.listView.findViewHolderForAdapterPosition(0) != null }
        list.listView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.first_image).performClick()
        val b = Harness.binding<OrderDetailBinding>(Harness.find(main, OrderDetailFragment::class.java))
        Harness.waitUntil { b.titleGradient.text.isNotEmpty() }
        assertEquals(listOf("未支付", "夜曲", "数字艺术家", "¥19.9", "¥19.9"),
            listOf(b.titleGradient, b.nameText, b.authorText, b.priceText, b.payMoneyText).map { it.text.toString() })
        // While the order is unpaid, the header is shown and the contract id is hidden.
        assertTrue(b.headerLayout.isShown && b.createTimeText.text.isNotEmpty() && !b.contractIdText.isShown)

        b.actionButton.performClick()
        val pay = Harness.find(main, PaymentFragment::class.java)
        val web = Harness.binding<WebViewBinding>(pay).webView
        val cashier = Shadow.extract<ShadowPostingWebView>(web)
        Harness.waitUntil { cashier.lastLoadedUrl != null }
        // The order is marked paid before the page-finished callback, so whatever the app loads
        // after the cashier returns sees it as paid.
        Harness.server.markPaid(id)
        // Robolectric's WebView loads no pages, so the client's onPageFinished is called directly
        // with the return URL.
        cashier.webViewClient.onPageFinished(web, "art://ten/main")
        Harness.waitUntil { b.titleGradient.isShown && b.titleGradient.text.toString() == "已支付" }
        // Once paid, the header is hidden and the contract id is shown, beginning with CT.
        assertTrue(!b.headerLayout.isShown && b.contractIdText.text.startsWith("CT"))
        b.copyButton.performClick()
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(b.contractIdText.text.toString(), clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        main.onBackPressed()
        // Back on the list, the first row's status must now be 1.
        Harness.waitUntil { list.listView.isShown && rows(list).firstOrNull()?.status == 1 }
    }

    @Test
    fun payingAnOrderPaidMeanwhileShowsTheServersRefusal() {
        val main = Harness.launch()
        Harness.logIn(main)
        val id = order(2)
        val list = myOrders(main)
        Harness.waitUntil { list.listView.findViewHolderForAdapterPosition(0) != null }
        list.listView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.first_image).performClick()
        val b = Harness.binding<OrderDetailBinding>(Harness.find(main, OrderDetailFragment::class.java))
        Harness.waitUntil { b.headerLayout.isShown }
        // The order is marked paid after the detail page has shown it unpaid, so the app still
        // offers payment. The server's refusal then appears in the payment page's error view.
        Harness.server.markPaid(id)
        b.actionButton.performClick()
        val pay = Harness.find(main, PaymentFragment::class.java)
        Harness.waitUntil { pay.view?.findViewById<TextView>(R.id.load_error_tv)?.let { it.isShown && it.text.toString() == "订单已支付" } == true }
    }
}
