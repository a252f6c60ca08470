/*
 * Binds a LinearLayout row. The view that mapBindings finds by id lands in slot 1 and is handed to
 * the TextItemBaseBinding constructor as a TextView; the root LinearLayout is kept privately.
 * There are no variables, so the only state is a single dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemImageBinding extends TextItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // The one id-mapped view lands in slot 1 and slot 0 is the root, so mapBindings is asked
        // for an array of 2.
        VIEW_ID_MAP.put(2131230862, 1);
    }

    private final LinearLayout rootLayout;

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
    }
    private ItemImageBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
