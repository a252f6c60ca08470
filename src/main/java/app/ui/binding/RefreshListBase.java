/*
 * Abstract base for list bindings. It exposes a recycler view, a swipe-refresh layout and a text
 * view as final fields, set once by the constructor from views a subclass located. Subclasses must
 * implement setOnClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBase extends ViewDataBinding
{
    // fields
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    // methods
    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected RefreshListBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar titleToolbar,
                              TextView emptyText)
    {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;

        this.emptyText = emptyText;
    }
}
