/*
 * Binds a FrameLayout-rooted layout in which a SwipeRefreshLayout and a RecyclerView are found by
 * id and handed to RefreshRecyclerBase. It binds no data, so each pass only resets the dirty flag,
 * and setOnClick has no effect.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class RefreshRecyclerBinding extends RefreshRecyclerBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * refresh_layout fills slot 1 and recycler_view fills slot 2; the casts below depend on that
     * pairing.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView0;

    public RefreshRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 3 slots: the root, the refresh layout and the recycler.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RefreshRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The recycler in slot 2 comes before the refresh layout in slot 1 to match the superclass
        // parameters.
        super(bindingComponent, root, 0
                        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1] );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        // Requests the first pass, after which hasPendingBindings returns false.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Stays pending until executeBindings clears it.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The listener is discarded.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
    }
}
