/*
 * Declares typed handles for a login-style form: a rounded primary button, two HTML text views, a
 * label, a checkbox, email, password and clearable search fields, and a divider. It also has a
 * protected listener field and an abstract setOnClick for a subclass to implement. The constructor
 * takes eighteen mapped views, stores these nine and drops the others, such as the header and body
 * views, the icons, and the hint, error and counter text.
 */
package app.ui.binding;

import android.view.View;

public abstract class LoginFormBinding extends androidx.databinding.ViewDataBinding {
  public final com.library.view.roundcorners.RCTextView primaryButton;

  public final com.library.view.html.HtmlTextView descriptionView;

  public final android.widget.TextView labelView;

  public final android.widget.CheckBox checkBox;

  public final android.widget.EditText emailField;

  public final com.library.view.edit.PasswordEditText passwordField;

  public final com.library.view.edit.ClearEditText searchField;

  public final com.library.view.html.HtmlTextView footerView;

  public final android.view.View divider;

  /**
   * The constructor does not assign this field, so it starts null until a subclass sets it.
   */
  protected android.view.View.OnClickListener mListener;

  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.library.view.roundcorners.RCView headerView,
      com.library.view.roundcorners.RCView bodyView,
      com.library.view.roundcorners.RCTextView primaryButton,
      com.library.view.html.HtmlTextView descriptionView, android.widget.TextView hintView,
      android.widget.TextView labelView, android.widget.CheckBox checkBox,
      android.widget.EditText emailField,
      com.library.view.edit.PasswordEditText passwordField,
      com.library.view.edit.ClearEditText searchField, android.widget.ImageView startIcon,
      android.widget.ImageView endIcon, android.widget.TextView errorView,
      android.widget.TextView counterView, com.library.view.html.HtmlTextView footerView,
      android.widget.ImageView clearIcon, View divider, android.view.View margin) {
    // Only the base-class fields are set here. The view references that follow are final and fixed
    // from construction on.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.descriptionView = descriptionView;
    this.labelView = labelView;
    this.checkBox = checkBox;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.searchField = searchField;
    this.footerView = footerView;
    this.divider = divider;
  }

  /**
   * Abstract, so the concrete binding decides which stored views receive the listener and when.
   */
  public abstract void setOnClick(android.view.View.OnClickListener listener);
}
