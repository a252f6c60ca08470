/*
 * Shows activities as a two-column staggered grid that loads one page at a time through
 * ActivityListPresenter. Pull-to-refresh and login changes go through onHttpData, which clears the
 * adapter and asks the presenter to start again from page 1. Scrolling to the end calls
 * loadNextPage. The presenter sends page 1 to refreshList and later pages to appendList, passing
 * its page size as total. The show* overrides stop the refresh spinner. When rows are already
 * shown, an error only marks load-more as failed.
 */
package activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.ListRefreshBaseBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityListBean
import com.selvotra.art.ui.activity.ActivityAdapter
import com.selvotra.art.util.base.RxFragment

class ActivityListFragment : RxFragment<ActivityListPresenter, ListRefreshBaseBinding>() {

    /**
     * One adapter serves the grid, the load-more footer and item clicks; refreshList and
     * appendList change its data.
     */
    private val adapter = ActivityAdapter()
    private val spanCount = 2 //列数
    private val spacing = SizeUtils.dp2px(14f) // 图片间距

    companion object {
        fun newInstance(): ActivityListFragment {
            val args = Bundle()
            val fragment = ActivityListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activty_fragment
    }

    override fun initInject(): ActivityListPresenter {
        return ActivityListPresenter()
    }

    /**
     * The presenter moves its page counter forward after each response, so this asks for the page
     * after the last one received.
     */
    private fun loadData() {
        mPresenter.loadNextPage()
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.toolbar_light))
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_nav_back)

        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.refresh_color))
        // Refresh goes through onHttpData rather than straight to the presenter, so the old rows
        // are cleared before page 1 is requested again.
        mBinding.refreshLayout.setOnRefreshListener { this.onHttpData() }

        mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        mBinding.recyclerView.adapter = adapter

        // Load-more only asks for the next page; appendList then closes the footer with
        // loadMoreComplete or loadMoreEnd.
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClickListener(adapter, view, position)
        }
    }

    override fun initData() {
        // Three gaps are removed (both outer edges plus the one between the columns) and the rest
        // is split across the columns. If the screen width is 1000 and spacing is 40: (1000 - 3*40) / 2
        // = 440.
        val imgWidth = (ScreenUtils.getScreenWidth() - spacing * (spanCount + 1)) / spanCount //item width
        adapter.setImageWidth(imgWidth)
        mBinding.setOnClick { view: View -> onClick(view) }
    }

    /**
     * The lambda's adapter parameter shadows the field, so the item is read through this.adapter.
     */
    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClickListener(adapter, view, position)
        ActivityNavigator.open(
            this.adapter.getItem(position), this
        )
    }

    override fun onHttpData() {
        super.onHttpData()
        // The list is emptied first so that showError can tell a failed first load (no rows, full
        // error view) from a failed later page.
        adapter.setList(null)
        mPresenter.reload()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.isRefreshing = false
        super.showEmpty()
    }

    /**
     * With rows on screen, an error only marks the load-more footer as failed, so the list stays
     * and the page can be retried by scrolling.
     */
    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        if (adapter.data.isNotEmpty()) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }

    override fun showContent() {
        mBinding.refreshLayout.isRefreshing = false
        super.showContent()
    }

    /**
     * Any change in login state reloads the list from page 1.
     */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        onHttpData()
    }

    override fun onLoginOut() {
        super.onLoginOut()
        onHttpData()
    }

    /**
     * Replaces all rows with the first page. total is the page size sent by the presenter, so
     * fewer rows than that means this was the last page: 7 rows with total 10 ends load-more at
     * once.
     */
    fun refreshList(list: List<ActivityListBean.RowsBean>, total: Int) {
        adapter.setList(list)
        adapter.loadMoreModule.isEnableLoadMore = true
        if (list.size < total) {
            //数据全部加载完毕
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    /**
     * Adds a later page below the current rows. A short page, such as 4 of 10, ends load-more; a
     * full page of 10 completes the footer so the next scroll can ask again.
     */
    fun appendList(list: List<ActivityListBean.RowsBean>, total: Int) {
        adapter.addData(list)
        if (list.size < total) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
