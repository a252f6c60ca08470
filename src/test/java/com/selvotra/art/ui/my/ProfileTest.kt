package com.selvotra.art.ui.my

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.view.View
import android.widget.EditText
import app.model.TitleEntry
import app.ui.binding.RecyclerToolbarBinding
import com.library.camera.CameraActivity
import com.selvotra.art.Harness
import com.selvotra.art.R
import com.selvotra.art.ui.dialog.InputDialog
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.adapter.MyDataAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @After
    fun stop() = Harness.stop()

    private fun openProfile(main: MainActivity): ProfileFragment {
        Harness.logIn(main)
        Mine.tapMenu(Mine.open(main), "个人资料")
        val profile = Harness.find(main, ProfileFragment::class.java)
        // Five rows means the member's data has filled the list.
        Harness.waitUntil { rows(profile).size == 5 }
        return profile
    }

    private fun rows(profile: ProfileFragment): List<TitleEntry> =
        (Harness.binding<RecyclerToolbarBinding>(profile).recyclerView.adapter as MyDataAdapter).data

    private fun tapRow(profile: ProfileFragment, i: Int) {
        val list = Harness.binding<RecyclerToolbarBinding>(profile).recyclerView
        // A row's holder exists only once the list has laid it out, so the tap waits for it.
        Harness.waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        Harness.waitUntil { true }
    }

    /** Types into the open input dialog and taps its confirm button. */
    private fun enter(main: MainActivity, text: String): InputDialog {
        // single requires exactly one input dialog to be open.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<InputDialog>().single()
        // In this dialog the text field has the id button_title, and tv_callback is the confirm
        // button.
        dialog.requireView().findViewById<EditText>(R.id.button_title).setText(text)
        dialog.requireView().findViewById<View>(R.id.tv_callback).performClick()
        Harness.waitUntil { true }
        return dialog
    }

    @Test
    fun changesNicknameAndBriefThroughTheInputDialog() {
        val main = Harness.launch()
        val profile = openProfile(main)
        assertEquals(listOf("头像", "昵称", "个人简介", "实名认证", "手机号码"), rows(profile).map { it.getTitle() })
        tapRow(profile, 1)
        // An empty nickname keeps the dialog added and shows the prompt instead of saving.
        assertTrue(enter(main, "").isAdded)
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        enter(main, "新的昵称")
        Harness.waitUntil { rows(profile)[1].getSubtitle() == "新的昵称" }
        tapRow(profile, 2)
        enter(main, "只收藏星空")
        Harness.waitUntil { rows(profile)[2].getSubtitle() == "只收藏星空" }
    }

    private fun choose(main: MainActivity, profile: ProfileFragment, button: Int): ShadowActivity.IntentForResult {
        // Storage write is granted so that tapping the avatar row opens the chooser rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapRow(profile, 0)
        // In the chooser dialog, photo_bt picks from the gallery and shooting_bt starts the camera
        // page.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // The chosen page is started for a result, which the tests answer with receiveResult.
        return shadowOf(main).nextStartedActivityForResult
    }

    private fun picture(main: MainActivity, name: String): File = File(main.cacheDir, name).apply {
        // A 90 by 60 PNG gives the avatar code a real image to compress and upload.
        outputStream().use { Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun changesTheAvatarFromAPickedImage() {
        val main = Harness.launch()
        val profile = openProfile(main)
        val pick = choose(main, profile, R.id.photo_bt)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picked image comes back as a file URI in the result's data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(main, "picked.png"))))
        Harness.waitUntil { rows(profile)[0].getSubtitle()!!.startsWith(Harness.server.url() + "files/") }
    }

    /** Before Android 10 a picked download is read by its row's path; one named by its path instead has no row, and the compression fails. */
    @Test
    fun aDownloadNamedByPathSaysTheCompressionFailed() {
        val main = Harness.launch()
        val profile = openProfile(main)
        val authority = "com.android.providers.downloads.documents"
        val provider = ComponentName("com.android.providers.downloads", "DownloadStorageProvider")
        // Registers a downloads documents provider, so the picked URI's authority resolves to a
        // provider here.
        shadowOf(main.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            this.authority = authority; packageName = provider.packageName; name = provider.className })
        shadowOf(main.packageManager).addIntentFilterForProvider(provider, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        val pick = choose(main, profile, R.id.photo_bt)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT reads 28 only while the result is delivered, so the pre-Android-10 path runs;
        // finally restores the real value even if delivery throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(DocumentsContract.buildDocumentUri(authority, "raw:/storage/emulated/0/Download/a.png")))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "图片压缩失败" }
    }

    @Test
    fun changesTheAvatarFromTheCamera() {
        val main = Harness.launch()
        val profile = openProfile(main)
        val shot = choose(main, profile, R.id.shooting_bt)
        assertEquals(CameraActivity::class.java.name, shot.intent.component!!.className)
        // the camera page opens; with no camera here its take-picture path can't run, so its
        // result (the taken picture's path) is handed back as it would send it
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shot.intent).setup().get()
        Harness.waitUntil { true }
        // The camera page sets up, shows its shutter button and does not finish.
        assertTrue(camera.findViewById<View>(R.id.take_picture).isShown && !camera.isFinishing)
        val taken = picture(main, "taken.jpg")
        // The camera's result carries the picture's absolute path under IMAGE_PATH, not a URI.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, Intent().putExtra("IMAGE_PATH", taken.absolutePath))
        Harness.waitUntil { rows(profile)[0].getSubtitle()!!.startsWith(Harness.server.url() + "files/") }
    }
}
