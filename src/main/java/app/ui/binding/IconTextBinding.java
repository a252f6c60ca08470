/*
 * Holds typed references to an icon ImageView and a label TextView from one layout. It has no
 * variables, so callers set content on these views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final TextView labelText;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
