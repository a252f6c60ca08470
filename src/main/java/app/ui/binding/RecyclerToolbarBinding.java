/*
 * Abstract binding that keeps a RecyclerView and a title TextView as public final fields, and
 * requires subclasses to accept a click listener through setOnClick.
 */
package app.ui.binding;

import android.view.View;

public abstract class RecyclerToolbarBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleView;

    /**
     * RecyclerListBinding supplies the recycler, toolbar and title from slots 3, 1 and 2
     * respectively.
     */
    protected RecyclerToolbarBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount,
                                     androidx.recyclerview.widget.RecyclerView recyclerView,
                                     androidx.appcompat.widget.Toolbar toolbar,
                                     android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * RecyclerListBinding implements this as a no-op.
     */
    public abstract void setOnClick(android.view.View.OnClickListener listener);
}
