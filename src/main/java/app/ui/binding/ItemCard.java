/*
 * Binds a card item layout. The constructor passes an image view and two text views from
 * mapBindings to ItemBase. There are no bound values, so a binding pass does nothing except clear
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCard extends ItemBase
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
        sViewsWithIds.put(2131231135, 1);
    }
    static
    {
        sViewsWithIds.put(2131231590, 2);
    }
    static
    {
        sViewsWithIds.put(2131231555, 3);
    }
    private final ConstraintLayout rootLayout;

    public ItemCard(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 4 slots. Slot 0 is the root ConstraintLayout and slots 1 to 3 match
        // sViewsWithIds. Slot 3 becomes titleText and slot 2 becomes subtitleText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCard(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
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
            // Uses 0x1 as its rebind marker, where the page bindings here use 0x2. Only zero
            // versus non-zero matters, because executeBindings never tests individual bits.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flags is the whole pass, and after it hasPendingBindings returns false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
