/*
 * Declares typed handles for a detail page: a rounded back button, a cover image, title, subtitle,
 * price and description text, an HTML content view and a constraint layout. It also holds a
 * click-listener slot applied by the subclass's setOnClick. The constructor accepts twenty-one
 * mapped views but keeps only these eight, and the rest are passed in and dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCTextView;

public abstract class DetailPageBinding extends ViewDataBinding {

  /**
   * Starts null and is written only by setOnClick. The subclass reads it during rebinding.
   */
  protected View.OnClickListener onClickListener;

  public abstract void setOnClick(View.OnClickListener l);

  public final RCTextView backButton;

  public final ImageView coverImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView descriptionText;

  public final HtmlTextView contentText;

  public final ConstraintLayout rootLayout;

  protected DetailPageBinding(
      Object _bindingComponent, View _root, int _localFieldCount, MyNestedScrollView contentWrapper,
      TextView rating, RCTextView backButton, ImageView coverImage, TextView text4,
      TextView text5, TextView text6, TextView text7, TextView text8,
      TextView text9, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView text14, TextView text15, TextView priceText, TextView descriptionText,
      HtmlTextView contentText, ConstraintLayout contentLayout, ConstraintLayout ratingContainer,
      LinearLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.contentText = contentText;
    // The field named rootLayout holds the view passed in as contentLayout, not the layout root.
    this.rootLayout = contentLayout;
  }
}
