/*
 * Builds the password reset binding by mapping the layout into a 12-slot array, passing the views
 * to the base constructor and clearing the tags it used. Two dirty bits drive updates: setOnClick
 * raises 0x1, invalidateAll replaces the word with 0x2, and both call requestRebind.
 * executeBindings takes and clears the bits under the lock. It then wraps the stored listener in
 * one reused ClickForwarder and attaches it, or null, to the submit button and the send-code text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.roundcorners.RCTextView;
import com.library.view.roundcorners.RCView;

/**
 * Binds the password reset layout and sends clicks on the submit button and the send-code text to
 * the listener given through setOnClick.
 */
public class PasswordResetBindingImpl extends PasswordResetBinding
{
    /**
     * Forwards clicks to the listener set through {@link #setDelegate}.
     */
    public static class ClickForwarder implements View.OnClickListener
    {
        /**
         * Replaced on each setDelegate call while the forwarder object itself stays the same.
         */
        private View.OnClickListener delegate;

        /**
         * Returns this when a listener is given and null otherwise, so the views receive null
         * instead of a forwarder with no delegate.
         */
        public ClickForwarder setDelegate(View.OnClickListener listener)
        {
            delegate = listener;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // Reached only through a forwarder that setDelegate returned, which needs a non-null
            // delegate. executeBindings calls setDelegate only with a non-null listener.
            delegate.onClick(view);
        }
    }
    // views
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 11 come from this map, below the 12 passed to mapBindings. Slots 1 and 2 are not
     * listed, and slot 0 is read as the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // The table starts empty, and the static blocks below run in order and add one entry each.
        sViewsWithIds = new SparseIntArray();
    }
    static
    {
        sViewsWithIds.put(2131231505, 3);
    }
    static
    {
        sViewsWithIds.put(2131231507, 4);
    }
    static
    {
        sViewsWithIds.put(2131231028, 5);
    }
    static
    {
        sViewsWithIds.put(2131231448, 6);
    }
    static
    {
        sViewsWithIds.put(2131230740, 7);
    }
    static
    {
        sViewsWithIds.put(2131231022, 8);
    }
    static
    {
        sViewsWithIds.put(2131231478, 9);
    }
    static
    {
        sViewsWithIds.put(2131231026, 10);
    }
    static
    {
        sViewsWithIds.put(2131231027, 11);
    }
    /**
     * Slot 0 of the mapped array. It is kept so that the constructor can clear its tag.
     */
    private final LinearLayout rootLayout;

    public PasswordResetBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings has to run before the superclass constructor, so its result is passed
        // through a second constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast must match the view found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (RCView) bindings[7], (RCTextView) bindings[2], (TextView) bindings[1], (EditText) bindings[8], (EditText) bindings[10],
                (EditText) bindings[11], (EditText) bindings[5], (TextView) bindings[6], (TextView) bindings[9], (Toolbar) bindings[3], (TextView) bindings[4]);
        // Clears the tags that mapBindings used to find these views.
        submitButton.setTag(null);
        sendCodeText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Lets this binding be looked up later from its root view.
        setRootTag(root);
        // Replaces the all-bits-set starting value with 0x2 and schedules the first bind.
        invalidateAll();
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any raised bit counts as pending, including the starting -1.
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
            // This is an assignment, not an OR, so a pending 0x1 is dropped. 0x2 alone still
            // matches the 0x3 mask, so the next pass reassigns the listener anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Takes and clears the flags under the lock. A listener set during binding then raises a fresh
     * bit and causes another pass.
     */
    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener forwardingListener = null;
        // Read into a local once, so both views get the listener from the same read.
        View.OnClickListener onClickListener = this.onClickListener;

        // Mask 0x3 covers both bits, so a listener change (0x1) and a full rebind (0x2) both
        // reassign the listeners.
        if ((dirtyFlags & 0x3L) != 0)
        {
            if (onClickListener != null)
            {
                // One forwarder is reused across rebinds; only its delegate changes.
                ClickForwarder forwarder = clickForwarder;
                // Example: on the first pass after setOnClick(l), the word is 0x3 and no forwarder
                // exists, so one is created with delegate l. A later setOnClick(m) reuses it and
                // only swaps the delegate to m.
                if (forwarder == null)
                {
                    forwarder = new ClickForwarder();
                    this.clickForwarder = forwarder;
                }
                forwardingListener = forwarder.setDelegate(onClickListener);
            }
        }
        // Example: setOnClick(null) raises 0x1, forwardingListener stays null, and both views lose
        // their listener.
        if ((dirtyFlags & 0x3L) != 0)
        {
            // Both views get the same forwarder, so the listener has to tell them apart by the
            // View it receives. When no listener is stored, null clears both.
            this.submitButton.setOnClickListener(forwardingListener);
            this.sendCodeText.setOnClickListener(forwardingListener);
        }
    }
    // Listener Stub Implementations
    private ClickForwarder clickForwarder;

    /**
     * The listener is stored before the flag is raised, so the scheduled pass reads the new value.
     */
    @Override
    public void setOnClick(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
        synchronized (this)
        {
            // The OR keeps a pending 0x2, so a full rebind that was already requested is not
            // reduced to a listener-only pass.
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the click listener changed before the rebind is scheduled.
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }
}
