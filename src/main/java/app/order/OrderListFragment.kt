/*
 * Lists the user's orders under three tabs, with pull-to-refresh and paged loading. A tab change
 * sets a status filter in OrderListPresenter and reloads. showOrders replaces the list and
 * appendOrders adds a later page, with each page's size deciding whether more can load. Tapping an
 * item opens OrderDetailFragment, and a PAY_SUCCESS event reloads the list.
 */
package app.order

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.drag.ViewDragCallback
import app.event.Event
import app.ui.tab.TabItem
import app.ui.binding.TabPageBinding
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.OrderListBean
import com.selvotra.art.ui.order.MyOrdersAdapter
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum

class OrderListFragment : RxFragment<OrderListPresenter, TabPageBinding>(),
  ViewDragCallback {

  override fun onViewPositionChanged(v: View?, position: Int, previous: Int) {
    // Maps positions 0, 1 and 2 to statuses -1, 0 and 1. Any other position reloads with the
    // status unchanged.
    when (position) {
      0 -> mPresenter.setStatus(-1)
      1 -> mPresenter.setStatus(0)
      2 -> mPresenter.setStatus(1)
    }
    onHttpData()
  }

  override fun tryCapture(v: View?, pointerId: Int): Boolean {
    return false
  }

  override fun onViewCaptured(capturedChild: View?, activePointerId: Int) {

  }

  private val adapter = MyOrdersAdapter()


  override fun initInject(): OrderListPresenter {
    return OrderListPresenter()
  }

  override fun initData() {
    mBinding.tabLayout.addTabData(TabItem("全部"))
    mBinding.tabLayout.addTabData(TabItem("待付款"))
    mBinding.tabLayout.addTabData(TabItem("已支付"))
    // Tabs 0 to 2 are the positions that onViewPositionChanged maps to a status.
    mBinding.tabLayout.currentTab = 0
    mBinding.tabLayout.setOnTabSelectListener(this)
    mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
    mBinding.refreshLayout.setOnRefreshListener { onHttpData() }
    mBinding.listView.layoutManager = LinearLayoutManager(requireContext())
    mBinding.listView.adapter = adapter
    adapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
    adapter.setOnItemChildClickListener { adapter, view, position ->
      onItemChildClickListener(
        adapter,
        view,
        position
      )
    }
  }

  /**
   * Load-more asks for the next page, while a full refresh goes through reload() in onHttpData.
   */
  private fun loadNextPage() {
    mPresenter.loadNextPage()
  }


  /**
   * Replaces the rows and re-enables load-more. A page shorter than pageSize ends paging at once:
   * 7 rows with a pageSize of 10 means nothing more is requested.
   */
  fun showOrders(list: List<OrderListBean.RowsBean>, pageSize: Int) {
    adapter.setList(list)
    adapter.loadMoreModule.isEnableLoadMore = true
    if (list.size < pageSize) {
      adapter.loadMoreModule.loadMoreEnd(false)
    }
  }

  fun appendOrders(list: List<OrderListBean.RowsBean>, pageSize: Int) {
    adapter.addData(list)
    // A full page, such as 10 of 10, completes the load so the next scroll asks again. A shorter
    // page ends paging.
    if (list.size < pageSize) {
      adapter.loadMoreModule.loadMoreEnd(false)
    } else {
      adapter.loadMoreModule.loadMoreComplete()
    }
  }

  override fun onHttpData() {
    super.onHttpData()
    // Clears the rows before reload, so rows from the previous tab are not shown while the new
    // status loads.
    adapter.setList(null)
    mPresenter.reload()
  }

  override fun onItemChildClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    super.onItemChildClickListener(adapter, view, position)
    // The item is read from this.adapter, the fragment's MyOrdersAdapter, not from the adapter
    // parameter.
    start(
      OrderDetailFragment.newInstance(
        this.adapter.getItem(position).nftOrderId,
        this.adapter.getItem(position).nftOrderNo
      )
    )
  }

  override fun onResumeEvent(event: Event) {
    super.onResumeEvent(event)
    if (event.eventEnum.code == EventEnum.PAY_SUCCESS.code) {
      onHttpData()
    }
  }

  override fun showContent() {
    // Each result state also stops the refresh spinner.
    mBinding.refreshLayout.isRefreshing = false
    super.showContent()
  }

  override fun showEmpty() {
    mBinding.refreshLayout.isRefreshing = false
    super.showEmpty()
  }

  override fun showError() {
    mBinding.refreshLayout.isRefreshing = false
    // When rows are already shown, a failure counts as a failed page load and the list stays. Only
    // an empty list gets the full error state.
    if (adapter.data.size > 0) {
      // 展示失败信息
      adapter.loadMoreModule.loadMoreFail()
    } else {
      // 展示异常
      super.showError()
    }
  }


  companion object {
    fun newInstance():OrderListFragment {
      return OrderListFragment()
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.my_orders_fragment
  }
}
