/*
 * Binds an image-and-label layout with no variables. Construction maps three views, keeps the root
 * LinearLayout with its tag cleared, and schedules a rebind through invalidateAll. That rebind
 * only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextBindingImpl extends ImageTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231135, 1);
    sViewsWithIds.put(2131231590, 2);
  }

  // views
  private final LinearLayout rootLayout;
  /**
   * -1 marks the binding as pending from construction. invalidateAll later narrows the flags to
   * 0x1.
   */
  private long dirtyFlags = -1L;

  public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array of 3: the root at slot 0 and the two id-mapped views at slots 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so clearing the flags is the whole pass and ends the pending state.
      this.dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to the rounded image view and slot 2 to the label.
    super(bindingComponent, root, 0
        , (com.library.view.roundcorners.RCImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

  }

  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
