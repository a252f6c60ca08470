/*
 * Abstract data binding base that holds a rounded image view and a title text view as public final
 * fields, both set once from the constructor and stored as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCImageView;

public abstract class ImageTextRowBase extends ViewDataBinding {
  public final RCImageView image;

  public final TextView title;

  /**
   * The image comes before the title. A subclass's slot casts must follow this order.
   */
  protected ImageTextRowBase(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }
}
