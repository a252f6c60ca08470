/*
 * Abstract binding that exposes a submit button, two ClearEditText fields and a clear button as
 * public final fields. ClearEditTextBinding's setOnClick stores a listener in mListener, and its
 * rebinding pass applies that listener to the buttons.
 */
package app.ui.binding;

import android.view.View;

public abstract class EditSearchBinding extends androidx.databinding.ViewDataBinding {

    public final com.library.view.roundcorners.RCTextView submitButton;
    public final com.library.view.edit.ClearEditText usernameField;
    public final com.library.view.edit.ClearEditText passwordField;
    public final android.widget.ImageView clearButton;

    /**
     * Written by ClearEditTextBinding.setOnClick and read in its executeBindings; a null value
     * means both buttons get no listener.
     */
    protected View.OnClickListener mListener;


    /**
     * Subclasses must pass views in this parameter order, because ClearEditTextBinding depends on
     * it when casting its slots.
     */
    protected EditSearchBinding(Object _bindingComponent, View _root,
                                int _localFieldCount,
                                com.library.view.roundcorners.RCTextView submitButton,
                                com.library.view.edit.ClearEditText usernameField,
                                com.library.view.edit.ClearEditText passwordField,
                                android.widget.ImageView startIcon,
                                android.widget.ImageView clearButton,
                                android.widget.TextView hintView,
                                android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.clearButton = clearButton;
    }

    public abstract void setOnClick(android.view.View.OnClickListener listener);
}
