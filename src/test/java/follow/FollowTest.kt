/*
 * Posts one follow with a member's token before the app logs in. It then checks that the Mine
 * header counts 1 follow and that tapping it lists that one account, with load more finished.
 */
package follow

import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.RefreshListBase
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selvotra.art.Harness
import com.selvotra.art.ui.my.Mine
import com.selvotra.art.ui.my.follow.FollowAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun listsWhomTheMemberFollows() {
        val main = Harness.launch()
        Harness.post("app/memberInfo/follow", "{\"nftItemsId\":1,\"memberId\":1}", Harness.tokenOf("13800000001"))
        Harness.logIn(main)
        val header = Harness.binding<AbstractListHeaderBinding>(Mine.open(main))
        Harness.waitUntil { header.followCountText.text == "1" }
        header.followCountText.performClick()
        val adapter = Harness.binding<RefreshListBase>(Harness.find(main, FollowFragment::class.java)).recyclerView.adapter as FollowAdapter
        Harness.waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("数字艺术家"), adapter.data.map { it.nickName })
        // A single result fills less than a page, so load more is already at End.
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }
}
