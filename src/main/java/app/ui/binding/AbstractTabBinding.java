/*
 * Base binding for a tabbed screen that keeps only the SlidingTabLayout as a field and requires a
 * subclass to implement setOnClick.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTabBinding extends ViewDataBinding {
    public final com.selvotra.art.util.view.SlidingTabLayout tabLayout;

    protected AbstractTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout refreshLayout
        , com.selvotra.art.util.view.SlidingTabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }

    /**
     * Abstract here; a concrete binding chooses which views receive the listener.
     */
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
