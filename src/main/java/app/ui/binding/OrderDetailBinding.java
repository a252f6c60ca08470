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
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;
import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Base for the order detail screen. It exposes the views that concrete bindings fill in, and it
 * leaves click wiring to setOnClick.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {
  /**
   * Written by setOnClick in OrderDetailBindingImpl and read there during executeBindings. A new
   * value reaches the views only after the next rebind.
   */
  protected View.OnClickListener onClickListener;

  public final RCTextView actionButton;

  public final MyNestedScrollView scrollView;

  public final TextView titleView;

  public final ImageView avatarView;

  public final RCImageView coverImage;

  public final TextView nameView;

  public final TextView followView;

  public final Toolbar toolbar;

  public final TextView levelView;

  public final TextView fansView;

  public final TextView followCountView;

  public final TextView likeCountView;

  public final TextView introView;

  public final TextView genderView;

  public final TextView ageView;

  public final TextView cityView;

  public final TextView signView;

  public final HtmlTextView htmlContent;

  public final GradientTextView titleGradient;

  public final TextView badgeView;

  public final ConstraintLayout headerLayout;

  /**
   * Parameters are positional. Callers cast each bindings slot to the type at that position, so
   * shifting one parameter moves every later view into the wrong field, or fails at the cast with
   * ClassCastException.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView scrollView, RCTextView actionButton, TextView titleView,
      ImageView avatarView, RCImageView coverImage, TextView favButton, TextView idView,
      TextView imageButton, TextView labelView, TextView nameView, TextView notifyButton,
      TextView pushButton, TextView messageButton, TextView followView, Toolbar toolbar,
      TextView levelView, ImageView qrcodeButton, ImageView shareButton, TextView fansView,
      TextView followCountView, TextView likeCountView, TextView settingButton, TextView introView,
      TextView genderView, TextView ageView, TextView cityView, TextView signView,
      HtmlTextView htmlContent, GradientTextView titleGradient, TextView badgeView,
      ConstraintLayout headerLayout, ConstraintLayout topLayout, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.coverImage = coverImage;
    this.nameView = nameView;
    this.followView = followView;
    this.toolbar = toolbar;
    this.levelView = levelView;
    this.fansView = fansView;
    this.followCountView = followCountView;
    this.likeCountView = likeCountView;
    this.introView = introView;
    this.genderView = genderView;
    this.ageView = ageView;
    this.cityView = cityView;
    this.signView = signView;
    this.htmlContent = htmlContent;
    this.titleGradient = titleGradient;
    this.badgeView = badgeView;
    this.headerLayout = headerLayout;
  }

  /**
   * In OrderDetailBindingImpl a null listener is allowed. It leaves actionButton with no click
   * listener after the next rebind.
   */
  public abstract void setOnClick(View.OnClickListener OnClick);
}
