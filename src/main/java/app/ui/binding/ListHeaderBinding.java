/*
 * Concrete header binding. mapBindings fills a 15-slot array from the root, and the constructor
 * casts each slot into the base class parameters. setOnClick and invalidateAll only change
 * mDirtyFlags (0x1 for a new listener, 0x2 for everything) and request a rebind. executeBindings
 * later snapshots and clears those bits under the lock; when either bit is set, it attaches a
 * shared ClickHandler, or null, to the background image, the title and the three count views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class ListHeaderBinding extends AbstractListHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 6 to 14 are assigned by view id. Slots 0 to 5 are the views found by tag, which
        // are exactly the ones whose tags the constructor clears.
        VIEW_ID_MAP.put(2131231505, 6);
        VIEW_ID_MAP.put(2131231507, 7);
        VIEW_ID_MAP.put(2131230836, 8);
        VIEW_ID_MAP.put(2131231094, 9);
        VIEW_ID_MAP.put(2131231593, 10);
        VIEW_ID_MAP.put(2131231095, 11);
        VIEW_ID_MAP.put(2131231330, 12);
        VIEW_ID_MAP.put(2131231331, 13);
        VIEW_ID_MAP.put(2131231539, 14);
    }

    private final android.widget.LinearLayout rootLayout;

    /**
     * One wrapper per binding, created on the first non-null listener. Later listeners are swapped
     * into it by wrap.
     */
    private ClickHandler clickHandler;

    public ListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }
    private ListHeaderBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot mapping: 1 follow, 2 fans, 3 collect, 4 title, 5 background, 9 cover, 11 icon, 12
        // and 13 the lists, 10 art cells, 14 nick name. A wrong view type in any slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.library.view.MyNestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.library.view.roundcorners.RCTextView) bindings[4]
            , (com.library.view.roundcorners.RCImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.backgroundImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.followCountText.setTag(null);
        this.collectCountText.setTag(null);
        this.fansCountText.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set. It overwrites the all-ones initial value with 0x2
        // and schedules the first pass.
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
            // Uses OR rather than assignment, so a pending 0x2 from invalidateAll is kept.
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
        android.view.View.OnClickListener onClickListener = clickListener;
        android.view.View.OnClickListener onClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener the local stays null, so the five views below get
                // setOnClickListener(null), which removes any earlier listener.
                if (onClickListener != null) {
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    onClickAndroidViewViewOnClickListener = clickHandler.wrap(onClickListener);
            }
        }
        // Example: invalidateAll alone leaves 0x2, and 0x2 & 0x3 = 0x2, so this block runs even if
        // setOnClick was never called.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backgroundImage.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.followCountText.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.collectCountText.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.fansCountText.setOnClickListener(onClickAndroidViewViewOnClickListener);
        }
    }
    // Forwards clicks to the bound listener
    public static class ClickHandler implements android.view.View.OnClickListener {
        private View.OnClickListener listener;
        public ClickHandler wrap(View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for null lets the result go straight to setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
