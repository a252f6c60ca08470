package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCFrameLayout;

/**
 * Base for search list bindings. Only the edit text, refresh layout and list are exposed as
 * fields.
 */
public abstract class SearchListBaseBinding2 extends ViewDataBinding {

  public final ClearEditText clearEditText;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  protected SearchListBaseBinding2(Object bindingComponent,
      View root, int localFieldCount
        , RecyclerView recyclerView
        , ClearEditText clearEditText
        , RCFrameLayout searchLayout
        , SwipeRefreshLayout refreshLayout
        , Toolbar search
        , TextView searchText
        ) {
    // Only three of the views passed in are kept. Parameter order still has to match what
    // subclasses pass.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.clearEditText = clearEditText;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Each subclass decides whether the listener is applied, and SearchListBinding ignores it.
   */
  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
