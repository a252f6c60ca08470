/*
 * Binds a tab toolbar layout with a LinearLayout root, passing a frame, a sliding tab layout, a
 * toolbar and a title text to the parent, without binding any data. The constructor maps five
 * slots and requests a first pass. setOnClick ignores its listener, and executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvotra.art.util.view.SlidingTabLayout;

public class TabToolbarBinding extends AbstractTabBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231505, 1);
    sViewsWithIds.put(2131231507, 2);
    sViewsWithIds.put(2131231418, 3);
    sViewsWithIds.put(2131230939, 4);
  }

  private long mDirtyFlags = -1L;

  public TabToolbarBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Slots 1 to 4 have ids in sViewsWithIds and go to the parent in its parameter order, 4, 3, 1,
   * 2. Only the root, slot 0, is found by tag.
   */
  private TabToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (SlidingTabLayout) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending pass, since hasPendingBindings and executeBindings
        // test only for zero.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // no view in this layout uses the listener
  @Override
  public void setOnClick(View.OnClickListener listener) {}

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only clear the dirty flags
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
