/*
 * Abstract holder for a news list page's views: an app bar, a banner, three lists, a refresh
 * layout and an included sort-tabs binding. Subclasses pass the mapped views to the constructor,
 * which stores them in final fields, and they implement setOnClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public abstract class NewsListPageBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final RecyclerView bannerList;

  public final Banner banner;

  public final SortTabsBinding includedLayout;

  public final RecyclerView commodityList;

  public final RecyclerView menuList;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Left to subclasses to keep the listener given to setOnClick; it starts as null.
   */
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Three arguments are RecyclerView, so they must be given in the declared order; a swap still
   * compiles but stores the wrong list in bannerList, commodityList or menuList.
   */
  protected NewsListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView bannerList, Banner banner, RecyclerView commodityList,
      RecyclerView menuList, SwipeRefreshLayout refreshLayout,
      SortTabsBinding includedLayout, Toolbar toolbar, TextView topMoreViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerList = bannerList;
    this.banner = banner;
    this.includedLayout = includedLayout;
    this.commodityList = commodityList;
    this.menuList = menuList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
