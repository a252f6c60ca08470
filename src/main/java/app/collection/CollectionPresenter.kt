/*
 * Loads the member's collection ten items per page and passes each page to CollectionFragment.
 * pageNum holds the next page to request: reload sets it to 1, loadPage leaves it as it is, and
 * each handled answer raises it by one. An empty first page shows the empty state instead of rows.
 */
package app.collection

import com.selvotra.art.data.http.CollectListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

/**
 * Describe: 我的收藏
 */
class CollectionPresenter : RxPresenter<CollectionFragment>() {

    private var pageNum = 1
    private val pageSize = 10

    private fun requestItems() {
        HttpUrl.collectList()
            .params("memberId", userBean.memberId)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .execute(object :
                RxHttpCallback<CollectListBean>(getMView()) {
                override fun onResponse(bean: CollectListBean) {
                    // pageNum still holds the number of the page just requested, because it is
                    // raised only at the end of this callback.
                    if (pageNum == 1) {
                        if (bean.rows.isEmpty()) {
                            getMView().showEmpty()
                            return
                        }
                        getMView().showItems(bean.rows, pageSize)
                        getMView().showContent()
                    } else {
                        getMView().appendItems(bean.rows, pageSize)
                    }
                    // Not reached for an empty first page, so a later loadPage asks for page 1
                    // again.
                    ++pageNum
                }
            })
    }

    fun loadPage() {
        requestItems()
    }

    fun reload() {
        pageNum = 1
        requestItems()
    }

    /**
     * The loading indicator is shown only while page 1 is the next page to fetch.
     */
    override fun isShowLoading(): Boolean {
        return pageNum == 1
    }
}
