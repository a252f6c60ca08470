/*
 * Binds a FrameLayout that holds a swipe-to-refresh container and a RecyclerView. There are no
 * expressions, so the constructor only resolves the views, hands them to the base class and
 * requests a bind. That bind, like every later pass, just clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

public class SwipeRecyclerViewBindingImpl extends SwipeRecyclerViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe container fills slot 1 and the RecyclerView slot 2, both by id. Slot 0 holds
        // the root, so the array has three slots.
        sViewsWithIds.put(R.id.base_load_v, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }
    /**
     * Starts with all bits set, so a pending bind is reported until the first pass clears the
     * flags.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public SwipeRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwipeRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the basic bit 0x1 and asks for the first pass, which then clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected void executeBindings()
 {
        // Nothing is bound, so resetting the flags under the lock completes the pass.
        synchronized(this) {
            mDirtyFlags = 0x0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): basic
    flag mapping end*/
}
