/*
 * Data binding class for the item layout. mapBindings fills five slots: the root goes in slot 0,
 * and four id-mapped views go in slots 1 to 4, which are passed to ImageTextItemBase in slot
 * order. No variables are bound, so the dirty flags only report a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.library.view.roundcorners.RCImageView;

/**
 * Binds a profile data row.
 */
public class ImageTextItemBinding extends ImageTextItemBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231094, 1);
    sViewsWithIds.put(2131231135, 2);
    sViewsWithIds.put(2131231590, 3);
    sViewsWithIds.put(2131231535, 4);
  }
  private final ConstraintLayout rootView;
  private long dirtyFlags = -1L;

  public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and base parameter order match here: 1 image, 2 icon, 3 title, 4 subtitle.
    super(bindingComponent, root, 0
        , (RCImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    this.rootView = (ConstraintLayout) bindings[0];
    // Clears the root's binding tag once mapping is done.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks a rebind as pending, because executeBindings tests no bit.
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
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
