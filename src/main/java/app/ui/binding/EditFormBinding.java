/*
 * Data binding class for this form layout. The constructor gathers eight slots, passes seven of
 * them to EditPairBinding and keeps the submit view as the only click target. setOnClick stores
 * the listener, marks bit 0x1 dirty and requests a rebind. executeBindings then wraps the listener
 * in a reused OnClickListenerImpl and attaches it, or detaches it when the listener is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;
import com.library.view.roundcorners.RCTextView;

/**
 * Binds the real-name form: two inputs and a submit button that takes the click listener.
 */
public class EditFormBinding extends EditPairBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only slots 2 to 7 come from this map; slot 1 has no entry here and is the view whose tag the
    // constructor clears.
    sViewsWithIds.put(2131231505, 2);
    sViewsWithIds.put(2131230836, 3);
    sViewsWithIds.put(2131231448, 4);
    sViewsWithIds.put(2131231022, 5);
    sViewsWithIds.put(2131231026, 6);
    sViewsWithIds.put(2131231478, 7);
  }
  private final LinearLayout rootView;
  private OnClickListenerImpl clickListener;
  private View.OnClickListener onClick;
  private final View[] clickViews;
  /**
   * Bit 0x1 marks a new onClick and bit 0x2 a full invalidate; the start value of -1 sets both
   * until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public EditFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go to EditPairBinding in its parameter order: 3, 1, 5, 6, 4, 2, 7.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (RCTextView) bindings[1]
        , (EditText) bindings[5]
        , (EditText) bindings[6]
        , (TextView) bindings[4]
        , (Toolbar) bindings[2]
        , (TextView) bindings[7]);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    ((RCTextView) bindings[1]).setTag(null);
    this.clickViews = new View[]{(View) bindings[1]};
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setOnClick(View.OnClickListener listener) {
    this.onClick = listener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing the flags under the lock means a setOnClick that arrives during a
      // bind sets a new flag for the next pass.
      this.dirtyFlags = 0;
    }
    // Either bit triggers the listener pass: after setOnClick alone the flags are 0x1, and 0x1 &
    // 0x3 is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null onClick yields a null listener, which removes the click listener from the submit
      // view.
      OnClickListenerImpl listener = onClick == null ? null
          : (clickListener == null ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(onClick);
      for (View view : clickViews) {
        view.setOnClickListener(listener);
      }
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private View.OnClickListener value;

    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      // Every non-null wrap returns this same instance; only its target changes.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
