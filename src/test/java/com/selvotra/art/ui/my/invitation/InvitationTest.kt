/*
 * Drives the invitation screens end to end under Robolectric. Each test launches MainActivity
 * through Harness, logs in, taps the invitation row of the Mine menu and then works inside
 * InvitationShareFragment, whose child fragments are the code page and the poster page. New
 * invitees are made outside the app, as a browser would: the test fetches an invitation link's
 * page, reads its hidden inviter id and posts the SMS and register calls to Harness.server.
 * Screens load asynchronously, so each step that depends on the network or a fragment transaction
 * polls with Harness.waitUntil before asserting.
 */
package com.selvotra.art.ui.my.invitation

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractCardBinding
import app.ui.binding.AbstractListHeaderBinding
import app.ui.binding.AbstractTabBinding
import app.ui.binding.InvitationCodeBinding
import app.ui.binding.ImageTextsBaseBinding
import app.ui.binding.ProfileBaseBinding
import app.ui.binding.RefreshTextListBase
import app.ui.binding.TabLayoutBinding
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class InvitationTest {
    /**
     * JUnit calls this after every test, including a failed one, so Harness.stop is reached on
     * every path.
     */
    @After
    fun stop() = Harness.stop()

    /** Logged in, Mine's "邀请码" menu item tapped: the invitation page. */
    private fun openInvitation(main: MainActivity): InvitationShareFragment {
        // Granted before the page opens, so a permission check made by the save buttons finds the
        // permission already held and no dialog stops the save tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Harness.logIn(main)
        val mine = Harness.mineTab(main)
        // The menu is filled only once the logged-in member has loaded; clicking earlier would hit
        // a list without the row.
        Harness.waitUntil { "邀请码" in Harness.texts(main) }
        // Child 7 is the eighth menu row, the invitation entry; if rows are added or reordered,
        // this index must follow.
        Harness.binding<AbstractListHeaderBinding>(mine).menuList.getChildAt(7).performClick()
        val page = Harness.find(main, InvitationShareFragment::class.java)
        // The fragment can be found as soon as it is added, but its views and loads are ready only
        // once it is resumed.
        Harness.waitUntil { page.isResumed }
        return page
    }

    /**
     * single() throws when there is no code page or more than one, so a wrong tab setup fails here
     * rather than later.
     */
    private fun codePage(page: InvitationShareFragment): InvitationCodeBinding =
        Harness.binding(page.childFragmentManager.fragments.filterIsInstance<MyInvitationCodeFragment>().single())

    /**
     * The tab layout's first child holds one view per tab in display order, so i is the tab's
     * position: 0 is the code page and 1 the poster page.
     */
    private fun tab(page: InvitationShareFragment, i: Int) =
        (Harness.binding<AbstractTabBinding>(page).tabLayout.getChildAt(0) as ViewGroup).getChildAt(i).performClick()

    /** Where the next picture saved to the album goes (the host has no media store). */
    private fun album() = ByteArrayOutputStream().also {
        // Only writes opened on exactly this uri land in the returned stream, so the save tests
        // rely on the saved picture going to id 1; size() > 0 afterwards proves that bytes were
        // written.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), it)
    }

    /** A new member signs up through an invitation link's page, as a browser would: its form with the hidden inviter. */
    private fun signUpThrough(link: String, phone: String) {
        // readText fetches the link's page over HTTP, and the regex takes the digits of the hidden
        // inviteMemberId field, e.g. "1" for linkOf(1); !! fails the test when the page has no
        // such field.
        val inviter = Regex("name=\"inviteMemberId\" value=\"(\\d+)\"").find(URL(link).readText())!!.groupValues[1]
        // Sending the message first makes the server hold a code for this phone, which smsCode
        // reads back; without it, the !! below throws.
        Harness.post("app/member/sendMsg", "mobilePhone" to phone)
        Harness.post("app/member/register", "mobilePhone" to phone, "code" to Harness.server.smsCode(phone)!!,
            "loginPassword" to "pw123456", "confirmPassword" to "pw123456", "inviteMemberId" to inviter)
    }

    /**
     * The exact link the code page is expected to show and copy for that member, built from the
     * server's base url.
     */
    private fun linkOf(memberId: Int) = Harness.server.url() + "pages/login/index?inviteMemberId=$memberId"

    /** The code page's "我的邀请" opens the invitees and ranking tabs. */
    private fun openInviteTabs(main: MainActivity, code: InvitationCodeBinding): InviteTabFragment {
        // A filled-in campaign label shows that the code page has loaded its data; only then is
        // the invitees button tapped.
        Harness.waitUntil { code.labelText.text.isNotEmpty() }
        code.inviteMembersButton.performClick()
        val tabs = Harness.find(main, InviteTabFragment::class.java)
        Harness.waitUntil { tabs.isResumed }
        return tabs
    }

    private fun list(fragment: androidx.fragment.app.Fragment): RecyclerView =
        Harness.binding<RefreshTextListBase>(fragment).recyclerView

    @Test
    fun invitationPageHasTheCodeAndThePosterTabs() {
        val page = openInvitation(Harness.launch())
        val code = page.childFragmentManager.fragments.filterIsInstance<MyInvitationCodeFragment>().single()
        val poster = page.childFragmentManager.fragments.filterIsInstance<PosterShareFragment>().single()
        // All texts of the activity are cut down to the two tab labels, so a missing, doubled or
        // reordered label breaks the equality.
        assertEquals(listOf("邀请码", "官方海报"), Harness.texts(page.requireActivity()).filter { it == "邀请码" || it == "官方海报" })
        // The code page is the starting tab; the poster page exists but stays hidden until its tab
        // is chosen.
        assertTrue(code.isVisible && !poster.isVisible)
        tab(page, 1)
        Harness.waitUntil { poster.isVisible && !code.isVisible }
    }

    @Test
    fun codeShowsTheCampaignThenMyLinkWithItsQrToCopyAndSave() {
        val main = Harness.launch()
        val b = codePage(openInvitation(main))
        // The title arriving marks the campaign as loaded; the date range and rule text checked
        // next come with it.
        Harness.waitUntil { b.labelText.text == "邀新有礼" }
        assertEquals("2024-01-01 00:00:00~2099-12-31 23:59:59", b.showDate.text.toString())
        assertEquals("每邀请3位好友注册，获得一张优先购资格卡。", b.imageTextContent.text.toString().trim())
        // Before any link is fetched, neither copy nor save can be used.
        assertFalse(b.copyLinkButton.isEnabled || b.saveQrButton.isEnabled)
        b.getLinkButton.performClick()
        // The link of the logged-in member, id 1, and the enabled save button appear together once
        // the link is fetched; the QR image is set by then too.
        Harness.waitUntil { b.linkText.text.toString() == linkOf(1) && b.saveQrButton.isEnabled }
        assertTrue(b.copyLinkButton.isEnabled && b.qrCodeImage.drawable != null)
        b.copyLinkButton.performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item is exactly the shown link.
        assertEquals(linkOf(1), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The album stream is registered only now, just before the save, so the bytes it collects
        // come from this save.
        val album = album()
        b.saveQrButton.performClick()
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "已保存至系统相册" }
        // The toast alone is not enough; bytes must also have reached the registered stream.
        assertTrue(album.size() > 0)
    }

    @Test
    fun withNoCampaignTheButtonsStayOff() {
        val main = Harness.launch()
        // The campaign ends before the page opens, so the page's first load already finds no
        // campaign.
        Harness.server.endCampaign()
        val b = codePage(openInvitation(main))
        // Polled because the state comes from the asynchronous load; once the link button is off,
        // every other action button must be off too.
        Harness.waitUntil { !b.getLinkButton.isEnabled }
        assertFalse(b.inviteMembersButton.isEnabled || b.copyLinkButton.isEnabled || b.saveQrButton.isEnabled)
    }

    @Test
    fun posterShowsMyQrAndSavesASnapshot() {
        val page = openInvitation(Harness.launch())
        tab(page, 1)
        val b = Harness.binding<AbstractCardBinding>(page.childFragmentManager.fragments.filterIsInstance<PosterShareFragment>().single())
        // The test takes FIT_XY on the image view as the sign that the poster with the member's QR
        // has been drawn in; no pixels are compared.
        Harness.waitUntil { b.imageView.scaleType == android.widget.ImageView.ScaleType.FIT_XY }
        val album = album()
        // The left title action saves a snapshot of the card to the album.
        b.titleLeft.performClick()
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "已保存至系统相册" }
        assertTrue(album.size() > 0)
    }

    @Test
    fun theOlderPosterPageShowsMyQrToo() {
        val main = Harness.launch()
        Harness.logIn(main)
        // This PosterShareFragment is the class in the ui.my package, not the invitation page's
        // class of the same name, so it is named in full; it is pushed straight onto MainActivity
        // instead of opened through a menu.
        main.start(com.selvotra.art.ui.my.PosterShareFragment.create())
        val poster = Harness.find(main, com.selvotra.art.ui.my.PosterShareFragment::class.java)
        val b = Harness.binding<AbstractCardBinding>(poster)
        Harness.waitUntil { b.imageView.scaleType == android.widget.ImageView.ScaleType.FIT_XY }
    }

    @Test
    fun myInviteesComePageByPageWithTheirTotal() {
        val main = Harness.launch()
        // Ten sign-ups through member 1's link, with phones ending 10 to 19; together with the
        // invitee the seed data already gives member 1, that makes 11.
        for (n in 10..19) signUpThrough(linkOf(1), "139000000$n")
        val tabs = openInviteTabs(main, codePage(openInvitation(main)))
        val members = tabs.childFragmentManager.fragments.filterIsInstance<InviteMembersFragment>().single()
        val rv = list(members)
        val adapter = rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The first page holds 10 rows, so the eleventh invitee is not loaded yet.
        Harness.waitUntil { adapter.data.size == 10 }
        // The footer counts all invitees, 10 new plus 1 seeded, not only the rows on screen.
        assertEquals("我的邀请总人数  11 人", Harness.binding<RefreshTextListBase>(members).footerText.text.toString())
        // Scrolling to the last row triggers load more, which fetches the second page with the one
        // remaining invitee.
        rv.scrollToPosition(adapter.itemCount - 1)
        Harness.waitUntil { adapter.data.size == 11 }
        // After a page shorter than the page size, load more reports End and stops asking.
        Harness.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
    }

    @Test
    fun theRankingMarksTheTopThree() {
        val main = Harness.launch()
        // member 1 brought in 3 (2 with the seed's), 2 brought 2, 3 and the new members 4 to 10 one each
        listOf(1 to "13900000011", 1 to "13900000012", 2 to "13900000021", 2 to "13900000022",
            3 to "13900000031", 4 to "13900000041").forEach { (by, phone) -> signUpThrough(linkOf(by), phone) }
        // Phones 13900000105 to 13900000110, one sign-up each for members 5 to 10, so many members
        // tie at one invitee below the top two.
        for (by in 5..10) signUpThrough(linkOf(by), "139000001%02d".format(by))
        val tabs = openInviteTabs(main, codePage(openInvitation(main)))
        // The second tab of the invite tabs is the ranking.
        Harness.binding<TabLayoutBinding>(tabs).tabLayout.getChildAt(1).performClick()
        val ranking = tabs.childFragmentManager.fragments.filterIsInstance<InviteRankingFragment>().single()
        val rv = list(ranking)
        // At least four rows are needed: the three icon ranks and the first numbered one.
        Harness.waitUntil { ranking.isVisible && rv.adapter!!.itemCount >= 4 }
        // Rows off screen have no view holder, so each row is scrolled into view and waited for;
        // getBinding gives null, and !! fails, if the row was not inflated as a binding.
        fun row(i: Int): ProfileBaseBinding {
            rv.scrollToPosition(i)
            Harness.waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
            return DataBindingUtil.getBinding(rv.findViewHolderForAdapterPosition(i)!!.itemView)!!
        }
        val icons = listOf(R.drawable.rank_number_1_512, R.drawable.rank_number_2_512, R.drawable.rank_number_3_512)
        for (i in 0..2) {
            val r = row(i)
            assertEquals(View.VISIBLE, r.imageView.visibility)
            // The shadow drawable records the resource it was made from, which tells which rank
            // icon is shown.
            assertEquals(icons[i], shadowOf(r.imageView.drawable).createdFromResId)
            // Invitee counts fall 3, 2, 1: member 1 with two new invitees plus the seeded one,
            // member 2 with two, then one of the single-invitee members.
            assertEquals(listOf("3", "2", "1")[i], r.detailView.text.toString())
        }
        val fourth = row(3)
        // From rank 4 on there is no icon; INVISIBLE, unlike GONE, keeps the row's layout
        // unchanged.
        assertEquals(View.INVISIBLE, fourth.imageView.visibility)
        // Rank 4 shows its number as text in the footer view, next to a count of one invitee.
        assertEquals("4" to "1", fourth.footerView.text.toString() to fourth.detailView.text.toString())
        // scrolled to the end and back, the top three rows (now on rows that showed lower ranks) show no number
        repeat(10) { rv.scrollBy(0, 100) }
        repeat(10) { rv.scrollBy(0, -100) }
        assertEquals(listOf("", "", ""), (0..2).map { row(it).footerView.text.toString() })
    }

    @Test
    fun aMemberWhoSignsUpThroughMyLinkJoinsMyInvitees() {
        val main = Harness.launch()
        val code = codePage(openInvitation(main))
        // Follows a member's path: fetch the link, copy it, then sign up with the copied text.
        code.getLinkButton.performClick()
        Harness.waitUntil { code.copyLinkButton.isEnabled }
        code.copyLinkButton.performClick()
        val link = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Signing up through that link credits the logged-in member as inviter, through the page's
        // hidden field.
        signUpThrough(link, "13900000099")
        val tabs = openInviteTabs(main, code)
        val rv = list(tabs.childFragmentManager.fragments.filterIsInstance<InviteMembersFragment>().single())
        // Two invitees: the one from the seed data and the member who just signed up.
        Harness.waitUntil { (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 2 }
        // The newest invitee is the first row, and its phone shows only the first three and last
        // four digits.
        assertEquals("139****0099", DataBindingUtil.getBinding<ImageTextsBaseBinding>(rv.getChildAt(0))!!.valueView.text.toString())
    }
}
