/*
 * Wires a FrameLayout-rooted layout of eight views into the fields of EditSearchBinding, and
 * routes one click listener to both submitButton and clearButton. setOnClick stores the listener
 * in mListener and sets a dirty bit. requestRebind later runs executeBindings, which takes and
 * clears the bits and installs either one reused DelegatingClickListener or null on both buttons.
 * Every method here touches mDirtyFlags only inside synchronized(this).
 */
package app.ui.binding;

import android.view.View;
import app.PropertyIds;

import com.selvotra.art.R;

public class ClearEditTextBinding extends EditSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * Maps view ids to bindings slots 3 to 7. Slots 1 and 2 are not listed; they are the two views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_icon_view, 3);
        sViewsWithIds.put(R.id.end_icon_view, 4);
        sViewsWithIds.put(R.id.hint_view, 5);
        sViewsWithIds.put(R.id.pad_view, 6);
        sViewsWithIds.put(R.id.clear_icon_view, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView0;

    public ClearEditTextBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 8 is the slot count: slot 0 is the root FrameLayout and slots 1 to 7 are children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ClearEditTextBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                        , (com.library.view.roundcorners.RCTextView) bindings[1]
                        , (com.library.view.edit.ClearEditText) bindings[5]
                        , (com.library.view.edit.ClearEditText) bindings[7]
                        , (android.widget.ImageView) bindings[4]
                        , (android.widget.ImageView) bindings[2]
                        , (android.widget.TextView) bindings[3]
                        , (android.view.View) bindings[6]);
        this.submitButton.setTag(null);
        this.clearButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        // Schedules the first executeBindings, so both buttons receive a listener or null at least
        // once.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone (value 2) still passes the 0x3 mask in executeBindings, so an invalidate
            // reinstalls the listener, or null, even if setOnClick was never called.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setOnClick that lands mid-pass sets a
            // fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        ClearEditTextBinding.DelegatingClickListener listenerMListenerAndroidViewViewOnClickListener = mClickListener;
        // bit 0: listener changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With no listener the local stays null, so both buttons have their listener cleared.
            // For example, setOnClick(null) gives flags 1, 1 & 0x3 = 1, and
            // setOnClickListener(null) runs on each button.
            if (listener != null) {
                if (listenerMListenerAndroidViewViewOnClickListener == null) {
                    listenerMListenerAndroidViewViewOnClickListener = new ClearEditTextBinding.DelegatingClickListener();
                    mClickListener = listenerMListenerAndroidViewViewOnClickListener;
                }
                androidViewViewOnClickListener = listenerMListenerAndroidViewViewOnClickListener.bindListener(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(androidViewViewOnClickListener);
            this.clearButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }



    /**
     * One instance, cached in mClickListener, is reused across passes and forwards each click to
     * the listener last given to bindListener.
     */
    public static class DelegatingClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener delegate;

        public ClearEditTextBinding.DelegatingClickListener bindListener(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets the caller install no listener instead of
            // one that would forward to null.
            return this.delegate == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.delegate.onClick(view);
        }
    }
    /**
     * Created in executeBindings the first time a non-null listener is bound, then kept for later
     * passes.
     */
    private ClearEditTextBinding.DelegatingClickListener mClickListener;

    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
        // The listener is stored before the dirty bit is set, and executeBindings reads it only
        // after taking the flags.
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }


}
