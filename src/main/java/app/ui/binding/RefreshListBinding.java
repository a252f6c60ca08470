/*
 * Binds a LinearLayout-rooted layout containing a SwipeRefreshLayout, its RecyclerView and three
 * TextViews, and passes them to RefreshTextListBase. Nothing is bound from data: invalidateAll
 * only sets a pending flag, executeBindings only clears it, and setOnClick ignores its listener.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class RefreshListBinding extends RefreshTextListBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * Ids mapped to slots 1 to 5. The constructor's casts expect a SwipeRefreshLayout in slot 3
     * and a RecyclerView in slot 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_text_view, 1);
        sViewsWithIds.put(R.id.text_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.end_text_view, 5);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    public RefreshListBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 6 slots: the root plus five children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Argument order follows the superclass: the recycler, the refresh layout, then the three
        // text views from slots 1, 2 and 5.
        super(bindingComponent, root, 0
                        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                        , (android.widget.TextView) bindings[1]
                        , (android.widget.TextView) bindings[2]
                        , (android.widget.TextView) bindings[5] );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 marks a pending pass; hasPendingBindings treats any nonzero value the same way.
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
        // Clearing the flag ends the pending state, and no views are updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The listener is discarded, so calling this has no visible effect.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
    }
}
