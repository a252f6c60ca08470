/*
 * Binds a row with a LinearLayout root, a rounded image and a text, with no data expressions. The
 * constructor maps three slots, passes slots 1 and 2 to the parent, keeps the root itself and
 * requests a first pass. executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCImageView;

public class ImageTextRowBinding extends ImageTextRowBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  public ImageTextRowBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RCImageView) bindings[1]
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
        mDirtyFlags = 1;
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

  /**
   * Assigned once in the constructor; the static block below runs when the class loads, before any
   * constructor, so sViewsWithIds is filled before mapBindings reads it.
   */
  private final LinearLayout rootLayout;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231135, 1);
    sViewsWithIds.put(2131231590, 2);
  }

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only clear the dirty flags
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
