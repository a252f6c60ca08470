/*
 * Binds a FrameLayout-rooted layout holding one RCRecyclerView and hands it to RecyclerBinding as
 * the public recyclerView field. No values are bound, so the dirty flag is the only state each
 * pass changes.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class FrameRecyclerBinding extends RecyclerBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * The view with id rc_recycler_view goes to slot 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rc_recycler_view, 1);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView0;

    public FrameRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 2 slots: the root in slot 0 and the recycler in slot 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 1 is cast to RCRecyclerView; any other view type with that id would fail here with
        // ClassCastException.
        super(bindingComponent, root, 0
                        , (com.library.view.roundcorners.RCRecyclerView) bindings[1] );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 1 so hasPendingBindings reports true until executeBindings resets it.
            mDirtyFlags = 1;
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
    protected void executeBindings() {
        // Resetting the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
