/*
 * Declares a binding for a swipe-to-refresh container holding a RecyclerView; both views are
 * passed to the constructor, and neither is stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeRecyclerViewBinding extends ViewDataBinding {

    protected SwipeRecyclerViewBinding(Object binding_component, View root, int local_field_count,
                                   androidx.swiperefreshlayout.widget.SwipeRefreshLayout BaseLoadV,
                                   androidx.recyclerview.widget.RecyclerView Rv) {
        super(binding_component, root, local_field_count);
    }

}
