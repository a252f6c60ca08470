/*
 * Holds the icon and title views of a two-view item for concrete bindings to fill. The constructor
 * stores exactly the two views it receives, and the class declares no variables or listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a menu item of the Mine tab with one icon and one title. Both are fixed at construction.
 */
public abstract class MenuItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
