/*
 * Attaches one click listener to the picker's title and subtitle text views. The constructor
 * resolves nine views into an array, passes them to the base class and requests a first bind.
 * setOnClick records the listener, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * copies and clears the dirty bits under the object lock, then sets one reused WheelClickWrapper
 * on both text views. The dirty flags are the state shared between setters and the binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.R;

import app.PropertyIds;

public class WheelPickerBindingImpl extends WheelPickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.year, 4);
        sViewsWithIds.put(R.id.month, 5);
        sViewsWithIds.put(R.id.day, 6);
        sViewsWithIds.put(R.id.hour, 7);
        sViewsWithIds.put(R.id.minute, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private WheelClickWrapper cachedListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WheelPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has nine slots: 0 is the root ConstraintLayout, 1 and 2 are the subtitle and
        // title views that receive the listener, and 3 to 8 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WheelPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jsc.kit.wheel.base.WheelItemView) bindings[6]
            , (jsc.kit.wheel.base.WheelItemView) bindings[7]
            , (jsc.kit.wheel.base.WheelItemView) bindings[8]
            , (jsc.kit.wheel.base.WheelItemView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (jsc.kit.wheel.base.WheelItemView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout used to mark these views, so the views no longer carry
        // binding markers.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. The 0x3 mask in
                // executeBindings still reapplies the listener because of the 0x2 bit.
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
    protected void executeBindings()
 {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared inside the lock. A setOnClick that runs during
            // the pass sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.binding.WheelPickerBindingImpl.WheelClickWrapper clickListenerCachedListener = null;

        // Example: setOnClick before the first pass leaves the flags at 0x2 | 0x1 = 0x3, and 0x3 &
        // 0x3 is nonzero, so the wrapper is built.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                app.binding.WheelPickerBindingImpl.WheelClickWrapper wrapper = this.cachedListener;
                if ((wrapper == null)) {
                    wrapper = new app.binding.WheelPickerBindingImpl.WheelClickWrapper();
                    this.cachedListener = wrapper;
                }
                // One wrapper is created per binding and reused. A new listener only replaces the
                // wrapper's target.
                clickListenerCachedListener = wrapper.wrap(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves the local null, so this call removes any listener set by an
            // earlier pass.
            this.titleText.setOnClickListener(clickListenerCachedListener);
            this.subtitleText.setOnClickListener(clickListenerCachedListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): basic
    flag mapping end*/
    public static class WheelClickWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the current target. executeBindings only calls wrap with a
            // non-null listener, so the wrapper it attaches has a target.
            this.value.onClick(arg0);
        }
        public app.binding.WheelPickerBindingImpl.WheelClickWrapper wrap (android.view.View.OnClickListener value) {
            this.value = value;
            return ((value == null) ? (null) : (this));
        }
    }
}
