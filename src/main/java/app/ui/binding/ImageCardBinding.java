/*
 * Binds an image card layout whose root is a ConstraintLayout, without binding any data. The
 * public constructor maps seven view slots from the root, and the private one hands slots 1 to 6
 * to the parent constructor. A single dirty flag, set by invalidateAll and cleared by
 * executeBindings, is all that hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCTextView;

public class ImageCardBinding extends AbstractPanelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231135, 1);
    sViewsWithIds.put(2131231143, 2);
    sViewsWithIds.put(2131231590, 3);
    sViewsWithIds.put(2131231570, 4);
    sViewsWithIds.put(2131231533, 5);
    sViewsWithIds.put(2131231535, 6);
  }

  public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * Slots are passed in the parent's parameter order, not slot order, e.g. slot 5 comes before
   * slot 4. Only the root, slot 0, is found by tag and has its tag cleared.
   */
  private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (RCTextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until the first binding pass, and again after each
   * invalidateAll until the next pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only clear the dirty flags
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
