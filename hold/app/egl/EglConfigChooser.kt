/*
 * Picks one EGL framebuffer configuration for a display. chooseConfig builds an attribute array
 * with buildAttributes, passes it to EGL14.eglChooseConfig with room for a single config, and
 * wraps the result in an EglConfigWrapper.
 */
package app.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt
import android.util.Log
import app.gl.EglConfigWrapper
import app.gl.EglConstants
import app.gl.EglDisplayWrapper

open class EglConfigChooser {

  /**
   * Returns the first matching config, or null when eglChooseConfig fails
   */
  fun chooseConfig(display: EglDisplayWrapper, version: Int, translucent: Boolean): EglConfigWrapper? {
    val attributes = buildAttributes(version, translucent)
    val configs = arrayOfNulls<EglConfigWrapper>(1)

    val numConfigs = IntArray(1)
    // Both arrays hold one slot because eglChooseConfig is asked for at most one config. A slot it
    // leaves unfilled stays null, so a successful call that matches nothing still returns null.
    val configConfigs = arrayOfNulls<EGLConfig>(1)

    val result = EGL14.eglChooseConfig(
      display.display,
      attributes,
      0,
      configConfigs,
      0,
      1,
      numConfigs,
      0
    )

    if (result) {
      for (i in configs.indices) {
        configs[i] = if (configConfigs[i] != null) EglConfigWrapper(configConfigs[i]!!) else null
      }
    }

    if (!result) {
      Log.w("EglConfigChooser", "Unable to find RGB8888 / $version EGLConfig")
      return null
    }

    return configs[0]
  }

  /**
   * Only two entries depend on the arguments. A version of 3 or higher ORs renderableType into the
   * sampleBuffers entry, and translucent true puts EGL_RECORDABLE_ANDROID with value 1 before the
   * final none.
   */
  fun buildAttributes(version: Int, translucent: Boolean): IntArray {
    return intArrayOf(
      EglConstants.redSize,
      8,
      EglConstants.greenSize,
      8,
      EglConstants.blueSize,
      8,
      EglConstants.alphaSize,
      8,
      EglConstants.stencilSize,
      EglConstants.swapBehavior or EglConstants.windowBit,
      EglConstants.success,
      if (version >= 3) EglConstants.renderableType or EglConstants.sampleBuffers else EglConstants.sampleBuffers,
      if (translucent) EGLExt.EGL_RECORDABLE_ANDROID else EglConstants.none,
      if (translucent) 1 else 0,
      EglConstants.none
    )
  }

  companion object
}
