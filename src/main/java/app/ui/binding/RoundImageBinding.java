/*
 * Abstract base that keeps the single rounded image view of a layout in a public final field, set
 * by the concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCImageView;

public abstract class RoundImageBinding extends ViewDataBinding {
  public final RCImageView image;

  protected RoundImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
