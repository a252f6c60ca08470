/*
 * Declares the binding for a progress layout that holds a progress bar and a text view; only the
 * text view is kept, as a public field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBinding extends ViewDataBinding {
    public final android.widget.TextView dialogHttpTv;

    protected ProgressTextBinding(Object binding_component, View root, int local_field_count,
                                   android.widget.TextView DialogHttpTv,
                                   android.widget.ProgressBar PrBar) {
        super(binding_component, root, local_field_count);
        this.dialogHttpTv = DialogHttpTv;
    }

}
