package com.selvotra.art.data.prefs

import com.selvotra.art.data.http.UserBean

/**
 * Contract for reading and writing the stored app model and user data.
 */
interface PreferencesHelper {
    /**
     * @return App信息
     */
    val appModel: AppModel
    // 用戶信息
    val userBean: UserBean

    /**
     * 清空用户信息
     */
    fun emptyUserInformation()

    /**
     * Version
     * @param data 版本信息实体
     */
    fun setAppModel(data: AppModel)
    // 用戶信息
    fun setUserBean(value: UserBean)
}
