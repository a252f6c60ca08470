/*
 * Shows a searchable two-column grid of collect orders for one nftItemsId, passes the id and
 * search text to CollectOrderListPresenter, and opens CollectDetailFragment when an item is
 * tapped. onHttpData is the single reload path: it clears the grid and asks for page 1.
 * Pull-to-refresh, clearing or submitting the search, login changes and the activity or
 * transfer-out success events all go through it. The presenter answers with setData for page 1 and
 * appendData for later pages, and the overridden show methods stop the refresh spinner.
 */
package app.collect

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.event.Event
import app.ui.binding.SearchListBaseBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.ui.exhibition.adapter.ExhibitionListAdapter
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum

class CollectOrderListFragment :
  RxFragment<CollectOrderListPresenter, SearchListBaseBinding>(),
  AppBarLayout.OnOffsetChangedListener {

  private val adapter = ExhibitionListAdapter()
  /**
   * Must match the span of 2 given to the GridLayoutManager in initView, since item width is
   * computed from it.
   */
  private val spanCount = 2
  private val spacing = SizeUtils.dp2px(14f)

  companion object {
    // The id travels in arguments, which initData reads with requireArguments, so a fragment
    // created without this factory throws there.
    fun newInstance( nftItemsId:String): CollectOrderListFragment {
      val fragment = CollectOrderListFragment()
      val args = Bundle()
      args.putString("nftItemsId",nftItemsId)
      fragment.arguments=args
      return fragment
    }
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
    // Pull-to-refresh is allowed only while the app bar is fully expanded, at offset 0.
    mBinding.refreshLayout.isEnabled = offset == 0
  }

  fun appendData( rows: List<CollectOrderListBean.RowsBean>, pageSize: Int) {
    adapter.addData(rows)
    // A page shorter than pageSize is the last one: with pageSize 10, 7 rows ends load-more, while
    // 10 rows leaves it open for another request.
    if (rows.size < pageSize) adapter.loadMoreModule.loadMoreEnd(false)
    else adapter.loadMoreModule.loadMoreComplete()
  }

  override fun initData() {
    mPresenter.setNftItemsId(requireArguments().getString("nftItemsId"))
    val screenW = ScreenUtils.getScreenWidth()
    // Gutters sit at both edges and between columns, giving spanCount + 1 of them; a 1080 px
    // screen with 42 px spacing leaves 1080 - 126 = 954, so items are 477 px wide.
    val spaceW = spacing * (spanCount + 1)
    val itemW = (screenW - spaceW) / spanCount
    adapter.setItemWidth(itemW)
    mBinding.setOnClick { onClick(it) }
    adapter.setOnItemClickListener { a, view, position -> onItemClickListener(a, view, position) }
    adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
    mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
        // Clearing the search box reloads the unfiltered list.
        if (TextUtils.isEmpty(mBinding.searchEditText.text)) onHttpData()
      }
    })

    mBinding.searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // An empty search submit is consumed without a request; a non-empty one starts the search
        // and returns false.
        if (TextUtils.isEmpty(mBinding.searchEditText.text)) return@OnEditorActionListener true
        onHttpData()
      }
      false
    })
  }

  override fun initView(view: View) {
    super.initView(view)
    mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_1))
    mBinding.refreshLayout.setOnRefreshListener { onHttpData() }
    mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
    mBinding.recyclerView.adapter = adapter
  }

  override fun initInject(): CollectOrderListPresenter {
    return CollectOrderListPresenter()
  }

  fun setData( rows: List<CollectOrderListBean.RowsBean>, pageSize: Int) {
    adapter.setList(rows)
    // Load-more is switched back on because an earlier short page may have ended it.
    adapter.loadMoreModule.isEnableLoadMore = true
    if (rows.size < pageSize) adapter.loadMoreModule.loadMoreEnd(false)
  }

  override fun getLayoutId(): Int {
    return R.layout.exhibition_fragment_list
  }

  override fun onClick(v: View) {
    super.onClick(v)
    when (v.id) {
    }
  }

  override fun onHttpData() {
    super.onHttpData()
    KeyboardUtils.hideSoftInput(mBinding.searchEditText)
    // The grid empties at once, so old results don't stay visible while the page 1 request runs.
    adapter.setList(null)
    mPresenter.setName(mBinding.searchEditText.text.toString())
    mPresenter.refresh()
  }

  private fun loadMore() {
    mPresenter.loadNextPage()
  }

  override fun onItemClickListener( adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    super.onItemClickListener(adapter, view, position)
    start(
      CollectDetailFragment.newInstance(
        this.adapter.getItem(position).nftItemsId,
        this.adapter.getItem(position).contractId,
      )
    )
  }

  override fun onLoginOut() {
    super.onLoginOut()
    onHttpData()
  }

  override fun onLoginSuccess() {
    super.onLoginSuccess()
    onHttpData()
  }

  override fun onResumeEvent( event: Event) {
    super.onResumeEvent(event)
    when (event.eventEnum) {
      EventEnum.ACTIVITY_2_SUCCESS -> onHttpData()

      EventEnum.TRANSFER_OUT_SUCCESS ->onHttpData()

      else -> {}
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

  override fun showError() {
    mBinding.refreshLayout.isRefreshing = false
    // With rows already shown, a failure only marks the load-more footer as failed; the full error
    // view appears only when the grid is empty.
    if (adapter.data.size > 0) adapter.loadMoreModule.loadMoreFail()
    else super.showError()
  }

}
