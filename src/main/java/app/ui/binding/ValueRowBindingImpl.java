/*
 * Finds the five child views of a ConstraintLayout row by view id, two ImageViews and three
 * TextViews, and passes them to ValueRowBinding in that class's parameter order. The row declares
 * no variables, so the constructor's invalidateAll and the later pass only set one dirty bit and
 * then clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a market commodity row with no variables. executeBindings only clears the pending flag, so nothing
 * is written to the views after construction.
 */
public class ValueRowBindingImpl extends ValueRowBinding
{

    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five views come from this map, at slots 1 to 5, below the count of 6 given to
     * mapBindings. Slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // The map must exist before the later static blocks put entries into it. Java runs static
        // initializers in textual order, so this block has to come first.
        sViewsWithIds = new SparseIntArray();
    }
    static
    {
        sViewsWithIds.put(2131231135, 1);
    }
    static
    {
        sViewsWithIds.put(2131231143, 2);
    }
    static
    {
        sViewsWithIds.put(2131231590, 3);
    }
    static
    {
        sViewsWithIds.put(2131231533, 4);
    }
    static
    {
        sViewsWithIds.put(2131231535, 5);
    }
    private final ConstraintLayout rootLayout;

    public ValueRowBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ValueRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 3 is passed last, after slots 4 and 5, because the order follows ValueRowBinding's
        // parameters. A wrong view type at any slot throws ClassCastException during construction.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Leaves the flags at 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }
    /**
     * Only bit 0x1 is used: invalidateAll sets it and executeBindings clears it.
     */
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0;
        }
    }
}
