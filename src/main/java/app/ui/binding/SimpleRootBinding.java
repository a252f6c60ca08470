/*
 * Maps the welcome layout with an empty id table and a one-slot array, so slot 0, the root
 * FrameLayout, is the only view it holds. invalidateAll and the flag word keep the usual
 * pending-binding bookkeeping. executeBindings only clears the flags, and setOnClick discards its
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the welcome layout, whose root is its only view.
 */
public class SimpleRootBinding extends ClickBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  private final FrameLayout rootView;
  /**
   * -1 marks a pass as pending from the start. invalidateAll in the constructor then sets the word
   * to 0x2.
   */
  private long dirtyFlags = -1L;

  public SimpleRootBinding(DataBindingComponent bindingComponent, View root) {
    // The count 1 leaves room only for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SimpleRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootView = (FrameLayout) bindings[0];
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setOnClick(View.OnClickListener listener) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the word makes hasPendingBindings return false until invalidateAll sets 0x2
      // again.
      this.dirtyFlags = 0;
    }
  }
}
