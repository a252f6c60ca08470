/*
 * Adds an in-place identity reset for 16-element matrices.
 */
package app.matrix

import app.gl.setIdentity

private fun checkMatrixSize(checkMe: FloatArray) {
    // Rejects any other size before setIdentityM writes 16 values.
    if (16 != checkMe.size) throw RuntimeException("Need a 16 values matrix.")
}

fun FloatArray.makeIdentity(): FloatArray {
    checkMatrixSize(this)
    setIdentity(this)
    return this
}
