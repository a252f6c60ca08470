/*
 * Follows a blind box from the exhibition tab to its opening. Row 2 of the third tab's grid leads
 * to a list of copies, and the first copy's detail page shows the box with its open button.
 * Tapping that button hides both the open and transfer buttons and shows a dialog whose right
 * image plays a GIF. Once the GIF has played its one loop and become a still bitmap, tapping the
 * left image closes the dialog. Going back to the tab and pulling to refresh must then show a
 * footer of 6 and five entries, led by one of two possible prizes.
 */
package app.gif

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.collect.CollectDetailFragment
import app.collect.CollectOrderListFragment
import app.collect.ExhibitionTabFragment
import app.main.FragmentContainer
import app.ui.binding.ClickImagesBinding
import app.ui.binding.MainBaseBinding
import app.ui.binding.SearchListBaseBinding
import app.ui.binding.TabLayoutBinding
import app.ui.binding.VideoPageBinding
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.selvotra.art.Harness
import com.selvotra.art.ui.exhibition.adapter.ExhibitionMainListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlindBoxTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun openingABlindBoxPlaysTheGifOnceThenShowsThePrizeTheMemberNowOwns() {
        val main = Harness.launch()
        Harness.logIn(main)
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        // The cast takes child fragment 2 to be the page the third tab, clicked just above, now
        // shows.
        val tab = container.childFragmentManager.fragments[2] as ExhibitionTabFragment
        val grid = Harness.binding<MainBaseBinding>(tab)
        Harness.tapRow(grid.recyclerView, 2)
        val copies = Harness.find(main, CollectOrderListFragment::class.java)
        Harness.tapRow(Harness.binding<SearchListBaseBinding>(copies).recyclerView, 0)
        val detail = Harness.find(main, CollectDetailFragment::class.java)
        val b = Harness.binding<VideoPageBinding>(detail)
        Harness.waitUntil { b.topLayout.isShown && b.blindBoxButton.visibility == View.VISIBLE }
        assertEquals("神秘盲盒", b.titleText.text.toString())

        b.blindBoxButton.performClick()
        Harness.waitUntil { detail.childFragmentManager.fragments.any { it is GifDialogFragment && it.isResumed } }
        // Both buttons are already hidden once the dialog has resumed, before the GIF has played.
        assertEquals(View.GONE, b.blindBoxButton.visibility)
        assertEquals(View.GONE, b.transferButton.visibility)
        val gif = detail.childFragmentManager.fragments.first { it is GifDialogFragment }
        val d = Harness.dialogBinding<ClickImagesBinding>(gif)
        // The cast below is only valid once the GIF has loaded into the view, so this wait must
        // come first.
        Harness.waitUntil { d.rightImage.drawable is GifDrawable }
        // Robolectric reports every window as not visible (windowVisibility GONE), so the image view never
        // makes its drawable visible; the dialog on a screen would: do that, and the started GIF runs
        (d.rightImage.drawable as GifDrawable).setVisible(true, false)
        // the GIF's frames are timed: let the clock run while it plays its one loop
        Harness.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); d.rightImage.drawable is BitmapDrawable }
        d.leftImage.performClick()
        // Waiting until the dialog is removed makes the back presses below act on the pages and
        // not on the dialog.
        Harness.waitUntil { !gif.isAdded }

        // The first back leaves the detail page and the second leaves the copies list, which
        // returns to the exhibition tab.
        main.onBackPressed()
        main.onBackPressed()
        Harness.waitUntil { tab.isResumed }
        Harness.pull(grid.refreshLayout)
        val names = { (grid.recyclerView.adapter as ExhibitionMainListAdapter).data.map { it.name } }
        // Footer text and list size are checked in one condition, so the wait ends only when both
        // reflect the refresh.
        Harness.waitUntil { grid.footerView.text == "6" && names().size == 5 }
        // Either of the two prize names is accepted in first place; on failure the message shows
        // the whole list.
        assert(names()[0] == "金色凤凰" || names()[0] == "银色麒麟") { names().toString() }
    }
}
