package home

import com.lzy.okgo.OkGo
import com.selvotra.art.data.http.MemberInfoModel
import com.selvotra.art.ui.main.MainActivity
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

/**
 * The main page's presenter: refreshes the stored member, and clears the login when it ends.
 */
class MainPresenter : RxPresenter<MainActivity>() {

    /**
     * Reloads the logged-in member; a stale token answers 403, which clears the login.
     */
    fun refresh() {
        if (!isLogin(false)) return
        HttpUrl.memberInfo(userBean.memberId)
            .execute(object : RxHttpCallback<MemberInfoModel>() {
                override fun onResponse(data: MemberInfoModel) {
                    userBean = data.result
                }
            })
    }

    /**
     * Forgets the member and the token, and stops sending the token header.
     */
    fun clearUserInfo() {
        mDataManager.emptyUserInformation()
        mDataManager.setAppModel(appModel.apply {
            setLogin(false)
            token = null
        })
        OkGo.getInstance().commonHeaders.remove("token")
    }
}
