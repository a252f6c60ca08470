/*
 * Abstract shape base that derives vertex count and byte stride from a subclass's float vertex
 * buffer and coordinates per vertex, with a model matrix that starts from EglUtils.identity.
 */
package app.gl.shape

import app.egl.EglShape
import app.egl.EglUtils
import app.gl.copyMatrix
import java.nio.FloatBuffer

abstract class BaseShape : EglShape() {

    abstract val vertexBuffer: FloatBuffer

    abstract val coordsPerVertex: Int

    /**
     * Counts floats up to the buffer's limit, so 8 floats at 2 per vertex give 4 vertices.
     */
    open val vertexCount:Int
        get() = vertexBuffer.limit() / coordsPerVertex

    // four bytes per float coordinate
    open val stride:Int
        get() = coordsPerVertex * 4

    var program = 0
        private set

    val modelMatrix = copyMatrix(EglUtils.identity)

    abstract fun draw ()
}
