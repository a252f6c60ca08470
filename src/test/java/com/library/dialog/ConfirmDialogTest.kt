/*
 * Shows ConfirmDialog over the launched main page and checks where its builder's texts and
 * listeners end up, then how it lays out with one button and no message. The builder calls are
 * chained before show, and the lookups use the library's view ids.
 */
package com.library.dialog

import android.view.View
import android.widget.TextView
import com.library.R
import com.selvotra.art.Harness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    @After
    fun stop() = Harness.stop()

    /** Nothing in the app opens it yet: shown over the main page as a caller would. */
    @Test
    fun textsGoToTheirViewsAndButtonsToTheirListeners() {
        val main = Harness.launch()
        val clicked = ArrayList<String>()
        val dialog = ConfirmDialog(main).setDialogTitle("提示").setContent("确定退出登录？")
            .setNegativeButton("取消") { d, _ -> clicked.add("negative"); d.dismiss() }
            .setPositiveButton("确定") { _, _ -> clicked.add("positive") }
        dialog.show()
        fun text(id: Int) = dialog.findViewById<TextView>(id)
        assertEquals(listOf("提示", "确定退出登录？", "取消", "确定"),
            listOf(R.id.title_tv, R.id.dialog_msg_tv, R.id.dialog_negative_bt, R.id.dialog_positive_bt).map { text(it).text.toString() })
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.view).visibility)
        // Waits until the positive button has a listener, so the tap below is not lost.
        Harness.waitUntil { text(R.id.dialog_positive_bt).hasOnClickListeners() }
        // Positive first: its listener leaves the dialog open, while the negative one dismisses
        // it, and the list must record the taps in this order.
        text(R.id.dialog_positive_bt).performClick()
        text(R.id.dialog_negative_bt).performClick()
        assertEquals(listOf("positive", "negative"), clicked)

        // One button and no message: the message and the other button are gone, the divider keeps its space.
        val single = ConfirmDialog(main).setDialogTitle("提示").setPositiveButton("知道了") { d, _ -> d.dismiss() }
        single.show()
        assertEquals(View.GONE, single.findViewById<View>(R.id.dialog_msg_tv).visibility)
        assertEquals(View.GONE, single.findViewById<View>(R.id.dialog_negative_bt).visibility)
        assertEquals(View.INVISIBLE, single.findViewById<View>(R.id.view).visibility)
    }
}
