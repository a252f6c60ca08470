/*
 * Draws a quad covering clip space from -1 to 1 as four 2D vertices, drawn with triangleStripKey
 * as the mode so that triangles 0-1-2 and 1-2-3 fill it.
 */
package app.gl.shape

import android.opengl.GLES20
import app.buffer.BufferUtils
import app.egl.EglUtils
import app.gl.triangleStripKey
import java.nio.FloatBuffer

open class FullScreenQuad : BoundedShape() {

    private companion object {
        private val quadCoords = floatArrayOf(
            -1f, -1f,  // 0 bottom left
            1f, -1f,  // 1 bottom right
            -1f, 1f,  // 2 top left
            1f, 1f,  // 3 top right
        )
    }

    override val vertexBuffer = BufferUtils.allocateFloatBuffer(quadCoords.size).also {
        it.put(quadCoords)
        // After put the position sits at the end, so clear() returns it to zero and resets the
        // limit so that vertexCount and reads see all 8 floats.
        it.clear()
    }

    override fun draw() {
        EglUtils.checkGlError("glDrawArrays start")
        GLES20.glDrawArrays(triangleStripKey.toInt(), 0, vertexCount)
        EglUtils.checkGlError("glDrawArrays end")
    }

}
