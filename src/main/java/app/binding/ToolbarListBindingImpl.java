/*
 * Binds a list screen made of a toolbar, a title text view and a RecyclerView, all found by id
 * inside a root LinearLayout. With no expressions to apply, the constructor just passes the three
 * views to the base class and requests a bind. That bind, like every later pass, only clears the
 * dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

public class ToolbarListBindingImpl extends ToolbarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar, title and RecyclerView fill slots 1 to 3. Slot 0 holds the root, so the
        // array has four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title_tv, 2);
        sViewsWithIds.put(R.id.base_load_v, 3);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed as RecyclerView, toolbar and title, which is not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 by itself. setOnClick never adds 0x1 here.
                mDirtyFlags = 0x2L;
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

    /**
     * Ignores the listener: it is not stored, no flag changes and no rebind is requested.
     */
    @Override
    public void setOnClick(android.view.View.OnClickListener OnClick) {
    }

    /**
     * The pass only resets the flags, so no view here gets a listener from this binding.
     */
    @Override
    protected void executeBindings()
 {
        synchronized(this) {
            mDirtyFlags = 0x0;
        }
    }
}
