/*
 * Abstract holder for a video detail page's views, which subclasses map from a layout and pass
 * into one long constructor. The constructor stores 27 of them in public final fields, so callers
 * reach each view directly from the binding instead of searching the view tree. Click handling is
 * left to the subclass through setOnClick and the protected mOnClick field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCConstraintLayout;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;
import com.selvotra.art.util.gradient.GradientTextView;

public abstract class VideoDetailBinding extends ViewDataBinding {
  public final ImageView royaltyMark;

  public final ImageView collectIcon;

  /**
   * followText and followedText share the GradientTextView type, so the constructor can tell them
   * apart only by position.
   */
  public final GradientTextView followText;

  public final RCTextView actionButton;

  public final GradientTextView followedText;

  public final TextView collectedText;

  public final TextView likedText;

  public final TextView collectText;

  public final TextView likeText;

  public final ImageView pauseButton;

  public final ImageView playButton;

  public final ImageView likeIcon;

  public final RCImageView previewImage;

  public final SeekBar progressBar;

  public final TextView priceText;

  public final TextView authorText;

  public final TextView nameText;

  public final TextView creatorText;

  public final TextView saleTimeText;

  public final TextView quantityText;

  public final HtmlTextView htmlDescView;

  public final TextView surplusText;

  public final TextView durationText;

  public final TextView positionText;

  public final TextView titleText;

  public final ConstraintLayout topLayout;

  public final RCConstraintLayout bottomLayout;

  /**
   * Protected so the concrete binding can keep the listener passed to setOnClick; it starts as
   * null.
   */
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Argument order is the contract with the subclass. Most views are plain TextView or ImageView,
   * so passing two of the same type in swapped places still compiles but stores the wrong view,
   * for example likedText where likeText belongs. Fields are assigned in a different order from
   * the parameters, which has no effect because each assignment stands alone.
   */
  protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView scrollView, GradientTextView followText, RCTextView actionButton,
      GradientTextView followedText, TextView collectedText, TextView likedText,
      TextView collectText, TextView commentButton, TextView likeText,
      ImageView pauseButton, ImageView playButton, RCImageView qrcodeButton, ImageView collectIcon,
      ImageView royaltyMark, ImageView likeIcon, RCImageView previewImage, SeekBar progressBar,
      TextView collectInfoTitle, TextView ratingInfoButton, TextView followButton,
      TextView followInfoAvater, TextView followInfoDate, TextView followInfoTitle,
      TextView copyright, TextView infoLabel, Toolbar toolbar, ImageView shareQQButton,
      ImageView shareWechatButton, TextView priceText, TextView authorText,
      TextView nameText, TextView creatorText, TextView saleTimeText, TextView title,
      TextView quantityText, TextView surplusText, HtmlTextView htmlDescView, TextView durationText,
      TextView positionText, TextView titleText, RCTextView sendButton,
      ConstraintLayout topLayout, ConstraintLayout toolbarLayout, LinearLayout snsLayout,
      RCConstraintLayout bottomLayout) {
    // Must run first, as Java requires. The local field count sizes the tracking of observable
    // fields in ViewDataBinding, and the view fields are set only by the assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.royaltyMark = royaltyMark;
    this.collectIcon = collectIcon;
    this.followText = followText;
    this.actionButton = actionButton;
    this.followedText = followedText;
    this.collectedText = collectedText;
    this.likedText = likedText;
    this.collectText = collectText;
    this.likeText = likeText;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.likeIcon = likeIcon;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.authorText = authorText;
    this.nameText = nameText;
    this.creatorText = creatorText;
    this.saleTimeText = saleTimeText;
    this.quantityText = quantityText;
    this.surplusText = surplusText;
    this.htmlDescView = htmlDescView;
    this.durationText = durationText;
    this.positionText = positionText;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Each concrete binding decides how the listener reaches its views.
   */
  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
