/*
 * Requests fan list pages for the current member, sending its memberId as followedMemberId, and
 * keeps pageNum as the cursor of the next page to fetch. refresh resets the cursor to 1, while
 * loadMore reuses it. Page one either shows the empty state or replaces the rows; later pages are
 * appended.
 */
package fans

import com.selvotra.art.data.http.MemberFanListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class FansPresenter : RxPresenter<FansFragment>() {
    private var pageNum: Int = 1
    private val pageSize: Int = 10

    /**
     * Only the first page shows a loading indicator, so load-more runs quietly under the list
     * footer.
     */
    override fun isShowLoading(): Boolean = pageNum == 1

    fun loadMore() {
        requestPage()
    }

    fun refresh() {
        pageNum = 1
        requestPage()
    }

    private fun requestPage() {
        HttpUrl.memberFanList()
            .params("followedMemberId", userBean.memberId)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .execute(object : RxHttpCallback<MemberFanListBean>(mView) {
                override fun onResponse(model: MemberFanListBean) {
                    if (pageNum == 1) {
                        if (model.rows.isEmpty()) {
                            mView.showEmpty()
                            // Returning here leaves pageNum at 1, so the next refresh asks for
                            // page one again.
                            return
                        } else {
                            mView.setRows(model.rows, pageSize)
                            mView.showContent()
                        }
                    } else {
                        mView.appendRows(model.rows, pageSize)
                    }
                    // pageNum moves forward only in onResponse; after page 1 arrives it is 2, the
                    // page the next loadMore requests.
                    pageNum++
                }
            })
    }
}
