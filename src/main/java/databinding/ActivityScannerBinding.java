/*
 * Finds the scanner screen's views in nine binding slots, keeps six as public fields and gives one
 * click listener to the four clickable views in slots 3 to 6. setOnClick stores the listener and
 * sets dirty bit 0x1, invalidateAll sets 0x2, and the next executeBindings pass clears the bits
 * and sets the wrapped listener on all four views, or null when none is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.library.R;
import com.library.zxing.ScanBarView;
import com.library.zxing.ScanCodeView;

/**
 * Binds the QR scanner; the torch icon and text, close and album buttons take the click listener.
 */
public class ActivityScannerBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views found by id and their slots; the constructor reads slots 1, 2, 7 and 8 from these.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scan_view, 1);
    sViewsWithIds.put(R.id.scan_bar, 2);
    sViewsWithIds.put(R.id.iv_result_point, 7);
    sViewsWithIds.put(R.id.light_tip, 8);
  }
  public final ScanCodeView scanView;
  public final ScanBarView scanBar;
  public final ImageView ivFlash;
  public final TextView tvFlash;
  public final ImageView ivResultPoint;
  public final TextView lightTip;
  private final FrameLayout rootView;
  private OnClickListenerImpl clickListener;
  private View.OnClickListener onClick;
  private final View[] clickViews;
  /**
   * -1 has every bit set, so the binding starts dirty until invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  public ActivityScannerBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 and eight views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.scanView = (ScanCodeView) bindings[1];
    this.scanBar = (ScanBarView) bindings[2];
    this.ivFlash = (ImageView) bindings[3];
    this.tvFlash = (TextView) bindings[4];
    this.ivResultPoint = (ImageView) bindings[7];
    this.lightTip = (TextView) bindings[8];
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    ((ImageView) bindings[3]).setTag(null);
    ((TextView) bindings[4]).setTag(null);
    ((ImageView) bindings[5]).setTag(null);
    ((TextView) bindings[6]).setTag(null);
    // Slots 5 and 6 have no public field and are reached only through this array.
    this.clickViews = new View[]{(View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6]};
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing drops a pending 0x1, which is harmless because
      // executeBindings treats 0x2 the same.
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

  public void setOnClick(View.OnClickListener listener) {
    this.onClick = listener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a setOnClick during this pass sets a
      // fresh bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x3 tests both bits, so flags of 0x1 after setOnClick or 0x2 after invalidateAll each re-set
    // the listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      OnClickListenerImpl listener = onClick == null ? null
          : (clickListener == null ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(onClick);
      for (View view : clickViews) {
        view.setOnClickListener(listener);
      }
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private View.OnClickListener value;

    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      // A null target yields null, so the views are left with no listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
