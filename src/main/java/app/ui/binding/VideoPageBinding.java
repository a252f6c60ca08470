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

/**
 * Base for the video page binding. Concrete bindings supply the views in constructor order and
 * implement setOnClick.
 */
public abstract class VideoPageBinding extends ViewDataBinding {
  /**
   * Null until a subclass assigns it. This class neither reads nor writes it.
   */
  protected android.view.View.OnClickListener mOnClick;

  public final GradientTextView followText;

  public final GradientTextView followedText;

  public final TextView collectedText;

  public final TextView likedText;

  public final TextView collectText;

  public final TextView likeText;

  public final ImageView coverImage;

  public final ImageView playButton;

  public final RCTextView followButton;

  public final RCTextView commentButton;

  public final ImageView shareButton;

  public final ImageView favButton;

  public final ImageView collectIcon;

  public final ImageView likeButton;

  public final ImageView downloadButton;

  public final RCImageView previewImage;

  public final SeekBar progressBar;

  public final TextView durationView;

  public final TextView categoryView;

  public final TextView sourceView;

  public final TextView descView;

  public final TextView timeView;

  public final TextView replyView;

  public final HtmlTextView contentView;

  public final TextView shareCountView;

  public final TextView likeCountView;

  public final TextView tagView;

  public final ConstraintLayout topLayout;

  public final RCConstraintLayout bottomLayout;

  /**
   * Parameters are positional and long runs share a type, such as TextView and ImageView. Swapping
   * two same-typed arguments compiles and puts a view into the wrong field.
   */
  protected VideoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView scrollView, GradientTextView followText,
      GradientTextView followedText, TextView collectedText, TextView likedText,
      TextView collectText, TextView likeText, ImageView coverImage,
      ImageView playButton, RCTextView followButton, RCTextView commentButton,
      RCImageView avatarImage, ImageView shareButton, ImageView favButton, ImageView collectIcon,
      RCImageView previewImage, SeekBar progressBar, TextView collectTitle, TextView ratingButton,
      TextView followLabel, TextView followAvatar, TextView followDate, TextView followTitle,
      Toolbar toolbar, ImageView downloadButton, ImageView likeButton,
      TextView durationView, TextView categoryView, TextView sourceView, TextView descView,
      TextView timeView, TextView replyView, HtmlTextView contentView, TextView shareCountView,
      TextView likeCountView, TextView tagView, RCTextView sendButton,
      ConstraintLayout topLayout, ConstraintLayout toolbarLayout, LinearLayout snsLayout,
      RCConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followText = followText;
    this.followedText = followedText;
    this.collectedText = collectedText;
    this.likedText = likedText;
    this.collectText = collectText;
    this.likeText = likeText;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.followButton = followButton;
    this.commentButton = commentButton;
    this.shareButton = shareButton;
    this.favButton = favButton;
    this.collectIcon = collectIcon;
    this.likeButton = likeButton;
    this.downloadButton = downloadButton;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.durationView = durationView;
    this.categoryView = categoryView;
    this.sourceView = sourceView;
    this.descView = descView;
    this.timeView = timeView;
    this.replyView = replyView;
    this.contentView = contentView;
    this.shareCountView = shareCountView;
    this.likeCountView = likeCountView;
    this.tagView = tagView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Abstract, so each concrete binding decides which views receive the listener and when a rebind
   * applies it.
   */
  public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
