/*
 * Binds an icon-and-label layout that has no variables. The constructor maps three views, keeps
 * the root LinearLayout, clears its tag and calls invalidateAll. executeBindings only clears the
 * dirty flag, because nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextBindingImpl extends IconTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231135, 1);
    sViewsWithIds.put(2131231569, 2);
  }

  // views
  private final LinearLayout rootLayout;
  /**
   * Starts with all bits set, so the binding reads as pending until the first executeBindings.
   * invalidateAll resets it to 0x1.
   */
  private long dirtyFlags = -1L;

  public IconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 3: slot 0 is the root, and slots 1 and 2 come from the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no bound values, the pass only clears the flags so that hasPendingBindings turns
      // false.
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

  private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the icon and slot 2 the label.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules one pass whose only effect is clearing the pending state.
    invalidateAll();

  }

  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
