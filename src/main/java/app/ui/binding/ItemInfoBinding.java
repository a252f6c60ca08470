/*
 * Abstract base that stores one image and four text views of an item info layout in public final
 * fields. The concrete binding finds and casts the views and passes them in the order image,
 * title, subtitle, price, badge.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView price;

  public final TextView subtitle;

  public final TextView title;

  public final TextView badge;

  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, TextView subtitle, TextView price, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
    this.badge = badge;
  }
}
