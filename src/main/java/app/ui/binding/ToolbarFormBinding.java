/*
 * Finds the Toolbar and a title TextView by view id through mapBindings into a three-slot array
 * and exposes them as public fields, with the LinearLayout root at slot 0. There are no variables,
 * so binding passes write nothing to the views. The flags only track whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the order form page: a toolbar over the form.
 */
public class ToolbarFormBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must hold a Toolbar and slot 2 a TextView to match the casts in the constructor. A
    // view of another type throws ClassCastException there.
    sViewsWithIds.put(2131231505, 1);
    sViewsWithIds.put(2131231507, 2);
  }
  public final Toolbar toolbar;
  public final TextView titleView;
  private final LinearLayout rootView;
  private long dirtyFlags = -1L;

  public ToolbarFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (Toolbar) bindings[1];
    this.titleView = (TextView) bindings[2];
    this.rootView = (LinearLayout) bindings[0];
    // Clears the root's lookup tag once it is held. setRootTag then puts this binding on the root
    // instead.
    this.rootView.setTag(null);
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
      // Nonzero from the constructor's invalidateAll, which sets 0x2, until executeBindings writes
      // 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
