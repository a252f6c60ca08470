/*
 * Requests collect-order rows one page at a time and hands the results to the fragment. pageNum
 * selects the page and decides both which fragment callback runs and whether a loading indicator
 * appears. refresh resets pageNum to 1, while loadMore requests whatever page pageNum currently
 * points to.
 */
package app.collectorder

import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class CollectOrderPresenter : RxPresenter<CollectOrderFragment>() {

    private var pageNum = 1
    private val pageSize = 10
    private var type = -1
    private var name: String? = null

    fun loadMore() {
        requestData()
    }

    private fun requestData() {
        HttpUrl.activity2SelectContractList().params("bOwner",userBean.memberId)
            .params("type",type)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .params("name",name)
            .execute(object : RxHttpCallback<CollectOrderListBean>(mView) {
                override fun onResponse(model: CollectOrderListBean) {
                    // An empty first page returns before pageNum++, so pageNum stays at 1 and the
                    // next request asks for page 1 again.
                    if (pageNum == 1) {
                        if (model.rows.isEmpty()) {
                            mView.showEmpty()
                            return
                        }
                        mView.setData(model.rows, pageSize)
                        mView.showContent()
                    } else {
                        mView.appendData(model.rows, pageSize)
                    }
                    // pageNum only advances after a response with rows. So if a request fails,
                    // loadMore retries the same page.
                    pageNum++
                }
            })
    }

    fun refresh() {
        pageNum = 1
        requestData()
    }

    override fun isShowLoading(): Boolean {
        // Only page-1 requests show the loading indicator; load-more requests rely on the list
        // footer instead.
        return pageNum == 1
    }

    fun setType(activityId: String?, type: Int) {
        this.type = type
    }
    fun setName(name: String) {
        this.name = name
    }
}
