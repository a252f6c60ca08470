/*
 * Checks two helpers of MiscUtils under Robolectric: the repeated-click guard, which keeps the
 * time of the last click it saw, and the reset of the font scale.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MiscUtilsTest {
    @Test
    fun aSecondClickWithinHalfASecondIsRepeated() {
        // Waits out the window first, so a click recorded earlier in this JVM cannot count as the
        // previous one.
        Thread.sleep(500)
        assertFalse(MiscUtils.isRepeatedClick())
        assertTrue(MiscUtils.isRepeatedClick())
        Thread.sleep(500)
        assertFalse(MiscUtils.isRepeatedClick())
    }

    @Test
    fun resetConfigurationBringsTheFontScaleBackToOne() {
        val res = RuntimeEnvironment.getApplication().resources
        val config = res.configuration.apply { fontScale = 1.5f }
        res.updateConfiguration(config, res.displayMetrics)
        MiscUtils.resetConfiguration(RuntimeEnvironment.getApplication())
        assertEquals(1.0f, res.configuration.fontScale)
    }
}
