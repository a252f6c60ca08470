/*
 * Holds the activity id and callback URL given by the fragment. It loads the rule list from an
 * endpoint built from the callback URL and passes the result and message to showDetail before
 * showContent. submitCompose turns the items into a JSON array of activityId/contractId pairs,
 * posts it, and calls onExchangeSuccess when a response arrives.
 */
package activity

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.activitys.Activity2ComposeRuleListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class Activity2ComposePresenter : RxPresenter<Activity2ComposeFragment>() {

    fun setArgs(
        activityId: String?,
        callbackUrl: String?
    ) {
        this.activityId = activityId
        this.callbackUrl = callbackUrl
    }

    private var activityId: String? = null
    private var callbackUrl: String? = null

    fun loadComposeList() {
        // Throws if setArgs was never given a non-null callbackUrl.
        HttpUrl.activity2ComposeRuleList(callbackUrl!!)
            .params("bOwner", userBean.memberId)
            .params("activityId", activityId)
            .execute(object : RxHttpCallback<Activity2ComposeRuleListBean>(mView) {
                override fun onResponse(model: Activity2ComposeRuleListBean) {
                    mView.showDetail(model.result, model.msg)
                    mView.showContent()
                }
            })
    }

    /**
     * Stops at the first item with an empty contractId, before any request is made. For example,
     * with three items and the second one empty, the user gets a toast and nothing is sent.
     */
    fun submitCompose(data: List<Activity2ComposeRuleListBean.ResultBean>) {
        val list = ArrayList<Map<String, String?>>()
        for (item in data) {
            if (TextUtils.isEmpty(item.contractId)) {
                mView.showToastMsg("请选择元素")
                return
            }
            // LinkedHashMap keeps the JSON key order as activityId, then contractId.
            val map = LinkedHashMap<String, String?>()
            map["activityId"] = activityId
            map["contractId"] = item.contractId
            list.add(map)
        }


        // An empty data list passes the loop and is sent as "[]".
        HttpUrl.activity2ContractCompose()
            .upJson(GsonUtils.toJson(list))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    mView.onExchangeSuccess()
                }
            })
    }
}
