/*
 * Declares the binding for a title, a message, an action button and a decorative view. The first
 * three are exposed as public fields set once in the constructor. The subclass's
 * setOnClickListener stores a listener in the protected field and chooses which views get it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    /**
     * The last listener passed to setOnClickListener. It is read during each binding pass and may
     * be null.
     */
    protected android.view.View.OnClickListener clickListener;
    public final com.library.view.roundcorners.RCTextView actionButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;

    protected TextPairBinding(Object binding_component, View root, int local_field_count,
                                   com.library.view.roundcorners.RCTextView ActionButton,
                                   android.widget.TextView TitleText,
                                   android.widget.TextView MessageText,
                                   com.library.view.roundcorners.RCView V) {
        super(binding_component, root, local_field_count);
        this.actionButton = ActionButton;
        this.titleText = TitleText;
        this.messageText = MessageText;
    }
    public abstract void setOnClickListener(android.view.View.OnClickListener OnClickListener);
}
