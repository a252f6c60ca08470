/*
 * Binds a progress layout that has no expressions to evaluate. The constructor finds the root, the
 * progress bar and the text view, passes the latter two to the base class and requests one bind.
 * executeBindings only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

public class ProgressTextBindingImpl extends ProgressTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the progress bar and slot 2 the text view, both located by id. Slot 0 holds
        // the root, so the array has three slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pr_bar, 1);
        sViewsWithIds.put(R.id.dialog_http_tv, 2);
    }
    /**
     * All bits stay set until the constructor's invalidateAll reduces the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final com.library.view.roundcorners.RCLinearLayout rootLayout;

    public ProgressTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.rootLayout = (com.library.view.roundcorners.RCLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, the basic one. This layout has no listener bit.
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
        // There is nothing to apply, so a pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0x0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): basic
    flag mapping end*/
}
