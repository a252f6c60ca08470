package com.selvotra.art.data.prefs

import com.blankj.utilcode.util.GsonUtils
import com.selvotra.art.data.http.UserBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {
    @Test
    fun theStoredUserIsReadBackAndCleared() {
        val data = DataManager.getInstance()
        data.setUserBean(GsonUtils.fromJson("{\"memberId\":7,\"nickName\":\"amy\"}", UserBean::class.java))
        assertEquals("amy", data.userBean.nickName)
        data.emptyUserInformation()
        assertEquals(0, data.userBean.memberId)
    }
}
