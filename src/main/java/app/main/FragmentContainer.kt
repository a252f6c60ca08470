/*
 * Hosts the four tab fragments in one container and switches between them when the tab layout
 * reports a new position. initData loads all the tabs with the first one shown, adds one title per
 * fragment and registers this fragment as the tab listener. onViewPositionChanged then shows the
 * new tab and hides the old one.
 */
package app.main

import android.view.View
import app.collect.ExhibitionTabFragment
import app.drag.ViewDragCallback
import app.home.HomeFragment
import app.market.MarketListFragment
import app.ui.binding.TabLayoutBinding
import app.ui.tab.TabItem
import com.selvotra.art.R
import com.selvotra.art.ui.my.MineFragment
import com.selvotra.art.util.base.BaseFragment
import me.yokeyword.fragmentation.SupportFragment

/**
 * The main page: the home, market, exhibition and mine tabs over one container. Pages a tab
 * starts go through start() and cover the tabs.
 */
class FragmentContainer : BaseFragment<TabLayoutBinding>(), ViewDragCallback {
    /**
     * The order matches the titles in initData, so tab i shows tabs[i].
     */
    private val tabs: Array<SupportFragment> = arrayOf(
        HomeFragment.newInstance(), MarketListFragment.create(),
        ExhibitionTabFragment.newInstance(), MineFragment.newInstance()
    )

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun initData() {
        loadMultipleRootFragment(R.id.fragment_container, 0, *tabs)
        for (title in arrayOf("首页", "市场", "展馆", "我的")) {
            mBinding.tabLayout.addTabData(TabItem(title))
        }
        mBinding.tabLayout.setOnTabSelectListener(this)
    }

    /**
     * Returns false for every view and pointer.
     */
    override fun tryCapture(view: View, pointerId: Int): Boolean = false

    override fun onViewCaptured(view: View, pointerId: Int) {}

    override fun onViewPositionChanged(view: View, position: Int, previous: Int) {
        showHideFragment(tabs[position], tabs[previous])
    }

    companion object {
        fun newInstance(): FragmentContainer = FragmentContainer()
    }
}
