/*
 * Abstract data binding base that stores four views as public final fields in constructor order;
 * subclasses hand in their slot views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a member row: avatar, name, phone and date.
 */
public abstract class ImageTextsBaseBinding extends ViewDataBinding {

  public final ImageView imageView;
  /**
   * labelView, valueView and detailView share a type, so only argument order tells them apart.
   */
  public final TextView labelView;
  public final TextView valueView;
  public final TextView detailView;

  protected ImageTextsBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView, TextView labelView, TextView valueView, TextView detailView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.detailView = detailView;
  }
}
