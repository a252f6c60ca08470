/*
 * Declares typed handles for a list page: a nested scroll view, background and avatar images, a
 * RecyclerView and an HTML text view, plus a click-listener slot. The constructor receives nine
 * mapped views but keeps five. The profile image, position image, toolbar and rounded frame are
 * not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCFrameLayout;

public abstract class ListPageBinding extends ViewDataBinding {

  /**
   * Starts null until a subclass stores the listener passed to setOnClick.
   */
  protected View.OnClickListener onClickListener;

  public abstract void setOnClick(View.OnClickListener l);

  public final MyNestedScrollView scrollView;

  public final ImageView backgroundImage;

  public final ImageView avatarImage;

  public final RecyclerView recyclerView;

  public final HtmlTextView contentText;

  protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView scrollView, ImageView backgroundImage,
      ImageView profileImage, ImageView position, ImageView avatarImage,
      RecyclerView recyclerView, Toolbar toolbar, HtmlTextView titleText,
      RCFrameLayout v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
    // The field contentText holds the view passed in as titleText.
    this.contentText = titleText;
  }
}
