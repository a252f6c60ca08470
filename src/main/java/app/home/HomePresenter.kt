/*
 * Holds paging and filter state for the home screen and turns HomeFragment's requests into HTTP
 * calls whose results go back to the fragment. loadBanners starts three independent requests
 * (rotations, categories and hot activities) plus page one of the commodity list, so responses may
 * arrive in any order. The commodity list is driven by pageNum: 1 means replace, higher means
 * append, and it advances by one after each successful page. The fragment sets searchType and
 * sortType before it calls refreshHomeList.
 */
package app.home

import com.selvotra.art.data.http.ActivityListBean
import com.selvotra.art.data.http.CategoryListBean
import com.selvotra.art.data.http.HomeListBean
import com.selvotra.art.data.http.RotationListBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class HomePresenter : RxPresenter<HomeFragment>() {
    private val pageSize = 10
    private var sortType = 2
    private var searchType = 1
    private var pageNum = 1
    private val activityList = ArrayList<ActivityListBean.RowsBean>()

    /**
     * Sends the current filters with isHot 1. Example: after page 1 succeeds, pageNum is 2, so the
     * next loadNextPage requests page 2 and appends it. A failed request leaves pageNum unchanged,
     * so the same page is requested again.
     */
    private fun loadHomeList() {
        HttpUrl.homeList().headers("token", "")
            .params("searchType", searchType)
            .params("sortType", sortType)
            .params("isHot", 1)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .execute(object : RxHttpCallback<HomeListBean>(mView) {
                override fun onResponse(model: HomeListBean) {
                    if (pageNum == 1) {
                        mView.setHomeList(model.rows, pageSize)
                        mView.showContent()
                    } else {
                        mView.appendHomeList(model.rows, pageSize)
                    }

                    pageNum++
                }
            })
    }

    fun loadBanners() {
        HttpUrl.rotationList().headers("token", "")
            .execute(object : RxHttpCallback<RotationListBean>(mView) {
                override fun onResponse(model: RotationListBean) {
                    val rowsBeans = ArrayList<RotationListBean.RowsBean>()
                    for (bean in model.rows) {
                        // Only rows with isDisplay equal to 2 reach the carousel.
                        if (bean.isDisplay == 2) {
                            rowsBeans.add(bean)
                        }
                    }

                    mView.showCarousel(rowsBeans)
                }
            })

        HttpUrl.categoryList().headers("token", "")
            .execute(object : RxHttpCallback<CategoryListBean>(mView) {
                override fun onResponse(model: CategoryListBean) {
                    // Appends one locally built entry after the server's rows each time categories
                    // load.
                    model.rows.add(CategoryListBean.RowsBean("活动中心"))
                    mView.showCategories(model.rows)
                }
            })

        HttpUrl.activityList().headers("token", "")
            .params("isHot", 1)
            .execute(object : RxHttpCallback<ActivityListBean>(mView) {
                override fun onResponse(model: ActivityListBean) {
                    // Replaced on each load so that banner click positions index the list
                    // currently shown.
                    activityList.clear()
                    activityList.addAll(model.rows)
                    // With an empty list, showActivityBanner is never called and the activity banner stays
                    // hidden.
                    if (!activityList.isEmpty()) {
                        mView.showActivityBanner(activityList)
                    }
                }
            })

        refreshHomeList()
    }

    fun refreshHomeList() {
        pageNum = 1
        loadHomeList()
    }

    fun loadNextPage() {
        loadHomeList()
    }

    fun setSearchType(searchType: Int) {
        this.searchType = searchType
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun openActivityAt(position: Int) {
        mView.openActivity(activityList[position])
    }

    /**
     * Returns true only before page one has succeeded, which covers refreshes and tab changes but
     * not later pages.
     */
    override fun isShowLoading(): Boolean {
        return pageNum == 1
    }
}
