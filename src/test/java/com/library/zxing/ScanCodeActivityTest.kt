/*
 * Opens the code scanner as another page would, for a result, and checks its two ways in: a
 * picture picked from the gallery and a raw camera frame handed to its scan handlers, plus the
 * torch toggle. A shadow of MediaStore.Images.Media makes the picked file's real pixels reach the
 * decoder, and native graphics make bitmaps real. Each test goes through openScanner, which keeps
 * the controller so the teardown can pause, stop and destroy the scanner before the backend stops.
 */
package com.library.zxing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.library.R
import com.selvotra.art.Harness
import org.junit.After
import scan.handler.CompositeScanHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import android.os.Looper
import android.view.View

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanCodeActivityTest.PickedImages::class])
class ScanCodeActivityTest {
    /** Robolectric's own MediaStore answers every picked image with a blank 100×100 one; this reads the file. */
    @Implements(MediaStore.Images.Media::class)
    class PickedImages {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(cr: ContentResolver, url: Uri): Bitmap = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * Null until openScanner runs, so the teardown's safe calls skip the scanner in a test that
     * never opened one.
     */
    private var scanner: ActivityController<ScanCodeActivity>? = null

    /** The scan line runs until the screen pauses: end it, so no later test gets its frames. */
    @After
    fun stop() {
        scanner?.pause()?.stop()?.destroy()
        Harness.stop()
    }

    /** The scanner as a caller opens it for a result; the scan line's endless animation is held. */
    private fun openScanner(): ScanCodeActivity {
        // With the choreographer paused, frames come only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = Harness.launch()
        // Main starts the scanner for a result, and the scanner is built from exactly that intent,
        // so it is started as a caller would start it.
        main.startActivityForResult(Intent(main, ScanCodeActivity::class.java), 1)
        scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup()
        // Gives the scanner's posted start-up work 100 ms of clock to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return scanner!!.get()
    }

    /** A picture file as the gallery hands it back. */
    private fun picture(bitmap: Bitmap): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun qr(text: String): Bitmap {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bmp = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        // BitMatrix get(x, y) is true for a dark module; each one becomes a black pixel, the rest
        // white.
        for (y in 0 until m.height) for (x in 0 until m.width) bmp.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        return bmp
    }

    private fun pick(scanner: ScanCodeActivity, bitmap: Bitmap) {
        scanner.findViewById<View>(R.id.bt_picture).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.data)
        // Delivers the picker's reply, a file uri, to the scanner as the gallery would.
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture(bitmap)))
    }

    @Test
    fun pickedImageIsDecodedAndReturned() {
        val scanner = openScanner()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // A blank white picture holds no code: the scanner says so and stays open.
        pick(scanner, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        assertEquals("未扫描到 二维码/条码", ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)

        pick(scanner, qr("https://example.org/item/42"))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("https://example.org/item/42", shadowOf(scanner).resultIntent.getStringExtra("qr_scan_result"))
    }

    @Test
    fun cameraFrameWithACodeReturnsItsText() {
        val scanner = openScanner()
        // A 640×480 preview frame (NV21: luminance plane, then grey chroma) with the code in its middle.
        val code = QRCodeWriter().encode("SCAN-7", BarcodeFormat.QR_CODE, 240, 240)
        // NV21 size is width × height luminance bytes plus half as many chroma bytes: 640 × 480 =
        // 307200, and 460800 in all. -1 is byte 0xFF, full luminance, and -128 is 0x80.
        val frame = ByteArray(640 * 480 * 3 / 2) { if (it < 640 * 480) -1 else -128 }
        // Dark modules are written as 0 into the luminance plane, offset so the 240-square code
        // sits centred: (640 − 240) / 2 = 200 across, (480 − 240) / 2 = 120 down.
        for (y in 0 until 240) for (x in 0 until 240) if (code[x, y]) frame[(y + 120) * 640 + x + 200] = 0
        // Handed on as the screen's frame processor hands each camera frame to its scan handlers.
        val view = scanner.findViewById<ScanCodeView>(R.id.scan_view)
        // The handler is a private field of the screen, read by reflection.
        val handlers = ScanCodeActivity::class.java.getDeclaredField("scanHandler").apply { isAccessible = true }
            .get(scanner) as CompositeScanHandler
        handlers.decodeFrame(frame, 640, 480, view.viewWidth, view.viewHeight, view.rectF)

        // The scan line keeps the frames coming, so time moves on while the decoders work.
        Harness.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); scanner.isFinishing }
        assertTrue(scanner.findViewById<View>(R.id.iv_result_point).isShown)
        assertEquals("SCAN-7", shadowOf(scanner).resultIntent.getStringExtra("qr_scan_result"))
    }

    @Test
    fun torchTapSwitchesItsLabel() {
        val scanner = openScanner()
        val label = scanner.findViewById<android.widget.TextView>(R.id.tv_flash)
        // The icon and its label both toggle the torch, and the label text follows each tap.
        scanner.findViewById<View>(R.id.iv_flash).performClick()
        assertEquals("轻触关闭", label.text.toString())
        label.performClick()
        assertEquals("轻触照亮", label.text.toString())
    }
}
