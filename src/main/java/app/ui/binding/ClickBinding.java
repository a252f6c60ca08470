/*
 * Base for bindings whose only contract beyond ViewDataBinding is accepting a click listener
 * through setOnClick.
 */
package app.ui.binding;

import android.view.View;

public abstract class ClickBinding extends androidx.databinding.ViewDataBinding {

    protected ClickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClick(android.view.View.OnClickListener listener);
}
