/*
 * Binds a layout with a FrameLayout root, two images and a text, and attaches one click listener
 * to the left image only. setOnClick stores the listener and sets dirty bit 0, while invalidateAll
 * sets bit 1. executeBindings reads and clears the flags under the lock. When either bit was set,
 * it wraps the listener in a reused ClickWrapper, or passes null when no listener is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class ClickFrameImagesBinding extends ClickImagesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * The root view is held privately because the parent has no field for it.
   */
  private final FrameLayout statusFrame;

  private ClickWrapper clickWrapper;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231450, 2);
    sViewsWithIds.put(2131231135, 3);
  }

  public ClickFrameImagesBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * There are four slots: root frame 0, leftImage 1, the extra text 2 and rightImage 3. Only slots
   * 0 and 1 lack ids in sViewsWithIds and are found by tag, so only their tags are cleared.
   */
  private ClickFrameImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.leftImage.setTag(null);
    this.statusFrame = (FrameLayout) bindings[0];
    this.statusFrame.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
  public void setOnClick(View.OnClickListener listener) {
    this.mClickListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.mClickListener;
    ClickWrapper clickComponentListener = null;
    // bit 0: listener changed, bit 1: everything invalidated
    if ((dirtyFlags & 0x3L) != 0) {
      if(clickListener != null) {
        clickWrapper = (clickWrapper == null)? new ClickWrapper(): clickWrapper;
        clickComponentListener = clickWrapper.setListener(clickListener);
      }
    }
    // Only leftImage receives the wrapper; with listener A set, a tap on leftImage calls A.onClick
    // with that image view.
    if ((dirtyFlags & 0x3L) != 0) {
      this.leftImage.setOnClickListener(clickComponentListener);
    }
  }

  public static class ClickWrapper implements View.OnClickListener {
        private View.OnClickListener value;
        /**
         * Returns itself so the caller can pass the result straight to setOnClickListener, or null
         * for a null value so views get no listener rather than an empty forwarder.
         */
        public ClickWrapper setListener(View.OnClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
