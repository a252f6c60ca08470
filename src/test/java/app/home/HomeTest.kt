/*
 * Drives the home tab against the test server. home() waits until the product list, the menu and
 * the carousel all have content. opens() taps a view, finds the page that opened, presses back and
 * waits until that page is gone, so that each tap starts from the home tab again. One test follows
 * every tappable section to its page and checks the arguments it receives. The other checks the
 * hot list's sort tabs, its paging and pull-to-refresh.
 */
package app.home

import activity.ActivityInfoFragment
import activity.ActivityListFragment
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.market.ProductDetailFragment
import app.market.ProductListFragment
import app.ui.binding.NewsListPageBinding
import com.selvotra.art.Harness
import com.selvotra.art.ui.home.CarouselAdapter
import com.selvotra.art.ui.home.HomeCommodityAdapter
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun stop() = Harness.stop()

    private fun home(main: MainActivity): NewsListPageBinding {
        val b = Harness.binding<NewsListPageBinding>(Harness.tab(main, 0, HomeFragment::class.java))
        // The three sections fill in on their own, so the wait requires each one to be non-empty
        // before any test taps it.
        Harness.waitUntil { b.commodityList.adapter!!.itemCount > 0 && b.menuList.adapter!!.itemCount > 0 && b.bannerList.childCount > 0 }
        return b
    }

    private fun names(b: NewsListPageBinding) = (b.commodityList.adapter as HomeCommodityAdapter).data.map { it.name }

    private fun tap(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** Taps a view, checks which page opens and goes back to the home tab. */
    private fun <F : androidx.fragment.app.Fragment> opens(main: MainActivity, type: Class<F>, tap: () -> Unit): F {
        tap()
        val page = Harness.find(main, type)
        main.onBackPressed()
        // The unchecked cast lets the generic class be passed to findFragment. Waiting for null
        // keeps the next opens() from finding this page still present.
        Harness.waitUntil { main.findFragment(type as Class<Nothing>) == null }
        return page
    }

    @Test
    fun carouselShowsTheDisplayedRotationsAndEachSectionOpensWhatItPointsAt() {
        val main = Harness.launch()
        val b = home(main)
        // The carousel's jump URLs are product ids; the first, 1, reappears below as the detail
        // page's id argument.
        assertEquals(listOf("1", "2"), (b.bannerList.adapter as CarouselAdapter).data.map { it.jumpUrl })
        val product = opens(main, ProductDetailFragment::class.java) { tap(b.bannerList, 0) }
        assertEquals("1", product.requireArguments().getString("id"))
        val category = opens(main, ProductListFragment::class.java) { tap(b.menuList, 1) }
        assertEquals("音乐", category.requireArguments().getString("name"))
        opens(main, ActivityListFragment::class.java) { tap(b.menuList, 3) }
        // The tappable view of the activity banner is nested one level down, so the click goes to
        // the first child of its first child.
        opens(main, ActivityInfoFragment::class.java) { ((b.banner.getChildAt(0) as ViewGroup).getChildAt(0)).performClick() }
        opens(main, ProductDetailFragment::class.java) { tap(b.commodityList, 0) }
    }

    @Test
    fun hotListSortsRefreshesAndPages() {
        val main = Harness.launch()
        val b = home(main)
        assertEquals(listOf("神秘盲盒", "夜曲", "星空之门"), names(b).take(3))
        // tab2 is tapped twice. The first tap puts 神秘盲盒 first, and the second reverses the order
        // so that 像素风景 8 leads.
        b.includedLayout.tab2.performClick()
        Harness.waitUntil { names(b).size == 10 && names(b)[0] == "神秘盲盒" }
        b.includedLayout.tab2.performClick()
        Harness.waitUntil { names(b).size == 10 && names(b)[0] == "像素风景 8" }
        b.includedLayout.tab3.performClick()
        Harness.waitUntil { names(b).size == 10 && names(b)[0] == "像素风景 4" }
        // Scrolling to the last row triggers load-more. The short idle lets the scroll run before
        // the wait for 10 + 2 = 12 rows.
        b.commodityList.scrollToPosition(b.commodityList.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Harness.waitUntil { names(b).size == 12 }
        Harness.pull(b.refreshLayout)
        // The refresh returns to a single page of ten. The tab3 order survives it, because the
        // same name stays first.
        Harness.waitUntil { names(b).size == 10 && !b.refreshLayout.isRefreshing }
        assertEquals("像素风景 4", names(b)[0])
    }
}
