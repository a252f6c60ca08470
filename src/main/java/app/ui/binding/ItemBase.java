/*
 * Abstract base for item bindings. It exposes an icon image and title and subtitle text views as
 * final fields, set once from views a subclass has already located. The other arguments go to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBase extends ViewDataBinding
{
    // fields
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    protected ItemBase(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, TextView subtitleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
