/*
 * Declares the view fields of the invitation code screen and the listener slot that a concrete
 * binding fills. The constructor receives every mapped view in a fixed order and keeps only the
 * ones exposed as fields. setOnClick is left to the subclass, which stores the listener in
 * mClickListener and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCFrameLayout;
import com.library.view.roundcorners.RCTextView;

public abstract class InvitationCodeBinding extends ViewDataBinding {
  /**
   * Set through setOnClick in InvitationCodeBindingImpl and read in its executeBindings, which
   * attaches it to the four button views.
   */
  protected View.OnClickListener mClickListener;

  public final RCTextView saveQrButton;

  public final ImageView coverImage;

  public final RCTextView inviteMembersButton;

  public final ImageView qrCodeImage;

  public final HtmlTextView imageTextContent;

  public final RCTextView labelText;

  public final RCTextView copyLinkButton;

  public final RCTextView getLinkButton;

  public final RCTextView linkText;

  public final RCTextView showDate;

  /**
   * Takes 17 views and keeps ten. The showDate field is filled from the RCTextView argument
   * showDate2, since the TextView showDate argument does not fit its type. Arguments not assigned
   * here are not kept.
   */
  protected InvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView topLayout, RCTextView saveQrButton, RCTextView copyLinkButton,
      RCTextView getLinkButton, RCTextView inviteMembersButton, ImageView coverImage,
      ImageView qrCodeImage, TextView liveName,
      TextView liveCount, TextView notifyText, RCTextView tagText, HtmlTextView imageTextContent,
      RCTextView linkText, TextView showDate, RCTextView showDate2, RCTextView labelText,
      RCFrameLayout tagGrayBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveQrButton = saveQrButton;
    this.copyLinkButton = copyLinkButton;
    this.getLinkButton = getLinkButton;
    this.inviteMembersButton = inviteMembersButton;
    this.coverImage = coverImage;
    this.qrCodeImage = qrCodeImage;
    this.imageTextContent = imageTextContent;
    this.linkText = linkText;
    this.showDate = showDate2;
    this.labelText = labelText;
  }

  /**
   * In InvitationCodeBindingImpl, null is accepted and removes click handling from saveQrButton,
   * copyLinkButton, getLinkButton and inviteMembersButton on the next rebind.
   */
  public abstract void setOnClick(View.OnClickListener clickListener);
}
