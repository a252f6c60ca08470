/*
 * Binds a ConstraintLayout-rooted layout whose RCView, ImageView and two TextViews are found by id
 * and given to CardBase. There are no bound values, so invalidateAll and executeBindings only set
 * and clear the pending flag, and setOnClick ignores its argument.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class RoundCornerCardBinding extends CardBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * card_view, image_view, label_view and title_view fill slots 1 to 4 in that order, which
     * matches the constructor's casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.label_view, 3);
        sViewsWithIds.put(R.id.title_view, 4);
    }

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RoundCornerCardBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 5 slots: the root in slot 0 and four children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RoundCornerCardBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                        , (com.library.view.roundcorners.RCView) bindings[1]
                        , (android.widget.ImageView) bindings[2]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.TextView) bindings[4]);
        // Cast to ConstraintLayout, so the layout's root must be of that type.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets a pending pass that hasPendingBindings reports.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // There are no values to push into views, so only the flag is reset.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The listener is neither stored nor forwarded.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
    }


}
