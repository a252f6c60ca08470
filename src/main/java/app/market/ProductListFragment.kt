/*
 * Shows a two-column grid of one category's products, with a search box, three sort tabs,
 * pull-to-refresh and paging, while ProductListPresenter makes the requests. The category id and
 * title come from the arguments set by newInstance. A swipe refresh, a search action, clearing the
 * box and login changes all go through onHttpData. It hides the keyboard, empties the grid, passes
 * the search text on and asks the presenter for page one. Tab taps set the search and sort type
 * and refresh directly. The presenter answers with setItems for page one, appendItems for later
 * pages or showEmpty, and the adapter's load-more module asks it for the next page.
 */
package app.market

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.ProductListBean
import com.selvotra.art.ui.market.MarketCommodityAdapter
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.ListPageBaseBinding

/**
 * 商品列表
 */
class ProductListFragment : RxFragment<ProductListPresenter, ListPageBaseBinding>() {
    private val adapter = MarketCommodityAdapter()
    /**
     * The gap is 14dp, in pixels, and is used on both outer edges and between the two columns.
     */
    private val spacing = SizeUtils.dp2px(14f)
    private val spanCount = 2
    /**
     * Holds the id of the tab that was last put into sort type 2, or 0 after that tab flipped to
     * sort type 1. onTabSelected compares against it to decide which way a tap on a tab sorts.
     */
    private var selectedTabId = R.id.tab_first

    companion object {
        fun newInstance(categoryId: String, name: String): ProductListFragment {
            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_tab_market
    }

    override fun initInject(): ProductListPresenter {
        return ProductListPresenter()
    }

    override fun initData() {
        mPresenter.setCategoryId(requireArguments().getString("categoryId"))
        // Three gaps are taken from the screen width, and the rest is split in two. For example, a
        // width of 1080 with a 42px gap gives (1080 - 126) / 2 = 477.
        val itemWidth = (ScreenUtils.getScreenWidth() - spacing * (spanCount + 1)) / spanCount
        adapter.setItemWidth(itemWidth)
        mBinding.setOnClick { v -> onClick(v) }
        mBinding.clearEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // This runs after every edit, but only an empty box reloads, for example after the box
            // is cleared, which brings back the unfiltered list.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(mBinding.clearEditText.text)) {
                    onHttpData()
                }
            }
        })
        mBinding.clearEditText
            .setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                var consumed = false
                // For the search action, an empty box consumes the action and nothing is searched.
                // Non-empty text runs the search and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mBinding.clearEditText.text)) {
                        consumed = true
                    } else {
                        onHttpData()
                    }
                }
                consumed
            }
    }

    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemClickListener(adapter, view, position)
        // Reads from the grid adapter field rather than the parameter. The item's nftItemsId
        // becomes the detail screen's id.
        val item = this.adapter.getItem(position)
        start(ProductDetailFragment.newInstance(item.nftItemsId))
    }

    override fun onHttpData() {
        super.onHttpData()
        KeyboardUtils.hideSoftInput(mBinding.clearEditText)
        // Clearing first means a failed first-page request finds no items in showError and shows
        // the full error state instead of a load-more failure.
        adapter.setList(null)
        // The text is passed even when empty, and the presenter sends it as the name parameter.
        mPresenter.setSearchName(mBinding.clearEditText.text.toString())
        mPresenter.refresh()
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_nav_back)
        mBinding.titleView.text = requireArguments().getString("name")
        // Starting on tab1 matches the presenter's defaults of search type 1 and sort type 2. So
        // the first tap on tab1 switches to sort type 1.
        selectedTabId = mBinding.headerBinding.tab1.id
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.refresh_color))
        mBinding.refreshLayout.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onHttpData()
            }
        })
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        mBinding.recyclerView.adapter = adapter
        // Reaching the end of the grid calls loadMore, which asks the presenter for the page after
        // the last one loaded.
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>,
                                         view: View,
                                         position: Int -> onItemClickListener(adapter, view, position) }
    }

    fun setItems(rows: List<ProductListBean.RowsBean>, pageSize: Int) {
        adapter.setList(rows)
        // Load-more is enabled again because an earlier short page may have ended it. For example,
        // with a page size of 10, 7 rows end paging, while exactly 10 keep it open until a shorter
        // page arrives.
        adapter.loadMoreModule.isEnableLoadMore = true
        if (rows.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    override fun onLoginOut() {
        super.onLoginOut()
        // A login change reloads from page one, starting from the current search text.
        onHttpData()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        onHttpData()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Every click bound through the binding comes here. A view that matches no tab still greys
        // all three tabs and reloads the list.
        onTabSelected(v.id)
    }

    /**
     * All tabs are reset to grey first, and then the tapped tab is highlighted. Tapping the tab
     * recorded in selectedTabId sets sort type 1 with the big icon and clears selectedTabId. Any
     * other tab tap sets sort type 2 with the small icon and records that tab. For example,
     * starting on tab1, taps on tab1, tab1 and tab2 give sort types 1, 2 and 2.
     */
    private fun onTabSelected(id: Int) {
        val grayTextColor = ColorUtils.getColor(R.color.tab_text_normal)
        val lightColor = ColorUtils.getColor(R.color.tab_text_selected)
        val dotColor = ColorUtils.getColor(R.color.tab_text_selected_end)
        mBinding.headerBinding.tab1.setColor(grayTextColor, grayTextColor)
        mBinding.headerBinding.tab1Icon.setImageResource(R.mipmap.sort_icon_off)
        mBinding.headerBinding.tab2.setColor(grayTextColor, grayTextColor)
        mBinding.headerBinding.tab2Icon.setImageResource(R.mipmap.sort_icon_off)
        mBinding.headerBinding.tab3.setColor(grayTextColor, grayTextColor)
        mBinding.headerBinding.tab3Icon.setImageResource(R.mipmap.sort_icon_off)
        if (id == mBinding.headerBinding.tab1.id) {
            mBinding.headerBinding.tab1.setColor(lightColor, dotColor)
            mPresenter.setSearchType(1)
            if (selectedTabId == mBinding.headerBinding.tab1.id) {
                selectedTabId = 0
                mPresenter.setSortType(1)
                mBinding.headerBinding.tab1Icon.setImageResource(R.mipmap.sort_icon_big)
            } else {
                selectedTabId = mBinding.headerBinding.tab1.id
                mPresenter.setSortType(2)
                mBinding.headerBinding.tab1Icon.setImageResource(R.mipmap.sort_icon_small)
            }
        } else if (id == mBinding.headerBinding.tab2.id) {
            mBinding.headerBinding.tab2.setColor(lightColor, dotColor)
            mPresenter.setSearchType(2)
            if (selectedTabId == mBinding.headerBinding.tab2.id) {
                selectedTabId = 0
                mPresenter.setSortType(1)
                mBinding.headerBinding.tab2Icon.setImageResource(R.mipmap.sort_icon_big)
            } else {
                selectedTabId = mBinding.headerBinding.tab2.id
                mPresenter.setSortType(2)
                mBinding.headerBinding.tab2Icon.setImageResource(R.mipmap.sort_icon_small)
            }
        } else if (id == mBinding.headerBinding.tab3.id) {
            mBinding.headerBinding.tab3.setColor(lightColor, dotColor)
            mPresenter.setSearchType(3)
            if (selectedTabId == mBinding.headerBinding.tab3.id) {
                selectedTabId = 0
                mPresenter.setSortType(1)
                mBinding.headerBinding.tab3Icon.setImageResource(R.mipmap.sort_icon_big)
            } else {
                selectedTabId = mBinding.headerBinding.tab3.id
                mPresenter.setSortType(2)
                mBinding.headerBinding.tab3Icon.setImageResource(R.mipmap.sort_icon_small)
            }
        }
        // Unlike onHttpData, this does not read the search box or hide the keyboard. The presenter
        // keeps the last search name it was given.
        adapter.setList(null)
        mPresenter.refresh()
    }

    override fun showError() {
        // Each state ends the pull-to-refresh spinner.
        mBinding.refreshLayout.isRefreshing = false
        // Once items are shown, a failed request only marks the load-more footer as failed and
        // keeps the list. With no items, the base class shows its error state.
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
            return
        }
        super.showError()
    }

    override fun showContent() {
        mBinding.refreshLayout.isRefreshing = false
        super.showContent()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.isRefreshing = false
        super.showEmpty()
    }

    fun appendItems(rows: List<ProductListBean.RowsBean>, pageSize: Int) {
        adapter.addData(rows)
        // A short page ends paging, while a full page completes this load so another can start.
        if (rows.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun loadMore() {
        mPresenter.loadNextPage()
    }
}
