/*
 * Declares typed handles for a layout with a rounded action button, a rounded cancel button, a
 * title, a status text and a circular progress bar, plus a listener slot filled by
 * setOnClickListener. Each of the five mapped views passed to the constructor is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.library.view.roundcorners.RCTextView;

public abstract class ProgressActionBinding extends ViewDataBinding {

  /**
   * Starts null until setOnClickListener is called on the subclass.
   */
  protected View.OnClickListener onClickListener;

  public abstract void setOnClickListener(View.OnClickListener l);

  public final RCTextView actionButton;

  public final TextView titleText;

  public final RCTextView cancelButton;

  public final CircleProgressBar progressBar;

  public final TextView statusText;

  protected ProgressActionBinding(
      Object _bindingComponent, View _root, int _localFieldCount, RCTextView actionButton,
      TextView titleText, RCTextView cancelButton, CircleProgressBar progressBar,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }
}
