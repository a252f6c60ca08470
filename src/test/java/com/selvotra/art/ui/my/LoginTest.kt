package com.selvotra.art.ui.my

import app.main.FragmentContainer
import app.ui.binding.LoginFormBinding2
import app.ui.binding.TabLayoutBinding
import com.lzy.okgo.OkGo
import com.selvotra.art.Harness
import com.selvotra.art.data.prefs.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun stop() = Harness.server.stop()

    @Test
    fun logInStoresTokenAndUserAndTheTabsLearnOfIt() {
        val main = Harness.launch()
        Harness.logIn(main)
        val token = DataManager.getInstance().appModel.token
        assertTrue(token.isNotEmpty())
        assertEquals(token, OkGo.getInstance().commonHeaders.headersMap["token"])
        assertEquals("13800000001", DataManager.getInstance().userBean.mobilePhone)
        // the exhibition tab, logged out before, loads the member's collection
        val container = Harness.find(main, FragmentContainer::class.java)
        Harness.binding<TabLayoutBinding>(container).tabLayout.getChildAt(2).performClick()
        Harness.waitUntil { "未登录，点击登录" !in Harness.texts(main) }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val main = Harness.launch()
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        val b = Harness.binding<LoginFormBinding2>(login)
        b.searchField.setText("13800000001")
        b.passwordField.setText("wrong")
        b.checkBox.isChecked = true
        b.primaryButton.performClick()
        Harness.solveCaptcha(main)
        Harness.waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertFalse(DataManager.getInstance().appModel.isLogin)
        assertTrue(login.isResumed)
    }

    @Test
    fun emptyFieldsAndUncheckedAgreementAreReportedInOrder() {
        val main = Harness.launch()
        LoginFragment.start(main)
        val login = Harness.find(main, LoginFragment::class.java)
        Harness.waitUntil { login.isResumed }
        val b = Harness.binding<LoginFormBinding2>(login)
        b.primaryButton.performClick()
        assertEquals("请阅读《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        b.checkBox.isChecked = true
        b.primaryButton.performClick()
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        b.searchField.setText("13800000001")
        b.primaryButton.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).nextStartedActivity)
    }
}
