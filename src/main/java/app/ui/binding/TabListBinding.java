/*
 * Binds a tab list page: the constructor maps six view slots, including a CommonTabLayout at slot
 * 3, into TabPageBinding's constructor and then invalidates everything. The binding has no
 * expressions to evaluate, so a binding pass only resets the dirty bits.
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

import com.selvotra.art.util.view.CommonTabLayout;

public class TabListBinding extends TabPageBinding {

  /**
   * Null because the layout has no included binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231505, 1);
    sViewsWithIds.put(2131231507, 2);
    sViewsWithIds.put(2131231418, 3);
    sViewsWithIds.put(2131231393, 4);
    sViewsWithIds.put(2131230836, 5);
  }
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout mRootLayout;

  public TabListBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TabListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields; the arguments follow the superclass parameter order, not the
    // slot numbers.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[4]
        , (CommonTabLayout) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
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
    // The flags start at -1 and the constructor sets them to 2, so they stay nonzero from
    // construction until the first executeBindings, and a new binding always reports pending work.
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass; there is nothing else to evaluate.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
  }
}
