/*
 * Shows the member's collected items in a two-column staggered grid with pull-to-refresh and paged
 * load-more. Pull-to-refresh calls onHttpData, which makes the presenter start again at page one.
 * Reaching the end of the list calls loadMore, which asks the presenter for the next page. The
 * presenter answers through showItems or appendItems and through showContent, showEmpty or
 * showError, and each of those three stops the refresh spinner. The adapter is the one list both
 * paths write to: the first page replaces its rows and later pages add to them.
 */
package app.collection

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.decoration.GridSpacingDecoration
import app.market.ProductDetailFragment
import app.ui.binding.RefreshListBase
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectListBean
import com.selvotra.art.ui.my.collection.CollectionAdapter
import com.selvotra.art.util.base.RxFragment

/**
 * Describe: 我的藏品
 */
class CollectionFragment : RxFragment<CollectionPresenter, RefreshListBase>() {
    /**
     * Kept for the fragment's lifetime so appended pages, taps and error handling all read the
     * rows already shown.
     */
    private val adapter: CollectionAdapter = CollectionAdapter()
    /**
     * Gap in pixels between the columns and at both screen edges, used to work out each image's
     * width.
     */
    private val itemSpacing = SizeUtils.dp2px(14f)
    private val spanCount = 2

    companion object {
        fun newInstance(): CollectionFragment {
            return CollectionFragment()
        }
    }

    override fun initInject(): CollectionPresenter {
        return CollectionPresenter()
    }

    override fun initData() {
        mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        mBinding.recyclerView.addItemDecoration(GridSpacingDecoration(SizeUtils.dp2px(14f), true).setSkipRange(0, 0))
        // Two columns share three gaps. With ScreenUtils.getScreenWidth() giving 1080 and a spacing of 40: (1080 − 3 ×
        // 40) / 2 = 480. Integer division drops any remainder.
        val imageWidth: Int = (ScreenUtils.getScreenWidth() - itemSpacing * (spanCount + 1)) / spanCount//单个item
        // Set before the adapter is attached and before any rows arrive, so every bound item gets
        // the computed width.
        adapter.setImageWidth(imageWidth)
        mBinding.recyclerView.adapter = adapter
        // Sends row taps through this fragment's onItemClickListener override, so the base class
        // handler runs before the item handling.
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClickListener(adapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_primary))
        mBinding.refreshLayout.setOnRefreshListener {
            onHttpData()
        }
    }

    private fun loadMore() {
        mPresenter.loadPage()
    }

    /**
     * First page: replaces all rows and turns load-more on again. Callers pass the page size as
     * total, so with 10 per page a first page of 7 rows ends load-more at once, while a full page
     * of 10 leaves it open.
     */
    fun showItems(list: List<CollectListBean.RowsBean>, total: Int) {
        adapter.setList(list)
        adapter.loadMoreModule.isEnableLoadMore = true
        if (list.size < total) {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Later pages are added after the existing rows. A short page, such as 4 of 10, ends
     * load-more. A full page marks this load complete, so the next scroll to the end calls
     * loadMore again.
     */
    fun appendItems(list: List<CollectListBean.RowsBean>, total: Int) {
        adapter.addData(list)
        if (list.size < total) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Runs on pull-to-refresh. The presenter goes back to page one, so the next answer goes
     * through showItems and replaces the list.
     */
    override fun onHttpData() {
        super.onHttpData()
        mPresenter.reload()
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClickListener(adapter, view, position)
        // Reads the row from the fragment's own typed adapter field, not from the untyped adapter
        // parameter.
        val bean = this.adapter.getItem(position)
        val taNftItems = bean.taNftItems
        // Only items whose sort equals 1 open the product detail page; a tap on any other item
        // does nothing beyond the super call.
        if (taNftItems.sort == 1) {
            start(ProductDetailFragment.newInstance(taNftItems.nftItemsId))
        }
    }

    override fun showContent() {
        mBinding.refreshLayout.isRefreshing = false
        super.showContent()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.isRefreshing = false
        super.showEmpty()
    }

    /**
     * If rows are already shown, a failed request marks the load-more footer as failed and keeps
     * the list. If no rows are shown, the whole screen switches to the error state.
     */
    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }
}
