/*
 * Handles the response to the avatar update sent by ProfilePresenter.uploadAvatar by reloading the
 * user info, which rebuilds the profile rows.
 */
package com.selvotra.art.ui.my

import android.content.Context
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.util.base.RxHttpCallback

class AvatarUploadCallback(private val presenter: ProfilePresenter, context: Context?) :
    RxHttpCallback<HttpModel>(context) {
    override fun onResponse(model: HttpModel) {
        presenter.loadUserInfo()
    }
}
