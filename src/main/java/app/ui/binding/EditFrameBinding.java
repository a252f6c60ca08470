/*
 * Abstract base holding the six views of an editable frame layout, from the root frame to the
 * input field. It also holds the click listener that subclasses store in setOnClick and apply to
 * views in their binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCTextView;

public abstract class EditFrameBinding extends ViewDataBinding {
  protected View.OnClickListener mClickListener;

  public final ImageView buttonIcon;

  public final EditText input;

  public final TextView titleText;

  public final TextView label;

  public final FrameLayout rootLayout;

  public final RCTextView rootState;

  /**
   * Views arrive already cast by the subclass in this parameter order and stay in final fields for
   * the life of the binding.
   */
  protected EditFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, RCTextView rootState, EditText input, ImageView buttonIcon,
      TextView label, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rootState = rootState;
    this.input = input;
    this.buttonIcon = buttonIcon;
    this.label = label;
    this.titleText = titleText;
  }

  public abstract void setOnClick(View.OnClickListener clickListener);
}
