/*
 * Base binding for a panel with left and right icons, a title, a subtitle, a rounded info view and
 * a footer, all held as public final fields. It has no variables or click setter, so a subclass
 * only passes the views in the order the constructor declares them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPanelBinding extends ViewDataBinding {
    public final android.widget.ImageView iconLeft;
    public final android.widget.ImageView iconRight;
    public final android.widget.TextView footerView;
    public final com.library.view.roundcorners.RCTextView infoView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;

    protected AbstractPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconLeft
        , android.widget.ImageView iconRight
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , com.library.view.roundcorners.RCTextView infoView
        , android.widget.TextView footerView
        ) {
        // Each field takes the parameter of the same name, whatever order the assignments appear
        // in.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.footerView = footerView;
        this.infoView = infoView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
