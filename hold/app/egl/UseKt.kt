package app.egl

// Runs [block] between acquire() and release()
inline fun Resource.use(block: () -> Unit) {
  // Inlined, so acquire() always runs before block and release() after it, also when it throws.
  acquire()
  try {
    block()
  } finally {
    release()
  }
}
