/*
 * Abstract base for page bindings made of a recycler view, a toolbar and a title text. Subclasses
 * must implement setOnClick. Construction passes the component, root and local field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBase extends ViewDataBinding
{
    // methods
    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected RecyclerPageBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, Toolbar titleToolbar, TextView titleText)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
