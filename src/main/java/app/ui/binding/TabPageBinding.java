/*
 * Abstract holder for a tabbed page: a list, a refresh layout and a tab layout are kept in final
 * fields. Subclasses supply the mapped views and implement setOnClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvotra.art.util.view.CommonTabLayout;

public abstract class TabPageBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final SwipeRefreshLayout refreshLayout;

  public final CommonTabLayout tabLayout;

  protected TabPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, SwipeRefreshLayout refreshLayout, CommonTabLayout tabLayout,
      Toolbar toolbar, TextView topSend) {
    // Passes the local field count to ViewDataBinding; after this, each stored view is fixed for
    // the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }

  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
