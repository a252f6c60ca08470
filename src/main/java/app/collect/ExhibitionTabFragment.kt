/*
 * A tab page that lists collection orders in a two-column grid, with search, two filter pickers,
 * pull-to-refresh and paging. User actions and events end in onHttpData, which clears the list,
 * stores the keyword and asks the presenter for the total; the presenter then calls back into
 * setData, appendData, setTotalNum or the show methods. Each filter picker is built on its first
 * tap from dictionary data the presenter loads, then reused. A logged-out status view sits in the
 * load view, and its text asks the presenter to log in.
 */
package app.collect

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.MainBaseBinding
import app.ui.binding.TextItemBaseBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.data.http.DictTypeBean
import com.selvotra.art.data.http.UserBean
import com.selvotra.art.ui.exhibition.adapter.ExhibitionMainListAdapter
import com.selvotra.art.ui.exhibition.dialog.TypePop
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import app.event.Event
import image.ImageLoader
import app.main.FragmentContainer
import me.yokeyword.fragmentation.ISupportFragment

class ExhibitionTabFragment :
    RxFragment<ExhibitionTabPresenter, MainBaseBinding>(),
    AppBarLayout.OnOffsetChangedListener {
    private val adapter = ExhibitionMainListAdapter()

    /**
     * Converted from dp to pixels once, when the fragment is created.
     */
    private val spanGap = SizeUtils.dp2px(14f)
    private val spanCount = 2

    /**
     * Each picker stays null until its dictionary arrives; after that onClick reuses it.
     */
    private var typePop: TypePop? = null
    private var sourceTypePop: TypePop? = null

    private lateinit var notLoginBinding: TextItemBaseBinding

    companion object {
        fun newInstance(): ExhibitionTabFragment {
            return ExhibitionTabFragment()
        }
    }

    override fun initData() {

        mBinding.appBarLayout.addOnOffsetChangedListener(this)
        val screenWidth = ScreenUtils.getScreenWidth()
        // Width of one grid cell: the screen minus the gaps around and between the columns
        val itemWidth = (screenWidth - spanGap * (spanCount + 1)) / spanCount
        // Worked example: a 1080 px screen with a 40 px gap leaves (1080 - 40 * 3) / 2 = 480 px
        // per cell.
        adapter.setItemWidth(itemWidth)

        mBinding.setOnClick(this::onClick)
        notLoginBinding.textView.setOnClickListener(this::onClick)
        // An item tap opens that row's order list, and reaching the end of the list asks the
        // presenter for the next page.
        adapter.setOnItemClickListener(this::onItemClickListener)
        adapter.loadMoreModule.setOnLoadMoreListener {
            refreshList()
        }

        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Only a cleared field reloads on its own, so the unfiltered list comes back;
                // typing does not send a request per keystroke.
                if (TextUtils.isEmpty(mBinding.searchEditText.text)) {
                    onHttpData()
                }
            }
        })

        mBinding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty search is consumed with no request, since clearing the field already
                // reloaded.
                if (TextUtils.isEmpty(mBinding.searchEditText.text)) {
                    return@setOnEditorActionListener true
                }
                onHttpData()
            }

            // Other actions, and a search once started, go on to the default editor handling.
            false
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // lateinit: this has to be assigned before anything reads notLoginBinding, such as the
        // click listener set in initData.
        notLoginBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_not_login,
                null,
                false
            )
        // baseLoadView has to exist by now; the logged-out view is added to it as an extra status
        // view.
        baseLoadView!!.addStatusView(notLoginBinding.root)
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorAccent))
        // A pull reloads from the first page through the same path as a search.
        mBinding.refreshLayout.setOnRefreshListener(this::onHttpData)
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        mBinding.recyclerView.adapter = adapter
        // The bar starts collapsed with no animation; showContent expands it once data arrives.
        mBinding.appBarLayout.setExpanded(false, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_tab_exhibition
    }

    override fun initInject(): ExhibitionTabPresenter {
        return ExhibitionTabPresenter()
    }

    override fun onLoginOut() {
        super.onLoginOut()
        onHttpData()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        onHttpData()
    }

    override fun onResumeEvent(event: Event) {
        super.onResumeEvent(event)
        // Either event reloads the list from the first page; any other event does nothing here.
        when (event.eventEnum) {
            EventEnum.ACTIVITY_2_SUCCESS -> {
                onHttpData()
            }

            EventEnum.TRANSFER_OUT_SUCCESS -> {
                onHttpData()
            }
        }
    }

    override fun onItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemClickListener(adapter, view, position)
        // The detail screen opens through the parent container.
        val taContractItemId =
            this.adapter.getItem(position).nftItemsId
        start(CollectOrderListFragment.newInstance(taContractItemId))
    }

    override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {

        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). When it is
        // collapsed, a downward swipe moves the bar instead.
        mBinding.refreshLayout.isEnabled = offset == 0
    }

    /**
     * total gets the page size from the presenter. A short page, such as 7 rows of 10, ends
     * paging. A full page of 10 allows one more load, and if that load comes back empty it ends
     * paging too.
     */
    fun appendData(data: MutableList<CollectOrderListBean.RowsBean>, total: Int) {
        adapter.addData(data)
        if (data.size < total) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Load-more is turned back on because an earlier list may have ended it. A short first page
     * ends it again straight away.
     */
    fun setData(data: MutableList<CollectOrderListBean.RowsBean>, total: Int) {
        adapter.setList(data)
        adapter.loadMoreModule.isEnableLoadMore = true
        if (data.size < total) {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    fun setTotalNum(totalNum: Int) {
        // Shows the total count that the presenter reports.
        mBinding.footerView.text = "$totalNum"
    }

    fun showLoadingView() {
        baseLoadView!!.showLoading()
    }

    /**
     * The popup is built once. After that, onClick reuses it instead of asking for the dictionary
     * again.
     */
    fun showTypePicker(data: MutableList<DictTypeBean.DataBean>) {
        typePop = TypePop(requireContext(), object : TypePop.OnTypeListener {
            override fun onTypeSelected(index: Int, item: DictTypeBean.DataBean) {
                // Picking a type shows its title, stores its index with the presenter and reloads
                // with the new filter.
                mBinding.secondaryText.text = item.tabTitle
                mPresenter.setTypeIndex(index)
                onHttpData()
            }
        })
        typePop?.run {
            this.setTypes(data)
            this.showAt(mBinding.secondaryText)
        }
    }

    fun showSourceTypePicker(data: MutableList<DictTypeBean.DataBean>) {
        sourceTypePop = TypePop(requireContext(), object : TypePop.OnTypeListener {
            override fun onTypeSelected(index: Int, item: DictTypeBean.DataBean) {
                // Same as the type picker, but it writes to primaryText and the source index.
                mBinding.primaryText.text = item.tabTitle
                mPresenter.setSourceIndex(index)
                onHttpData()
            }
        })
        sourceTypePop?.run {
            this.setTypes(data)
            this.showAt(mBinding.primaryText)
        }
    }

    fun showUser(userBean: UserBean) {
        // The logo is shown while the avatar loads and also if it fails, and the nickname goes
        // into emptyView.
        ImageLoader.with(requireContext()).load(userBean.avatar)
            .placeholder(R.mipmap.logo)
            .error(R.mipmap.logo)
            .into(mBinding.imageView)

        mBinding.emptyView.text = userBean.nickName
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            mBinding.secondaryText.id -> {
                // If the dictionary request fails, typePop stays null and the next tap tries
                // again.
                if (typePop == null) {
                    mPresenter.loadFuncTypes()
                } else {
                    typePop?.showAt(mBinding.secondaryText)
                }
            }

            mBinding.primaryText.id -> {
                if (sourceTypePop == null) {
                    mPresenter.loadSourceTypes()
                } else {
                    sourceTypePop?.showAt(mBinding.primaryText)
                }
            }

            notLoginBinding.textView.id -> {
                // Asks the presenter to check login; true is passed when the logged-out view is
                // tapped.
                mPresenter.isLogin(true)
            }
        }
    }

    private fun refreshList() {
        // Loads the next page only; the list and keyword are kept.
        mPresenter.loadNextPage()
    }

    /**
     * Reload order: clear the list, store the keyword, then loadTotalNum, which resets to page 1.
     * The keyword has to be stored first because the page request reads it.
     */
    override fun onHttpData() {
        super.onHttpData()
        KeyboardUtils.hideSoftInput(mBinding.searchEditText)
        adapter.setList(null)
        // The keyword is stored exactly as typed, including an empty string after the field is
        // cleared.
        mPresenter.setKeyword(mBinding.searchEditText.text.toString())
        mPresenter.loadTotalNum()
    }

    override fun showContent() {
        // Each outcome stops the refresh spinner before the base class switches views.
        mBinding.refreshLayout.isRefreshing = false
        mBinding.appBarLayout.setExpanded(true, false)
        super.showContent()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.isRefreshing = false
        super.showEmpty()
    }

    /**
     * If rows are already on screen, the failure shows on the load-more footer and the list stays.
     * Only an empty list switches to the error view.
     */
    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }

    /**
     * parentFragment must be a FragmentContainer, or the cast throws ClassCastException.
     */
    override fun start(toFragment: ISupportFragment?) {
        (parentFragment as FragmentContainer).start(toFragment)
    }
}
