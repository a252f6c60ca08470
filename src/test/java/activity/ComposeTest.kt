package activity

import app.collect.ExhibitionTabFragment
import app.collectorder.CollectOrderFragment
import app.home.HomeFragment
import app.main.FragmentContainer
import app.ui.binding.DetailPageBinding
import app.ui.binding.ListPageBinding
import app.ui.binding.ListRefreshBaseBinding
import app.ui.binding.MainBaseBinding
import app.ui.binding.NewsListPageBinding
import app.ui.binding.SearchListBaseBinding
import app.ui.binding.TabLayoutBinding
import com.selvotra.art.Harness
import com.selvotra.art.ui.activity.ActivityDetails2Adapter
import com.selvotra.art.ui.exhibition.adapter.ExhibitionMainListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun eachSlotTakesOneOfTheMembersCopiesAndComposingSpendsThemForTheReward() {
        val main = Harness.launch()
        Harness.logIn(main)
        val container = Harness.find(main, FragmentContainer::class.java)
        val grid = Harness.binding<NewsListPageBinding>(container.childFragmentManager.fragments[0] as HomeFragment).menuList
        Harness.tapRow(grid, 3)
        val list = Harness.find(main, ActivityListFragment::class.java)
        Harness.tapRow(Harness.binding<ListRefreshBaseBinding>(list).recyclerView, 1)
        val info = Harness.binding<DetailPageBinding>(Harness.find(main, ActivityInfoFragment::class.java))
        Harness.waitUntil { info.backButton.text == "立即合成" }
        info.backButton.performClick()

        val compose = Harness.find(main, Activity2ComposeFragment::class.java)
        val b = Harness.binding<ListPageBinding>(compose)
        val slots = { (b.recyclerView.adapter as ActivityDetails2Adapter).data }
        Harness.waitUntil { slots().size == 2 }
        assertEquals(listOf("青铜碎片", "白银碎片"), slots().map { it.name })
        b.backgroundImage.performClick()
        Harness.waitUntil { Harness.toastText() == "请选择元素" }

        for (slot in 0..1) {
            Harness.tapRow(b.recyclerView, slot)
            val picker = Harness.find(main, CollectOrderFragment::class.java)
            val copies = Harness.binding<SearchListBaseBinding>(picker).recyclerView
            Harness.waitUntil { (copies.adapter?.itemCount ?: 0) > 0 }
            Harness.tapRow(copies, 0)
            Harness.waitUntil { main.findFragment(CollectOrderFragment::class.java) == null && slots()[slot].contractId != null }
        }
        b.backgroundImage.performClick()
        Harness.waitUntil { Harness.toastText() == "合成成功" && main.findFragment(Activity2ComposeFragment::class.java) == null }

        // back on the main page: the exhibition tab holds the reward and no longer the two fragments
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        val tab = container.childFragmentManager.fragments[2] as ExhibitionTabFragment
        val owned = Harness.binding<MainBaseBinding>(tab)
        Harness.waitUntil { owned.footerView.text == "4" }
        Harness.waitUntil { (owned.recyclerView.adapter as ExhibitionMainListAdapter).data.size == 3 }
        assertEquals("合成大师勋章", (owned.recyclerView.adapter as ExhibitionMainListAdapter).data[0].name)
    }
}
