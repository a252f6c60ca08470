/*
 * Holds the views of one order row as public final fields, filled once by a subclass through the
 * positional constructor, so row code reads views directly instead of looking them up. A subclass
 * must pass the views in the order of the parameter list. Setting the click listener is left to
 * the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Base of an order row in the order list (my_orders_item).
 */
public abstract class OrderItemBinding extends ViewDataBinding {

  public final ImageView royaltyMark;
  public final ImageView coverImage;
  public final TextView payMoneyText;
  public final TextView authorText;
  public final TextView quantityText;
  public final TextView orderNoText;
  public final TextView fifthText;
  public final TextView statusText;
  public final TextView nameText;

  protected OrderItemBinding(Object bindingComponent,
      View root, int localFieldCount
        , GradientTextView titleView
        , ImageView royaltyMark
        , ImageView coverImage
        , TextView payMoneyText
        , TextView authorText
        , TextView quantityText
        , TextView orderNoText
        , TextView subtitleView
        , TextView statusText
        , TextView nameText
        ) {
    super(bindingComponent, root, localFieldCount);
    // titleView is not kept.
    this.royaltyMark = royaltyMark;
    this.coverImage = coverImage;
    this.payMoneyText = payMoneyText;
    this.authorText = authorText;
    this.quantityText = quantityText;
    this.orderNoText = orderNoText;
    // fifthText is filled from the subtitleView argument, so the field name and the parameter name
    // differ.
    this.fifthText = subtitleView;
    this.statusText = statusText;
    this.nameText = nameText;
  }

  /**
   * Each subclass decides whether any view receives the listener.
   */
  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
