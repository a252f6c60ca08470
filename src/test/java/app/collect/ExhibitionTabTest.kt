package app.collect

import android.view.inputmethod.EditorInfo
import app.main.FragmentContainer
import app.ui.binding.MainBaseBinding
import app.ui.binding.TabLayoutBinding
import com.selvotra.art.Harness
import com.selvotra.art.ui.exhibition.adapter.ExhibitionMainListAdapter
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExhibitionTabTest {
    @After
    fun stop() = Harness.stop()

    private fun openTab(main: MainActivity): ExhibitionTabFragment {
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        return container.childFragmentManager.fragments[2] as ExhibitionTabFragment
    }

    @Test
    fun loggedOutTheTabsNotLoggedInViewOpensTheLoginPage() {
        val main = Harness.launch()
        val tab = openTab(main)
        Harness.waitUntil { Harness.viewWithText(tab.requireView(), "未登录，点击登录")?.isShown == true }
        Harness.viewWithText(tab.requireView(), "未登录，点击登录")!!.performClick()
        Harness.find(main, LoginFragment::class.java)
    }

    @Test
    fun loggedInTheTabShowsTheMemberAndTheirItemsWithFiltersAndSearch() {
        val main = Harness.launch()
        Harness.logIn(main)
        val tab = openTab(main)
        val b = Harness.binding<MainBaseBinding>(tab)
        val rows = { (b.recyclerView.adapter as ExhibitionMainListAdapter).data.size }
        Harness.waitUntil { rows() == 4 }
        assertEquals("藏家小白", b.emptyView.text.toString())
        assertEquals("5", b.footerView.text.toString())

        b.secondaryText.performClick()
        pick("合成材料")
        Harness.waitUntil { rows() == 2 && b.secondaryText.text == "合成材料" }

        b.primaryText.performClick()
        pick("转赠")
        Harness.waitUntil { rows() == 0 && b.primaryText.text == "转赠" }

        b.primaryText.performClick()
        pick("全部")
        Harness.waitUntil { rows() == 2 && b.primaryText.text == "全部" }
        b.secondaryText.performClick()
        pick("全部")
        Harness.waitUntil { rows() == 4 }
        b.searchEditText.setText("星空")
        b.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Harness.waitUntil { rows() == 1 }
    }

    /** Taps an entry of the type pop-up that is showing. */
    private fun pick(label: String) {
        Harness.settle()
        Harness.waitUntil {
            val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            pop != null && pop.isShowing && Harness.viewWithText(pop.contentView, label) != null
        }
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        var v: android.view.View = Harness.viewWithText(pop.contentView, label)!!
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
        v.performClick()
    }
}
