/*
 * Abstract ViewDataBinding base that adds no fields or methods and passes its three constructor
 * arguments straight to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBase extends ViewDataBinding
{

    protected ViewBase(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
