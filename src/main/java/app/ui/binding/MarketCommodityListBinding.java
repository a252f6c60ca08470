/*
 * Builds a list page whose header is an included layout with its own binding. The public
 * constructor maps eight slots with the include placed in slot 1, and the private one passes them
 * to the base and links the header through setContainedBinding. setOnClick stores the listener and
 * sets bit 0x2, while invalidateAll sets 0x4 and also invalidates the header. executeBindings
 * clears the flags under the lock and forwards the listener to the header when either bit was set.
 * It then runs the header's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.selvotra.art.R;

/**
 * Binding for a list page whose header comes from an included layout. That header binding is kept
 * as headerBinding and receives this binding's click listener.
 */
public class MarketCommodityListBinding extends ListPageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Keys are view ids and values are slot numbers 2 to 7, which the casts in the private
     * constructor depend on.
     */
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // There are eight slots. Slot 0 is the root, slot 1 is the included header, and slots 2 to
        // 7 are the views keyed in VIEW_ID_MAP.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under slot 0, and its binding lands in slot 1. The private constructor
        // casts slot 1 to SortTabsBinding.
        INCLUDES.setIncludes(
            0, new String[] { "commodity_layout_tap"},
            new int[] { 1 },
            new int[] { R.layout.commodity_layout_tap });
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131231505, 2);
        VIEW_ID_MAP.put(2131231507, 3);
        VIEW_ID_MAP.put(2131231030, 4);
        VIEW_ID_MAP.put(2131231015, 5);
        VIEW_ID_MAP.put(2131231393, 6);
        VIEW_ID_MAP.put(2131230836, 7);
    }

    /**
     * Slot 0 of the mapped array. In this class, only its tag is touched after construction.
     */
    private final LinearLayout rootLayout;

    public MarketCommodityListBinding(DataBindingComponent bindingComponent, View root) {
        // Each cast in the private constructor must match the slot numbers set above, or it throws
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }
    private MarketCommodityListBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 1 is the local field count passed to ViewDataBinding. Arguments follow the base
        // constructor's order, so slot 7 comes first and the included binding from slot 1 sits
        // fifth.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.library.view.edit.ClearEditText) bindings[5]
            , (com.library.view.roundcorners.RCFrameLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (SortTabsBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included header to this binding so that its rebinds are driven from here.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 marks a full rebind. Together with the click bit 0x2 it forms the 0x6 mask
        // tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Marks the included header dirty as well, so a full rebind of this page reaches the
        // header's views.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        // Stored before the bit is set, so the pass requested below reads the new listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under one lock, so a setOnClick that arrives mid-pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are cleared, so the header receives the listener that is
        // current at this point even if setOnClick runs again.
        android.view.View.OnClickListener onClickListener = mOnClick;
        // pass the click listener on to the included header layout
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerBinding.setOnClick(onClickListener);
        }
        // Runs after the header has received the new listener, so both bindings update in this
        // same pass.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
