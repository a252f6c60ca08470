/*
 * Declares a binding for a layout with one RecyclerView; the view is passed to the constructor but
 * not kept.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    protected RecyclerViewBinding(Object binding_component, View root, int local_field_count,
                                   androidx.recyclerview.widget.RecyclerView BaseLoadV) {
        super(binding_component, root, local_field_count);
    }

}
