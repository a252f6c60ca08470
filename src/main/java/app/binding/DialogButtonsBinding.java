/*
 * Declares the binding for a dialog with a title, a message, a divider view and left and right
 * buttons. All five views are exposed as public fields, assigned once in the constructor. The
 * subclass's setOnClickListener stores a listener in the protected field and decides which views
 * receive it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    /**
     * Holds the last listener passed to setOnClickListener. The binding pass reads it from here.
     */
    protected android.view.View.OnClickListener clickListener;
    public final android.widget.TextView dialogMsgTv;
    public final android.widget.TextView dialogRightButton;
    public final android.widget.TextView dialogLeftButton;
    public final android.widget.TextView titleTv;
    public final android.view.View view;

    protected DialogButtonsBinding(Object binding_component, View root, int local_field_count,
                                   android.widget.TextView DialogMsgTv,
                                   android.widget.TextView DialogRightButton,
                                   android.widget.TextView DialogLeftButton,
                                   android.widget.TextView TitleTv,
                                   android.view.View View) {
        super(binding_component, root, local_field_count);
        this.dialogMsgTv = DialogMsgTv;
        this.dialogRightButton = DialogRightButton;
        this.dialogLeftButton = DialogLeftButton;
        this.titleTv = TitleTv;
        this.view = View;
    }
    public abstract void setOnClickListener(android.view.View.OnClickListener OnClickListener);
}
