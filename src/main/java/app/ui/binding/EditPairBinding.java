/*
 * Abstract binding that exposes a button and two EditText inputs as public final fields, and
 * leaves click handling to subclasses through setOnClick.
 */
package app.ui.binding;

import android.view.View;

public abstract class EditPairBinding extends androidx.databinding.ViewDataBinding {
  public final com.library.view.roundcorners.RCTextView button;

  public final android.widget.EditText firstInput;

  public final android.widget.EditText secondInput;

  /**
   * Holds the listener for a subclass's setOnClick; this class itself never reads it.
   */
  protected android.view.View.OnClickListener mListener;

  protected EditPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout inputArea,
      com.library.view.roundcorners.RCTextView button, android.widget.EditText firstInput,
      android.widget.EditText secondInput, android.widget.TextView firstLabel,
      androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView verticalGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  /**
   * Each subclass decides how the listener reaches the views.
   */
  public abstract void setOnClick(android.view.View.OnClickListener listener);
}
