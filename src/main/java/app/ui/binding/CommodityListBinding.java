/*
 * Wraps an inflated commodity list layout, maps its views into slots and passes them to the
 * superclass, and forwards a click listener into the included tab-header binding. setOnClick
 * stores the listener, sets a dirty bit and requests a rebind. executeBindings then hands the
 * listener to the included binding and runs that binding's own pending work. The dirty bits are
 * read and cleared only under the instance lock, which every method touching them shares.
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
import app.PropertyIds;

import com.google.android.material.appbar.AppBarLayout;
import com.selvotra.art.R;
import com.youth.banner.Banner;

public class CommodityListBinding extends NewsListPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for the ten binding slots; the layout included inside the view at slot 1 is bound into
    // slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, new String[]{"commodity_layout_tap"}, new int[]{2}, new int[]{R.layout.commodity_layout_tap});
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to the slot index that mapBindings fills with that view.
    sViewsWithIds.put(2131231505, 3);
    sViewsWithIds.put(2131231507, 4);
    sViewsWithIds.put(2131231393, 5);
    sViewsWithIds.put(2131230832, 6);
    sViewsWithIds.put(2131231330, 7);
    sViewsWithIds.put(2131230833, 8);
    sViewsWithIds.put(2131230836, 9);
  }
  private long mDirtyFlags = -1L;
  private final LinearLayout mRootLayout;

  public CommodityListBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CommodityListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 asks ViewDataBinding for one observed local field; each cast must match the view
    // stored in that slot.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[1]
        , (RecyclerView) bindings[6]
        , (Banner) bindings[8]
        , (RecyclerView) bindings[9]
        , (RecyclerView) bindings[7]
        , (SwipeRefreshLayout) bindings[5]
        , (SortTabsBinding) bindings[2]
        , (Toolbar) bindings[3]
        , (TextView) bindings[4]
        );

    this.appBar.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Makes rebind requests from the included binding go through this binding.
    setContainedBinding(includedLayout);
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
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4;
    }
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and then clears the bits under the lock, so a setOnClick arriving mid-pass sets
      // them again and gets its own pass. Example: after invalidateAll the copy is 4, and 4 & 6 is
      // nonzero, so the listener is forwarded; after setOnClick alone the copy is 2, which also
      // matches.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;
    if ((dirtyFlags & 0x6L) != 0) {
      // forward the listener to the included header layout
      this.includedLayout.setOnClick(onClick);
    }
    executeBindingsOn(includedLayout);
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }
}
