/*
 * Search-bar binding whose root is itself the FrameLayout in slot 0, so it keeps no separate root
 * field. mapBindings fills eight slots, five by tag and three by view id, and the constructor
 * hands them to AbstractSearchBinding by position. A listener from setOnClick is wrapped by a
 * reused ClickHandler and attached on the next binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class SearchBinding extends AbstractSearchBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // These fill slots 5 to 7: slot 5 becomes the title parameter, 6 the EditText and 7 the
        // hint text.
        VIEW_ID_MAP.put(2131231500, 5);
        VIEW_ID_MAP.put(2131231570, 6);
        VIEW_ID_MAP.put(2131231534, 7);
    }

    private ClickHandler clickHandler;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.library.view.roundcorners.RCTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            );
        // Slots 0 to 4, the views located by tag, have their tags cleared. The root is one of
        // them.
        this.frameContainer.setTag(null);
        this.titleOne.setTag(null);
        this.titleTwo.setTag(null);
        this.searchBox.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x2 alone already passes the 0x3 mask, so a pending
                // 0x1 needs no separate bit.
                mDirtyFlags = 0x2L;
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
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.clickListener = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = clickListener;
        android.view.View.OnClickListener onClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // wrap is called only for a non-null listener, so the handler holds a non-null
                // listener whenever it is attached.
                if (onClickListener != null) {
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                    }
                    onClickAndroidViewViewOnClickListener = clickHandler.wrap(onClickListener);
            }
        }
        // Listener choice and assignment share one mask, so every dirty pass writes all four
        // views, either with the wrapper or with null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleOne.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.titleTwo.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.searchBox.setOnClickListener(onClickAndroidViewViewOnClickListener);
            this.iconView.setOnClickListener(onClickAndroidViewViewOnClickListener);
        }
    }
    // Forwards clicks to the bound listener
    public static class ClickHandler implements android.view.View.OnClickListener {
        private View.OnClickListener listener;
        public ClickHandler wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Reachable only after wrap stored a non-null listener, since a null wrap result is
            // never attached to a view.
            this.listener.onClick(view); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
