/*
 * Connects one click listener to both dialog buttons. setOnClickListener stores the listener, sets
 * dirty bit 0x1, notifies observers and requests a rebind. executeBindings then copies and clears
 * the dirty bits under the lock, wraps the listener in one cached DialogClickWrapper and sets it
 * on the right and left buttons. A null listener sets null on both buttons, which removes any
 * earlier listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

import app.PropertyIds;

public class DialogButtonsBindingImpl extends DialogButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the message, divider and title views are found by id, in slots 3, 4 and 5. The two
        // buttons in slots 1 and 2 are found by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_msg_tv, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    private final androidx.cardview.widget.CardView rootCard;
    private DialogClickWrapper cachedListener;
    /**
     * Every bit is marked dirty until invalidateAll in the constructor replaces the value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.dialogRightButton.setTag(null);
        this.dialogLeftButton.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // The root CardView sits in slot 0. Its tag is cleared just as the buttons' tags are.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment discards a pending 0x1 bit, but the 0x3 mask still rebinds the
                // listener from the 0x2 bit.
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
        // Informs property observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(PropertyIds.onClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
 {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs mid-pass marks new work
            // instead of being cleared by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        android.view.View.OnClickListener onClickListener = this.clickListener;
        app.binding.DialogButtonsBindingImpl.DialogClickWrapper onClickListenerCachedListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (onClickListener != null) {
                app.binding.DialogButtonsBindingImpl.DialogClickWrapper wrapper = this.cachedListener;
                // The wrapper is created only once per binding. Later listeners reuse it by
                // swapping its target.
                if ((wrapper == null)) {
                    wrapper = new app.binding.DialogButtonsBindingImpl.DialogClickWrapper();
                    this.cachedListener = wrapper;
                }
                onClickListenerCachedListener = wrapper.wrap(onClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dialogRightButton.setOnClickListener(onClickListenerCachedListener);
            this.dialogLeftButton.setOnClickListener(onClickListenerCachedListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): basic
    flag mapping end*/
    public static class DialogClickWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates to the wrapped listener. wrap returns null rather than itself for a null
            // target, so views never get a wrapper created from a null listener.
            this.value.onClick(arg0);
        }
        public app.binding.DialogButtonsBindingImpl.DialogClickWrapper wrap (android.view.View.OnClickListener value) {
            this.value = value;
            return ((value == null) ? (null) : (this));
        }
    }
}
