/*
 * Loads a member's orders page by page for the order list, optionally filtered by status. reload
 * restarts at page 1, and loadNextPage asks for the current page. Only a fresh successful response
 * moves pageNum forward, so a failed page is asked for again on the next call. setStatus neither
 * resets the page nor loads, so call reload after it.
 */
package app.order

import com.lzy.okgo.model.HttpParams
import com.selvotra.art.data.http.OrderListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class OrderListPresenter : RxPresenter<OrderListFragment>() {

    private val pageSize = 10

    private var pageNum = 1
    private var status = -1

    private fun loadOrders() {
        // The page and status are captured when the request is sent, so the callback can compare
        // them with the current values.
        val page = pageNum
        val asked = status
        val params = HttpParams().apply {
            put("memberId", userBean.memberId)
            // A status of -1 means all orders, and then the status parameter is left out.
            if (status != -1) {
                put("status", status)
            }
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        }
        HttpUrl.orderList().params(params).execute(object : RxHttpCallback<OrderListBean>(mView) {
            override fun onResponse(model: OrderListBean) {
                // A page asked for before a refresh or a tab switch is stale.
                if (page != pageNum || asked != status) return
                // On the first page, an empty result shows the empty state and returns before the
                // increment, so the next call asks for page 1 again.
                if (pageNum == 1) {
                    if (model.rows.isEmpty()) {
                        mView.showEmpty()
                        return
                    } else {
                        mView.showOrders(model.rows, pageSize)
                        mView.showContent()
                    }
                } else {
                    mView.appendOrders(model.rows, pageSize)
                }
                pageNum ++
            }
        })
    }

    fun loadNextPage() {
        loadOrders()
    }

    fun reload() {
        pageNum = 1
        loadOrders()
    }

    fun setStatus(s:Int) {
        status = s
    }

    /**
     * The loading indicator shows only for page 1, for example after reload; later pages load
     * without it.
     */
    override fun isShowLoading(): Boolean {
        return pageNum == 1
    }
}
