/*
 * Stores the app model and user bean as JSON strings in the private SharedPreferences file
 * "my_sp", using GsonUtils. Getters parse the stored string on every call, and a missing key falls
 * back to "{}", an empty JSON object. Setters serialize the whole object and save it with apply(),
 * so the write reaches disk asynchronously while later reads through the same SharedPreferences
 * see it at once.
 */
package com.selvotra.art.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.GsonUtils
import com.library.app.BaseApplication
import com.selvotra.art.data.http.UserBean

/**
 *
 * description：preference 的实现类
 */
class ImplPreferencesHelper private  constructor(): PreferencesHelper {


    private val mSPrefs: SharedPreferences
    init {
        // BaseApplication.getInstance() is read here, so the first getInstance() has to happen after the
        // application object exists.
        mSPrefs =  BaseApplication.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    }

    companion object{
        private const val SHARED_PREFERENCES_NAME = "my_sp"
        private var preferencesHelper: PreferencesHelper? = null

        /**
         * Created on the first call and reused after that.
         */
        fun getInstance():PreferencesHelper{
            if (preferencesHelper == null) {
                preferencesHelper = ImplPreferencesHelper()
            }
            return preferencesHelper!!
        }

    }

    /**
     * Each read parses a new AppModel, so changes to the returned object are stored only if it is
     * passed back to setAppModel.
     */
    override val appModel: AppModel
        get() = GsonUtils.fromJson<AppModel>(mSPrefs.getString("app_version_02", "{}"), AppModel::class.java)

    override val userBean: UserBean
        get(){
            return GsonUtils.fromJson<UserBean>(mSPrefs.getString("user_01","{}"),UserBean::class.java)
        }

    /**
     * Writes "{}" instead of removing the key, so userBean then parses the same empty object as
     * when nothing was ever saved.
     */
    override fun emptyUserInformation() {
        mSPrefs.edit().putString("user_01", "{}").apply()
    }

    override fun setAppModel(data: AppModel) {
        mSPrefs.edit().putString("app_version_02", GsonUtils.toJson(data)).apply()
    }

    override fun setUserBean(value: UserBean) {
        mSPrefs.edit().putString("user_01", GsonUtils.toJson(value)).apply()
    }
}
