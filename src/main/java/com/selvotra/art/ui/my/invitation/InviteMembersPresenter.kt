/*
 * Loads the invited-members list page by page for InviteMembersFragment. pageNum is the only
 * cursor: reload() resets it to 1, and each response moves it forward. Page 1 goes to
 * showMembers() or showEmpty(), and later pages go to appendMembers(). setBaseInfoId() must run
 * before the first request, or baseInfoId is sent as -1.
 */
package com.selvotra.art.ui.my.invitation

import com.lzy.okgo.model.HttpParams
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class InviteMembersPresenter : RxPresenter<InviteMembersFragment>() {
    private var pageNum = 1
    private val pageSize = 10
    private var baseInfoId = -1

    fun setBaseInfoId(id: Int) {
        baseInfoId = id
    }

    fun reload() {
        // Example: reload() asks for page 1 and gets 10 rows, so pageNum becomes 2. loadNextPage()
        // then asks for page 2 and gets 3 rows, which are appended, and pageNum becomes 3.
        pageNum = 1
        loadMembers()
    }

    fun loadNextPage() {
        loadMembers()
    }

    private fun loadMembers() {
        val params = HttpParams()
        // Each request carries the member id, the base-info id and the page window.
        params.put("memberId", userBean.memberId)
        params.put("baseInfoId", baseInfoId)
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        val call = HttpUrl.getInviteMembersOfme().params(params)
        call.execute(object : RxHttpCallback<InviteMembersOfmeBean>(mView) {
            override fun onResponse(model: InviteMembersOfmeBean) {
                if (pageNum == 1) {
                    if (model.rows.isEmpty()) {
                        mView.showEmpty()
                        return
                    } else {
                        val members = model.rows
                        mView.showMembers(members, pageSize, model.total)
                        mView.showContent()
                    }
                } else {
                    val members = model.rows
                    mView.appendMembers(members, pageSize)
                }
                // the page counter only advances once a non-empty page was delivered
                pageNum++
            }
        })
    }

    override fun isShowLoading(): Boolean {
        // This is true only while page 1 is being requested, so later pages rely on the list's
        // load-more state rather than the loading state.
        return pageNum == 1
    }
}
