/*
 * Abstract holder for the card layout's view references: the concrete binding finds and casts the
 * views, and this class keeps seven of them as public final fields for callers to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCTextView;

public abstract class CardInfoBinding extends ViewDataBinding {
  public final RCTextView actionText;

  public final ImageView centerIcon;

  public final TextView footerText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Each field is final and set only here, so a subclass must pass every view already cast to its
   * declared type and in this parameter order.
   */
  protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rightAlert, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
      TextView titleText, TextView subtitleText, RCTextView actionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
  }
}
