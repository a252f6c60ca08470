/*
 * Sends the trade password change as a JSON body holding the current password and the new one,
 * then closes the fragment after a successful response. The new password fills both the value and
 * its confirmation.
 */
package password

import com.blankj.utilcode.util.GsonUtils
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class BizPasswordPresenter : RxPresenter<BizPasswordFragment>() {
    fun submitBizPassword(currentPassword: String?, password: String) {
        val params = mutableMapOf<String, String?>()
        params["currBizPassword"] = currentPassword
        params["bizPassword"] = password
        // The same value goes into the confirmation because the fragment has already checked that
        // both entries match.
        params["confirmBizPassword"] = password
        HttpUrl.setBizPassword()
            .upJson(GsonUtils.toJson(params))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    mView.close()
                }
            })
    }
}
