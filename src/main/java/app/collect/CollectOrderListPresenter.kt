/*
 * Pages through the collect order list for one nftItemsId and an optional name filter, ten rows
 * per request, and passes the results to CollectOrderListFragment. pageNum holds the next page to
 * fetch: refresh resets it to 1, and each successful response except an empty first page advances
 * it.
 */
package app.collect

import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class CollectOrderListPresenter : RxPresenter<CollectOrderListFragment>() {

  private var nftItemsId: String? = null

  private var name: String? = null
  private var pageNum: Int = 1
  private val pageSize: Int = 10


  private fun requestOrderList() {
    HttpUrl.collectOrderList()
      .params("memberId", userBean.memberId)
      .params("pageNum", pageNum)
      .params("nftItemsId", nftItemsId)
      .params("pageSize", pageSize)
      .params("name", name)
      .execute(object : RxHttpCallback<CollectOrderListBean>(mView) {
        override fun onResponse(model: CollectOrderListBean) {
          // An empty first page shows the empty state and returns before pageNum++, so pageNum
          // stays 1; later pages go to appendData even when empty, where fewer than pageSize rows
          // ends load-more.
          if (pageNum == 1) {
            if (model.rows.isEmpty()) {
              mView.showEmpty()
              return
            } else {
              val rows = model.rows
              mView.setData(rows,pageSize)
              mView.showContent()
            }
          } else {
            val rows = model.rows
            mView.appendData(rows,pageSize)
          }
          pageNum++
        }
      })
  }


  fun setName(name: String) {
    this.name = name
  }

  fun setNftItemsId(nftItemsId: String?) {
    this.nftItemsId = nftItemsId
  }
  /**
   * Loading is shown only for first-page loads, not for load-more.
   */
  override fun isShowLoading(): Boolean {
    return pageNum == 1
  }

  fun loadNextPage() = requestOrderList()

  fun refresh() {
    pageNum = 1
    requestOrderList()
  }
}
