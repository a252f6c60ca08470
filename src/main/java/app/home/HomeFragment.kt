/*
 * Runs the home screen. HomePresenter fetches the data and calls back into the show and list
 * methods here, which fill a rotation carousel, an auto-playing activity banner, a four-column
 * category grid and a paged commodity list. A pull-down refresh calls onHttpData, which hides and
 * empties the sections and then asks the presenter to reload all of them; each section reappears
 * when its own data arrives. Tab clicks change the presenter's search and sort type and reload the
 * commodity list from page one. Swipe-to-refresh is switched off while the app bar is not fully
 * expanded or while a carousel is being swiped, so those gestures do not start a refresh.
 */
package app.home

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.ui.binding.NewsListPageBinding
import activity.ActivityInfoFragment
import activity.ActivityListFragment
import activity.ActivityNavigator
import app.market.ProductDetailFragment
import app.market.ProductListFragment
import app.main.FragmentContainer
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.library.view.recycler.viewpager.CarouselLayoutManager
import com.library.view.recycler.viewpager.CenterSnapHelper
import com.library.view.recycler.viewpager.ViewPagerLayoutManager
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityListBean
import com.selvotra.art.data.http.CategoryListBean
import com.selvotra.art.data.http.HomeListBean
import com.selvotra.art.data.http.RotationListBean
import com.selvotra.art.ui.home.CarouselAdapter
import com.selvotra.art.ui.home.ActivityBannerImageLoader
import com.selvotra.art.ui.home.HomeCommodityAdapter
import com.selvotra.art.ui.home.MenuAdapter
import com.selvotra.art.util.base.RxFragment
import com.youth.banner.listener.OnBannerListener
import me.yokeyword.fragmentation.ISupportFragment

class HomeFragment : RxFragment<HomePresenter, NewsListPageBinding>(),
    AppBarLayout.OnOffsetChangedListener, OnBannerListener {

    private val bannerAdapter = CarouselAdapter()
    private val menuAdapter = MenuAdapter()
    private val commodityAdapter = HomeCommodityAdapter()
    /**
     * Holds the tab that is in its sortType 2 state. A value of 0 means the last click re-selected
     * a tab and switched it to sortType 1.
     */
    private var selectedTabId = R.id.tab1

    override fun initInject(): HomePresenter {
        return HomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_tab_home
    }

    override fun initView(view: View) {
        super.initView(view)

        // Reset to the bound tab1 id so the comparisons in onTabSelected match view ids. It starts
        // with tab1 counted as selected, which matches the presenter's defaults of searchType 1
        // and sortType 2, so the first click on tab1 flips it to sortType 1.
        selectedTabId = mBinding.includedLayout.tab1.id

        // Through onOffsetChanged, refresh is allowed only at verticalOffset 0, which means the
        // app bar is fully expanded.
        mBinding.appBar.addOnOffsetChangedListener(this)
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary))
        mBinding.refreshLayout.setOnRefreshListener { onHttpData() }
        mGalleryLayoutManager = CarouselLayoutManager(requireContext(), SizeUtils.dp2px(-8f))
        mGalleryLayoutManager.setMinScale(1f)
        mGalleryLayoutManager.setInfinite(true)
        mGalleryLayoutManager.setMoveSpeed(1f)
        mGalleryLayoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
                // Refresh is allowed only while the carousel reports scroll state 0 (idle in
                // RecyclerView's convention), so a horizontal swipe cannot start a
                // pull-to-refresh.
                mBinding.refreshLayout.isEnabled = position == 0
                Log.e("=====onPageScrollStateChanged", position.toString())
            }

            override fun onPageSelected(position: Int) {

            }
        })
        mBinding.bannerList.isFocusableInTouchMode = false
        mBinding.bannerList.requestFocus()
        mBinding.bannerList.adapter = bannerAdapter
        mBinding.bannerList.layoutManager = mGalleryLayoutManager
        CenterSnapHelper().attachToRecyclerView(mBinding.bannerList)

        // The grid has four columns. The presenter adds one local entry after the server's
        // categories, so 7 server rows, for example, fill two rows of four.
        mBinding.menuList.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.menuList.adapter = menuAdapter

        mBinding.banner.setOnBannerListener(this)
        mBinding.banner.isAutoPlay(true)
        mBinding.banner.setImageLoader(ActivityBannerImageLoader())
        // Waits 5000 ms between automatic page changes.
        mBinding.banner.setDelayTime(5000)
        mBinding.banner.setBannerStyle(0)
        mBinding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Refresh stays off while the banner page is offset by any pixel, so a
                // half-finished swipe blocks it until the page settles.
                mBinding.refreshLayout.isEnabled = positionOffsetPixels == 0
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        mBinding.commodityList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.commodityList.adapter = commodityAdapter
        // The next page uses the presenter's pageNum, which only advances after a page succeeds.
        commodityAdapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        // Every click in this layout reaches onTabSelected with the view's id. An id that matches
        // no tab still clears all highlights, collapses the app bar and reloads page one.
        mBinding.setOnClick { onClick(it) }
    }

    /**
     * All three adapters share one click handler, which tells them apart by comparing the adapter
     * instance.
     */
    override fun initData() {
        bannerAdapter.setOnItemClickListener(this::onItemClickListener)
        menuAdapter.setOnItemClickListener(this::onItemClickListener)
        commodityAdapter.setOnItemClickListener(this::onItemClickListener)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        mBinding.refreshLayout.isEnabled = verticalOffset == 0
    }

    private fun loadNextPage() {
        mPresenter.loadNextPage()
    }

    /**
     * Highlights the tapped tab and sets searchType to 1, 2 or 3 for tab1, tab2 or tab3. It then
     * toggles the sort: tapping the tab already held in selectedTabId gives sortType 1 and an up
     * icon, and any other tap gives sortType 2 and an up-down icon. Example from the start state:
     * tab1 gives sortType 1, tab1 again gives sortType 2, then tab2 gives searchType 2 with
     * sortType 2.
     */
    private fun onTabSelected(tabId: Int) {
        val whiteColor = ColorUtils.getColor(R.color.white)
        val textColor = ColorUtils.getColor(R.color.text_grey)
        val black = ColorUtils.getColor(R.color.black)

        // Resets every tab first so that only the chosen tab ends up highlighted.
        mBinding.includedLayout.tab1.setColor(whiteColor, whiteColor)
        mBinding.includedLayout.tab1Icon.setImageResource(R.drawable.icon_triangle_down)
        mBinding.includedLayout.tab2.setColor(whiteColor, whiteColor)
        mBinding.includedLayout.tab2Icon.setImageResource(R.drawable.icon_triangle_down)
        mBinding.includedLayout.tab3.setColor(whiteColor, whiteColor)
        mBinding.includedLayout.tab3Icon.setImageResource(R.drawable.icon_triangle_down)

        if (tabId == mBinding.includedLayout.tab1.id) {
            mBinding.includedLayout.tab1.setColor(textColor, black)
            mPresenter.setSearchType(1)

            if (selectedTabId == mBinding.includedLayout.tab1.id) {
                selectedTabId = 0
                mPresenter.setSortType(1)
                mBinding.includedLayout.tab1Icon.setImageResource(R.drawable.icon_triangle_up)
            } else {
                selectedTabId = mBinding.includedLayout.tab1.id
                mPresenter.setSortType(2)
                mBinding.includedLayout.tab1Icon.setImageResource(R.drawable.icon_triangle_up_down)
            }
        } else if (tabId == mBinding.includedLayout.tab2.id) {
            mBinding.includedLayout.tab2.setColor(textColor, black)
            mPresenter.setSearchType(2)

            if (selectedTabId == mBinding.includedLayout.tab2.id) {
                selectedTabId = 0
                mPresenter.setSortType(1)
                mBinding.includedLayout.tab2Icon.setImageResource(R.drawable.icon_triangle_up)
            } else {
                selectedTabId = mBinding.includedLayout.tab2.id
                mPresenter.setSortType(2)
                mBinding.includedLayout.tab2Icon.setImageResource(R.drawable.icon_triangle_up_down)
            }
        } else if (tabId == mBinding.includedLayout.tab3.id) {
            mBinding.includedLayout.tab3.setColor(textColor, black)
            mPresenter.setSearchType(3)
            if (selectedTabId == mBinding.includedLayout.tab3.id) {
                selectedTabId = 0
                mPresenter.setSortType(1)
                mBinding.includedLayout.tab3Icon.setImageResource(R.drawable.icon_triangle_up)
            } else {
                selectedTabId = mBinding.includedLayout.tab3.id
                mPresenter.setSortType(2)
                mBinding.includedLayout.tab3Icon.setImageResource(R.drawable.icon_triangle_up_down)
            }
        }

        // Collapses the app bar without animation and empties the list before calling
        // refreshHomeList. That call resets the presenter to page 1, so the response replaces the
        // list rather than appending to it.
        mBinding.appBar.setExpanded(false, false)
        commodityAdapter.setList(null)
        mPresenter.refreshHomeList()
    }

    /**
     * The position indexes the presenter's activityList, which is the same list passed to
     * setImages, so banner pages and entries line up.
     */
    override fun OnBannerClick(position: Int) {
        mPresenter.openActivityAt(position)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        onTabSelected(v.id)
    }

    override fun onHttpData() {
        super.onHttpData()
        // Each section stays hidden until its own show method receives data.
        mBinding.bannerList.setVisibility(View.GONE)
        mBinding.banner.setVisibility(View.GONE)
        mBinding.menuList.setVisibility(View.GONE)
        bannerAdapter.setList(null)
        menuAdapter.setList(null)
        commodityAdapter.setList(null)

        // loadBanners also ends with refreshHomeList, so this one call reloads all four sections.
        mPresenter.loadBanners()
    }

    /**
     * Carousel items of type 1 open a product detail and items of type 2 open an activity page,
     * both keyed by jumpUrl; other types do nothing. A category of type -1 opens the activity
     * list, and any other category opens its product list.
     */
    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClickListener(adapter, view, position)
        if (adapter == commodityAdapter) {
            val item = commodityAdapter.getItem(position)
            start(ProductDetailFragment.newInstance(item.nftItemsId))
        } else if (adapter == bannerAdapter) {
            val item = bannerAdapter.getItem(position)

            if (item.type == 1) {
                start(ProductDetailFragment.newInstance(item.jumpUrl))
            } else if (item.type == 2) {
                start(ActivityInfoFragment.create(item.jumpUrl))
            }
        } else if (adapter == menuAdapter) {
            val item = menuAdapter.getItem(position)
            if (item.type == -1) {
                start(ActivityListFragment.newInstance())
            } else {
                start(ProductListFragment.newInstance(item.nftCategoryId, item.name))
            }
        }
    }

    /**
     * All navigation goes through the parent, which must be a FragmentContainer or the cast
     * throws.
     */
    override fun start(toFragment: ISupportFragment?) {
        (parentFragment as FragmentContainer).start(toFragment)
    }

    fun openActivity(bean: ActivityListBean.RowsBean) {
        ActivityNavigator.open(bean, this)
    }

    /**
     * Replaces the list for page 1 and re-arms load-more. A short page ends paging at once: 7 rows
     * with pageSize 10 call loadMoreEnd(false), which keeps the end footer shown.
     */
    fun setHomeList(list: List<HomeListBean.RowsBean>, pageSize: Int) {
        commodityAdapter.setList(list)
        commodityAdapter.loadMoreModule.isEnableLoadMore = true

        if (list.size < pageSize) {
            commodityAdapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    /**
     * A full page (10 of 10) completes and allows another request, while fewer rows end paging. A
     * last page of exactly 10 rows therefore costs one more request, which returns 0 rows.
     */
    fun appendHomeList(list: List<HomeListBean.RowsBean>, pageSize: Int) {
        commodityAdapter.addData(list)
        if (list.size < pageSize) {
            commodityAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            commodityAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * The carousel is made visible even when the filtered list is empty.
     */
    fun showCarousel( rotations: List<RotationListBean.RowsBean>) {
        mBinding.bannerList.setVisibility(View.VISIBLE)
        bannerAdapter.setList(rotations)
    }

    fun showActivityBanner( activities: List<ActivityListBean.RowsBean>) {
        mBinding.banner.setImages(activities)
        mBinding.banner.start()
        mBinding.banner.setVisibility(View.VISIBLE)
    }

    fun showCategories( rows: List<CategoryListBean.RowsBean>) {
        menuAdapter.setList(rows)
        mBinding.menuList.setVisibility(View.VISIBLE)
    }

    companion object {

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Assigned in initView; reading it before then throws.
     */
    private lateinit var mGalleryLayoutManager: CarouselLayoutManager

    /**
     * Banner auto-play runs only while this fragment is visible to the user.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mBinding.banner.startAutoPlay()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mBinding.banner.stopAutoPlay()
    }

    /**
     * Stops the refresh spinner before the base class switches state.
     */
    override fun showContent() {
        mBinding.refreshLayout.setRefreshing(false)
        super.showContent()
    }

    override fun showEmpty() {
        mBinding.refreshLayout.setRefreshing(false)
        super.showEmpty()
    }

    /**
     * If items are already shown, an error is treated as a failed next page: the footer shows the
     * failure and the list stays. If there are none, the base error view is used. Because
     * onHttpData empties the list, a failed refresh usually takes this second path.
     */
    override fun showError() {
        mBinding.refreshLayout.setRefreshing(false)
        if (commodityAdapter.data.size > 0) {
            commodityAdapter.loadMoreModule.loadMoreFail()
        } else {
            super.showError()
        }
    }
}
