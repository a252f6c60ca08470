/*
 * Shows the member's transfer records from TransferOutPresenter as a two-column paged grid with
 * pull-to-refresh and load-more. A swipe runs onHttpData, which restarts the presenter at page
 * one, and reaching the list end asks it for the next page. The presenter calls showList for the
 * first page and appendList for later ones, passing the page size so that a short page ends
 * paging. Each show-state override stops the refresh spinner first, and showError keeps rows
 * already loaded on screen.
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
import com.selvotra.art.ui.my.transfer.out.TransferOutAdapter
import com.selvotra.art.util.base.RxFragment

class TransferOutFragment:RxFragment<TransferOutPresenter, RefreshRecyclerBase>() {
    companion object{
        fun newInstance():TransferOutFragment = TransferOutFragment()
    }
    private val adapter = TransferOutAdapter()
    private val itemSpacing = SizeUtils.dp2px(14f)
    private val spanCount = 2
    override fun getLayoutId(): Int = R.layout.fragment_transfer_out_01
    override fun initInject(): TransferOutPresenter = TransferOutPresenter()
    override fun initData() {
        val width = ScreenUtils.getScreenWidth()
        // width of one grid column once the spacing around all columns is taken off
        val itemWidth = (width-itemSpacing*(spanCount+1))/spanCount
        // Example: on a 1080 px wide screen where 14 dp is 42 px, this gives (1080 - 42*3)/2 = 477
        // px per item.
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
        // Load-more is re-enabled on every first page, so a refresh after paging had ended lets
        // scrolling fetch again.
        adapter.loadMoreModule.isEnableLoadMore = true
        // A first page with fewer rows than pageSize has no successor, so paging ends at once.
        if (list.size<pageSize) adapter.loadMoreModule.loadMoreEnd(false)
    }
    fun appendList(list:MutableList<TransferListBean.RowsBean>,pageSize: Int){
        adapter.addData(list)
        // With pageSize 10, a page of 7 rows ends paging, and a full page of 10 calls
        // loadMoreComplete so the next scroll can request again.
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
        // If rows are already shown, the failure is treated as a failed next page, and only the
        // footer reports it; an empty grid gets the full error state.
        if (adapter.data.size>0){
            adapter.loadMoreModule.loadMoreFail()
        }else
        super.showError()
    }
}
