/*
 * Abstract base that stores the left and right image views of a clickable images layout, along
 * with the click listener that subclasses set in setOnClick and apply to views when they bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClickImagesBinding extends ViewDataBinding {
  protected View.OnClickListener mClickListener;

  public final ImageView leftImage;

  public final ImageView rightImage;

  protected ClickImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public abstract void setOnClick(View.OnClickListener clickListener);
}
