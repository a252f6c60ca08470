package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCView;

/**
 * Base exposing no view fields; subclasses must supply setOnClick to handle clicks.
 */
public abstract class CardBase extends ViewDataBinding
{
    // methods
    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected CardBase(Object bindingComponent, View root, int localFieldCount, RCView cardView, ImageView imageView, TextView titleText, TextView subtitleText)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
