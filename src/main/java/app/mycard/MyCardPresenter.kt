/*
 * Fetches the member's qualification cards ten per page and passes them to MyCardFragment. pageNum
 * is the next page to request; reload resets it to 1, and each accepted answer raises it by one.
 * Each request remembers the page it asked for, and its answer is dropped if pageNum has changed
 * since.
 */
package app.mycard

import com.selvotra.art.data.http.my.SelectCardsByMemberBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

/**
 * Describe: 我的资格卡
 */
class MyCardPresenter : RxPresenter<MyCardFragment>() {

    private var pageNum = 1
    private val pageSize = 10

    private fun requestCards() {
        // Captured so the callback can compare it with pageNum later. For example, if page 3 is
        // still loading when the user refreshes, pageNum becomes 1, so the late answer for page 3
        // fails the check and is ignored.
        val page = pageNum
        HttpUrl.selectCardsByMember()
            .params("memberId", userBean.memberId)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .execute(object :
                RxHttpCallback<SelectCardsByMemberBean>(getMView()) {
                override fun onResponse(model: SelectCardsByMemberBean) {
                    // A page asked for before a refresh reset pageNum is stale.
                    if (page != pageNum) return
                    // An empty first page shows the empty state and returns before ++pageNum, so
                    // the next loadPage asks for page 1 again.
                    if (pageNum == 1) {
                        if (model.result.isEmpty()) {
                            getMView().showEmpty()
                            return
                        }
                        getMView().showCards(model.result, pageSize)
                        getMView().showContent()
                    } else {
                        getMView().appendCards(model.result, pageSize)
                    }
                    ++pageNum
                }
            })
    }

    fun loadPage() {
        requestCards()
    }

    fun reload() {
        pageNum = 1
        requestCards()
    }

    /**
     * The loading indicator is shown only while page 1 is the next page to fetch.
     */
    override fun isShowLoading(): Boolean {
        return pageNum == 1
    }
}
