/*
 * Checks that the collection tab's type filters show a LoadingDialog while their dictionary
 * request runs and dismiss it on a reply or a failure. Dialogs are counted through Robolectric's
 * list of every dialog shown, which keeps dismissed ones, so each check is relative to the count
 * taken before the first tap.
 */
package com.library.dialog

import app.collect.ExhibitionTabFragment
import app.ui.binding.MainBaseBinding
import com.selvotra.art.Harness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {
    @After
    fun stop() = Harness.stop()

    private fun loadingDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>()

    /** The collection's type filters fetch their dictionary with a loading dialog (a context callback). */
    @Test
    fun showsWhileTheRequestRunsAndGoesAfterReplyOrFailure() {
        val main = Harness.launch()
        Harness.logIn(main)
        val page = Harness.tab(main, 2, ExhibitionTabFragment::class.java)
        val b = Harness.binding<MainBaseBinding>(page)
        Harness.waitUntil { b.secondaryText.isShown }

        // Taken after login and page load, since earlier requests may have shown loading dialogs
        // of their own.
        val before = loadingDialogs().size
        b.secondaryText.performClick()
        Harness.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        assertEquals(before + 1, loadingDialogs().size)
        assertFalse(loadingDialogs().last().isShowing)

        // A failed request: the dialog goes as well, and the failure is told.
        Harness.stop()
        // With the backend stopped, this filter's request fails.
        b.primaryText.performClick()
        Harness.waitUntil { loadingDialogs().size == before + 2 && !loadingDialogs().last().isShowing }
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }
}
