/*
 * Fixes shapes to two coordinates per vertex and can scan their vertex buffer for a bounding
 * rectangle.
 */
package app.gl.shape

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

abstract class BoundedShape : BaseShape() {

    final override val coordsPerVertex = 2

    /**
     * Calculates the min and max points
     * when treating the vertex buffer as a rectangle and writes the bounds
     *
     * @param rect the output variable containing the bounds
     */
    fun calcBounds(rect: RectF) {
        var minX = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var i = 0
        // Reads from the current position to the limit, taking even indices as x and odd ones as
        // y; on an empty buffer the bounds keep their ±MAX_VALUE starting values.
        while (vertexBuffer.hasRemaining()) {
            val rX = vertexBuffer.get()
            if (i++ % 2 == 0) {
                minX = min(minX, rX)
                maxX = max(maxX, rX)
            } else {
                maxY = max(maxY, rX)
                minY = min(minY, rX)
            }
        }
        // Rewinds so later scans and draws start again at the first float.
        vertexBuffer.rewind()
        // This is set(left, top, right, bottom) with top as the largest y, so the full-screen quad
        // gives -1, 1, 1, -1.
        rect[minX, maxY, maxX] = minY
    }
}
