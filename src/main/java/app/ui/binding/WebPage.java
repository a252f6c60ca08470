/*
 * Binds a page layout that holds a single WebView. The WebView comes from a two-slot mapBindings
 * result and is handed to WebPageBase. No values are bound: invalidateAll and executeBindings only
 * set and clear dirtyFlags, and setOnClickListener leaves its argument unused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

public class WebPage extends WebPageBase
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
        sViewsWithIds.put(2131231640, 1);
    }
    private final FrameLayout rootLayout;

    public WebPage(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 2 slots. Slot 0 is the root FrameLayout and slot 1, the single value in
        // sViewsWithIds, is cast to the WebView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebPage(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (WebView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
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
            // Marks a pass as pending so hasPendingBindings returns true until executeBindings
            // runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // There is nothing to bind, so zeroing the flags completes the pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener)
    {

    }
}
