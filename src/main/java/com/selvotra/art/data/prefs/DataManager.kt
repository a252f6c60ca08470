/*
 * Forwards every PreferencesHelper read and write to the ImplPreferencesHelper singleton and adds
 * no logic of its own.
 */
package com.selvotra.art.data.prefs

import com.selvotra.art.data.http.UserBean

class DataManager  private constructor(): PreferencesHelper {
    /**
     * The helper is fetched when DataManager is constructed, so the first
     * DataManager.getInstance() also opens the preferences file.
     */
    private var mPreferencesHelper=ImplPreferencesHelper.getInstance()


    companion object{
        private var preferencesHelper: DataManager? = null

        // Creates the instance on the first call and returns the same one afterwards.
        fun getInstance():DataManager{
            if (preferencesHelper == null) {
                preferencesHelper = DataManager()
            }
            return preferencesHelper!!
        }

    }

    override val appModel: AppModel
        get() = mPreferencesHelper.appModel

    override val userBean: UserBean
        get() = mPreferencesHelper.userBean

    override fun emptyUserInformation() {
        mPreferencesHelper.emptyUserInformation()
    }

    override fun setAppModel(data: AppModel) {
        mPreferencesHelper.setAppModel(data)
    }

    override fun setUserBean(value: UserBean) {
        mPreferencesHelper.setUserBean(value)
    }
}
