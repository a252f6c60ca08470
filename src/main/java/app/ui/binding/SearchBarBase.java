/*
 * Abstract base for search bar bindings. It exposes the search button, input field, clear icon,
 * avatar image and title text as final fields set by the constructor. It also holds the click
 * listener value that a subclass's setOnClick stores and later applies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;

public abstract class SearchBarBase extends ViewDataBinding
{
    // fields
    public final RCTextView searchButton;
    public final ClearEditText searchInput;
    public final ImageView clearIcon;
    public final RCImageView avatarImage;
    public final TextView titleText;
    // values
    protected View.OnClickListener clickListener;
    // methods
    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected SearchBarBase(Object bindingComponent, View root, int localFieldCount, RCTextView searchButton, ClearEditText searchInput, ImageView clearIcon,
                            RCImageView avatarImage, TextView subtitleText, TextView titleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.avatarImage = avatarImage;

        this.titleText = titleText;
    }
}
