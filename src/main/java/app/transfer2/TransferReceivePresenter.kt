/*
 * Requests pages of received transfer records for the current member and passes them to
 * TransferReceiveFragment. pageNum is the only paging state: refresh sets it to 1, loadNextPage
 * requests the page it holds, and each handled non-empty response moves it on by one. If
 * onResponse is not reached, pageNum stays put, so the next request repeats the same page.
 */
package app.transfer2

import com.selvotra.art.data.http.TransferListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class TransferReceivePresenter : RxPresenter<TransferReceiveFragment>() {
    private var pageNum = 1
    private val pageSize = 10

    private fun requestList(){
        HttpUrl.transferedList()
            .params("memberId",userBean.memberId)
            .params("pageNum",pageNum)
            .params("pageSize",pageSize)
            .execute(object : RxHttpCallback<TransferListBean>(mView){
                override fun onResponse(model: TransferListBean) {
                    // pageNum is still the page that was requested, since it only increments after
                    // handling.
                    if (pageNum==1){
                        // an empty first page leaves the page number as it is
                        if (model.rows.isEmpty()) {
                            mView.showEmpty()
                            return
                        }
                        mView.showList(model.rows,pageSize)
                        mView.showContent()
                    }else mView.appendList(model.rows,pageSize)
                    // Reached only once rows were shown or appended, so the next loadNextPage
                    // fetches the following page.
                    pageNum++
                }
            })
    }
    fun loadNextPage(){
        requestList()
    }
    fun refresh(){
        pageNum = 1
        requestList()
    }

    /**
     * The loading state is asked for only on page-one requests, so paging relies on the list
     * footer.
     */
    override fun isShowLoading(): Boolean =  pageNum == 1
}
