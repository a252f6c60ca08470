/*
 * Binds a LinearLayout-rooted layout with a toolbar, a toolbar title, a tab layout and an end
 * FrameLayout, and passes them to TabLayoutBinding. No data is bound, so each pass only clears the
 * dirty flag, and setOnClick leaves the views untouched.
 */
package app.ui.binding;

import android.view.View;

import com.selvotra.art.R;

public class TabLayoutToolbarBinding extends TabLayoutBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;


    /**
     * Ids for slots 1 to 4. end_layout in slot 4 is the view cast to FrameLayout and passed as the
     * container.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.end_layout, 4);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    public TabLayoutToolbarBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 5 slots: the root LinearLayout and four children.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabLayoutToolbarBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the superclass order, so the slots are passed as 4, 3, 1, 2.
        super(bindingComponent, root, 0
                        , (android.widget.FrameLayout) bindings[4]
                        , (com.selvotra.art.util.view.CommonTabLayout) bindings[3]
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
            // 2 makes the binding pending until executeBindings resets it.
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
        // Only the flag changes. hasPendingBindings then returns false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The listener is not kept.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener listener) {
    }
}
