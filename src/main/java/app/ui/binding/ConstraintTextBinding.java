/*
 * Locates the five text views of a ConstraintLayout-rooted layout and passes them to TextPageBase.
 * No values are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class ConstraintTextBinding extends TextPageBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * Slots 1 to 5 come from these view ids, and the slot each view lands in decides which cast
     * and constructor argument it reaches.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.date_view, 2);
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.source_view, 4);
        sViewsWithIds.put(R.id.info_view, 5);
    }

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConstraintTextBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 6 slots: the root in slot 0 plus the five mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConstraintTextBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the parameter order rather than slot order: content 3, info 5, date 2,
        // source 4, title 1.
        super(bindingComponent, root, 0
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.TextView) bindings[5]
                        , (android.widget.TextView) bindings[2]
                        , (android.widget.TextView) bindings[4]
                        , (android.widget.TextView) bindings[1] );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending pass.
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
        // There is nothing to apply, so a pass only resets the flag. hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
