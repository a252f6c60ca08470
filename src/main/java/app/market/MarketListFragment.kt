/*
 * Shows a two-column grid of market products with a search box and three header tabs, and hands
 * all loading to MarketListPresenter. Each reload path (swipe refresh, clearing or submitting the
 * search text, a tab tap, login or logout) pushes the current text or tab settings into the
 * presenter, empties the adapter and calls refresh, while reaching the end of the grid calls
 * loadMore. The presenter answers through showProducts for page one and appendProducts for later
 * pages, then showContent, showEmpty or showError, each of which also stops the refresh spinner.
 * selectedTab is the only state kept here, and it decides the sort type a tab tap sends.
 */
package app.market

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager

import app.ui.binding.ListPageBaseBinding

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.ProductListBean
import com.selvotra.art.ui.market.MarketCommodityAdapter
import com.selvotra.art.util.base.RxFragment

import app.main.FragmentContainer

import me.yokeyword.fragmentation.ISupportFragment

class MarketListFragment : RxFragment<MarketListPresenter, ListPageBaseBinding>() {

    private val adapter = MarketCommodityAdapter()
    private val itemSpacing = SizeUtils.dp2px(14f)
    private val spanCount = 2

    /**
     * Id of the tab whose next tap sends sort type 1, or 0 right after such a tap. initView
     * replaces this start value with the bound tab1 id, so the first tap on tab1 sends sort type
     * 1.
     */
    private var selectedTab = R.id.tab1

    override fun getLayoutId(): Int = R.layout.fragment_main_tab_market

    override fun initData() {
        // With ScreenUtils.getScreenWidth() at 1080 and itemSpacing at 42, the two columns share three gaps: (1080 - 42
        // * 3) / 2 = 477 each.
        adapter.setItemWidth((ScreenUtils.getScreenWidth() - itemSpacing * (spanCount + 1)) / spanCount)
        mBinding.setOnClick(::onClick)
        // Reloads as soon as the field becomes empty, for example when it is cleared, so the
        // unfiltered list returns without pressing search.
        mBinding.clearEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(mBinding.clearEditText.text))  { onHttpData() }
            }
        })
        // On the search key, empty text is consumed and no request is made. Non-empty text calls
        // onHttpData and returns false, so the default editor action still runs; other actions are
        // left unhandled.
        mBinding.clearEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (TextUtils.isEmpty(mBinding.clearEditText.text)) {
                        true
                    } else {
                        onHttpData()
                        false
                    }
                }
                else -> false
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        selectedTab = mBinding.headerBinding.tab1.id
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.refresh_color))
        mBinding.refreshLayout.setOnRefreshListener(::onHttpData)
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        mBinding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(::loadNextPage)
        adapter.setOnItemClickListener(::onItemClickListener)
    }

    /**
     * Every view wired through setOnClick lands in onTabSelected. An id that matches no tab still
     * resets all three tabs to their normal look and reloads the list.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        onTabSelected(v.id)
    }

    /**
     * The keyboard is hidden, and the current text becomes the search name, an empty string when
     * nothing is typed. The old rows are dropped so stale items are not shown under the new query,
     * and then page one is requested.
     */
    override fun onHttpData() {
        super.onHttpData()
        KeyboardUtils.hideSoftInput(mBinding.clearEditText)
        mPresenter.setSearchName(mBinding.clearEditText.text.toString())
        adapter.setList(null)
        mPresenter.refresh()
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClickListener(adapter, view, position)
        start(ProductDetailFragment.newInstance(this.adapter.getItem(position).nftItemsId))
    }

    private fun loadNextPage() {
        mPresenter.loadMore()
    }

    /**
     * All tabs are first reset to the normal colour and search icon, then the tapped one is
     * highlighted and its search type is sent. Repeated taps alternate the sort type: with
     * selectedTab equal to tab2, a tap on tab2 sends sort 1 with the big arrow and sets
     * selectedTab to 0. The next tap finds 0, sends sort 2 with the small arrow and stores tab2
     * again. Coming from another tab always sends sort 2 first.
     */
    private fun onTabSelected(tabId: Int) {
        val textNormal = ColorUtils.getColor(R.color.tab_text_normal)
        val textSelected = ColorUtils.getColor(R.color.tab_text_selected)
        val imgSelected = ColorUtils.getColor(R.color.tab_text_selected_end)
        mBinding.headerBinding.tab1.setColor(textNormal, textNormal)
        mBinding.headerBinding.tab1Icon.setImageResource(R.drawable.button_search)
        mBinding.headerBinding.tab2.setColor(textNormal, textNormal)
        mBinding.headerBinding.tab2Icon.setImageResource(R.drawable.button_search)
        mBinding.headerBinding.tab3.setColor(textNormal, textNormal)
        mBinding.headerBinding.tab3Icon.setImageResource(R.drawable.button_search)
        when (tabId) {
            mBinding.headerBinding.tab1.id  -> {
                mBinding.headerBinding.tab1.setColor(textSelected, imgSelected)
                mPresenter.setSearchType(1)
                when (selectedTab) {
                    mBinding.headerBinding.tab1.id -> {
                        selectedTab = 0
                        mPresenter.setSortType(1)
                        mBinding.headerBinding.tab1Icon.setImageResource(R.drawable.arrow_big)
                    }
                    else -> {
                        selectedTab = mBinding.headerBinding.tab1.id
                        mPresenter.setSortType(2)
                        mBinding.headerBinding.tab1Icon.setImageResource(R.drawable.arrow_small)
                    }
                }
            }
            mBinding.headerBinding.tab2.id -> {
                mBinding.headerBinding.tab2.setColor(textSelected, imgSelected)
                mPresenter.setSearchType(2)
                when (selectedTab) {
                    mBinding.headerBinding.tab2.id -> {
                        selectedTab = 0
                        mPresenter.setSortType(1)
                        mBinding.headerBinding.tab2Icon.setImageResource(R.drawable.arrow_big)
                    }
                    else -> {
                        selectedTab = mBinding.headerBinding.tab2.id
                        mPresenter.setSortType(2)
                        mBinding.headerBinding.tab2Icon.setImageResource(R.drawable.arrow_small)
                    }
                }
            }
            mBinding.headerBinding.tab3.id -> {
                mBinding.headerBinding.tab3.setColor(textSelected, imgSelected)
                mPresenter.setSearchType(3)
                when (selectedTab) {
                    mBinding.headerBinding.tab3.id -> {
                        selectedTab = 0
                        mPresenter.setSortType(1)
                        mBinding.headerBinding.tab3Icon.setImageResource(R.drawable.arrow_big)
                    }
                    else -> {
                        selectedTab = mBinding.headerBinding.tab3.id
                        mPresenter.setSortType(2)
                        mBinding.headerBinding.tab3Icon.setImageResource(R.drawable.arrow_small)
                    }
                }
            }
        }
        // The list is cleared before the refresh so rows in the old order do not stay visible
        // while page one loads.
        adapter.setList(null)
        mPresenter.refresh()
    }

    /**
     * Adds a later page. A page shorter than pageSize, for example 7 rows with pageSize 10, ends
     * load-more; a full page resets the footer for the next request.
     */
    fun appendProducts(list: MutableList<ProductListBean.RowsBean>, pageSize: Int) {
        adapter.addData(list)
        if (list.size < pageSize) { // 加载结束
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Replaces the list with page one and re-enables load-more, which an earlier loadMoreEnd may
     * have switched off. A short first page ends loading at once.
     */
    fun showProducts(list: MutableList<ProductListBean.RowsBean>, pageSize: Int) {
        adapter.setList(list)
        adapter.loadMoreModule.isEnableLoadMore = true
        if (list.size < pageSize) { // 加载结束
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    /**
     * When rows are already shown, the failure goes to the load-more footer so those rows stay
     * visible. With no rows, the base error state is shown.
     */
    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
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
     * Navigation is handed to the parent, which must be a FragmentContainer, because the as cast
     * throws otherwise.
     */
    override fun start(to: ISupportFragment) {
        (parentFragment as FragmentContainer).start(to)
    }

    override fun onLoginOut() {
        super.onLoginOut()
        onHttpData()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        onHttpData()
    }

    override fun initInject(): MarketListPresenter = MarketListPresenter()

    @Suppress("UNUSED")
    companion object Factory {
        fun create(): MarketListFragment {
            return MarketListFragment()
        }
    }
}
