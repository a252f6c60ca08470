/*
 * Requests a QR-code poster for the current member and hands the result to whichever page
 * implements PosterView.
 */
package com.selvotra.art.ui.my.invitation

import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxBaseView
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

/** What both poster pages (this package's and ui/my's older one) offer the presenter. */
interface PosterView : RxBaseView {
    fun loadPoster(url: String)
}

class PosterSharePresenter : RxPresenter<PosterView>() {
    fun loadQrCode() {
        HttpUrl.generateQrCode()
            .params("url", "/pages/login/index?inviteMemberId/${userBean.memberId}*tab/1")
            .execute(object : RxHttpCallback<HttpModel>(mView) {
                override fun onResponse(model: HttpModel) {
                    // The response's msg field is passed on as the poster URL, and content is
                    // shown only after loadPoster has received it.
                    mView.loadPoster(model.msg)
                    mView.showContent()
                }
            })
    }
}
