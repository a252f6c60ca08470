/*
 * Drives the Mine page to the transfer list and checks both of its tabs against transfers made
 * straight on the backend. The two set-up transfers run before the app logs in, so the first
 * member has exactly one given and one received copy when the lists first load. The test then taps
 * through the main tabs and the Mine menu, reads each tab's adapter once its request has come
 * back, and checks the row texts on screen.
 */
package app.transfer2

import app.main.FragmentContainer
import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.RefreshRecyclerBase
import app.ui.binding.TabLayoutBinding
import com.selvotra.art.Harness
import com.selvotra.art.data.http.TransferListBean
import com.selvotra.art.ui.my.transfer.out.TransferReceiveAdapter
import com.selvotra.art.ui.my.transfer.out.TransferOutAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferListsTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun minesTransfersPageListsTheGivenAndTheReceivedCopies() {
        val main = Harness.launch()
        // the third member (CT000007 is theirs) gives one to the first, who gives one (CT000001) to the third
        Harness.post("app/transfer/doTransfer", "{\"contractId\":\"CT000007\",\"bphone\":\"13800000001\",\"bizPassword\":\"654321\"}", Harness.tokenOf("13800000003"))
        Harness.post("app/transfer/doTransfer", "{\"contractId\":\"CT000001\",\"bphone\":\"13800000003\",\"bizPassword\":\"123456\"}", Harness.tokenOf("13800000001"))
        Harness.logIn(main)
        val container = Harness.find(main, FragmentContainer::class.java)
        // Tab 3 is Mine; its page is taken from the container's fragments at the same index, so
        // this relies on the fragment list following the tab order.
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(3).performClick()
        val mine = container.childFragmentManager.fragments[3]
        val menu = Harness.binding<AbstractListHeaderBinding>(mine).menuList
        // Row 3 of the Mine menu opens the transfer page found next.
        Harness.tapRow(menu, 3)
        val page = Harness.find(main, TransferTabFragment::class.java)

        val out = page.childFragmentManager.fragments.first { it is TransferOutFragment }
        val given = Harness.binding<RefreshRecyclerBase>(out).recyclerView
        Harness.waitUntil { (given.adapter as TransferOutAdapter).data.size == 1 }
        val row: TransferListBean.RowsBean = (given.adapter as TransferOutAdapter).data[0]
        assertEquals("13800000003", row.bphone)
        assert("受赠手机号：13800000003" in Harness.texts(main))

        Harness.binding<TabLayoutBinding>(page).tabLayout.getChildAt(1).performClick()
        val inn = page.childFragmentManager.fragments.first { it is TransferReceiveFragment }
        val received = Harness.binding<RefreshRecyclerBase>(inn).recyclerView
        // The receive tab's adapter may not be set yet when the tab is tapped, hence the nullable
        // cast; isShown waits for the tab switch itself.
        Harness.waitUntil { (received.adapter as TransferReceiveAdapter?)?.data?.size == 1 && received.isShown }
        assert("转赠手机号：13800000003" in Harness.texts(main))
    }
}
