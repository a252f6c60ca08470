/*
 * Binds a search bar layout. The constructor casts seven mapBindings slots to the views
 * SearchBarBase expects. setOnClick stores one listener in SearchBarBase's clickListener field,
 * sets bit 0x1 in dirtyFlags under the object lock and requests a rebind. executeBindings then
 * snapshots and clears the bits. If 0x1 or the full-rebind bit 0x2 was set, it gives searchButton
 * and clearIcon the same reused ClickForwarder, or null when no listener is held.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;

public class SearchBar extends SearchBarBase
{
    /**
     * Forwards clicks to the listener set through {@link #setDelegate}.
     */
    public static class ClickForwarder implements View.OnClickListener
    {
        private View.OnClickListener delegate;

        /**
         * Returns this forwarder for a non-null listener and null otherwise, so passing the result
         * to setOnClickListener clears the views when no listener is set.
         */
        public ClickForwarder setDelegate(View.OnClickListener listener)
        {
            delegate = listener;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            delegate.onClick(view);
        }
    }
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
        sViewsWithIds.put(2131231449, 3);
    }
    static
    {
        sViewsWithIds.put(2131231147, 4);
    }
    static
    {
        sViewsWithIds.put(2131231575, 5);
    }
    static
    {
        sViewsWithIds.put(2131231026, 6);
    }
    private final FrameLayout rootLayout;

    public SearchBar(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 7 slots. Slot 0 is the root FrameLayout and slots 3 to 6 match sViewsWithIds.
        // Slots 1 and 2 become searchButton and clearIcon, whose tags are reset right after the
        // super call.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchBar(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (RCTextView) bindings[1], (ClearEditText) bindings[6], (ImageView) bindings[2], (RCImageView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[5]);
        searchButton.setTag(null);
        clearIcon.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind requested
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
            // Replaces pending bits with 0x2, which executeBindings handles exactly like a
            // listener change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A setOnClick racing with this pass
        // leaves fresh bits behind and triggers another pass.
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener forwardingListener = null;
        // Reads the clickListener field declared in SearchBarBase, which setOnClick writes before
        // taking the lock.
        View.OnClickListener onClickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0)
        {
            if (onClickListener != null)
            {
                ClickForwarder forwarder = clickForwarder;
                if (forwarder == null)
                {
                    forwarder = new ClickForwarder();
                    this.clickForwarder = forwarder;
                }
                forwardingListener = forwarder.setDelegate(onClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0)
        {
            // Both views receive the same forwarder, so one listener serves both and has to tell
            // them apart by the View passed to onClick. A null listener clears both.
            this.searchButton.setOnClickListener(forwardingListener);
            this.clearIcon.setOnClickListener(forwardingListener);
        }
    }
    // Listener Stub Implementations
    private ClickForwarder clickForwarder;

    @Override
    public void setOnClick(View.OnClickListener onClickListener)
    {
        this.clickListener = onClickListener;
        synchronized (this)
        {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }
}
