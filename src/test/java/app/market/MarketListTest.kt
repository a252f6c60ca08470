/*
 * Tests the market list pages against the test server. market() opens the second tab and waits for
 * its first ten products. search() types into the search box and fires the keyboard's search
 * action, and scrollToEnd() moves to the last row so that load-more fires. The tests cover search,
 * the empty view and clearing the box; the sort tabs and paging to the end; and a category page
 * reached from the home menu, where sorting, paging and search stay within that category.
 */
package app.market

import android.os.Looper
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.ui.binding.ListPageBaseBinding
import app.ui.binding.NewsListPageBinding
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ui.market.MarketCommodityAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MarketListTest {
    @After
    fun stop() = Harness.stop()

    private fun adapter(b: ListPageBaseBinding) = b.recyclerView.adapter as MarketCommodityAdapter

    private fun names(b: ListPageBaseBinding) = adapter(b).data.map { it.name }

    private fun search(b: ListPageBaseBinding, text: String) {
        b.clearEditText.setText(text)
        // Setting the text alone starts no query; the editor action is what submits it.
        b.clearEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun scrollToEnd(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling only takes effect on the main looper. Idling it briefly lets the layout, and
        // any load-more it triggers, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun market(): ListPageBaseBinding {
        val main = Harness.launch()
        val b = Harness.binding<ListPageBaseBinding>(Harness.tab(main, 1, MarketListFragment::class.java))
        Harness.waitUntil { names(b).size == 10 }
        // A height of zero would mean the title bar had not been laid out.
        assertTrue(b.titleView.height > 0)
        return b
    }

    @Test
    fun searchFindsByNameAndAnEmptyBoxBringsAllBack() {
        val b = market()
        search(b, "风景")
        // Nine products match, which is fewer than a page, and every one of them contains the
        // searched word.
        Harness.waitUntil { names(b).size == 9 }
        assertTrue(names(b).all { "像素风景" in it })
        search(b, "不存在的藏品")
        val empty = b.root.findViewById<TextView>(R.id.load_empty_tv)
        Harness.waitUntil { empty.isShown }
        assertEquals("暂无数据", empty.text.toString())
        // One tap on the box's clear icon empties it and reloads the whole list once.
        b.clearEditText.requestFocus()
        // Focus is requested first. The up event then lands one pixel inside the right edge, near
        // the top, where the clear icon sits.
        b.clearEditText.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, b.clearEditText.width - 1f, 1f, 0))
        Harness.settle()
        // The check of at least 10 rows with the list shown waits for the full list to replace the
        // empty view. The exact 10 below then shows the reload did not also append a second page.
        Harness.waitUntil { names(b).size >= 10 && b.recyclerView.isShown }
        assertEquals("", b.clearEditText.text.toString())
        assertEquals(10, names(b).size)
    }

    @Test
    fun sortTabsFlipOnASecondTapAndTheListPagesToItsEnd() {
        val b = market()
        assertEquals("晨曦", names(b)[0])
        b.headerBinding.tab1.performClick()
        Harness.waitUntil { names(b).firstOrNull() == "像素风景 1" }
        b.headerBinding.tab2.performClick()
        Harness.waitUntil { names(b).firstOrNull() == "神秘盲盒" }
        // A second tap on tab2 reverses its order, so the leader changes from 神秘盲盒 to 青铜碎片.
        b.headerBinding.tab2.performClick()
        Harness.waitUntil { names(b).firstOrNull() == "青铜碎片" }
        scrollToEnd(b.recyclerView)
        // The market holds 15 products, 10 on the first page and 5 on the second. In this reversed
        // order 神秘盲盒 comes last.
        Harness.waitUntil { names(b).size == 15 }
        assertEquals("神秘盲盒", names(b).last())
        // A further scroll past the 15th row finds no more pages, so load-more must report End.
        scrollToEnd(b.recyclerView)
        assertEquals(LoadMoreStatus.End, adapter(b).loadMoreModule.loadMoreStatus)
    }

    @Test
    fun aCategoryListsOnlyItsItemsAndSearchesWithinThem() {
        val main = Harness.launch()
        val home = Harness.binding<NewsListPageBinding>(Harness.tab(main, 0, HomeFragment::class.java))
        Harness.waitUntil { home.menuList.adapter!!.itemCount > 0 }
        // Menu row 0 opens the first category, and the list page takes that category's name as its
        // title.
        home.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val b = Harness.binding<ListPageBaseBinding>(Harness.find(main, ProductListFragment::class.java))
        Harness.waitUntil { names(b).size == 10 }
        assertEquals("数字画作", b.titleView.text.toString())
        b.headerBinding.tab3.performClick()
        Harness.waitUntil { names(b).firstOrNull() == "像素风景 4" }
        scrollToEnd(b.recyclerView)
        // The category holds 13 products, so paging stops after three more rows.
        Harness.waitUntil { names(b).size == 13 }
        assertTrue(listOf("星空之门", "青铜碎片", "白银碎片", "晨曦").all { it in names(b) })
        search(b, "碎片")
        // The search runs within the category, so only the two 碎片 items come back.
        Harness.waitUntil { names(b).toSet() == setOf("青铜碎片", "白银碎片") }
    }
}
