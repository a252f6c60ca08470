/*
 * Shows the member's received transfer records from TransferReceivePresenter as a two-column paged
 * grid with pull-to-refresh and load-more. A swipe runs onHttpData, which resets the presenter to
 * page one, and scrolling to the end requests the next page. The presenter calls showList for page
 * one and appendList afterwards, passing pageSize so that a short page stops paging. Each
 * show-state override first clears the refresh spinner, and showError leaves rows already loaded
 * on screen.
 */
package app.transfer2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RefreshRecyclerBase
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.TransferListBean
import com.selvotra.art.ui.my.transfer.out.TransferReceiveAdapter
import com.selvotra.art.util.base.RxFragment

class TransferReceiveFragment:RxFragment<TransferReceivePresenter, RefreshRecyclerBase>() {
    companion object{
        fun newInstance():TransferReceiveFragment = TransferReceiveFragment()
    }
    private val adapter = TransferReceiveAdapter()
    private val itemSpacing = SizeUtils.dp2px(14f)
    private val spanCount = 2
    /**
     * Uses the same layout as TransferOutFragment, so both bind the same RefreshRecyclerBase
     * views.
     */
    override fun getLayoutId(): Int = R.layout.fragment_transfer_out_01
    override fun initInject(): TransferReceivePresenter = TransferReceivePresenter()
    override fun initData() {
        val width = ScreenUtils.getScreenWidth()
        // width of one grid column once the spacing around all columns is taken off
        val itemWidth = (width-itemSpacing*(spanCount+1))/spanCount
        // Example: a 720 px screen where 14 dp is 28 px gives (720 - 28*3)/2 = 318 px per item.
        adapter.setItemWidth(itemWidth)
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(),spanCount)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this::onItemClickListener)
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
        mBinding.refreshLayout.setOnRefreshListener(this::onHttpData)

    }
    override fun onHttpData() {
        super.onHttpData()
        mPresenter.refresh()
    }
    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        super.onItemClickListener(adapter, view, i)
    }
    private fun loadMore(){
        mPresenter.loadNextPage()
    }
    fun showList(list:MutableList<TransferListBean.RowsBean>,pageSize:Int){
        adapter.setList(list)
        // Turned back on for every first page, so a refresh after paging had ended makes load-more
        // work again.
        adapter.loadMoreModule.isEnableLoadMore = true
        // A first page holding fewer than pageSize rows means there is nothing more to fetch.
        if (list.size<pageSize) adapter.loadMoreModule.loadMoreEnd(false)
    }
    fun appendList(list:MutableList<TransferListBean.RowsBean>,pageSize: Int){
        adapter.addData(list)
        // With pageSize 10, 4 rows end paging, while 10 rows mark this load complete so the next
        // scroll fetches again.
        if (list.size<pageSize) adapter.loadMoreModule.loadMoreEnd(false)
        else adapter.loadMoreModule.loadMoreComplete()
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
        // Loaded rows mean the failure came from a later page, so only the load-more footer shows
        // it; with no rows the whole error state is shown instead.
        if (adapter.data.size>0){
            adapter.loadMoreModule.loadMoreFail()
        }else
        super.showError()
    }
}
