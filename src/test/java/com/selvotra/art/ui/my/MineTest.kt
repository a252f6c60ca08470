package com.selvotra.art.ui.my

import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import app.main.FragmentContainer
import app.mycard.MyCardFragment
import app.order.OrderListFragment
import app.transfer2.TransferTabFragment
import app.ui.binding.AbstractListHeaderBinding
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ui.my.invitation.InvitationShareFragment
import com.selvotra.art.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import password.BizPasswordFragment

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @After
    fun stop() = Harness.stop()

    /**
     * Reads a day cell as its week text and time text joined by a space, e.g. 今天 未签到 for today
     * before signing in.
     */
    private fun day(b: AbstractListHeaderBinding, i: Int): String {
        val v = b.signInList.getChildAt(i)
        return v.findViewById<TextView>(R.id.weekText).text.toString() + " " + v.findViewById<TextView>(R.id.timeText).text
    }

    @Test
    fun showsTheMemberAndTheWeekAndSignsInToday() {
        val main = Harness.launch()
        Harness.logIn(main)
        val b = Harness.binding<AbstractListHeaderBinding>(Mine.open(main))
        // the counts come in a request of their own
        Harness.waitUntil { b.nickNameText.text == "藏家小白" && b.signInList.childCount == 7 && b.followCountText.text.isNotEmpty() }
        assertEquals("我的艺术细胞：3", b.artCellsText.text.toString())
        assertEquals(listOf("0", "0", "0"), listOf(b.collectCountText, b.fansCountText, b.followCountText).map { it.text.toString() })
        // single requires exactly one of the seven days to be labelled today; which position it
        // takes depends on the weekday.
        val today = (0 until 7).single { day(b, it).startsWith("今天") }
        assertEquals("今天 未签到", day(b, today))
        // Tapping the title signs in; the second tap below gets the already-signed toast instead.
        b.titleText.performClick()
        Harness.waitUntil { day(b, today) == "今天 已签到" }
        b.titleText.performClick()
        Harness.waitUntil { Harness.toastText() == "今日已签到" }
        Harness.waitUntil { b.coverImage.drawable is BitmapDrawable }
    }

    @Test
    fun menuEntriesOpenTheirPages() {
        val main = Harness.launch()
        Harness.logIn(main)
        val mine = Mine.open(main)
        // A linked map keeps the entries in this order; each page is popped, and its absence
        // awaited, before the next tap.
        val pages = linkedMapOf(
            "我的卡包" to MyCardFragment::class.java, "我的订单" to OrderListFragment::class.java,
            "转赠受赠" to TransferTabFragment::class.java, "个人资料" to ProfileFragment::class.java,
            "交易密码" to BizPasswordFragment::class.java, "邀请码" to InvitationShareFragment::class.java)
        for ((title, page) in pages) {
            Mine.tapMenu(mine, title)
            Harness.find(main, page).pop()
            Harness.waitUntil { main.findFragment(page as Class<Nothing>) == null }
        }
        Mine.tapMenu(mine, "帮助中心")
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(Harness.server.url() + "help.html", web.getStringExtra("url"))
        Mine.tapMenu(mine, "我的钱包")
        // The wallet entry starts no activity and leaves the tab container on top.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.topFragment is FragmentContainer)
    }
}
