package com.selvotra.art.util.base

import app.event.Event
import backend.BackendServer
import com.blankj.utilcode.util.GsonUtils
import com.lzy.okgo.OkGo
import com.selvotra.art.Harness
import com.selvotra.art.data.http.LoginBean
import com.selvotra.art.data.http.MemberInfoModel
import com.selvotra.art.data.http.ProductListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.event.EventEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RxHttpCallbackTest {
    private lateinit var server: BackendServer
    private val events = ArrayList<Event>()
    private var error: String? = null

    @Subscribe
    fun onEvent(event: Event) {
        events.add(event)
    }

    @Before
    fun start() {
        server = BackendServer.start(0)
        HttpUrl.baseUrl = server.url()
        // A fresh default bus: main pages of earlier tests in this JVM still hear events (and answer a clear with LOGIN_OUT).
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        OkGo.getInstance().commonHeaders.remove("token")
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    @Test
    fun aReplyReachesOnResponseWithTheParsedBean() {
        var bean: ProductListBean? = null
        HttpUrl.productList().params("name", "盲盒").params("pageNum", 1).params("pageSize", 10)
            .execute(object : RxHttpCallback<ProductListBean>() {
                override fun onResponse(data: ProductListBean) {
                    bean = data
                }
            })
        Harness.waitUntil { bean != null }
        assertTrue(bean!!.rows.isNotEmpty() && bean!!.rows.all { "盲盒" in it.name })
        assertEquals(bean!!.rows.size, bean!!.total)
    }

    @Test
    fun aRefusedRequestReachesOnErrorWithTheServersMessage() {
        HttpUrl.login().upJson(GsonUtils.toJson(mapOf("username" to "13800000001", "password" to "wrong")))
            .execute(object : RxHttpCallback<LoginBean>() {
                override fun onResponse(data: LoginBean) {}
                override fun onError(model: String) {
                    error = model
                }
            })
        Harness.waitUntil { error != null }
        assertEquals("用户名或密码错误", error)
        assertTrue(events.isEmpty())
    }

    @Test
    fun a403ClearsTheLogin() {
        HttpUrl.memberInfo(1).headers("token", "stale")
            .execute(object : RxHttpCallback<MemberInfoModel>() {
                override fun onResponse(data: MemberInfoModel) {}
                override fun onError(model: String) {
                    error = model
                }
            })
        Harness.waitUntil { error != null }
        assertEquals(listOf(EventEnum.CLEAR_LOGIN_USER_INFO), events.map { it.eventEnum })
    }
}
