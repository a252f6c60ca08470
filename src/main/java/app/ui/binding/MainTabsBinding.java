/*
 * Maps a LinearLayout-rooted page into five slots by resource id: toolbar, toolbar title, tab
 * layout and fragment container. The private constructor passes them to the base in the base's own
 * order, container first. It then clears the root tag, records the binding on the root and
 * schedules the first pass. executeBindings only clears the flags, because nothing is bound.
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
import com.selvotra.art.R;
import com.selvotra.art.util.view.CommonTabLayout;

/**
 * Binds the main page: tabs over a fragment container.
 */
public class MainTabsBinding extends TabLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Keys here are R.id constants. The slot values 1 to 4 decide which cast each view gets in the
    // private constructor.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }
  private final LinearLayout rootView;
  /**
   * Starts with all bits set. invalidateAll in the constructor replaces the value with 0x2, and
   * executeBindings later clears it to 0.
   */
  private long dirtyFlags = -1L;

  public MainTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (CommonTabLayout) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]);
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
