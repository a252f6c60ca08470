/*
 * Shows the user's collect-order rows in a searchable two-column staggered grid, with the paging
 * left to CollectOrderPresenter. initData hands the presenter the fragment arguments before any
 * request. Refresh, search, or clearing the search box all go through onHttpData, which asks the
 * presenter for page 1. The presenter then calls back setData, appendData or the show* methods.
 * Tapping a row posts its image URL and contract id on EventBus, then closes the fragment.
 */
package app.collectorder

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.event.Event
import app.ui.binding.SearchListBaseBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectOrderListBean
import com.selvotra.art.ui.exhibition.adapter.ExhibitionListAdapter
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import org.greenrobot.eventbus.EventBus

class CollectOrderFragment : RxFragment<CollectOrderPresenter, SearchListBaseBinding>() {

    companion object {
        /**
         * The keys written here must match the ones initData reads back through requireArguments,
         * which throws if the arguments are missing.
         */
        fun newInstance(activityId : String?, type: Int): CollectOrderFragment {
            val fragment = CollectOrderFragment()
            val bundle = Bundle()
            bundle.putString("activityId", activityId)
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val adapter = ExhibitionListAdapter()

    private val spanCount = 2

    /**
     * This is converted from 14 dp to pixels once, when the fragment is constructed. It is the gap
     * used at both screen edges and between the two columns.
     */
    private val spacing = SizeUtils.dp2px(14.0F)

    override fun getLayoutId(): Int = R.layout.exhibition_fragment_activity2

    override fun initData() {
        mPresenter.setType(requireArguments().getString("activityId"),requireArguments().getInt("type"))

        // Width of one column: screen width minus the gaps on both sides and between columns
        val itemWidth = (ScreenUtils.getScreenWidth() - spacing * (spanCount + 1)) / spanCount

        // Worked example: a 1080 px screen where 14 dp is 42 px gives (1080 - 42 * 3) / 2 = 477 px
        // per column.
        adapter.setItemWidth(itemWidth)
        adapter.setOnItemClickListener(this::onItemClickListener)
        adapter.loadMoreModule.setOnLoadMoreListener(this::loadMore)

        mBinding.searchEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            // Only emptying the box triggers a reload, which brings back the unfiltered list.
            // Other edits wait until the search key is pressed.
            override fun afterTextChanged(editable: Editable) {
                if(TextUtils.isEmpty(mBinding.searchEditText.text)){
                    onHttpData()
                }
            }
        })

        // A search on empty text is consumed by returning true and sends no request. A non-empty
        // search reloads page 1 and returns false, so the default editor handling still runs.
        mBinding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                if(TextUtils.isEmpty(mBinding.searchEditText.text)){
                    return@setOnEditorActionListener true
                }
                onHttpData()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.green_0CD4A6))
        // Pull-to-refresh runs the same page-1 reload and keeps whatever text is currently in the
        // search box.
        mBinding.refreshLayout.setOnRefreshListener(this::onHttpData)

        mBinding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        mBinding.recyclerView.adapter = adapter
    }

    override fun initInject(): CollectOrderPresenter = CollectOrderPresenter()

    /**
     * Replaces the whole list with the first page. A page with fewer rows than pageSize means
     * there is nothing more to load, so load-more is marked as ended.
     */
    fun setData(rows: MutableList<CollectOrderListBean.RowsBean>, pageSize: Int) {
        adapter.setList(rows)
        adapter.loadMoreModule.isEnableLoadMore = true
        if(rows.size < pageSize)
            adapter.loadMoreModule.loadMoreEnd(false)
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {

        }
    }

    /**
     * The list is cleared before the request is made. Because of this, if the new page 1 fails,
     * showError finds no rows and shows the full error state rather than a load-more failure.
     */
    override fun onHttpData() {
        super.onHttpData()
        KeyboardUtils.hideSoftInput(mBinding.searchEditText)
        adapter.setList(null)
        // The box's current text becomes the name filter. After the box is cleared, that filter is
        // an empty string.
        mPresenter.setName(mBinding.searchEditText.text.toString())
        mPresenter.refresh()
    }

    override fun onItemClickListener(
        baseAdapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        super.onItemClickListener(baseAdapter, v, position)
        val bean = adapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("imageUrl",bean.imgUrl)
        bundle.putString("contractId",bean.contractId)
        // The bundle's keys are what the receiver of ACTIVITY_2_EXHIBITION reads. The post happens
        // before pop so the event is sent while this fragment is still on the stack.
        EventBus.getDefault().post(Event(EventEnum.ACTIVITY_2_EXHIBITION,bundle))

        pop()
    }

    private fun loadMore() {
        mPresenter.loadMore()
    }

    /**
     * With a pageSize of 10, a 7-row page ends load-more. A full 10-row page completes it, so the
     * next scroll can request another page.
     */
    fun appendData(rows: MutableList<CollectOrderListBean.RowsBean>, pageSize: Int) {
        adapter.addData(rows)
        if(rows.size < pageSize)
            adapter.loadMoreModule.loadMoreEnd(false)
        else
            adapter.loadMoreModule.loadMoreComplete()
    }

    override fun showContent() {
        // The refresh spinner is stopped before switching view state, whether the request came
        // from pull-to-refresh or from a search.
        mBinding.refreshLayout.isRefreshing = false
        super.showContent()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.isRefreshing = false
        super.showEmpty()
    }

    /**
     * When rows are already shown, an error is treated as a failed next page, and the list stays
     * visible with a retryable load-more. Only an empty list switches to the error view.
     */
    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }
}
