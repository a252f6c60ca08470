package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Fields are named by position, not after the parameter that fills them.
 */
public abstract class HeaderBaseBinding extends ViewDataBinding {

  public final ImageView firstImage;
  public final ImageView secondImage;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;
  public final TextView fifthText;
  public final TextView sixthText;
  public final TextView seventhText;

  protected HeaderBaseBinding(Object bindingComponent,
      View root, int localFieldCount
        , GradientTextView titleView
        , ImageView approveIcon
        , ImageView backArrowIcon
        , TextView fansValue
        , TextView followValue
        , TextView profileButton
        , TextView profileInfo
        , TextView subtitleView
        , TextView fansLabel
        , TextView followButton
        ) {
    super(bindingComponent, root, localFieldCount);
    // Assignment follows parameter order: approveIcon fills firstImage through followButton
    // filling seventhText. Renaming a parameter does not change which field it fills. titleView is
    // not kept.
    this.firstImage = approveIcon;
    this.secondImage = backArrowIcon;
    this.firstText = fansValue;
    this.secondText = followValue;
    this.thirdText = profileButton;
    this.fourthText = profileInfo;
    this.fifthText = subtitleView;
    this.sixthText = fansLabel;
    this.seventhText = followButton;
  }

  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
