/*
 * Declares the typed view handles for a layout with a title, an icon and a rounded action button.
 * It also holds the click-listener slot that a concrete subclass fills and applies through
 * setOnClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCTextView;

public abstract class ActionItemBinding extends ViewDataBinding {

  /**
   * Starts null and is written only by setOnClick. The subclass reads it on each rebind.
   */
  protected View.OnClickListener onClickListener;

  public abstract void setOnClick(View.OnClickListener l);

  public final TextView titleText;

  public final ImageView iconImage;

  public final RCTextView actionButton;

  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, RCTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
  }
}
