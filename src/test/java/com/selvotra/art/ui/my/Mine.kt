/*
 * Shared steps that open the Mine tab and tap one of its menu entries by title, for the tests of
 * the pages those entries open.
 */
package com.selvotra.art.ui.my

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractListHeaderBinding
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ui.main.MainActivity

/** Steps on the Mine tab shared by the tests of the pages it opens. */
object Mine {
    /** Taps the Mine tab; its page once the member's sign-in week has loaded (or at once when logged out). */
    fun open(main: MainActivity): MineFragment =
        Harness.tab(main, 3, MineFragment::class.java).also { mine -> Harness.waitUntil { mine.isResumed } }

    /** Taps the menu entry with that title. */
    fun tapMenu(mine: MineFragment, title: String) {
        val list = Harness.binding<AbstractListHeaderBinding>(mine).menuList
        // The menu may fill in after the page opens, so the tap waits until a row with this title
        // exists.
        Harness.waitUntil { cell(list, title) != null }
        cell(list, title)!!.performClick()
        Harness.waitUntil { true }
    }

    /**
     * Only rows the list has laid out are searched, so an entry scrolled out of view is never
     * found and the wait above keeps waiting.
     */
    private fun cell(list: RecyclerView, title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.title_view_366).text == title }
}
