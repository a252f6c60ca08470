/*
 * Declares the binding for five rounded-corner text buttons and exposes each one as a public field
 * assigned once in the constructor. The parameters run One, Three, Two, Five, Four, so callers
 * must pass the views in that order and not by the numbers in their names. The subclass's
 * setOnClick stores the listener in the protected field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FiveButtonBinding extends ViewDataBinding {
    /**
     * One listener shared by all five buttons once the subclass binds it. A null value leaves them
     * with no listener.
     */
    protected android.view.View.OnClickListener clickListener;
    public final com.library.view.roundcorners.RCTextView buttonOne;
    public final com.library.view.roundcorners.RCTextView buttonThree;
    public final com.library.view.roundcorners.RCTextView buttonTwo;
    public final com.library.view.roundcorners.RCTextView buttonFive;
    public final com.library.view.roundcorners.RCTextView buttonFour;

    protected FiveButtonBinding(Object binding_component, View root, int local_field_count,
                                   com.library.view.roundcorners.RCTextView ButtonOne,
                                   com.library.view.roundcorners.RCTextView ButtonThree,
                                   com.library.view.roundcorners.RCTextView ButtonTwo,
                                   com.library.view.roundcorners.RCTextView ButtonFive,
                                   com.library.view.roundcorners.RCTextView ButtonFour) {
        super(binding_component, root, local_field_count);
        this.buttonOne = ButtonOne;
        this.buttonThree = ButtonThree;
        this.buttonTwo = ButtonTwo;
        this.buttonFive = ButtonFive;
        this.buttonFour = ButtonFour;
    }
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
