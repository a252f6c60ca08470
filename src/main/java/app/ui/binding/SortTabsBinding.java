/*
 * Gives a sort-tab header binding typed fields for three GradientTextView tabs and their ImageView
 * icons, plus the mOnClick listener. A subclass finds the views, passes them in the constructor's
 * parameter order, and implements setOnClick to store the listener and schedule a binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Base for a header that takes a click listener. mOnClick is kept here for subclasses to read when
 * binding.
 */
public abstract class SortTabsBinding extends ViewDataBinding {
  protected android.view.View.OnClickListener mOnClick;

  public final GradientTextView tab2;
  public final GradientTextView tab3;
  public final GradientTextView tab1;
  public final ImageView tab2Icon;
  public final ImageView tab3Icon;
  public final ImageView tab1Icon;

  protected SortTabsBinding(Object bindingComponent,
      View root, int localFieldCount
        , GradientTextView tab2
        , GradientTextView tab3
        , ImageView iconView
        , GradientTextView tab1
        , ImageView tab2Icon
        , ImageView tab3Icon
        , ImageView tab1Icon
        ) {
    // iconView is not stored. tab1 is the fourth parameter but a separate field, so the
    // argument order must stay as declared.
    super(bindingComponent, root, localFieldCount);
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab1 = tab1;
    this.tab2Icon = tab2Icon;
    this.tab3Icon = tab3Icon;
    this.tab1Icon = tab1Icon;
  }

  /**
   * Implementations store the value in mOnClick. The views receive it only on the next binding
   * pass, not during this call.
   */
  public abstract void setOnClick(android.view.View.OnClickListener OnClick);

}
