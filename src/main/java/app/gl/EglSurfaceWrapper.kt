/*
 * Wraps a nullable EGLSurface so that wrappers compare and hash by the native surface.
 */
package app.gl

import android.opengl.EGLSurface

/**
 * EGLSurface 的包装类
 */
class EglSurfaceWrapper(
    val surface: EGLSurface?,
) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is EglSurfaceWrapper && surface == other.surface)
    }

    override fun hashCode(): Int {
        // A null surface hashes to 0 through Kotlin's nullable hashCode extension, so wrappers of
        // null match each other.
        return surface.hashCode()
    }

    override fun toString(): String {
        return "EglSurface(native=$surface)"
    }

}
