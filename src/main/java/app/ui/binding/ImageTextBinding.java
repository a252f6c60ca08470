/*
 * Holds typed references to a rounded-corner image view and a label TextView of one layout. With
 * no layout variables, callers fill these views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCImageView;

public abstract class ImageTextBinding extends ViewDataBinding {

  public final RCImageView imageView;

  public final TextView labelText;

  protected ImageTextBinding(
      Object _bindingComponent, View _root, int _localFieldCount, RCImageView imageView,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelText = labelText;
  }
}
