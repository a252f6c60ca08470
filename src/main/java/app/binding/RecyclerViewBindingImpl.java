/*
 * Binds a FrameLayout that wraps one RecyclerView and has no expressions. Both the constructor's
 * rebind request and any later pass only reset the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

public class RecyclerViewBindingImpl extends RecyclerViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView goes into slot 1 by id. Slot 0 holds the root FrameLayout, so the array
        // has two slots.
        sViewsWithIds.put(R.id.base_load_v, 1);
    }
    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Clearing the flags is the whole pass. hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0x0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): basic
    flag mapping end*/
}
