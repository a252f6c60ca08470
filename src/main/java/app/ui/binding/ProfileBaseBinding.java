/*
 * Keeps an image and four text views as public final fields, set once from the positional
 * constructor, so a subclass must pass them in that order. It declares no listener or binding
 * logic of its own, so every update belongs to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a ranked member row: rank image, rank number, name, phone and count.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

  public final ImageView imageView;
  public final TextView labelView;
  public final TextView valueView;
  public final TextView detailView;
  public final TextView footerView;

  protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView, TextView labelView, TextView valueView, TextView detailView,
      TextView footerView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.detailView = detailView;
    this.footerView = footerView;
  }
}
