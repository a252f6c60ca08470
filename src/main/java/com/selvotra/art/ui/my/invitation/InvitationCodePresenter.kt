/*
 * Fetches the invitation base info and the invite link for MyInvitationCodeFragment and keeps the
 * base-info id that the rest of the invitation screens use. loadBaseInfo() stores the id from the
 * response before it hands the result to the view. Until that response arrives or setBaseInfoId()
 * is called, getBaseInfoId() returns -1.
 */
package com.selvotra.art.ui.my.invitation

import com.selvotra.art.data.http.CjBaseInfoBean
import com.selvotra.art.data.http.GenerateInviteUrlBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class InvitationCodePresenter : RxPresenter<MyInvitationCodeFragment>() {
    private var baseInfoId = -1

    fun getBaseInfoId(): Int {
        return baseInfoId
    }

    fun setBaseInfoId(id: Int) {
        baseInfoId = id
    }

    fun loadBaseInfo() {
        HttpUrl.getCjBaseInfo().execute(object : RxHttpCallback<CjBaseInfoBean>(mView) {
            override fun onResponse(model: CjBaseInfoBean) {
                // The id is stored before the view is updated, so a view callback that reads
                // getBaseInfoId() already gets the new value.
                baseInfoId = model.result.baseInfoId
                mView.showBaseInfo(model.result)
                // showContent() comes after showBaseInfo(), so the content state only appears once
                // the info has been bound.
                mView.showContent()
            }
        })
    }

    fun loadInviteUrl() {
        HttpUrl.generateInviteUrl()
            .execute(object : RxHttpCallback<GenerateInviteUrlBean>(context) {
                override fun onResponse(model: GenerateInviteUrlBean) {
                    mView.showInviteUrl(model.result)
                }
            })
    }
}
