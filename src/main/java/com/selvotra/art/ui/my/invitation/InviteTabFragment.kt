/*
 * Holds the members tab and the ranking tab for one base-info id. It builds both tabs in
 * initView() and leaves initData() empty. The same id from its arguments is passed to each child's
 * newInstance. Both children are loaded into R.id.end_layout. Tab changes through ViewDragCallback
 * then show one child and hide the other.
 */
package com.selvotra.art.ui.my.invitation

import android.os.Bundle
import android.view.View
import app.drag.ViewDragCallback
import app.ui.binding.TabLayoutBinding
import app.ui.tab.TabItem
import com.selvotra.art.R
import com.selvotra.art.util.base.BaseFragment
import me.yokeyword.fragmentation.ISupportFragment

class InviteTabFragment : BaseFragment<TabLayoutBinding>(), ViewDragCallback {
    private var selectedTab = 0
    private val rankingTab = 1

    private val tabFragments = arrayOfNulls<ISupportFragment>(2)

    companion object Factory {
        fun newInstance(baseInfoId: Int): InviteTabFragment {
            val fragment = InviteTabFragment()
            val bundle = Bundle()
            bundle.putInt("cjBaseInfoId", baseInfoId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invitation_list_main
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.tabLayout.addTabData(TabItem("我的邀请"))
        mBinding.tabLayout.addTabData(TabItem("邀请排行榜"))
        mBinding.tabLayout.setOnTabSelectListener(this)
        tabFragments[selectedTab] =
            InviteMembersFragment.newInstance(requireArguments().getInt("cjBaseInfoId", 0))
        tabFragments[rankingTab] =
            InviteRankingFragment.newInstance(requireArguments().getInt("cjBaseInfoId", 0))
        // Both tabs are added together, and the first is visible. This needs the tab order above
        // to match the indexes in tabFragments.
        loadMultipleRootFragment(R.id.end_layout, selectedTab, *tabFragments)
    }

    override fun tryCapture(view: View, position: Int): Boolean {
        return false
    }

    override fun onViewCaptured(view: View, position: Int) {
    }

    override fun onViewPositionChanged(view: View, finalPosition: Int, delta: Int) {
        // shows the newly selected tab and hides the previous one
        showHideFragment(tabFragments[finalPosition], tabFragments[delta])
    }
}
