/*
 * Lists the member's qualification cards in a single column with pull-to-refresh and paged
 * load-more. Refresh goes through onHttpData to the presenter's reload, and the end of the list
 * goes through loadMore to loadPage. The presenter answers with showCards for page one and
 * appendCards for later pages. Each state method stops the refresh spinner first. Taps reach
 * onItemClickListener, which does only what the base class does.
 */
package app.mycard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshListBase
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvotra.art.R
import com.selvotra.art.data.http.my.SelectCardsByMemberBean
import com.selvotra.art.ui.my.card.MyCardAdapter
import com.selvotra.art.util.base.RxFragment

/**
 * Describe: 我的资格卡
 */
class MyCardFragment : RxFragment<MyCardPresenter, RefreshListBase>() {
    private val adapter: MyCardAdapter = MyCardAdapter()

    companion object {
        fun newInstance(): MyCardFragment {
            return MyCardFragment()
        }
    }

    override fun initInject(): MyCardPresenter {
        return MyCardPresenter()
    }

    override fun initData() {
        // The screen uses the fragment_collection layout, the same one CollectionFragment uses, so
        // the empty-state label text is set here for this screen.
        mBinding.emptyText.text = "资格卡"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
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
     * Callers pass the page size as total: with 10 per page, a first page of 3 cards ends
     * load-more at once, while 10 cards leave it open.
     */
    fun showCards(list: List<SelectCardsByMemberBean.ResultBean>, total: Int) {
        adapter.setList(list)
        adapter.loadMoreModule.isEnableLoadMore = true
        if (list.size < total) {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * A short page ends load-more. A full page marks this load complete, so the next scroll to the
     * end calls loadPage again.
     */
    fun appendCards(list: List<SelectCardsByMemberBean.ResultBean>, total: Int) {
        adapter.addData(list)
        if (list.size < total) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        mPresenter.reload()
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

    /**
     * If cards are already shown, a failed request marks the load-more footer as failed and keeps
     * them. If none are shown, the whole screen shows the error state.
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
