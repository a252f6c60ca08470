/*
 * Fetches one activity by id and caches its template, status and description, plus its callbackUrl
 * minus the first character as type. It then hands the data to the fragment. When callbackUrl is
 * non-empty, it requests the dictionary label for the template, and TemplateCallback shows that
 * label before showContent. Otherwise it shows content at once. receiveReward relies on these
 * cached values, so it only works as intended after loadDetail has returned.
 */
package activity

import android.text.TextUtils
import com.selvotra.art.data.http.ActivityInfoData
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class ActivityInfoPresenter : RxPresenter<ActivityInfoFragment>() {

    private var activityId: String? = null
    /**
     * Stays null unless loadDetail saw a non-empty callbackUrl.
     */
    private var type: String? = null
    private var template: Int = 0
    private var status: Int = 0
    private var description: String? = null


    // Shows the template's dictionary label as the rule text
    private class TemplateCallback internal constructor(presenter: ActivityInfoPresenter, fragment: ActivityInfoFragment) :
        RxHttpCallback<HttpModel>(fragment) {
        /**
         * Kept so the callback can reach the presenter's mView.
         */
        private val presenter: ActivityInfoPresenter

        init {
            this.presenter = presenter
        }

        override fun onResponse(model: HttpModel) {
            presenter.mView.showRule(model.msg)
            presenter.mView.showContent()
        }
    }

    fun loadDetail() {
        HttpUrl.activityInfo(activityId)
            .execute(object : RxHttpCallback<ActivityInfoData>(mView) {
                override fun onResponse(model: ActivityInfoData) {
                    val data = model.result
                    template = data.activityTemplate

                    status = data.status
                    description = data.description
                    mView.showActivityInfo(data)

                    if (!TextUtils.isEmpty(data.callbackUrl)) {
                        // Callback URL without its first character
                        type = data.callbackUrl.removeRange(0, 1)

                        HttpUrl.getdictLabel()
                            .params("dictType", "template_activity")
                            .params("dictValue", template)
                            .execute(TemplateCallback(this@ActivityInfoPresenter, mView))
                        // Returning here leaves showContent to TemplateCallback, after the label
                        // arrives.
                        return
                    }
                    mView.showContent()
                }
            })
    }

    fun setActivityId(activityId: String?) {
        this.activityId = activityId
    }

    fun receiveReward() {
        if (isLogin(true)) {
            if (template == 2) {//前端跳转
                // type!! holds only if loadDetail saw a non-empty callbackUrl.
                mView.openExchange(activityId!!, type!!, description)
            } else {//后端请求
                // Any template other than 2 asks for the reward through the type endpoint, sending
                // the member id and activity id.
                HttpUrl.getActivity(type)
                    .params("memberId", userBean.memberId)
                    .params("activityId", activityId)
                    .execute(object : RxHttpCallback<HttpModel>(context) {
                        override fun onResponse(model: HttpModel) {
                            mView.showToastMsg("领取成功")
                        }
                    })
            }
        }
    }

}
