/*
 * Fetches ranking rows for InviteRankingFragment with the same paging parameters as the members
 * list, but from the ranking endpoint. Rows are read from model.result rather than rows. reload()
 * resets pageNum to 1 and makes the request. setBaseInfoId() must be called first, or the request
 * sends -1.
 */
package com.selvotra.art.ui.my.invitation

import com.lzy.okgo.model.HttpParams
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class InviteRankingPresenter : RxPresenter<InviteRankingFragment>() {
    private var pageNum = 1
    private val pageSize = 10
    private var baseInfoId = -1

    fun setBaseInfoId(id: Int) {
        baseInfoId = id
    }

    fun reload() {
        pageNum = 1
        loadRanking()
    }

    private fun loadRanking() {
        val params = HttpParams()
        params.put("memberId", userBean.memberId)
        params.put("baseInfoId", baseInfoId)
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        val call = HttpUrl.getInviteRanking().params(params)
        call.execute(object : RxHttpCallback<InviteMembersOfmeBean>(mView) {
            override fun onResponse(model: InviteMembersOfmeBean) {
                // An empty first page switches the view to the empty state and returns before
                // pageNum changes.
                if (pageNum == 1) {
                    if (model.result.isEmpty()) {
                        mView.showEmpty()
                        return
                    } else {
                        val ranking = model.result
                        mView.showRanking(ranking, pageSize, model.total)
                        mView.showContent()
                    }
                } else {
                    val ranking = model.result
                    mView.appendRanking(ranking, pageSize)
                }
                // pageNum rises after every page that is delivered, and only reload() sets it back
                // to 1.
                pageNum++
            }
        })
    }

    override fun isShowLoading(): Boolean {
        // This is true only while pageNum is 1, so the loading state is requested only for the
        // first page.
        return pageNum == 1
    }
}
