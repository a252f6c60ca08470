/*
 * Binds the search list page: the constructor maps seven view slots, passes them to
 * SearchListBaseBinding and starts a full invalidate. No expression reads data, so executeBindings
 * only clears the dirty bits and the views keep what the layout gave them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCFrameLayout;

public class SearchListBinding extends SearchListBaseBinding {

  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to the slot that mapBindings stores that view in.
    sViewsWithIds.put(2131231505, 1);
    sViewsWithIds.put(2131231507, 2);
    sViewsWithIds.put(2131231030, 3);
    sViewsWithIds.put(2131231015, 4);
    sViewsWithIds.put(2131231393, 5);
    sViewsWithIds.put(2131230836, 6);
  }
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout mRootLayout;

  public SearchListBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SearchListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must match the view at each slot. Arguments follow SearchListBaseBinding's parameter
    // order, so slot 6 comes first as the RecyclerView.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[6]
        , (ClearEditText) bindings[4]
        , (RCFrameLayout) bindings[3]
        , (SwipeRefreshLayout) bindings[5]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        );

    this.mRootLayout = (LinearLayout) bindings[0];
    // Clears the tag used to find the root view during mapping.
    this.mRootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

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
      // Any nonzero value makes hasPendingBindings return true until the next executeBindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets the flags under the same lock that hasPendingBindings reads them with, so both see
      // one consistent value.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
  }
}
