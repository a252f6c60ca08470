/*
 * Hosts the invitation-code page and the poster page as two tabs that share one container.
 * initData() registers the tab titles, builds both child fragments and loads them together with
 * loadMultipleRootFragment. Tab selection then arrives through the ViewDragCallback methods, and
 * onViewPositionChanged switches which child is visible. The indexes in tabFragments must match
 * the order in which the tabs were added.
 */
package com.selvotra.art.ui.my.invitation

import android.view.View
import app.drag.ViewDragCallback
import app.ui.binding.AbstractTabBinding
import com.selvotra.art.R
import com.selvotra.art.util.base.BaseFragment
import me.yokeyword.fragmentation.ISupportFragment

class InvitationShareFragment : BaseFragment<AbstractTabBinding>(),
    ViewDragCallback {
    /**
     * Index of the tab shown first and of its slot in tabFragments; it is 0, so the code page is
     * the initial tab.
     */
    private var selectedTab = 0
    private val posterTab = 1

    /**
     * Slot 0 holds the code page and slot 1 the poster page. Both are filled in initData() before
     * they are loaded.
     */
    private val tabFragments = arrayOfNulls<ISupportFragment>(2)

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_invitation
    }

    companion object Factory {
        fun newInstance(): InvitationShareFragment {
            return InvitationShareFragment()
        }
    }

    override fun initData() {
        mBinding.tabLayout.addNewTab("邀请码")
        mBinding.tabLayout.addNewTab("官方海报")
        mBinding.tabLayout.setOnTabSelectListener(this)
        tabFragments[selectedTab] = MyInvitationCodeFragment.newInstance()
        tabFragments[posterTab] = PosterShareFragment.newInstance()
        // Both children are added at once, and only the one at selectedTab is visible at the
        // start.
        loadMultipleRootFragment(R.id.fragmentContainer, selectedTab, *tabFragments)
    }

    override fun tryCapture(view: View, position: Int): Boolean {
        // Returning false means no view is ever captured for dragging; this class uses the
        // callback only for tab changes.
        return false
    }

    override fun onViewCaptured(view: View, position: Int) {
    }

    override fun onViewPositionChanged(view: View, finalPosition: Int, delta: Int) {
        // shows the newly selected tab and hides the previous one
        showHideFragment(tabFragments[finalPosition], tabFragments[delta])
    }
}
