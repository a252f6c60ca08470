/*
 * Presenter base that reads and writes the app and user models through the DataManager singleton,
 * checks login state, and requests the update check whose result it broadcasts on EventBus.
 */
package com.selvotra.art.util.base

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.library.base.mvp.MvpPresenter
import com.selvotra.art.data.http.NeedUpdateBean
import com.selvotra.art.data.http.UserBean
import com.selvotra.art.data.prefs.AppModel
import com.selvotra.art.data.prefs.DataManager
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.event.EventEnum
import app.event.Event
import org.greenrobot.eventbus.EventBus

/**
 * app:  Presenter 基类
 *
 */
abstract class RxPresenter<V : RxBaseView> : MvpPresenter<V>() {


    protected var mDataManager: DataManager = DataManager.getInstance()

    /**
     * Both properties read and write through mDataManager on every access; nothing is cached in
     * the presenter.
     */
    var appModel: AppModel
        get() = mDataManager.appModel
        set(appModel) {
            mDataManager.setAppModel(appModel)
        }

    var userBean: UserBean
        get() = mDataManager.userBean
        set(userBean) {
            mDataManager.setUserBean(userBean)
        }

    /**
     * With clearOnFail true and no login, a CLEAR_LOGIN_USER_INFO event is posted before it
     * returns false; when logged in it returns true and posts nothing.
     */
    fun isLogin(clearOnFail: Boolean): Boolean {
        if (!appModel.isLogin()) {
            if (clearOnFail) EventBus.getDefault().post(Event(EventEnum.CLEAR_LOGIN_USER_INFO))
            return false
        }
        return true
    }

    /**
     * app更新
     */
    fun onUpApp() {
        // currentVersion is the installed package's version name.
        HttpUrl.isNeedUpdate()
            .params("currentVersion", AppUtils.getAppVersionName())
            .execute(object : RxHttpCallback<NeedUpdateBean>() {
                // The update URL from result and the version text from msg are put in a Bundle and
                // posted as an UP_APP event.
                override fun onResponse(data: NeedUpdateBean) {
                    val bundle = Bundle()
                    bundle.putString("url", data.result)
                    bundle.putString("version", data.msg)
                    EventBus.getDefault().post(Event(EventEnum.UP_APP, bundle))
                }
            })
    }
}
