/*
 * Abstract binding exposing a CommonTabLayout and a title TextView as public final fields, set
 * once in the constructor. Subclasses must implement setOnClick.
 */
package app.ui.binding;

import android.view.View;

public abstract class TabLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final com.selvotra.art.util.view.CommonTabLayout tabLayout;
    public final android.widget.TextView titleView;


    /**
     * TabLayoutToolbarBinding supplies the container, tabLayout, toolbar and titleView from slots
     * 4, 3, 1 and 2.
     */
    protected TabLayoutBinding(Object _bindingComponent, View _root,
                               int _localFieldCount,
                               android.widget.FrameLayout container,
                               com.selvotra.art.util.view.CommonTabLayout tabLayout,
                               androidx.appcompat.widget.Toolbar toolbar,
                               android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleView = titleView;
    }

    public abstract void setOnClick(android.view.View.OnClickListener listener);
}
