/*
 * Data binding class for the search list layout: it collects the root and six id-mapped views into
 * a slot array and hands them to SearchListBaseBinding. executeBindings writes nothing to the
 * views, so the dirty flags only track whether a rebind is pending. invalidateAll sets a flag and
 * requests a rebind, and executeBindings clears it.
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

/**
 * Binding for the list page layout. It binds no variables, so a rebind only clears the dirty
 * flags.
 */
public class ActivitySearchListBinding extends SearchListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  // Maps view ids to their slots in the bindings array.
  private static final SparseIntArray viewIdMap;

  private final LinearLayout rootLayout;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long dirtyFlags = -1L;

  static {
    // This layout has no included layouts.
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131231505, 1);
    viewIdMap.put(2131231507, 2);
    viewIdMap.put(2131231030, 3);
    viewIdMap.put(2131231015, 4);
    viewIdMap.put(2131231393, 5);
    viewIdMap.put(2131230836, 6);
  }

  public ActivitySearchListBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 7 slots. Slot 0 is the root LinearLayout and slots 1 to 6 come from
    // viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    // Locked so the clear cannot interleave with invalidateAll or hasPendingBindings on another
    // thread.
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value works here. executeBindings clears the flags without testing a bit.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Each cast must match the view stored at that slot. A layout change that swaps a view's type
   * fails here with ClassCastException.
   */
  private ActivitySearchListBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slots go to the superclass in its parameter order, not in slot order: 6, 4, 3, 5, 1, 2.
    super(bindingComponent, root, 0, (RecyclerView) bindings[6], (ClearEditText) bindings[4],
        (RCFrameLayout) bindings[3], (SwipeRefreshLayout) bindings[5], (Toolbar) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with 0x2 and schedules the first rebind.
    invalidateAll();
  }
  @Override
  public void setOnClick(android.view.View.OnClickListener OnClick) {
  }
}
