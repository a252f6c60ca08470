/*
 * Sets per-item offsets for a RecyclerView grid from the item's column, the span count and the
 * spacing, reading both from whichever grid layout manager is in use. setSkipRange returns the
 * decoration so it can be chained.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even spacing between the cells of a grid (plain or staggered), and around it when includeEdge; the items from
 * skipStart to skipEnd (both inclusive, and only when skipEnd > skipStart) get none.
 */
class GridSpacingDecoration(private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    private var skipStart = 0
    private var skipEnd = 0

    fun setSkipRange(start: Int, end: Int): GridSpacingDecoration {
        skipStart = start
        skipEnd = end
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION, or a position inside the range, gets no offset; the default 0..0 turns the
        // range off, and a range whose start equals its end skips nothing.
        if (position < 0 || (skipEnd > skipStart && position in skipStart..skipEnd)) return
        val manager = parent.layoutManager
        // Any other layout manager counts as a single column.
        val spanCount = (manager as? GridLayoutManager)?.spanCount ?: (manager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        // A staggered grid places items by height, so its column is the span index, not position % spanCount.
        val column = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: (position % spanCount)
        if (includeEdge) {
            // With spacing 12 and 3 columns, columns 0, 1, 2 get left 12, 8, 4 and right 4, 8, 12,
            // so every inner gap and both edges come to 12.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // With the same 12 and 3 columns, left is 0, 4, 8 and right is 8, 4, 0: the inner gaps
            // are 12 and the outer edges 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
