package activity

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.home.HomeFragment
import app.main.FragmentContainer
import app.ui.binding.DetailPageBinding
import app.ui.binding.ListRefreshBaseBinding
import app.ui.binding.NewsListPageBinding
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selvotra.art.Harness
import com.selvotra.art.ui.activity.ActivityAdapter
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTest {
    @After
    fun stop() = Harness.stop()

    private fun home(main: MainActivity): NewsListPageBinding {
        val container = Harness.find(main, FragmentContainer::class.java)
        val home = container.childFragmentManager.fragments[0] as HomeFragment
        return Harness.binding(home)
    }

    /** Home's activity centre (the category grid's last entry), then the list's row. */
    private fun openFromList(main: MainActivity, row: Int): DetailPageBinding {
        val grid = home(main).menuList
        Harness.waitUntil { (grid.adapter?.itemCount ?: 0) == 4 }
        Harness.tapRow(grid, 3)
        val list = Harness.find(main, ActivityListFragment::class.java)
        Harness.tapRow(Harness.binding<ListRefreshBaseBinding>(list).recyclerView, row)
        val info = Harness.find(main, ActivityInfoFragment::class.java)
        val b = Harness.binding<DetailPageBinding>(info)
        Harness.waitUntil { b.titleText.text.isNotEmpty() && b.backButton.text.isNotEmpty() }
        return b
    }

    @Test
    fun theActivityCentreListsTheActivitiesAndTheBannerAndARowOpenTheirDetail() {
        val main = Harness.launch()
        val grid = home(main).menuList
        Harness.waitUntil { (grid.adapter?.itemCount ?: 0) == 4 }
        Harness.tapRow(grid, 3)
        val list = Harness.find(main, ActivityListFragment::class.java)
        val rows = Harness.binding<ListRefreshBaseBinding>(list).recyclerView
        Harness.waitUntil { (rows.adapter as ActivityAdapter).data.size == 3 }
        assertEquals(listOf("新人领取纪念徽章", "碎片合成勋章", "往期活动"), (rows.adapter as ActivityAdapter).data.map { it.name })
        // a page shorter than ten ends paging
        assertEquals(LoadMoreStatus.End, (rows.adapter as ActivityAdapter).loadMoreModule.loadMoreStatus)
        Harness.tapRow(rows, 1)
        val info = Harness.find(main, ActivityInfoFragment::class.java)
        Harness.waitUntil { Harness.binding<DetailPageBinding>(info).titleText.text == "碎片合成勋章" }

        main.onBackPressed()
        main.onBackPressed()
        Harness.waitUntil { main.findFragment(ActivityListFragment::class.java) == null }
        val pager = (home(main).banner as ViewGroup).getChildAt(0) as ViewPager
        Harness.waitUntil { pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        val fromBanner = Harness.find(main, ActivityInfoFragment::class.java)
        Harness.waitUntil { Harness.binding<DetailPageBinding>(fromBanner).titleText.text == "新人领取纪念徽章" }
    }

    @Test
    fun theDetailShowsTheActivityAndItsButtonClaimsOnceForALoggedInMember() {
        val main = Harness.launch()
        val b = openFromList(main, 0)
        assertEquals("2024-01-01 00:00:00-2099-12-31 23:59:59", b.subtitleText.text.toString())
        assertEquals("100", b.priceText.text.toString())
        assertEquals("100", b.descriptionText.text.toString())
        assert(b.contentText.text.toString().contains("每位用户可领取一枚纪念徽章"))
        assertEquals("立即领取", b.backButton.text.toString())

        // logged out, the button leads to the login page (over the main page)
        b.backButton.performClick()
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        main.onBackPressed()
        Harness.waitUntil { main.findFragment(LoginFragment::class.java) == null }
        Harness.logIn(main)
        val claim = openFromList(main, 0).backButton
        claim.performClick()
        Harness.waitUntil { Harness.toastText() == "领取成功" }
        claim.performClick()
        Harness.waitUntil { Harness.toastText() == "您已领取过" }
    }

    @Test
    fun claimingAnEndedActivityShowsTheServersRefusal() {
        val main = Harness.launch()
        Harness.logIn(main)
        val b = openFromList(main, 2)
        assertEquals("往期活动", b.titleText.text.toString())
        b.backButton.performClick()
        Harness.waitUntil { Harness.toastText() == "活动已结束" }
    }
}
