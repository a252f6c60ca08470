/*
 * Shows the paged list of members the current user has invited, with pull-to-refresh and
 * load-more, and a footer with the total count. The base-info id travels from newInstance through
 * the arguments Bundle into InviteMembersPresenter in initData(). A refresh clears the list and
 * calls presenter.reload(). Load-more calls loadNextPage(). The presenter answers through
 * showMembers() for page 1 and appendMembers() for later pages. The show* overrides stop the
 * refresh spinner in every outcome.
 */
package com.selvotra.art.ui.my.invitation

import android.os.Bundle
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshTextListBase
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.selvotra.art.R
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.util.base.RxFragment
import decoration.LinearDividerDecoration

class InviteMembersFragment : RxFragment<InviteMembersPresenter, RefreshTextListBase>() {
    private val adapter = InviteMembersAdapter()

    companion object Factory {
        fun newInstance(baseInfoId: Int): InviteMembersFragment {
            val fragment = InviteMembersFragment()
            val bundle = Bundle()
            bundle.putInt("cjBaseInfoId", baseInfoId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invitation_list_01
    }

    override fun initInject(): InviteMembersPresenter {
        return InviteMembersPresenter()
    }

    override fun initData() {
        // requireArguments() throws if the fragment was not created through newInstance.
        mPresenter.setBaseInfoId(requireArguments().getInt("cjBaseInfoId"))
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
        // A pull-to-refresh runs the same path as the first load, so it starts again from page 1.
        mBinding.refreshLayout.setOnRefreshListener(this::onHttpData)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(
            LinearDividerDecoration(requireContext(), LinearLayoutManager.VERTICAL).setDivider(
                R.color.grey_dark,
                SizeUtils.dp2px(0.3f),
                0f,
                0f
            )
        )
        // Load-more is wired here but only switched on in showMembers(), after the first page has
        // arrived.
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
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
     * If rows are already listed, a failed request is shown as a load-more failure so those rows
     * stay visible. Only an empty list falls back to the full error state.
     */
    override fun showError() {
        mBinding.refreshLayout.isRefreshing = false
        if (adapter.data.size > 0) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        // Clearing the list first matters for showError(): a failure during a refresh then leads
        // to the full error state rather than a load-more failure.
        adapter.setList(null)
        mBinding.titleText.text = "头像"
        mBinding.subtitleText.text = "邀请时间"
        // The footer is emptied until showMembers() fills it with the new total.
        mBinding.footerText.text = ""
        mPresenter.reload()
    }

    private fun loadMore() {
        mPresenter.loadNextPage()
    }

    fun showMembers(members: List<InviteMembersOfmeBean.RowsBean>, pageSize: Int, total: Int) {
        adapter.setList(members)
        adapter.loadMoreModule.isEnableLoadMore = true
        // A first page shorter than pageSize means nothing more exists. For example, 7 rows with a
        // pageSize of 10 ends load-more at once.
        if (members.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        }
        // The label and the unit are drawn at half size, and the total is drawn at full size in
        // bold italic. For example, a total of 23 shows a large bold "23" between two smaller
        // words.
        val footer =
            SpanUtils().append("我的邀请总人数 ").setSpans(RelativeSizeSpan(0.5f)).append(" ").append("$total").setSpans(RelativeSizeSpan(1.0f))
                .setItalic().setBold().append(" 人").setSpans(RelativeSizeSpan(0.5f)).create()
        mBinding.footerText.text = footer
    }

    fun appendMembers(members: List<InviteMembersOfmeBean.RowsBean>, pageSize: Int) {
        adapter.addData(members)
        // A short page ends paging, and false is passed to loadMoreEnd. A full page of 10 rows
        // keeps load-more open for the next request.
        if (members.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
