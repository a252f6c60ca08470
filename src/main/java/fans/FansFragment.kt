/*
 * Shows a paged, pull-to-refresh list of fan rows, with FansPresenter fetching each page and
 * calling back into setRows for the first page or appendRows for later ones. Both pull-to-refresh
 * and onHttpData restart from page one, and reaching the list bottom asks the presenter for the
 * next page. A page shorter than the page size marks the list as finished. The show* overrides
 * always stop the refresh spinner, and an error that arrives while rows are already shown becomes
 * a load-more failure instead of a full error screen.
 */
package fans

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.MemberFanListBean
import com.selvotra.art.ui.my.fans.FansAdapter
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.RefreshListBase

class FansFragment : RxFragment<FansPresenter, RefreshListBase>() {
    private val adapter = FansAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }

    override fun initInject(): FansPresenter = FansPresenter()

    override fun initData() {
        mBinding.emptyText.text = "粉丝列表"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this::onItemClickListener)
        adapter.loadMoreModule.setOnLoadMoreListener(this::onLoadMore)
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.refresh_color))
        // Pull-to-refresh goes through onHttpData, so a pull and the page's own first request
        // share one path that resets to page one.
        mBinding.refreshLayout.setOnRefreshListener(this::onHttpData)
    }

    private fun onLoadMore() {
        mPresenter.loadMore()
    }

    /**
     * 页面单独请求网络
     */
    override fun onHttpData() {
        super.onHttpData()
        mPresenter.refresh()
    }

    fun setRows(list: List<MemberFanListBean.RowsBean>, pageSize: Int) {
        adapter.setList(list)
        // Load-more is switched back on here because a refresh replaces the list after an earlier
        // page may have ended it.
        adapter.loadMoreModule.isEnableLoadMore = true
        // With pageSize 10, a first page of 7 rows ends loading at once; a full 10 leaves
        // load-more armed for page two.
        if (list.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    fun appendRows(list: List<MemberFanListBean.RowsBean>, pageSize: Int) {
        adapter.addData(list)
        if (list.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            // A full page reports completion so the next scroll to the bottom can fire onLoadMore
            // again.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClickListener(adapter, view, position)
    }

    override fun showContent() {
        mBinding.refreshLayout.isRefreshing = false
        super.showContent()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.isRefreshing = false
        super.showEmpty()
    }

    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        // Rows on screen mean the failed request was a later page, so only the footer shows the
        // failure and the list stays visible.
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }

    companion object FansFragmentFactory {
        fun newInstance(): FansFragment {
            return FansFragment()
        }
    }
}
