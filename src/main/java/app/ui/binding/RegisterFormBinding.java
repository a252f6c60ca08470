/*
 * Holds the register form's views as public final fields filled once by a subclass constructor,
 * plus a protected click listener that setOnClick stores and the subclass's binding pass attaches.
 * The constructor receives sixteen views by position. The account and password frames, the two
 * icons, otherText and rootLayout are accepted without being stored. The parameter types match the
 * field types, so a subclass that passes a view of another class fails at its own cast before
 * reaching here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.view.edit.ClearEditText;
import com.library.view.edit.PasswordEditText;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCTextView;
import com.library.view.roundcorners.RCView;

/**
 * Register form views are fixed at construction. One onClickListener is shared by every view the
 * subclass wires it to.
 */
public abstract class RegisterFormBinding extends ViewDataBinding {

  /**
   * Stored here, but it reaches the views only when the subclass's pending bindings run.
   */
  protected View.OnClickListener onClickListener;

  /**
   * Abstract so that each subclass decides which views get the listener and when.
   */
  public abstract void setOnClick(View.OnClickListener l);

  public final RCTextView submitButton;

  public final TextView titleText;

  public final EditText accountInput;

  public final PasswordEditText passwordInput;

  public final PasswordEditText confirmPasswordInput;

  public final ClearEditText phoneInput;

  public final TextView hintText;

  public final HtmlTextView agreementText;

  public final View divider;

  /**
   * Arguments are positional and matched one-to-one by the casts in RegisterFormBindingImpl. Only the
   * views assigned below stay reachable as fields.
   */
  protected RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCView account, RCView password, RCTextView submitButton, TextView titleText,
      EditText accountInput, PasswordEditText passwordInput,
      PasswordEditText confirmPasswordInput, ClearEditText phoneInput, ImageView accountIcon,
      TextView otherText, TextView hintText, ImageView passwordIcon,
      HtmlTextView agreementText, View divider, View rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.phoneInput = phoneInput;
    this.hintText = hintText;
    this.agreementText = agreementText;
    // divider holds the divider argument. The rootLayout argument that follows it is not kept.
    this.divider = divider;
  }
}
