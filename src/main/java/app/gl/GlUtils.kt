/*
 * Offers thin helpers over GLU and android.opengl.Matrix for error text, hex output and matrix
 * copying.
 */
package app.gl

import android.opengl.GLU
import android.opengl.Matrix

fun getErrorString(error: Int): String {
    return GLU.gluErrorString(error)
}

fun toHex(number: Int): String {
    return Integer.toHexString(number)
}

fun copyMatrix(transform: FloatArray): FloatArray {
    // The clone is an independent array, so later changes to the original do not affect the copy.
    return transform.clone()
}

fun setIdentity(matrix: FloatArray) {
    // Writes 16 values starting at index 0.
    Matrix.setIdentityM(matrix, 0)
}
