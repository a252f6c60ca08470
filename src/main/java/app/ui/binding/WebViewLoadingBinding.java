/*
 * Binds a ConstraintLayout-rooted layout whose web view, toolbar, title and progress bar are found
 * by id and passed to WebViewBinding. Nothing is data-bound, so invalidateAll and executeBindings
 * only set and clear the pending flag, and setOnClickListener does nothing.
 */
package app.ui.binding;

import com.selvotra.art.R;

public class WebViewLoadingBinding extends WebViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * Ids for slots 1 to 4. The view with id recycler_view in slot 3 is the one cast to
     * BaseWebView and exposed as webView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
    }

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WebViewLoadingBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // 5 slots: the root plus four children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewLoadingBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot is not the expected type.
        super(bindingComponent, root, 0
                        , (com.selvotra.art.util.view.web.BaseWebView) bindings[3]
                        , (androidx.appcompat.widget.Toolbar) bindings[1]
                        , (android.widget.TextView) bindings[2]
                        , (com.library.view.HProgressBarLoading) bindings[4] );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is nonzero, which is all that hasPendingBindings checks.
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
        // Resets the flag without touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The listener is ignored.
     */
    @Override
    public void setOnClickListener(android.view.View.OnClickListener listener) {
    }
}
