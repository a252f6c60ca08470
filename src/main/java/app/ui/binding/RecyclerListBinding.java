/*
 * Binds a LinearLayout-rooted layout with a toolbar, a title TextView and a RecyclerView, and
 * passes them to RecyclerToolbarBinding. No values are bound and setOnClick does nothing, so the
 * dirty flag is the only state that changes.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class RecyclerListBinding extends RecyclerToolbarBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * The toolbar, toolbar_title and recycler_view ids take slots 1, 2 and 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    public RecyclerListBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 4 slots: the root LinearLayout plus three children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Views are passed in the superclass's order, recycler (3), toolbar (1), title (2), not in
        // slot order.
        super(bindingComponent, root, 0
                        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                        , (androidx.appcompat.widget.Toolbar) bindings[1]
                        , (android.widget.TextView) bindings[2] );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is enough to make hasPendingBindings true until the next executeBindings.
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
        // No view updates happen here; only the flag is reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Ignores the listener; it is neither stored nor applied to any view.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
    }
}
