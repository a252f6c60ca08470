/*
 * Wraps a nullable EGLContext so that wrappers compare and hash by the native context.
 */
package app.gl

import android.opengl.EGLContext

/**
 * EGLContext 的包装类
 */
class EglContextWrapper(
    val context: EGLContext?,
) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is EglContextWrapper && context == other.context)
    }

    override fun hashCode(): Int {
        // A null context hashes to 0 through Kotlin's nullable hashCode extension, so wrappers of
        // null are equal and share a hash.
        return context.hashCode()
    }

    override fun toString(): String {
        return "EglContext(native=$context)"
    }

}
