/*
 * Abstract base for bindings built around a recycler view inside a swipe-refresh layout. Both
 * views are exposed as final fields set by the constructor, and subclasses must implement
 * setOnClick.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshRecyclerBase extends ViewDataBinding
{
    // fields
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    // methods
    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected RefreshRecyclerBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
