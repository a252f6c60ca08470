package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Base for a header that takes a click listener. mOnClick is kept here for subclasses to read when
 * binding.
 */
public abstract class SortTabsBinding extends ViewDataBinding {
  protected android.view.View.OnClickListener mOnClick;

  public final GradientTextView titleView;
  public final GradientTextView subtitleView;
  public final GradientTextView viewNum;
  public final ImageView likeIcon;
  public final ImageView shareIcon;
  public final ImageView thumbIcon;

  protected SortTabsBinding(Object bindingComponent,
      View root, int localFieldCount
        , GradientTextView titleView
        , GradientTextView subtitleView
        , ImageView iconView
        , GradientTextView viewNum
        , ImageView likeIcon
        , ImageView shareIcon
        , ImageView thumbIcon
        ) {
    // iconView is not stored. viewNum is the fourth parameter but a separate field, so the
    // argument order must stay as declared.
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.viewNum = viewNum;
    this.likeIcon = likeIcon;
    this.shareIcon = shareIcon;
    this.thumbIcon = thumbIcon;
  }

  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
