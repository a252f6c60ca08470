/*
 * Abstract base for refreshable list bindings. It exposes a recycler view, a swipe-refresh layout
 * and title, subtitle and footer text views as final fields, each set once by the constructor.
 * Subclasses must implement setOnClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshTextListBase extends ViewDataBinding
{
    // fields
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    // methods
    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected RefreshTextListBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView titleText,
                                  TextView subtitleText, TextView footerText)
    {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
