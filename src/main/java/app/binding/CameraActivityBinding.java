/*
 * Data binding class for the camera layout. It maps six views, keeps the camera view and flash
 * button as fields, and gives four image views one shared click listener. setOnClick marks a dirty
 * bit and requests a rebind, and executeBindings wraps the listener and applies it. Dirty flags
 * are read and cleared under the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.library.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binds the camera screen; the shutter, close, flash and switch buttons take the click listener.
 */
public class CameraActivityBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings fills six slots: the root, the camera view registered here, and the four image
    // views.
    sViewsWithIds.put(R.id.camera_view, 1);
  }
  public final CameraView cameraView;
  public final ImageView switchFlashIv;
  private final FrameLayout rootView;
  private OnClickListenerImpl clickListener;
  private View.OnClickListener onClick;
  private final View[] clickViews;
  /**
   * Bit 0x1 marks the onClick variable and 0x2 a full invalidation; starting at -1 sets every bit.
   */
  private long dirtyFlags = -1L;

  public CameraActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CameraActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cameraView = (CameraView) bindings[1];
    this.switchFlashIv = (ImageView) bindings[4];
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    ((ImageView) bindings[2]).setTag(null);
    ((ImageView) bindings[3]).setTag(null);
    ((ImageView) bindings[4]).setTag(null);
    ((ImageView) bindings[5]).setTag(null);
    this.clickViews = new View[]{(View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5]};
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x2 is set, but the 0x3 mask in executeBindings covers it, so a full invalidation
      // reapplies the listener too.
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A null onClick removes the listener from all four views. Otherwise the one cached wrapper is
    // reused and pointed at the new listener.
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

    /**
     * Returning null for a null value leaves the views with no listener instead of a wrapper with
     * nothing to call.
     */
    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
