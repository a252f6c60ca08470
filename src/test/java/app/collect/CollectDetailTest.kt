package app.collect

import android.view.View
import app.main.FragmentContainer
import app.ui.binding.MainBaseBinding
import app.ui.binding.SearchListBaseBinding
import app.ui.binding.TabLayoutBinding
import app.ui.binding.VideoPageBinding
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.ui.exhibition.adapter.ExhibitionListAdapter
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectDetailTest {
    @After
    fun stop() = Harness.stop()

    /** From the exhibition tab: the item in the grid's row, then its copy in the list's row. */
    private fun openCopy(main: MainActivity, itemRow: Int, copyRow: Int): CollectDetailFragment {
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        val tab = container.childFragmentManager.fragments[2] as ExhibitionTabFragment
        Harness.tapRow(Harness.binding<MainBaseBinding>(tab).recyclerView, itemRow)
        val copies = Harness.find(main, CollectOrderListFragment::class.java)
        Harness.tapRow(Harness.binding<SearchListBaseBinding>(copies).recyclerView, copyRow)
        return Harness.find(main, CollectDetailFragment::class.java)
    }

    @Test
    fun aCopysDetailShowsItsHashAndNumberPlaysItsAudioAndTogglesFollowLikeCollect() {
        val main = Harness.launch()
        Harness.logIn(main, "13800000002")
        val b = Harness.binding<VideoPageBinding>(openCopy(main, 0, 0))
        Harness.waitUntil { b.topLayout.visibility == View.VISIBLE }
        assertEquals("夜曲", b.titleText.text.toString())
        assertEquals("0001/50", b.itemNoText.text.toString())
        assert(b.txHashText.text.matches(Regex("0x[0-9a-f]{40}")))
        assertEquals(View.VISIBLE, b.bottomLayout.visibility)

        b.playButton.performClick()
        Harness.waitUntil { b.pauseButton.visibility == View.VISIBLE && b.playButton.visibility == View.INVISIBLE }
        // the player's progress: the total beside the bar, the position before it
        Harness.waitUntil { b.tagView.text == "01:00" && b.positionText.text == "00:00" }
        b.pauseButton.performClick()
        Harness.waitUntil { b.playButton.visibility == View.VISIBLE }

        b.collectText.performClick()
        Harness.waitUntil { b.collectedText.visibility == View.VISIBLE }
        b.likeText.performClick()
        Harness.waitUntil { b.likedText.visibility == View.VISIBLE }
        b.followText.performClick()
        Harness.waitUntil { b.followedText.visibility == View.VISIBLE }
        b.followedText.performClick()
        Harness.waitUntil { b.followText.visibility == View.VISIBLE }
    }

    @Test
    fun anItemsCopiesComeTenAPageAndTheShortLastPageEndsPaging() {
        val main = Harness.launch()
        Harness.logIn(main)
        // eleven more 青铜碎片, bought and paid: twelve copies of it, the newest owned item
        val order = Harness.post("app/order/payOrder", "{\"memberId\":1,\"nftItemsId\":6,\"quantity\":11}",
            DataManager.getInstance().appModel.token)
        Harness.server.markPaid(order.getAsJsonObject("result").get("nftOrderId").asString)
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        val tab = container.childFragmentManager.fragments[2] as ExhibitionTabFragment
        Harness.tapRow(Harness.binding<MainBaseBinding>(tab).recyclerView, 0)
        val list = Harness.binding<SearchListBaseBinding>(Harness.find(main, CollectOrderListFragment::class.java)).recyclerView
        val adapter = { list.adapter as ExhibitionListAdapter }
        Harness.waitUntil { list.adapter != null && adapter().data.size == 10 }
        assertEquals(LoadMoreStatus.Complete, adapter().loadMoreModule.loadMoreStatus)
        list.scrollToPosition(adapter().itemCount - 1)
        Harness.waitUntil { adapter().data.size == 12 }
        assertEquals(LoadMoreStatus.End, adapter().loadMoreModule.loadMoreStatus)
        assertEquals(12, adapter().data.map { it.contractId }.toSet().size)
    }
}
