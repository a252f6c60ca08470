/*
 * Binds the change-password form. The constructor casts nine mapBindings slots to the types
 * PasswordFormBinding expects, three of them PasswordEditText views. setOnClick routes one
 * listener to submitButton through a ClickForwarder. Every change sets a bit in dirtyFlags under
 * the object lock and requests a rebind. executeBindings snapshots and clears the bits, and if 0x1
 * or 0x2 was set it installs the forwarder, or null when no listener is held.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.edit.PasswordEditText;
import com.library.view.roundcorners.RCTextView;

public class ChangePasswordBinding extends PasswordFormBinding
{
    /**
     * Forwards clicks to the listener set through {@link #setDelegate}.
     */
    public static class ClickForwarder implements View.OnClickListener
    {
        private View.OnClickListener delegate;

        /**
         * Swaps the target listener on this reused object. It hands back itself when a listener is
         * given and null when none is, so a view never receives a forwarder with nothing behind
         * it.
         */
        public ClickForwarder setDelegate(View.OnClickListener listener)
        {
            delegate = listener;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // No null check is needed here, because the forwarder only reaches submitButton after
            // a non-null delegate has been set.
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
        sViewsWithIds.put(2131231505, 2);
    }
    static
    {
        sViewsWithIds.put(2131231507, 3);
    }
    static
    {
        sViewsWithIds.put(2131230836, 4);
    }
    static
    {
        sViewsWithIds.put(2131231023, 5);
    }
    static
    {
        sViewsWithIds.put(2131231486, 6);
    }
    static
    {
        sViewsWithIds.put(2131231026, 7);
    }
    static
    {
        sViewsWithIds.put(2131231027, 8);
    }
    private final LinearLayout rootLayout;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 9 slots. Slot 0 is the root LinearLayout, and slots 2 to 8 match the values put
        // in sViewsWithIds. For example, slots 5, 7 and 8 become the three PasswordEditText
        // arguments.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (RCTextView) bindings[1], (PasswordEditText) bindings[5], (PasswordEditText) bindings[7],
                (PasswordEditText) bindings[8], (TextView) bindings[6], (Toolbar) bindings[2], (TextView) bindings[3]);
        submitButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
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
            // Replaces any pending bits with the full-rebind bit, which executeBindings treats the
            // same way as a listener change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock, then does the view work outside it.
        // A concurrent setOnClick therefore leaves a non-zero value and another rebind request.
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener forwardingListener = null;
        View.OnClickListener onClickListener = this.onClickListener;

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
            // Worked case: after setOnClick(null), the flags are 0x1 and the local listener is
            // null, so submitButton gets null and its old forwarder is dropped.
            this.submitButton.setOnClickListener(forwardingListener);
        }
    }
    // Listener Stub Implementations
    private ClickForwarder clickForwarder;

    @Override
    public void setOnClick(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
        synchronized (this)
        {
            // ORs in bit 0x1 so a full-rebind bit that is already pending survives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }
}
