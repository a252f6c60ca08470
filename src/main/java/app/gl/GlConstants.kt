/*
 * Re-exports GLES30, GLES31 and GLES11Ext constants under short names. Most enum-like values are
 * converted to UInt. A few stay as Int or Float, matching the parameter types of the calls they
 * serve.
 */
package app.gl

import android.opengl.GLES11Ext
import android.opengl.GLES30
import android.opengl.GLES31

/**
 * The boolean values stay Int, unlike the UInt keys below.
 */
val falseKey: Int = GLES30.GL_FALSE
val trueKey: Int = GLES30.GL_TRUE

/**
 * toUInt keeps the same bit pattern, so passing the value back as Int with toInt gives the
 * original GL enum.
 */
val unsignedByteKey: UInt = GLES30.GL_UNSIGNED_BYTE.toUInt()
val floatTypeKey: UInt = GLES30.GL_FLOAT.toUInt()
val rgbaKey: UInt = GLES30.GL_RGBA.toUInt()
val trianglesKey: UInt = GLES30.GL_TRIANGLES.toUInt()
val triangleFanKey: UInt = GLES30.GL_TRIANGLE_FAN.toUInt()
val triangleStripKey: UInt = GLES30.GL_TRIANGLE_STRIP.toUInt()

/**
 * This comes from GLES31, so using it needs an OpenGL ES 3.1 context.
 */
val shaderStorageBufferKey: UInt = GLES31.GL_SHADER_STORAGE_BUFFER.toUInt()
val textureZeroKey: UInt = GLES30.GL_TEXTURE0.toUInt()
/**
 * This is the external OES texture target from GLES11Ext, not a GLES30 constant.
 */
val textureExternalKey: UInt = GLES11Ext.GL_TEXTURE_EXTERNAL_OES.toUInt()
val magFilterKey: UInt = GLES30.GL_TEXTURE_MAG_FILTER.toUInt()
val minFilterKey: UInt = GLES30.GL_TEXTURE_MIN_FILTER.toUInt()
val wrapSKey: UInt = GLES30.GL_TEXTURE_WRAP_S.toUInt()
val wrapTKey: UInt = GLES30.GL_TEXTURE_WRAP_T.toUInt()
/**
 * This stays Int, for integer-valued texture parameter calls.
 */
val clampToEdge: Int = GLES30.GL_CLAMP_TO_EDGE
/**
 * nearestFloat and linearFloat hold GL_NEAREST and GL_LINEAR as floats, for float-valued texture
 * parameter calls.
 */
val nearestFloat: Float = GLES30.GL_NEAREST.toFloat()
val linearFloat: Float = GLES30.GL_LINEAR.toFloat()
/**
 * These are status query names to pair with compile and link status queries; the queried status is
 * then compared with trueKey.
 */
val compileStatusKey: UInt = GLES30.GL_COMPILE_STATUS.toUInt()
val linkStatusKey: UInt = GLES30.GL_LINK_STATUS.toUInt()
val vertexShaderKey: UInt = GLES30.GL_VERTEX_SHADER.toUInt()
val fragmentShaderKey: UInt = GLES30.GL_FRAGMENT_SHADER.toUInt()
val framebufferKey: UInt = GLES30.GL_FRAMEBUFFER.toUInt()
val framebufferCompleteKey: UInt = GLES30.GL_FRAMEBUFFER_COMPLETE.toUInt()
val colorAttachZeroKey: UInt = GLES30.GL_COLOR_ATTACHMENT0.toUInt()
