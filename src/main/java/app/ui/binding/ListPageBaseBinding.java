/*
 * Abstract base for list-page bindings: it keeps the shared views that a subclass constructor
 * passes in as public final fields and declares setOnClick, which each subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCFrameLayout;

public abstract class ListPageBaseBinding extends ViewDataBinding {
  /**
   * Listener slot for subclasses; this class itself never reads or writes it.
   */
  protected android.view.View.OnClickListener mOnClick;

  public final ClearEditText clearEditText;
  public final SortTabsBinding headerBinding;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
  public final TextView titleView;

  protected ListPageBaseBinding(Object bindingComponent,
      View root, int localFieldCount
        , RecyclerView recyclerView
        , ClearEditText clearEditText
        , RCFrameLayout searchLayout
        , SwipeRefreshLayout refreshLayout
        , SortTabsBinding headerBinding
        , Toolbar toolbar
        , TextView titleView
        ) {
    // localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields from
    // it.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.clearEditText = clearEditText;
    this.refreshLayout = refreshLayout;
    this.headerBinding = headerBinding;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
