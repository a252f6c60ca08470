/*
 * Abstract binding with no view fields of its own. It passes only the component, root and field
 * count to ViewDataBinding, and subclasses must implement setOnClick.
 */
package app.ui.binding;

import android.view.View;

public abstract class RoundCornerBinding extends androidx.databinding.ViewDataBinding {


    protected RoundCornerBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 com.library.view.roundcorners.RCView imageRCView,
                                 android.widget.ImageView imageView,
                                 android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClick(android.view.View.OnClickListener listener);
}
