/*
 * Opens the camera page under Robolectric, where no device camera exists, and checks its failure
 * path, its content-observer clean-up on one system setting, and its flash and close buttons. Each
 * test builds its own CameraActivity; the first two grant permissions or override a system
 * property before building it, since the page reads them at start-up.
 */
package com.library.camera

import android.Manifest
import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.library.R
import com.library.base.BaseActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.selvotra.art.Harness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    /** The host has no camera: once allowed to open one, the page says so and returns no picture. */
    @Test
    fun withNoCameraItSaysSoAndReturnsNothing() {
        // Granted up front so the page goes straight on to open the camera instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // The failure is reported after start-up, so the looper runs until the page finishes.
        Harness.waitUntil { camera.isFinishing }
        assertEquals("相机异常", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).resultCode)
    }

    /** On EMUI 3.1 a page watches the navigation-bar setting while it is open, and stops when it is destroyed. */
    @Test
    fun onEmui31TheNavigationBarWatchEndsWithThePage() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.1")
        val uri = Settings.System.getUriFor("navigationbar_is_min")
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup()
        // ImmersionBar keeps one observer of its own on the same setting for the whole process.
        val page = resolver.getContentObservers(uri).filter { it.javaClass.name.startsWith(BaseActivity::class.java.name) }
        // Observers are told apart by class name: the page's own are BaseActivity or classes
        // nested in it, whose names start with it.
        assertEquals(1, page.size)
        camera.pause().stop().destroy()
        assertTrue(resolver.getContentObservers(uri).none { it in page })
    }

    @Test
    fun flashButtonCyclesAutoOnOffAndTheCloseButtonCloses() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val view = camera.findViewById<CameraView>(R.id.camera_view)
        val flash = camera.findViewById<ImageView>(R.id.switch_flash_iv)
        val seen = (1..4).map {
            flash.performClick()
            view.flash to shadowOf(flash.drawable).createdFromResId
        }
        // The first tap gives ON, so the page starts on AUTO; the fourth tap shows the cycle
        // wrapping after three, each mode with its own icon.
        assertEquals(listOf(Flash.ON to R.drawable.ic_flash_on, Flash.OFF to R.drawable.ic_flash_off,
            Flash.AUTO to R.drawable.ic_flash_auto, Flash.ON to R.drawable.ic_flash_on), seen)
        camera.findViewById<View>(R.id.clear_black_iv).performClick()
        assertTrue(camera.isFinishing)
    }
}
