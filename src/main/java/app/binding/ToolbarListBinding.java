/*
 * Abstract data binding base for a toolbar, title and list layout; subclasses bind the views and
 * implement setOnClick. The view arguments are accepted but not kept, and only the component, root
 * and field count reach ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a toolbar layout with a RecyclerView. The view arguments arrive in this parameter
 * order from the Impl.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {

    protected ToolbarListBinding(Object binding_component, View root, int local_field_count,
                                 androidx.recyclerview.widget.RecyclerView BaseLoadV,
                                 androidx.appcompat.widget.Toolbar Toolbar,
                                 android.widget.TextView ToolbarTitleTv) {
        super(binding_component, root, local_field_count);
    }

    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
