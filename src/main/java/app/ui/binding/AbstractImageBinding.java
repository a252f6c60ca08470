/*
 * Base binding for a layout with a single ImageView, exposed as image. It adds no variables or
 * setters to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {
    public final android.widget.ImageView image;

    protected AbstractImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
