/*
 * Wraps an already inflated card root. mapBindings fills a six-slot array, the constructor casts
 * the slots into the base fields, and executeBindings gives the setOnClick listener to both title
 * views. mDirtyFlags uses bit 0x1 for a new listener and bit 0x2 for a full invalidation. Setters
 * and invalidateAll only set bits and schedule a rebind; executeBindings reads and clears the bits
 * under the object lock before touching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class CardBinding extends AbstractCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Each entry sends a view found by id to a slot of the bindings array. Slots 3 to 5 come
        // from here; slots 0 to 2 are views mapBindings finds by tag.
        VIEW_ID_MAP.put(2131230836, 3);
        VIEW_ID_MAP.put(2131231130, 4);
        VIEW_ID_MAP.put(2131231116, 5);
    }

    private final android.widget.FrameLayout rootLayout;

    private ClickHandler clickHandler;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slots are cast by position: 2 is the left title, 1 the right title, 4 the container and
        // 5 the image. Any other view type in one of these slots throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.library.view.MyNestedScrollView) bindings[3]
            , (com.library.view.roundcorners.RCTextView) bindings[2]
            , (com.library.view.roundcorners.RCTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.titleLeft.setTag(null);
        this.titleRight.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It overwrites the
        // flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing it under one lock means a setter that runs during this
            // pass sets a fresh bit. That setter then gets its own later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = clickListener;
        android.view.View.OnClickListener onClickAndroidViewViewOnClickListener = null;
        // Example: after setOnClick(l) the flags are 0x1, and 0x1 & 0x3 is nonzero, so l is
        // wrapped. With flags 0 nothing below runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (onClickListener != null) {
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    onClickAndroidViewViewOnClickListener = clickHandler.wrap(onClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleLeft.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.titleRight.setOnClickListener(onClickAndroidViewViewOnClickListener);
        }
    }
    // Forwards clicks to the bound listener
    public static class ClickHandler implements android.view.View.OnClickListener {
        private View.OnClickListener listener;
        public ClickHandler wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
