/*
 * Wraps a raw EGLContext for EglContextBase and destroys it through release(), which is called
 * directly or from finalize().
 */
package app.egl

import android.opengl.EGLContext
import app.gl.EglContextWrapper

class ManagedEglContext(context: EGLContext, version: Int) :
  EglContextBase(EglContextWrapper(context), version) {

  // Clean up is done on finalization
  protected fun finalize() {
    release()
  }

  fun release() {
    destroy()
  }

  companion object {}
}
