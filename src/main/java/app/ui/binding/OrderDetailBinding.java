/*
 * Declares the views of the order detail screen for a concrete binding, along with the listener
 * slot that binding reads. The constructor takes thirty-three views in a fixed order and keeps
 * twenty-one of them as public fields. setOnClick is abstract; in OrderDetailBindingImpl it stores
 * the listener and schedules a rebind.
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

  /**
   * The only field whose click listener OrderDetailBindingImpl sets. The other fields are only
   * assigned here.
   */
  public final RCTextView actionButton;

  public final MyNestedScrollView scrollView;

  /**
   * Filled from slot 18 yet passed third, because arguments follow parameter order and not slot
   * order.
   */
  public final TextView copyButton;

  public final ImageView royaltyMark;

  public final RCImageView coverImage;

  public final TextView contractLabel;

  public final TextView updateTimeLabel;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final TextView footerPayMoneyText;

  public final TextView itemNameText;

  public final TextView authorText;

  public final TextView contractIdText;

  /**
   * priceText, payMoneyText, createTimeText and updateTimeText come from slots 20, 22, 24 and 26
   * of OrderDetailBindingImpl's array.
   */
  public final TextView priceText;

  public final TextView payMoneyText;

  public final TextView createTimeText;

  public final TextView updateTimeText;

  public final HtmlTextView htmlContent;

  /**
   * Filled from slot 8 in OrderDetailBindingImpl, which casts that slot to GradientTextView.
   */
  public final GradientTextView titleGradient;

  public final TextView nameText;

  /**
   * Filled from slot 31. The other ConstraintLayout argument, topLayout from slot 9, is not
   * stored.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Parameters are positional. Callers cast each bindings slot to the type at that position, so
   * shifting one parameter moves every later view into the wrong field, or fails at the cast with
   * ClassCastException.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView scrollView, RCTextView actionButton, TextView copyButton,
      ImageView royaltyMark, RCImageView coverImage, TextView favButton, TextView idView,
      TextView imageButton, TextView labelView, TextView contractLabel, TextView notifyButton,
      TextView pushButton, TextView messageButton, TextView updateTimeLabel, Toolbar toolbar,
      TextView toolbarTitle, ImageView qrcodeButton, ImageView shareButton,
      TextView footerPayMoneyText, TextView itemNameText, TextView authorText,
      TextView settingButton, TextView contractIdText,
      TextView priceText, TextView payMoneyText, TextView createTimeText, TextView updateTimeText,
      HtmlTextView htmlContent, GradientTextView titleGradient, TextView nameText,
      ConstraintLayout headerLayout, ConstraintLayout topLayout, LinearLayout bottomLayout) {
    // OrderDetailBindingImpl passes 0 as localFieldCount, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned by name, not in parameter order. Every public field is final and is set
    // exactly once here.
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.copyButton = copyButton;
    this.royaltyMark = royaltyMark;
    this.coverImage = coverImage;
    this.contractLabel = contractLabel;
    this.updateTimeLabel = updateTimeLabel;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.footerPayMoneyText = footerPayMoneyText;
    this.itemNameText = itemNameText;
    this.authorText = authorText;
    this.contractIdText = contractIdText;
    this.priceText = priceText;
    this.payMoneyText = payMoneyText;
    this.createTimeText = createTimeText;
    this.updateTimeText = updateTimeText;
    this.htmlContent = htmlContent;
    this.titleGradient = titleGradient;
    this.nameText = nameText;
    this.headerLayout = headerLayout;
  }

  /**
   * In OrderDetailBindingImpl a null listener is allowed. It leaves actionButton with no click
   * listener after the next rebind.
   */
  public abstract void setOnClick(View.OnClickListener OnClick);
}
