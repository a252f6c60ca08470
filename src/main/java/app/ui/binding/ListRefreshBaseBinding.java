/*
 * Holds the toolbar, refresh layout and list views of a pull-to-refresh list page for concrete
 * bindings to fill. The constructor also receives a title TextView but assigns only the three
 * public fields, and setOnClick is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base of a list page with a toolbar and pull-to-refresh.
 */
public abstract class ListRefreshBaseBinding extends ViewDataBinding {

  public final Toolbar toolbar;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  protected ListRefreshBaseBinding(Object bindingComponent, View root, int localFieldCount,
      Toolbar toolbar, TextView titleView, SwipeRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setOnClick(View.OnClickListener OnClick);
}
