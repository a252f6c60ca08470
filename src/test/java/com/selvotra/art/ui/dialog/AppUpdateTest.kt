package com.selvotra.art.ui.dialog

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import backend.BackendServer
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @After
    fun stop() = Harness.stop()

    /** The main page offers the newer version; upgrading asks for storage and opens the download. */
    private fun openDownload(beforeUpgrade: () -> Unit = {}): Pair<MainActivity, AppDownloadDialog> {
        val main = Harness.launch { setLatestVersion("1.6.0") }
        val up = upApp(main)
        assertEquals("版本号V1.6.0，有最新版本立即升级？", up.requireView().findViewById<TextView>(R.id.button_title).text)
        assertEquals(View.GONE, up.requireView().findViewById<View>(R.id.cancelButton).visibility)
        // Storage write is granted before the tap, so the upgrade goes on to the download rather
        // than stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Runs between the grant and the tap, so a test can change the backend just before the
        // download starts.
        beforeUpgrade()
        up.requireView().findViewById<View>(R.id.actionButton).performClick()
        // The download dialog is a child of the update dialog, not of the activity, so it is
        // looked for in that dialog's child manager.
        Harness.waitUntil { up.childFragmentManager.fragments.any { it is AppDownloadDialog } }
        return main to up.childFragmentManager.fragments.filterIsInstance<AppDownloadDialog>().single()
    }

    private fun upApp(main: MainActivity): UpAppDialog {
        Harness.waitUntil { main.supportFragmentManager.fragments.any { it is UpAppDialog && it.isResumed } }
        return main.supportFragmentManager.fragments.filterIsInstance<UpAppDialog>().first()
    }

    @Test
    fun newerVersionDownloadsWithProgressAndInstalls() {
        val (main, download) = openDownload()
        val view = download.requireView()
        val install = view.findViewById<View>(R.id.installButton)
        Harness.waitUntil { install.visibility == View.VISIBLE }
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "App.apk")
        val progress = view.findViewById<ProgressBar>(R.id.progress_bar)
        // A finished download leaves the bar full, with its maximum equal to the saved file's size
        // in bytes.
        assertEquals(file.length().toInt(), progress.max)
        assertEquals(progress.max, progress.progress)
        assertEquals(View.GONE, view.findViewById<View>(R.id.status_text).visibility)
        // The served file is a zip whose version.txt entry names the version, which ties the saved
        // App.apk to the 1.6.0 offer.
        ZipFile(file).use { assertEquals("1.6.0", it.getInputStream(it.getEntry("version.txt")).reader().readText()) }

        install.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The file goes to the installer as a content URI from the app's file provider, with read
        // permission granted on the intent.
        assertEquals("content://com.selvotra.art.fileprovider/files/App.apk", intent.data.toString())
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun failedDownloadOffersRetry() {
        var port = 0
        val (_, download) = openDownload {
            port = URI(Harness.server.url()).port
            Harness.stop()
        }
        val view = download.requireView()
        val retry = view.findViewById<View>(R.id.retryButton)
        Harness.waitUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.title_text).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.status_text).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.installButton).visibility)

        // The stop in the block left Harness.server stopped, so a fresh one is started and stored
        // there.
        Harness.server = BackendServer.start(port)
        retry.performClick()
        // These checks run right after the tap with no wait, so retrying resets the dialog at
        // once; the install button shows only when the new download ends.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.status_text).visibility)
        assertEquals(View.GONE, retry.visibility)
        Harness.waitUntil { view.findViewById<View>(R.id.installButton).visibility == View.VISIBLE }
    }
}
