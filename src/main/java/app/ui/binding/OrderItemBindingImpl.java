/*
 * Finds the views of an order row once through mapBindings and hands them to the base constructor.
 * After that it keeps only a dirty-flag word that records whether a binding pass is pending.
 * Construction sets the flag through invalidateAll and schedules a rebind. executeBindings only
 * clears that flag and setOnClick stores nothing, so no view state changes after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * There are eleven slots: 0 is the root ConstraintLayout, and 1 to 10 are the views keyed in
 * VIEW_ID_MAP. No layout variables are bound.
 */
public class OrderItemBindingImpl extends OrderItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        // Each entry maps a key to its slot in the array that mapBindings returns. Slot 0 is not
        // in the table because it holds the root.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131231572, 1);
        VIEW_ID_MAP.put(2131231583, 2);
        VIEW_ID_MAP.put(2131231590, 3);
        VIEW_ID_MAP.put(2131231533, 4);
        VIEW_ID_MAP.put(2131231535, 5);
        VIEW_ID_MAP.put(2131231570, 6);
        VIEW_ID_MAP.put(2131231149, 7);
        VIEW_ID_MAP.put(2131231143, 8);
        VIEW_ID_MAP.put(2131231573, 9);
        VIEW_ID_MAP.put(2131230854, 10);
    }

    private final ConstraintLayout rootLayout;

    public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 is one more than the highest slot in VIEW_ID_MAP, 10, so every mapped slot
        // has room in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }
    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Each cast must match the
        // type of the view at that slot.
        super(bindingComponent, root, 0
            , (com.selvotra.art.util.gradient.GradientTextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used on the root, and setRootTag then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the single bit 0x2. executeBindings binds nothing and only clears this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flag.
        synchronized(this) {
            // Any bit counts as pending, including the all-bits-set starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is dropped, and no view of this row receives it.
     */
    @Override
    public void setOnClick(View.OnClickListener OnClick) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
