/*
 * Re-exports EGL14 constants and EGLExt's ES3 bit under shorter names. It also holds one shared
 * wrapper each for "no context", "no display" and "no surface".
 */
package app.gl

import android.opengl.EGL14
import android.opengl.EGLExt

/**
 * One shared instance, so every noContextHolder read returns the same object.
 */
private val noContext = EglContextWrapper(EGL14.EGL_NO_CONTEXT)

/**
 * Like noContext, each sentinel wrapper is created once, so every read of its holder returns the
 * same instance.
 */
private val noDisplay = EglDisplayWrapper(EGL14.EGL_NO_DISPLAY)
private val noSurface = EglSurfaceWrapper(EGL14.EGL_NO_SURFACE)

val windowBit: Int = EGL14.EGL_WINDOW_BIT
val heightAttr: Int = EGL14.EGL_HEIGHT
val widthAttr: Int = EGL14.EGL_WIDTH
val noneAttr: Int = EGL14.EGL_NONE
val success: Int = EGL14.EGL_SUCCESS
val contextClientVersion: Int = EGL14.EGL_CONTEXT_CLIENT_VERSION

/**
 * These are getters over private vals, so callers cannot replace the shared sentinels.
 */
val noContextHolder: EglContextWrapper get() = noContext
val noDisplayHolder: EglDisplayWrapper get() = noDisplay
val noSurfaceHolder: EglSurfaceWrapper get() = noSurface

val redSize: Int = EGL14.EGL_RED_SIZE
val greenSize: Int = EGL14.EGL_GREEN_SIZE
val blueSize: Int = EGL14.EGL_BLUE_SIZE
val alphaSize: Int = EGL14.EGL_ALPHA_SIZE
val surfaceType: Int = EGL14.EGL_SURFACE_TYPE
val pbufferBit: Int = EGL14.EGL_PBUFFER_BIT
val drawAttr: Int = EGL14.EGL_DRAW
val openGlEs2Bit: Int = EGL14.EGL_OPENGL_ES2_BIT
val renderableType: Int = EGL14.EGL_RENDERABLE_TYPE
/**
 * This bit comes from the EGLExt KHR extension, not from EGL14.
 */
val openGlEs3Bit: Int = EGLExt.EGL_OPENGL_ES3_BIT_KHR
