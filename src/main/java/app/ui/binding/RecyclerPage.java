/*
 * Binds a page layout with a recycler view, toolbar and title text to RecyclerPageBase, using
 * views taken from a four-slot mapBindings result. No values are bound. invalidateAll marks the
 * binding dirty, executeBindings just clears the mark, and setOnClick leaves its argument unused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPage extends RecyclerPageBase
{

    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
    }
    static
    {
        sViewsWithIds.put(2131231505, 1);
    }
    static
    {
        sViewsWithIds.put(2131231507, 2);
    }
    static
    {
        sViewsWithIds.put(2131230836, 3);
    }
    private final LinearLayout rootLayout;

    public RecyclerPage(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 4 slots. Slot 0 is the root LinearLayout, slot 3 is cast to RecyclerView, slot
        // 1 to Toolbar and slot 2 to TextView, matching the values put in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerPage(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any non-zero value marks a pending pass. This one is cleared by the next
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // With no bound values, clearing the flags is all a pass does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setOnClick(View.OnClickListener onClickListener)
    {

    }
}
