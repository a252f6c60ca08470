/*
 * Maps a LinearLayout-rooted list page into five slots and passes slots 1 to 4 to the base
 * constructor in its parameter order: toolbar, title, refresh layout, list. The constructor clears
 * the root tag, records the binding on the root and schedules the first pass. executeBindings only
 * clears the dirty flags under the instance lock.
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

/**
 * Binds the activity list page. It binds no variables, so a rebind only clears the dirty flags.
 */
public class ListRefreshBinding extends ListRefreshBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Keyed views take slots 1 to 4 and slot 0 is left for the root, so the array length passed to
    // mapBindings is 5.
    sViewsWithIds.put(2131231505, 1);
    sViewsWithIds.put(2131231507, 2);
    sViewsWithIds.put(2131231393, 3);
    sViewsWithIds.put(2131230836, 4);
  }
  private final LinearLayout rootView;
  /**
   * All bits stay set until the constructor's invalidateAll replaces the value with 0x2.
   */
  private long dirtyFlags = -1L;

  public ListRefreshBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        , (SwipeRefreshLayout) bindings[3]
        , (RecyclerView) bindings[4]);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public void setOnClick(View.OnClickListener listener) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
