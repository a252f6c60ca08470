/*
 * Binds a ConstraintLayout-rooted layout whose RCView, ImageView and TextView are found by id and
 * passed to the RoundCornerBinding constructor. Nothing is data-bound, and setOnClick does
 * nothing.
 */
package app.ui.binding;

import com.selvotra.art.R;

public class RoundCornerViewBinding extends RoundCornerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * card_view, image_view and title_view take slots 1, 2 and 3, the order the constructor's
     * casts expect.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.title_view, 3);
    }

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RoundCornerViewBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // 4 slots: the root plus three children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RoundCornerViewBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                        , (com.library.view.roundcorners.RCView) bindings[1]
                        , (android.widget.ImageView) bindings[2]
                        , (android.widget.TextView) bindings[3] );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view.
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nonzero, so hasPendingBindings returns true until executeBindings runs.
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
        // Resets the flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Empty, so calls have no effect.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
    }
}
