/*
 * Gives all five buttons one click listener. setOnClick stores the listener, sets dirty bit 0x1
 * and requests a rebind. executeBindings then copies and clears the flags under the lock and sets
 * a single cached FiveButtonClickWrapper on every button. The constructor must run invalidateAll
 * last, after every field is assigned, so that the first pass finds all views in place.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.PropertyIds;

public class FiveButtonBindingImpl extends FiveButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With a null id map, no view is looked up by id. Slots 1 to 5 are filled from the
        // buttons' layout tags, and slot 0 holds the root.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout rootLayout;
    private FiveButtonClickWrapper cachedListener;
    private long mDirtyFlags = -1L;

    public FiveButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The six slots are the root plus five buttons. The casts below take them as One=3,
        // Three=5, Two=2, Five=1, Four=4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FiveButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.library.view.roundcorners.RCTextView) bindings[3]
            , (com.library.view.roundcorners.RCTextView) bindings[5]
            , (com.library.view.roundcorners.RCTextView) bindings[2]
            , (com.library.view.roundcorners.RCTextView) bindings[1]
            , (com.library.view.roundcorners.RCTextView) bindings[4]
            );
        // Clears the layout tags that were used to find the buttons, so the tags no longer carry
        // binding markers.
        this.buttonOne.setTag(null);
        this.buttonThree.setTag(null);
        this.buttonTwo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonFive.setTag(null);
        this.buttonFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the basic bit. The 0x3 mask below still applies the
                // listener, which is null on the first pass.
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
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.clickListener = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for the clickListener property id before the rebind is
        // scheduled.
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
 {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear under the lock: a setOnClick that runs during this pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.binding.FiveButtonBindingImpl.FiveButtonClickWrapper clickListenerCachedListener = null;

        // Example: flags of 0x1 from a lone setOnClick give 0x1 & 0x3 = 1, so the listener is
        // rewrapped. Flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                app.binding.FiveButtonBindingImpl.FiveButtonClickWrapper wrapper = this.cachedListener;
                if ((wrapper == null)) {
                    wrapper = new app.binding.FiveButtonBindingImpl.FiveButtonClickWrapper();
                    this.cachedListener = wrapper;
                }
                // Reuses the same wrapper object on every pass and only changes the listener it
                // forwards to.
                clickListenerCachedListener = wrapper.wrap(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five buttons receive the same instance, either the wrapper or null. A null
            // listener clears any earlier one from every button.
            this.buttonOne.setOnClickListener(clickListenerCachedListener);
            this.buttonThree.setOnClickListener(clickListenerCachedListener);
            this.buttonTwo.setOnClickListener(clickListenerCachedListener);
            this.buttonFive.setOnClickListener(clickListenerCachedListener);
            this.buttonFour.setOnClickListener(clickListenerCachedListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): basic
    flag mapping end*/
    public static class FiveButtonClickWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
        public app.binding.FiveButtonBindingImpl.FiveButtonClickWrapper wrap (android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target, so a wrapper with no target is never handed back for
            // use.
            return ((value == null) ? (null) : (this));
        }
    }
}
