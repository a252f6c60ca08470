/*
 * Base binding for a search bar. A frame container, two title views, a rounded search box, an
 * icon, a hint text and an input field are exposed as public final fields. A subclass applies the
 * listener given to setOnClick.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchBinding extends ViewDataBinding {
    /**
     * Holds the listener from setOnClick until the subclass's binding pass attaches it.
     */
    protected android.view.View.OnClickListener clickListener;
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.TextView hintText;
    public final android.widget.ImageView iconView;
    public final android.widget.EditText inputField;
    public final com.library.view.roundcorners.RCTextView searchBox;
    public final android.widget.TextView titleOne;
    public final android.widget.TextView titleTwo;

    protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , android.widget.TextView titleOne
        , android.widget.TextView titleTwo
        , com.library.view.roundcorners.RCTextView searchBox
        , android.widget.ImageView iconView
        , android.widget.TextView title
        , android.widget.TextView hintText
        , android.widget.EditText inputField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.searchBox = searchBox;
        this.iconView = iconView;
        this.hintText = hintText;
        this.inputField = inputField;
    }

    /**
     * In SearchBinding the listener reaches the two titles, the search box and the icon, but not
     * the input field or the hint text.
     */
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
