/*
 * Connects a sort-tab header layout to one click listener. The public constructor runs mapBindings
 * over the inflated root to fill an eight-slot array. The private constructor casts the slots to
 * views, clears their lookup tags and schedules the first pass. setOnClick stores the listener and
 * sets dirty bit 0x1. executeBindings later takes the bits and clears them under the lock, and
 * when bit 0x1 or 0x2 was set it installs a shared ClickHandler, or null, on the three tabs. The
 * icons never receive a listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

/**
 * Puts one click listener on the three sort tabs. Slots 1 to 3 are found by tag,
 * and slots 4 to 7 come from VIEW_ID_MAP.
 */
public class SortTabsBindingImpl extends SortTabsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Keys are view ids and values are slot indexes. mapBindings puts each matching view at that
     * index of its result array.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131231157, 4);
        VIEW_ID_MAP.put(2131231152, 5);
        VIEW_ID_MAP.put(2131231154, 6);
        VIEW_ID_MAP.put(2131230881, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Created on the first pass that has a non-null listener and never reset afterwards, so later
     * passes reuse the same object.
     */
    private ClickHandler clickHandler;

    public SortTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the slot array: the root at 0, the three tagged tabs at 1 to 3 and the
        // four mapped views at 4 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }
    private SortTabsBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 7 becomes iconView, slot 4 tab1Icon, slot 5 tab2Icon and slot 6 tab3Icon. Swapping
        // two arguments of the same type would still compile but would bind the wrong view.
        super(bindingComponent, root, 0
            , (com.selvotra.art.util.gradient.GradientTextView) bindings[2]
            , (com.selvotra.art.util.gradient.GradientTextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.selvotra.art.util.gradient.GradientTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // These three views carry the listener. Their tags were needed only by mapBindings.
        this.tab2.setTag(null);
        this.tab3.setTag(null);
        this.tab1.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the root
        // later.
        setRootTag(root);
        // Sets the flags to the full-rebind bit, so the first pass runs even if setOnClick is
        // never called and hands the current mOnClick to the three tabs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and 0x1 means a new listener; executeBindings tests
                // both with 0x3. For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3
                // = 2, so the listeners are reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts. For example, the 0x1 left by setOnClick reports true until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        // The listener is stored before the bit is set, so the next executeBindings reads the new
        // value.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the property changed, then schedules a rebind.
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen together under the lock, so a bit that another thread
            // sets after this point survives for the next pass.
            mDirtyFlags = 0;
        }
        // Read once, outside the lock, so both blocks below act on the same listener even if
        // setOnClick runs in the meantime.
        android.view.View.OnClickListener onClickListener = mOnClick;
        android.view.View.OnClickListener onClickAndroidViewViewOnClickListener = null;
        // A null listener leaves the wrapped value null, so the three views get null and lose any
        // earlier forwarding.
        if ((dirtyFlags & 0x3L) != 0) {

                if (onClickListener != null) {
                    // One ClickHandler is created lazily and then reused. wrap only swaps its
                    // target, so the views keep the same listener object across rebinds.
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    onClickAndroidViewViewOnClickListener = clickHandler.wrap(onClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three tabs share one ClickHandler, so the caller's listener tells them apart by
            // the view passed to onClick.
            this.tab2.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.tab3.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.tab1.setOnClickListener(onClickAndroidViewViewOnClickListener);
        }
    }
    // Forwards clicks to the bound listener
    public static class ClickHandler implements android.view.View.OnClickListener {
        private View.OnClickListener listener;
        /**
         * Returns null for a null listener, so the result can go straight to setOnClickListener.
         */
        public ClickHandler wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards to whatever listener the last wrap call stored.
            this.listener.onClick(view); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
