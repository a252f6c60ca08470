/*
 * Shows the invitation ranking list in the same list layout as the members tab. Here the column
 * titles are fixed once in initData() and the footer is hidden. The base-info id comes through the
 * arguments Bundle and goes into InviteRankingPresenter. Refresh clears the list and calls
 * reload(). The presenter fills the list through showRanking() and appendRanking().
 */
package com.selvotra.art.ui.my.invitation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshTextListBase
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.selvotra.art.R
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.util.base.RxFragment
import decoration.LinearDividerDecoration

class InviteRankingFragment : RxFragment<InviteRankingPresenter, RefreshTextListBase>() {
    private val adapter = InviteRankingAdapter()

    companion object Factory {
        fun newInstance(baseInfoId: Int): InviteRankingFragment {
            val fragment = InviteRankingFragment()
            val bundle = Bundle()
            bundle.putInt("cjBaseInfoId", baseInfoId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invitation_list_01
    }

    override fun initInject(): InviteRankingPresenter {
        return InviteRankingPresenter()
    }

    override fun initData() {
        // The key must match the one written in newInstance, or getInt returns 0.
        mPresenter.setBaseInfoId(requireArguments().getInt("cjBaseInfoId"))
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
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
        // These titles are set once here. The members tab sets its titles in onHttpData() instead,
        // because both tabs share this layout.
        mBinding.titleText.text = "排名"
        mBinding.subtitleText.text = "数量"
        mBinding.footerText.visibility = View.GONE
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
     * When rows are already shown, a failure is reported through the load-more module so the list
     * stays visible.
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
        adapter.setList(null)
        mPresenter.reload()
    }

    /**
     * Only the rows are used; pageSize and total are accepted to match the members tab's
     * signature.
     */
    fun showRanking(
        ranking: List<InviteMembersOfmeBean.RowsBean>, pageSize: Int, total: Int
    ) {
        adapter.setList(ranking)
    }

    fun appendRanking(ranking: List<InviteMembersOfmeBean.RowsBean>, pageSize: Int) {
        adapter.addData(ranking)
    }
}
