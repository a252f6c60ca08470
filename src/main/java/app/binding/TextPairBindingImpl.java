/*
 * Attaches one click listener to the action button, the title and the message. setOnClickListener
 * stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears
 * the flags under the lock, then sets one cached TextPairClickWrapper on all three views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

import app.PropertyIds;

public class TextPairBindingImpl extends TextPairBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the decorative view in slot 4 is found by id. The title, message and action button
        // in slots 1 to 3 are found by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private TextPairClickWrapper cachedListener;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TextPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.library.view.roundcorners.RCTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.library.view.roundcorners.RCView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, but the 0x3 mask still reapplies the listener through the
                // 0x2 bit.
                mDirtyFlags = 0x2L;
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
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for the onClickListener property id, then schedules the
        // pass.
        notifyPropertyChanged(PropertyIds.onClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
 {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter running during the
            // pass marks new work instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        android.view.View.OnClickListener onClickListener = this.clickListener;
        app.binding.TextPairBindingImpl.TextPairClickWrapper onClickListenerCachedListener = null;

        // Example: before the first pass, setOnClickListener leaves 0x2 | 0x1 = 0x3, which is
        // nonzero, so the listener is wrapped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (onClickListener != null) {
                app.binding.TextPairBindingImpl.TextPairClickWrapper wrapper = this.cachedListener;
                if ((wrapper == null)) {
                    wrapper = new app.binding.TextPairBindingImpl.TextPairClickWrapper();
                    this.cachedListener = wrapper;
                }
                // Reuses one wrapper per binding and swaps only its target.
                onClickListenerCachedListener = wrapper.wrap(onClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views get the same object. A null listener clears any earlier listener
            // from each of them.
            this.actionButton.setOnClickListener(onClickListenerCachedListener);
            this.titleText.setOnClickListener(onClickListenerCachedListener);
            this.messageText.setOnClickListener(onClickListenerCachedListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): basic
    flag mapping end*/
    public static class TextPairClickWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
        public app.binding.TextPairBindingImpl.TextPairClickWrapper wrap (android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null when the target is null, so no view is given a wrapper with nothing to
            // forward to.
            return ((value == null) ? (null) : (this));
        }
    }
}
