/*
 * Keeps the reset form's submit button, send-code text, four input fields and one hint text as
 * public final fields, filled once by a subclass through the positional constructor. The address
 * view, label, toolbar and addressText arguments are accepted but not stored. onClickListener is
 * protected so that a subclass's setOnClick can store it and its binding pass can read it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCTextView;
import com.library.view.roundcorners.RCView;

/**
 * Declares setOnClick. A subclass decides which views receive the listener.
 */
public abstract class PasswordResetBinding extends ViewDataBinding {

  /**
   * Null until setOnClick stores a listener. A subclass reads it when it decides what to attach to
   * its views.
   */
  protected View.OnClickListener onClickListener;

  public abstract void setOnClick(View.OnClickListener l);

  public final RCTextView submitButton;

  public final TextView sendCodeText;

  public final EditText codeInput;

  public final EditText passwordInput;

  public final EditText confirmPasswordInput;

  public final EditText phoneInput;

  public final TextView hintText;

  /**
   * Arguments are positional, so a subclass must pass them in this order.
   */
  protected PasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCView address, RCTextView submitButton, TextView sendCodeText, EditText codeInput,
      EditText passwordInput, EditText confirmPasswordInput, EditText phoneInput, TextView label,
      TextView sublabel, Toolbar topNavLayout, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.sendCodeText = sendCodeText;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.phoneInput = phoneInput;
    // hintText holds the sublabel argument, not label or addressText.
    this.hintText = sublabel;
  }
}
