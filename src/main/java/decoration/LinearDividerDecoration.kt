package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider of a colour and size between the items of a linear list, inset at both ends.
 */
class LinearDividerDecoration(private val context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private var size = 1
    private var startInset = 0f
    private var endInset = 0f

    fun setDivider(colorRes: Int, size: Int, startInset: Float, endInset: Float): LinearDividerDecoration {
        paint.color = ContextCompat.getColor(context, colorRes)
        this.size = size
        this.startInset = startInset
        this.endInset = endInset
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) return
        if (orientation == LinearLayoutManager.VERTICAL) outRect.top = size else outRect.left = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.top - size.toFloat()
                c.drawRect(parent.paddingLeft + startInset, top, parent.width - parent.paddingRight - endInset, child.top.toFloat(), paint)
            } else {
                val left = child.left - size.toFloat()
                c.drawRect(left, parent.paddingTop + startInset, child.left.toFloat(), parent.height - parent.paddingBottom - endInset, paint)
            }
        }
    }
}
