/*
 * Abstract base for bindings that show name, code, date, amount and note text views. Each of these
 * is exposed as a final field, assigned once from the constructor arguments after ViewDataBinding
 * is initialised.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPageBase extends ViewDataBinding
{
    // bindings
    public final TextView nameText;
    public final TextView codeText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView noteText;

    protected TextPageBase(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView codeText, TextView dateText, TextView amountText, TextView noteText)
    {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.noteText = noteText;
    }
}
