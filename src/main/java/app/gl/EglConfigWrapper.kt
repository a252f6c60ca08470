/*
 * Wraps an EGLConfig so that wrappers compare and hash by the native config.
 */
package app.gl

import android.opengl.EGLConfig

/**
 * EGLConfig 的包装类
 */
class EglConfigWrapper(
    val config: EGLConfig,
) {

    /**
     * Two distinct wrappers around the same config are equal, so they can be used interchangeably
     * as map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is EglConfigWrapper && config == other.config)
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "EglConfig(native=$config)"
    }

}
