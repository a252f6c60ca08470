/*
 * Maps a LinearLayout item into three slots and passes the image and text to the base class. The
 * constructor clears the root tag, records the binding on the root and calls invalidateAll, which
 * sets a single dirty bit and requests a pass. executeBindings clears that bit under the instance
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Item binding with no variables: a LinearLayout root, an image at slot 1 and text at slot 2.
 */
public class MenuItemBindingImpl extends MenuItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231105, 1);
    sViewsWithIds.put(2131231590, 2);
  }
  /**
   * Starts as all ones. The constructor's invalidateAll replaces the value with 1, and the first
   * executeBindings brings it to 0.
   */
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout mRootLayout;

  public MenuItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root plus slots 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees a
   * complete write.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single bit only marks the first bind.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // With no variables, clearing the flag is the whole bind, and hasPendingBindings then returns
    // false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

}
