package com.selvotra.art

import androidx.recyclerview.widget.RecyclerView
import app.main.FragmentContainer
import app.ui.binding.TabLayoutBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    @After
    fun stop() = Harness.stop()

    @Test
    fun launcherLeadsToTheHomeTabWithTheBackendsData() {
        val main = Harness.launch()
        // the home list and the category grid come back in either order
        Harness.waitUntil { "神秘盲盒" in Harness.texts(main) && "活动中心" in Harness.texts(main) }
        val texts = Harness.texts(main)
        assertTrue(texts.containsAll(listOf("数字画作", "音乐", "盲盒", "活动中心", "首页", "市场", "展馆", "我的")))
    }

    @Test
    fun eachTabOpensWithItsFirstPage() {
        val main = Harness.launch()
        val container = Harness.find(main, FragmentContainer::class.java)
        val tabs = Harness.binding<TabLayoutBinding>(container).tabLayout
        tabs.getChildAt(1).performClick()
        // The market page is the second fragment in the container's child manager; its list is
        // looked up after the tap has created its view.
        val market = container.childFragmentManager.fragments[1].view!!.findViewById<RecyclerView>(R.id.scroll_view)
        Harness.waitUntil { market.isShown && market.adapter!!.itemCount > 0 }
        tabs.getChildAt(2).performClick()
        // Logged out, the exhibition tab shows the login prompt instead of a collection.
        Harness.waitUntil { "未登录，点击登录" in Harness.texts(main) }
        tabs.getChildAt(3).performClick()
        // The mine tab shows the same prompt, so exactly one copy of it and no sign-in text means
        // the mine page has replaced the exhibition page.
        Harness.waitUntil { Harness.texts(main).count { it == "未登录，点击登录" } == 1 && "今日签到" !in Harness.texts(main) }
        assertEquals(3, tabs.currentTab)
    }
}
