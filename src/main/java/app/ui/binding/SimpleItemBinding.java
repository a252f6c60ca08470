/*
 * Binds a simple item layout onto the four views of ItemHeaderBinding, with no variables to bind.
 * The constructor maps five slots and casts four of them into the superclass fields. The dirty
 * flags only record whether the initial pass is pending, and executeBindings just clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleItemBinding extends ItemHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  // Maps view ids to their slots in the bindings array.
  private static final SparseIntArray viewIdMap;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131231135, 1);
    viewIdMap.put(2131231590, 2);
    viewIdMap.put(2131231533, 3);
    viewIdMap.put(2131231535, 4);
  }

  public SimpleItemBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the tagged root, and slots 1 to 4 come from viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to bind, clearing the flags is the whole pass.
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private SimpleItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes iconView, 3 countView, 4 subtitleView and 2 titleView, so slot numbers do not
    // follow the field order.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
