/*
 * Base binding for a card layout. It keeps final references to a container, an image and two
 * rounded title views. Setting the click listener is left to a subclass, which stores it in
 * clickListener and attaches it during its own binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {
    /**
     * Holds the last listener passed to setOnClick. The subclass reads it when it rebinds; null
     * leaves the titles without a listener.
     */
    protected android.view.View.OnClickListener clickListener;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView imageView;
    public final com.library.view.roundcorners.RCTextView titleLeft;
    public final com.library.view.roundcorners.RCTextView titleRight;

    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.library.view.MyNestedScrollView scrollLayout
        , com.library.view.roundcorners.RCTextView titleLeft
        , com.library.view.roundcorners.RCTextView titleRight
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.titleLeft = titleLeft;
        this.titleRight = titleRight;
    }

    /**
     * In CardBinding this only records the listener and schedules a rebind. Views change later,
     * not during this call.
     */
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
