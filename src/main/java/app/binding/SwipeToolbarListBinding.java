/*
 * Declares a binding for a list screen with a toolbar, its title text, a swipe-to-refresh
 * container and a RecyclerView. The constructor takes all four views but keeps none as a field.
 * Subclasses define how setOnClick handles a listener.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeToolbarListBinding extends ViewDataBinding {

    protected SwipeToolbarListBinding(Object binding_component, View root, int local_field_count,
                                   androidx.swiperefreshlayout.widget.SwipeRefreshLayout BaseLoadV,
                                   androidx.recyclerview.widget.RecyclerView Rv,
                                   androidx.appcompat.widget.Toolbar Toolbar,
                                   android.widget.TextView ToolbarTitleTv) {
        super(binding_component, root, local_field_count);
    }
    /**
     * A subclass implementation decides whether the listener is stored and which views receive it.
     */
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
