package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCFrameLayout;
import com.library.view.roundcorners.RCTextView;

public abstract class DetailBinding extends ViewDataBinding {
  protected View.OnClickListener mClickListener;

  public final RCTextView buyText;

  public final ImageView coverImage;

  public final RCTextView descText;

  public final ImageView imageAvatar;

  public final HtmlTextView imageTextContent;

  public final RCTextView labelText;

  public final RCTextView nameText;

  public final RCTextView priceText;

  public final RCTextView sellerAddress;

  public final RCTextView showDate;

  /**
   * Takes 17 views and keeps ten. The showDate field is filled from the RCTextView argument
   * showDate2, since the TextView showDate argument does not fit its type. Arguments not assigned
   * here are not kept.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyNestedScrollView topLayout, RCTextView buyText, RCTextView nameText, RCTextView priceText,
      RCTextView descText, ImageView coverImage, ImageView imageAvatar, TextView liveName,
      TextView liveCount, TextView notifyText, RCTextView tagText, HtmlTextView imageTextContent,
      RCTextView sellerAddress, TextView showDate, RCTextView showDate2, RCTextView labelText,
      RCFrameLayout tagGrayBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyText = buyText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descText = descText;
    this.coverImage = coverImage;
    this.imageAvatar = imageAvatar;
    this.imageTextContent = imageTextContent;
    this.sellerAddress = sellerAddress;
    this.showDate = showDate2;
    this.labelText = labelText;
  }

  public abstract void setOnClick(View.OnClickListener clickListener);
}
