/*
 * Checks the card page opened from the mine page's menu. The first member sees one card, with its
 * number, remaining uses and note, among the screen's texts. The second member has no cards and
 * sees the empty view over an adapter with no items.
 */
package app.mycard

import android.widget.TextView
import app.ui.binding.RefreshListBase
import com.selvotra.art.Harness
import com.selvotra.art.ui.my.Mine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCardTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun listsTheMembersCards() {
        val main = Harness.launch()
        Harness.logIn(main)
        Mine.tapMenu(Mine.open(main), "我的卡包")
        val list = Harness.binding<RefreshListBase>(Harness.find(main, MyCardFragment::class.java)).recyclerView
        // childCount > 0 waits until at least one card row is laid out before the texts are read.
        Harness.waitUntil { list.isShown && list.childCount > 0 }
        val texts = Harness.texts(main)
        assertTrue(texts.containsAll(listOf("优先购资格卡", "卡号：CARD-0001", "您还有1次使用机会", "备注：可在新品开售前优先购买一次")))
    }

    @Test
    fun noCardsShowsTheEmptyView() {
        val main = Harness.launch()
        Harness.logIn(main, "13800000002")
        Mine.tapMenu(Mine.open(main), "我的卡包")
        val page = Harness.find(main, MyCardFragment::class.java)
        // The empty view's id is taken from the library module's R.
        Harness.waitUntil { page.requireView().findViewById<TextView>(com.library.R.id.load_empty_tv).isShown }
        assertEquals(0, Harness.binding<RefreshListBase>(page).recyclerView.adapter!!.itemCount)
    }
}
