/*
 * Binds a card row layout with a ConstraintLayout root to CardInfoBinding's fields without binding
 * any data. The public constructor has the library map nine view slots from the root, and the
 * private one casts each slot into the parent's constructor. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag, which is set on creation and cleared by each binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.view.roundcorners.RCTextView;

public class CardInfoRowBinding extends CardInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    // Keys are view ids and values are their slots in the bindings array; the root, slot 0, has no
    // entry here and is found by its tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231135, 1);
    sViewsWithIds.put(2131231143, 2);
    sViewsWithIds.put(2131231588, 3);
    sViewsWithIds.put(2131231157, 4);
    sViewsWithIds.put(2131231590, 5);
    sViewsWithIds.put(2131231533, 6);
    sViewsWithIds.put(2131231535, 7);
    sViewsWithIds.put(2131230868, 8);
  }

  public CardInfoRowBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  /**
   * Slot order differs from the parent's parameter order, e.g. slot 3 becomes actionText and slot
   * 5 footerText, so each cast must match its parameter position.
   */
  private CardInfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (RCTextView) bindings[3]
        , (TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping has used it, and setRootTag then tags the root with
    // this binding so the library can look the binding up from the view.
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

  @Override
  protected void executeBindings() {
    // nothing is bound in this layout; only clear the dirty flags
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
