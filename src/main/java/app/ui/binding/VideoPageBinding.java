/*
 * Abstract holder for a video page's views, mapped by a subclass and passed in through one long
 * constructor. The constructor keeps 29 views in public final fields, so callers read each view
 * straight from the binding. The click listener is handled by the subclass through setOnClick,
 * with mOnClick available to hold it.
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

public abstract class VideoPageBinding extends ViewDataBinding {
  /**
   * Protected so the concrete binding can keep the listener given to setOnClick; it is null until
   * then.
   */
  protected android.view.View.OnClickListener mOnClick;

  /**
   * followText and followedText are both GradientTextView, so only their positions in the
   * constructor keep them apart.
   */
  public final GradientTextView followText;

  public final GradientTextView followedText;

  public final TextView collectedText;

  public final TextView likedText;

  public final TextView collectText;

  public final TextView likeText;

  public final ImageView pauseButton;

  public final ImageView playButton;

  public final RCTextView followButton;

  public final RCTextView commentButton;

  public final ImageView blindBoxButton;

  public final ImageView transferButton;

  public final ImageView collectIcon;

  public final ImageView likeButton;

  public final ImageView downloadButton;

  public final RCImageView previewImage;

  public final SeekBar progressBar;

  public final TextView priceText;

  public final TextView authorText;

  public final TextView nameText;

  public final TextView creatorText;

  public final TextView txHashText;

  public final TextView itemNoText;

  public final HtmlTextView contentView;

  public final TextView positionText;

  public final TextView titleText;

  public final TextView tagView;

  public final ConstraintLayout topLayout;

  public final RCConstraintLayout bottomLayout;

  /**
   * The subclass must follow this parameter order, not the field order: likeButton and
   * downloadButton come after toolbar here although their fields sit in the middle of the class.
   * followButton, commentButton and sendButton are all RCTextView, so the compiler cannot catch a
   * swap among them.
   */
  protected VideoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView scrollView, GradientTextView followText,
      GradientTextView followedText, TextView collectedText, TextView likedText,
      TextView collectText, TextView likeText, ImageView pauseButton,
      ImageView playButton, RCTextView followButton, RCTextView commentButton,
      RCImageView avatarImage, ImageView blindBoxButton, ImageView transferButton, ImageView collectIcon,
      RCImageView previewImage, SeekBar progressBar, TextView collectTitle, TextView ratingButton,
      TextView followLabel, TextView followAvatar, TextView followDate, TextView followTitle,
      Toolbar toolbar, ImageView downloadButton, ImageView likeButton,
      TextView priceText, TextView authorText, TextView nameText, TextView creatorText,
      TextView txHashText, TextView itemNoText, HtmlTextView contentView, TextView positionText,
      TextView titleText, TextView tagView, RCTextView sendButton,
      ConstraintLayout topLayout, ConstraintLayout toolbarLayout, LinearLayout snsLayout,
      RCConstraintLayout bottomLayout) {
    // Runs before any view field is set; the local field count tells ViewDataBinding how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.followText = followText;
    this.followedText = followedText;
    this.collectedText = collectedText;
    this.likedText = likedText;
    this.collectText = collectText;
    this.likeText = likeText;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.followButton = followButton;
    this.commentButton = commentButton;
    this.blindBoxButton = blindBoxButton;
    this.transferButton = transferButton;
    this.collectIcon = collectIcon;
    this.likeButton = likeButton;
    this.downloadButton = downloadButton;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.authorText = authorText;
    this.nameText = nameText;
    this.creatorText = creatorText;
    this.txHashText = txHashText;
    this.itemNoText = itemNoText;
    this.contentView = contentView;
    this.positionText = positionText;
    this.titleText = titleText;
    this.tagView = tagView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Each concrete binding decides how the listener is applied to its views.
   */
  public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
