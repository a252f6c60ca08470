/*
 * Fetches the activity list one page at a time and keeps the current page number. Page 1 results
 * choose between the empty state and refreshList, and later pages go to appendList. page is raised
 * after every response, so the next loadNextPage fetches the page after it.
 */
package activity

import com.selvotra.art.data.http.ActivityListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class ActivityListPresenter : RxPresenter<ActivityListFragment>() {
    /**
     * 1-based. It only goes up in onResponse, and only reload sets it back to 1.
     */
    private var page = 1
    private val pageSize = 10

    /**
     * The loading indicator is shown only for the first page, not for load-more requests.
     */
    override fun isShowLoading(): Boolean {
        return page == 1
    }

    fun loadNextPage() {
        requestActivities()
    }

    fun reload() {
        page = 1
        requestActivities()
    }

    private fun requestActivities() {
        HttpUrl.activityList()
                .headers("token", "")
                .params("pageNum", page)
                .params("pageSize", pageSize)
                .execute(object : RxHttpCallback<ActivityListBean>(mView) {
                    override fun onResponse(model: ActivityListBean) {
                        if (page == 1) {
                            if (model.rows == null || model.rows.isEmpty()) {
                                mView!!.showEmpty()
                            } else {
                                mView!!.refreshList(model.rows, pageSize)
                                mView!!.showContent()
                            }
                        } else {
                            mView!!.appendList(model.rows ?: emptyList(), pageSize)
                        }
                        // Raised even when a later page comes back empty.
                        page++
                    }
                })
    }
}
