/*
 * Checks WaveSpline in three ways: a point added out of order still takes part in interpolation;
 * after normalize, integral gives the running area up to a stored position; and for shape 6,
 * waveDerivative agrees with a numeric slope of waveValue.
 */
package motion

import org.junit.Assert.assertEquals
import org.junit.Test

class WaveSplineTest {
    /**
     * Adds the points and then normalizes; the first test builds its spline by hand, without
     * normalize.
     */
    private fun spline(vararg points: Pair<Double, Float>) = WaveSpline().apply {
        points.forEach { addPoint(it.first, it.second) }
        normalize()
    }

    @Test
    fun aPointAddedBeforeStoredOnesTakesItsOwnValue() {
        val s = WaveSpline().apply { addPoint(0.0, 1f); addPoint(1.0, 3f); addPoint(0.5, 2f) }
        // 0.5 was added last yet lies between 0 and 1. Between (0.5, 2) and (1.0, 3), 0.75 gives 2
        // + 0.5 × 1 = 2.5.
        assertEquals(2.5, s.interpolate(0.75), 1e-6)
    }

    @Test
    fun phaseAtAStoredPositionIsTheAreaUpToIt() {
        // values 1, 1, 1 scale to 3, 3, 3 (area = sum of values)
        val s = spline(0.0 to 1f, 0.5 to 1f, 1.0 to 1f)
        // A constant 3 over [0, 0.5] gives 1.5, and over [0, 1] gives 3.
        assertEquals(1.5, s.integral(0.5), 1e-6)
        assertEquals(3.0, s.integral(1.0), 1e-6)
    }

    @Test
    fun shapeSixSlopeIsTheRateOfChangeOfItsValue() {
        val s = spline(0.0 to 1f, 1.0 to 1f).apply { setShape(6) }
        val h = 1e-6
        for (t in listOf(0.05, 0.125, 0.2)) {
            // A central difference with step 1e-6; for a smooth curve its error is far below the
            // 1e-3 tolerance.
            val numeric = (s.waveValue(t + h) - s.waveValue(t - h)) / (2 * h)
            assertEquals("t = $t", numeric, s.waveDerivative(t), 1e-3)
        }
    }
}
