/*
 * Holds the market list query (search type, sort type, search name and page number) and fetches
 * one page of products per call, passing the result back to MarketListFragment. The fragment sets
 * the query fields first, then calls refresh for page one or loadMore for the next page.
 */
package app.market

import com.selvotra.art.data.http.ProductListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class MarketListPresenter: RxPresenter<MarketListFragment>() {

    private var pageNum = 1
    private var sortType = 2
    private var searchName: String? = null
    private var searchType = 1
    private val pageSize = 10

    /**
     * Only the first page shows the loading indicator; later pages rely on the list's load-more
     * footer.
     */
    override fun isShowLoading(): Boolean = pageNum == 1

    private fun requestList() {
        HttpUrl.productList()
            .headers("token", "")
            .params("searchType", searchType)
            .params("sortType", sortType)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .params("name", searchName)
            .execute(object : RxHttpCallback<ProductListBean>(mView) {
                override fun onResponse(model: ProductListBean) {
                    when (pageNum) {
                        1 -> {
                            when {
                                model.rows != null && model.rows.isNotEmpty() -> {
                                    mView.showProducts(model.rows, pageSize).also {
                                        mView.showContent()
                                    }
                                }
                                else -> mView.showEmpty()
                            }
                        }
                        else -> {
                            mView.appendProducts(model.rows, pageSize)
                        }
                    }
                    // Each successful response moves to the next page: refresh sets 1, the reply
                    // makes it 2, and loadMore then requests page 2. This also happens after an
                    // empty first page.
                    pageNum ++
                }
            })
    }

    fun loadMore() {
        requestList()
    }

    fun refresh() {
        pageNum = 1
        requestList()
    }

    fun setSearchName(searchName: String) { this.searchName = searchName }

    fun setSearchType(searchType: Int) { this.searchType = searchType }

    fun setSortType(sortType: Int) { this.sortType = sortType }
}
