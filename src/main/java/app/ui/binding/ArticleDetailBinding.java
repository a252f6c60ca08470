/*
 * Binds the article detail layout. The constructor collects ten views through mapBindings and
 * hands them to ListPageBinding. After that, the class keeps backgroundImage's click listener in
 * step with the value given to setOnClick. setOnClick and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock. When
 * either bit was set, it installs a single reused ClickForwarder on backgroundImage, or null when
 * no listener is held.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.PropertyIds;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCFrameLayout;

public class ArticleDetailBinding extends ListPageBinding
{
    /**
     * Forwards clicks to the listener set through {@link #setDelegate}.
     */
    public static class ClickForwarder implements View.OnClickListener
    {
        private View.OnClickListener delegate;

        /**
         * Returns this forwarder for a non-null listener and null otherwise, so the result can go
         * straight to setOnClickListener and clear the view's listener when none is set.
         */
        public ClickForwarder setDelegate(View.OnClickListener listener)
        {
            delegate = listener;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // Has no null check. executeBindings puts a forwarder on a view only after setDelegate
            // has received a non-null listener.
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
        sViewsWithIds.put(2131230836, 2);
    }
    static
    {
        sViewsWithIds.put(2131231158, 3);
    }
    static
    {
        sViewsWithIds.put(2131231156, 4);
    }
    static
    {
        sViewsWithIds.put(2131231620, 5);
    }
    static
    {
        sViewsWithIds.put(2131231587, 6);
    }
    static
    {
        sViewsWithIds.put(2131231140, 7);
    }
    static
    {
        sViewsWithIds.put(2131231328, 8);
    }
    static
    {
        sViewsWithIds.put(2131231505, 9);
    }
    private final FrameLayout rootLayout;

    public ArticleDetailBinding(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 10 slots. Slot 0 holds the root FrameLayout, and slots 2 to 9 match the values
        // stored in sViewsWithIds. For example, the key put with 2 ends up in bindings[2], which
        // is cast to MyNestedScrollView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ArticleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (MyNestedScrollView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[3],
                (RecyclerView) bindings[8], (Toolbar) bindings[9], (HtmlTextView) bindings[6], (RCFrameLayout) bindings[5]);
        backgroundImage.setTag(null);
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
            // Assigns rather than ORs. A full rebind covers everything, so an earlier 0x1 bit is
            // simply replaced.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setOnClick that arrives afterwards
        // sets a fresh bit and causes another pass instead of being lost.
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
            // Also runs when the listener is null. In that case null is passed, which removes any
            // forwarder the view held from an earlier pass.
            this.backgroundImage.setOnClickListener(forwardingListener);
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }
}
