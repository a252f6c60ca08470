package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

/**
 * Base for the news list page: an app bar, a banner, three lists and pull-to-refresh.
 */
public abstract class NewsListPageBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final RecyclerView firstList;

  public final Banner banner;

  public final SortTabsBinding includedLayout;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Null until a subclass assigns it. This class never reads it.
   */
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Parameter order differs from field order. includedLayout is passed after refreshLayout, and
   * callers must follow the parameters.
   */
  protected NewsListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView firstList, Banner banner, RecyclerView secondList,
      RecyclerView thirdList, SwipeRefreshLayout refreshLayout,
      SortTabsBinding includedLayout, Toolbar toolbar, TextView topMoreViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.firstList = firstList;
    this.banner = banner;
    this.includedLayout = includedLayout;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
