/*
 * Binding for a layout that has only a FrameLayout root, with no mapped children and no bound
 * values. Its methods only manage the pending flag that hasPendingBindings reads.
 */
package app.ui.binding;

import android.view.View;

public class FrameLayoutBinding extends ViewBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * Null because no child views are looked up by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            null;


    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView0;

    public FrameLayoutBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // One slot, holding the root FrameLayout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameLayoutBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a pass as pending, so hasPendingBindings returns true until executeBindings
            // runs.
            mDirtyFlags = 1L;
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
        // Only clears the flag, since there is nothing to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
