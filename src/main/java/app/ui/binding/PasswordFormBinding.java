/*
 * Declares typed handles for a password form: a rounded submit button, three PasswordEditText
 * inputs, a hint and an error text, plus a click-listener slot filled through setOnClick. Of the
 * eight mapped views passed to the constructor, the content layout and the toolbar are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.view.edit.PasswordEditText;
import com.library.view.roundcorners.RCTextView;

public abstract class PasswordFormBinding extends ViewDataBinding {

  /**
   * Starts null and is assigned by a subclass when setOnClick is called.
   */
  protected View.OnClickListener onClickListener;

  public abstract void setOnClick(View.OnClickListener l);

  public final RCTextView submitButton;

  public final PasswordEditText passwordInput;

  public final PasswordEditText confirmPasswordInput;

  public final PasswordEditText repeatPasswordInput;

  public final TextView hintText;

  public final TextView errorText;

  /**
   * The parameter order must match the order in which a subclass casts its mapped views.
   */
  protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, RCTextView submitButton,
      PasswordEditText passwordInput, PasswordEditText confirmPasswordInput,
      PasswordEditText repeatPasswordInput, TextView hintText, Toolbar topNavLayout,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.repeatPasswordInput = repeatPasswordInput;
    this.hintText = hintText;
    this.errorText = errorText;
  }
}
