/*
 * Has two members follow through the API with their own tokens and logs a third member in. It then
 * checks that the Mine header counts 2 fans and that tapping the count lists both fans' nick names
 * in order.
 */
package fans

import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.RefreshListBase
import com.selvotra.art.Harness
import com.selvotra.art.ui.my.Mine
import com.selvotra.art.ui.my.fans.FansAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FansTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun listsTheMembersFans() {
        val main = Harness.launch()
        for (fan in listOf("13800000001", "13800000002")) {
            // Each follow is posted with that fan's token, so the server records it as made by
            // that member.
            Harness.post("app/memberInfo/follow", "{\"nftItemsId\":1}", Harness.tokenOf(fan))
        }
        // The test expects this member's fans count to be 2.
        Harness.logIn(main, "13800000003")
        val header = Harness.binding<AbstractListHeaderBinding>(Mine.open(main))
        Harness.waitUntil { header.fansCountText.text == "2" }
        header.fansCountText.performClick()
        val adapter = Harness.binding<RefreshListBase>(Harness.find(main, FansFragment::class.java)).recyclerView.adapter as FansAdapter
        // Waits for the data, since the list fills only after the page has opened.
        Harness.waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("藏家小白", "收藏达人"), adapter.data.map { it.nickName })
    }
}
