/*
 * Holds the product-list query and loads it page by page for ProductListFragment. The setters only
 * store category, search name, search type and sort type. refresh resets pageNum to 1 and
 * requests, while loadNextPage requests the current pageNum. Each response increments pageNum.
 * First-page results replace the list or show the empty state, and later pages are appended.
 */
package app.market

import com.selvotra.art.data.http.ProductListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class ProductListPresenter : RxPresenter<ProductListFragment>() {
    private var searchName: String? = null
    /**
     * These defaults, search type 1 and sort type 2, match the fragment's starting tab1 state.
     */
    private var searchType = 1
    private var sortType = 2
    private var pageNum = 1
    private val pageSize = 10
    private var categoryId: String? = null

    private fun requestList() {
        HttpUrl.productList()
            .headers("token", "")
            .params("searchType", searchType)
            .params("sortType", sortType)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .params("categoryId", categoryId)
            .params("name", searchName)
            .execute(object : RxHttpCallback<ProductListBean>(mView) {
                override fun onResponse(model: ProductListBean) {
                    // For example, refresh sets pageNum to 1, the response fills the list and
                    // pageNum becomes 2, so the next loadNextPage asks for page 2.
                    if (pageNum == 1) {
                        if (model.rows == null || model.rows.isEmpty()) {
                            mView.showEmpty()
                        } else {
                            mView.setItems(model.rows, pageSize)
                            mView.showContent()
                        }
                    } else {
                        mView.appendItems(model.rows, pageSize)
                    }
                    pageNum++
                }
            })
    }

    fun loadNextPage() {
        requestList()
    }

    fun refresh() {
        pageNum = 1
        requestList()
    }

    override fun isShowLoading(): Boolean {
        // Returns true only while the next request is for the first page, so refreshes count as
        // loading and paging requests do not.
        return pageNum == 1
    }

    fun setCategoryId(categoryId: String?) {
        categoryId.also { this.categoryId = it }
    }

    fun setSearchName(searchName: String) {
        searchName.also { this.searchName = it }
    }

    fun setSearchType(searchType: Int) {
        this.searchType = searchType
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }
}
