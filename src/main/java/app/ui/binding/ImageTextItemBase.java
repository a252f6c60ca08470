/*
 * Abstract data binding base that exposes four views of an image-and-text item as public final
 * fields, each set once from the constructor.
 */
package app.ui.binding;

import android.view.View;

/**
 * Base exposing a rounded image, an icon and two text views. titleView and subtitleView share a
 * type, so argument order alone decides which is which.
 */
public abstract class ImageTextItemBase extends androidx.databinding.ViewDataBinding {
  public final com.library.view.roundcorners.RCImageView imageView;

  public final android.widget.ImageView iconView;

  public final android.widget.TextView titleView;

  public final android.widget.TextView subtitleView;

  protected ImageTextItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.library.view.roundcorners.RCImageView imageView, android.widget.ImageView iconView,
      android.widget.TextView titleView, android.widget.TextView subtitleView) {
    // _localFieldCount goes straight to ViewDataBinding; ImageTextItemBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
