/*
 * Binds a card item layout that has no variables. It maps six view slots, passes five of them to
 * the superclass and keeps the root layout itself. The dirty flags only record whether the pending
 * full pass has run, and executeBindings clears them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding extends ProfileBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  // Maps view ids to their slots in the bindings array.
  private static final SparseIntArray viewIdMap;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131231591, 1);
    viewIdMap.put(2131231135, 2);
    viewIdMap.put(2131231569, 3);
    viewIdMap.put(2131231574, 4);
    viewIdMap.put(2131231588, 5);
  }

  public CardItemBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: slot 0 is the tagged root and slots 1 to 5 come from the ids in viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view depends on data, so clearing the flags is the whole pass.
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

  private CardItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2, the only ImageView, is passed first and slot 1 last, because the order follows the
    // superclass parameters rather than the slot numbers.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings stays true until that
    // pass runs.
    invalidateAll();
  }
}
