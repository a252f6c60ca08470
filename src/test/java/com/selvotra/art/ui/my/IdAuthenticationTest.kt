/*
 * Checks real-name verification for member 2, opened from the profile's fourth row. The form
 * checks the name and ID number first, then the face check's result decides.
 * FaceVerifyManager.setNextResult sets what the next face check reports, with the JSON under
 * resultJson. A pass closes the page and marks the row verified; each refusal leaves the page open
 * with its toast.
 */
package com.selvotra.art.ui.my

import android.Manifest
import app.model.TitleEntry
import app.ui.binding.EditPairBinding
import app.ui.binding.RecyclerToolbarBinding
import com.baidu.idl.face.api.FaceVerifyManager
import com.selvotra.art.Harness
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.ui.my.adapter.MyDataAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IdAuthenticationTest {
    @After
    fun stop() = Harness.stop()

    /**
     * Set by openCheck, which each test calls before rows or submit use these.
     */
    private lateinit var main: MainActivity
    private lateinit var profile: ProfileFragment

    private fun rows(): List<TitleEntry> =
        (Harness.binding<RecyclerToolbarBinding>(profile).recyclerView.adapter as MyDataAdapter).data

    /** Member 2 (not verified yet) opens the real-name page from the profile's 实名认证 row. */
    private fun openCheck(): EditPairBinding {
        main = Harness.launch()
        Harness.logIn(main, "13800000002")
        Mine.tapMenu(Mine.open(main), "个人资料")
        profile = Harness.find(main, ProfileFragment::class.java)
        // Five rows means the profile has loaded; index 3 is the verification row.
        Harness.waitUntil { rows().size == 5 }
        assertEquals("未认证", rows()[3].getSubtitle())
        val list = Harness.binding<RecyclerToolbarBinding>(profile).recyclerView
        Harness.waitUntil { list.findViewHolderForAdapterPosition(3) != null }
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Camera and microphone are granted after the tap and before any submission starts a face
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return Harness.binding(Harness.find(main, IdAuthenticationFragment::class.java))
    }

    private fun submit(b: EditPairBinding, name: String, idNumber: String) {
        Harness.settle()
        // The toast is reset so the wait below ends on this submission's toast, not an earlier
        // one.
        ShadowToast.reset()
        b.secondInput.setText(name)
        b.firstInput.setText(idNumber)
        b.button.performClick()
        // A refusal shows a toast, while a pass closes the page without one, so either ends the
        // wait.
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() != null || main.findFragment(IdAuthenticationFragment::class.java) == null }
    }

    /**
     * Builds the face check's reply. For example, result(92, 1) gives score 92, risk level 1 and
     * error code 0.
     */
    private fun result(score: Int, risk: Int, error: Int = 0) = mapOf("resultJson" to
        "{\"error_code\":$error,\"error_msg\":\"x\",\"log_id\":7,\"result\":{\"score\":$score,\"risk_level\":$risk,\"verify_status\":0}}")

    @Test
    fun aPassedFaceCheckVerifiesTheMember() {
        val b = openCheck()
        FaceVerifyManager.setNextResult(0, result(92, 0))
        submit(b, "王五", "110105200002290013")
        Harness.waitUntil { main.findFragment(IdAuthenticationFragment::class.java) == null && rows()[3].getSubtitle() == "已认证" }
    }

    @Test
    fun theFormAndTheFaceOutcomesThatRefuse() {
        val b = openCheck()
        submit(b, "", "110105200002290013")
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        // The last digit of an 18-digit ID number is a check digit, so changing it from 3 to 4
        // fails the form's check.
        submit(b, "王五", "110105200002290014")
        assertEquals("请填写正确的身份证", ShadowToast.getTextOfLatestToast())
        // No face result was set for this submission, and it ends in 认证失败.
        submit(b, "王五", "110105200002290013")
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast())
        // Risk level 1 and score 60 are refused as not passing; a nonzero error code is a failure.
        for ((outcome, toast) in listOf(result(92, 1) to "认证未通过", result(60, 0) to "认证未通过", result(92, 0, 222351) to "认证失败")) {
            FaceVerifyManager.setNextResult(0, outcome)
            submit(b, "王五", "110105200002290013")
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // Leaving the page without a pass keeps the row unverified.
        Harness.find(main, IdAuthenticationFragment::class.java).pop()
        Harness.waitUntil { rows()[3].getSubtitle() == "未认证" }
    }
}
