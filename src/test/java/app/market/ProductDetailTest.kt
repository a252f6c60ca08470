/*
 * Tests the product detail page. open(), which other test classes share, finds a product by name
 * in the market tab's list, scrolls to its row so a view holder exists, taps it and waits for the
 * page's top layout. The tests check the fields shown and audio playback, with the main looper's
 * clock advanced by hand. They also check the follow, like and collect toggles for a logged-in
 * member across two visits, and that a toggle while logged out leads to login.
 */
package app.market

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import app.ui.binding.ListPageBaseBinding
import app.ui.binding.VideoDetailBinding
import com.selvotra.art.Harness
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.market.MarketCommodityAdapter
import com.selvotra.art.ui.my.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    @After
    fun stop() = Harness.stop()

    companion object {
        /** Opens the product of that name from the market tab, as a tap on its card does. */
        fun open(main: MainActivity, name: String): VideoDetailBinding {
            val list = Harness.binding<ListPageBaseBinding>(Harness.tab(main, 1, MarketListFragment::class.java))
            val adapter = list.recyclerView.adapter as MarketCommodityAdapter
            // The list loads asynchronously. Waiting for a match first means indexOfFirst below
            // cannot return -1.
            Harness.waitUntil { adapter.data.any { it.name == name } }
            val position = adapter.data.indexOfFirst { it.name == name }
            list.recyclerView.scrollToPosition(position)
            // scrollToPosition only acts on a later layout pass. Idling the looper lets that pass
            // run, so the view holder lookup does not return null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val b = Harness.binding<VideoDetailBinding>(Harness.find(main, ProductDetailFragment::class.java))
            Harness.waitUntil { b.topLayout.isShown }
            return b
        }
    }

    /**
     * Each view's own visibility is compared with VISIBLE. Unlike isShown, this ignores the
     * parents' visibility.
     */
    private fun shown(vararg views: View) = views.all { it.visibility == View.VISIBLE }

    @Test
    fun showsTheProductAndPlaysItsAudio() {
        val main = Harness.launch()
        val b = open(main, "夜曲")
        assertEquals("夜曲", b.titleText.text.toString())
        assertEquals("数字艺术家", b.creatorText.text.toString())
        assertEquals("2024-06-01 10:00:00~2099-12-31 23:59:59", b.saleTimeText.text.toString())
        // Price, total quantity and remaining stock, in that order.
        assertEquals(listOf("19.9", "50", "49"), listOf(b.priceText, b.quantityText, b.surplusText).map { it.text.toString() })
        assertTrue("一段原创钢琴夜曲" in b.htmlDescView.text.toString())
        Harness.waitUntil { b.previewImage.drawable is BitmapDrawable }
        assertTrue(shown(b.bottomLayout, b.playButton))
        b.playButton.performClick()
        // The clock runs 5.5 s after play. The bar counts milliseconds against a max of 60000,
        // which is shown as 01:00, so its progress must fall within 5000..5500 while the text
        // reads 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500))
        assertEquals(listOf("00:05", "01:00"), listOf(b.positionText, b.durationText).map { it.text.toString() })
        assertTrue(shown(b.pauseButton) && b.progressBar.progress in 5000..5500 && b.progressBar.max == 60000)
        // the stand-in's clip is wholly buffered: the buffered part fills the bar
        assertEquals(60000, b.progressBar.secondaryProgress)
        b.pauseButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Progress is read one second after the pause, so any update already in flight has landed.
        // Five more seconds must leave it unchanged and no further than the 5.5 s played.
        val paused = b.progressBar.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(shown(b.playButton) && b.progressBar.progress == paused && paused <= 5500)
    }

    @Test
    fun togglesFollowLikeAndCollectForAMember() {
        val main = Harness.launch()
        Harness.logIn(main)
        val b = open(main, "夜曲")
        assertTrue(shown(b.followText, b.likeText, b.collectText))
        b.followText.performClick()
        b.likeText.performClick()
        b.collectText.performClick()
        Harness.waitUntil { shown(b.followedText, b.likedText, b.collectedText) }
        // Leaving and reopening the page shows that the three states are loaded again, not kept in
        // the first page's views.
        main.onBackPressed()
        val again = open(main, "夜曲")
        assertTrue(shown(again.followedText, again.likedText, again.collectedText))
        again.followedText.performClick()
        again.likedText.performClick()
        again.collectedText.performClick()
        Harness.waitUntil { shown(again.followText, again.likeText, again.collectText) }
    }

    @Test
    fun aToggleWhileLoggedOutLeadsToLogin() {
        val main = Harness.launch()
        val b = open(main, "星空之门")
        // Without a login this product's bottom layout is gone, while 夜曲's is shown without one,
        // so the difference comes from the product.
        assertEquals(View.GONE, b.bottomLayout.visibility)
        b.followText.performClick()
        Harness.find(main, LoginFragment::class.java)
        // The login page takes the detail page's place instead of opening on top of it.
        assertNull(main.findFragment(ProductDetailFragment::class.java))
    }
}
