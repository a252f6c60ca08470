/*
 * Checks the member's favourites list end to end. Ten products are favourited on the server under
 * the first member's token, and after login the mine page's header must show a count of 10.
 * Tapping that count opens the collection list, whose first page must hold all ten. A forced
 * load-more must end paging without adding rows, and tapping the first row must open a product
 * detail page.
 */
package app.collection

import app.market.ProductDetailFragment
import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.RefreshListBase
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selvotra.art.Harness
import com.selvotra.art.ui.my.Mine
import com.selvotra.art.ui.my.collection.CollectionAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun favouritesPageToTheirEndAndOpenAnItem() {
        val main = Harness.launch()
        val token = Harness.tokenOf("13800000001")
        // The items are favourited before logging in, so the count the header shows on its first
        // load already includes all ten.
        for (id in 1..10) Harness.post("app/memberInfo/collectProduct", "{\"nftItemsId\":$id,\"memberId\":1}", token)
        Harness.logIn(main)
        val header = Harness.binding<AbstractListHeaderBinding>(Mine.open(main))
        Harness.waitUntil { header.collectCountText.text == "10" }
        header.collectCountText.performClick()
        val list = Harness.binding<RefreshListBase>(Harness.find(main, CollectionFragment::class.java)).recyclerView
        val adapter = list.adapter as CollectionAdapter
        Harness.waitUntil { adapter.data.size == 10 }
        assertEquals("晨曦", adapter.data[0].taNftItems.name)
        // a full first page leaves paging open; the next page is empty and ends it
        adapter.loadMoreModule.loadMoreToLoading()
        Harness.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // The count is still ten after End, so the empty second page added no rows and repeated
        // none.
        assertEquals(10, adapter.data.size)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The result of find is discarded; the call is only there to require that the detail page
        // is now present.
        Harness.find(main, ProductDetailFragment::class.java)
    }
}
