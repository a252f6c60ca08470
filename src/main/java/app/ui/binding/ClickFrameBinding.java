/*
 * Binds a clickable edit frame layout, sending one click listener to three of its views.
 * setOnClick stores the listener and sets dirty bit 0, invalidateAll sets bit 1, and either call
 * requests a rebind. executeBindings then takes and clears the flags under the object lock. If any
 * bit was set, it installs a shared ClickWrapper on the root frame, the state text and the button
 * icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.roundcorners.RCTextView;

public class ClickFrameBinding extends EditFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Created on first need and then reused, so every rebind points the same wrapper object at the
   * newest listener.
   */
  private ClickWrapper clickWrapper;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231500, 3);
    sViewsWithIds.put(2131230942, 4);
    sViewsWithIds.put(2131231262, 5);
  }

  public ClickFrameBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Traced through the parent's parameters, rootState is slot 2, input slot 4, buttonIcon slot 1,
   * label slot 5 and titleText slot 3. Slots 0 to 2 have no id in sViewsWithIds and are found by
   * tag, so their tags are cleared below.
   */
  private ClickFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (RCTextView) bindings[2]
        , (EditText) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    this.rootState.setTag(null);
    this.buttonIcon.setTag(null);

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
    // Stays null when no listener is set, so the three views then receive a null click listener
    // and lose any earlier one.
    ClickWrapper clickComponentListener = null;
    // bit 0: listener changed, bit 1: everything invalidated
    if ((dirtyFlags & 0x3L) != 0) {
      if(clickListener != null) {
        clickWrapper = (clickWrapper == null)? new ClickWrapper(): clickWrapper;
        clickComponentListener = clickWrapper.setListener(clickListener);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.rootLayout.setOnClickListener(clickComponentListener);
      this.rootState.setOnClickListener(clickComponentListener);
      this.buttonIcon.setOnClickListener(clickComponentListener);
    }
  }

  public static class ClickWrapper implements View.OnClickListener {
        private View.OnClickListener value;
        public ClickWrapper setListener(View.OnClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        /**
         * Forwards each tap to the stored listener; executeBindings calls setListener only with a
         * non-null listener, so a wrapper it installs always has one to call.
         */
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
