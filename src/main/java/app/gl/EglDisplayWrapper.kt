/*
 * Wraps a nullable EGLDisplay so that wrappers compare and hash by the native display.
 */
package app.gl

import android.opengl.EGLDisplay

/**
 * EGLDisplay 的包装类
 */
class EglDisplayWrapper(
    val display: EGLDisplay?,
) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is EglDisplayWrapper && display == other.display)
    }

    override fun hashCode(): Int {
        // A null display hashes to 0 through Kotlin's nullable hashCode extension, so wrappers of
        // null match each other.
        return display.hashCode()
    }

    override fun toString(): String {
        return "EglDisplay(native=$display)"
    }

}
