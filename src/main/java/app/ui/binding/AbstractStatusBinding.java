/*
 * Base binding for a status row: start and end images plus title, subtitle and detail text views,
 * stored as public final fields. It has no variables or click setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStatusBinding extends ViewDataBinding {
    public final android.widget.ImageView imageEnd;
    public final android.widget.ImageView imageStart;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView detailView;

    /**
     * Parameters are positional and three share the TextView type, so a mixed-up order in the
     * caller binds the wrong view without a compile error.
     */
    protected AbstractStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageEnd
        , android.widget.ImageView imageStart
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        , android.widget.TextView detailView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageEnd = imageEnd;
        this.imageStart = imageStart;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.detailView = detailView;
    }

}
