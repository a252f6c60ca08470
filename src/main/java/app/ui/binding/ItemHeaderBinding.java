/*
 * Holds the icon, count, subtitle and title views of an item header for subclasses that map them
 * from a layout. Each view is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView countView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Three arguments are TextView, so swapping them compiles but stores the wrong view.
   */
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView countView, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.countView = countView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
