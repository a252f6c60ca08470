/*
 * Hosts the two transfer lists under a titled two-tab layout and switches between them. initData
 * places TransferOutFragment at index 0 and TransferReceiveFragment at index 1 as root fragments
 * in end_layout, with index 0 shown first. Tab changes arrive through onViewPositionChanged, which
 * shows the fragment for the new tab and hides the old one.
 */
package app.transfer2

import android.view.View
import app.drag.ViewDragCallback
import app.ui.binding.TabLayoutBinding
import app.ui.tab.TabItem
import com.selvotra.art.R
import com.selvotra.art.util.base.BaseFragment
import me.yokeyword.fragmentation.SupportFragment

class TransferTabFragment : BaseFragment<TabLayoutBinding>(), ViewDragCallback {
    companion object{
        fun newInstance():TransferTabFragment =  TransferTabFragment()
    }
    private val receiveTabIndex = 1
    private var currentIndex:Int = 0
    /**
     * Slot order has to match the order in which initView adds the tabs.
     */
    private val fragments = arrayOfNulls<SupportFragment>(2)
    override fun getLayoutId(): Int =  R.layout.fragment_invitation_list_main

    override fun onViewPositionChanged(view: View, tab: Int, tabOld: Int) {
        // Tab indexes pick array slots directly, so an index of 2 or more would throw.
        showHideFragment(fragments[tab],fragments[tabOld])
    }
    override fun initData() {
        fragments[currentIndex] = TransferOutFragment.newInstance()
        fragments[receiveTabIndex] = TransferReceiveFragment.newInstance()
        loadMultipleRootFragment(R.id.end_layout,currentIndex,*fragments)
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.titleView.text = "转赠受赠"
        mBinding.tabLayout.addTabData(TabItem("转赠列表"))
        mBinding.tabLayout.addTabData(TabItem("受赠列表"))
        mBinding.tabLayout.setOnTabSelectListener(this)
    }

    /**
     * Always refuses capture, so only the tab position callback is used.
     */
    override fun tryCapture(view: View, i: Int): Boolean = false

    override fun onViewCaptured(view: View, i: Int) {
    }

}
