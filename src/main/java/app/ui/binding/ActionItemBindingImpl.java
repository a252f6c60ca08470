/*
 * Binds the action-item layout. The constructor maps the inflated views into an array, hands them
 * to the base class and calls invalidateAll so that a first rebind is scheduled. setOnClick stores
 * the listener, marks flag 0x1 dirty and requests a rebind. executeBindings then copies and clears
 * the flags and attaches one shared wrapper listener to both the icon and the action button. Every
 * access to the dirty-flag field is guarded by synchronizing on the instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class ActionItemBindingImpl extends ActionItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131230942, 3);
  }

  // views
  private final FrameLayout frameLayout;
  private OnClickListenerImpl clickListener;

  /**
   * Starts with every bit set, so hasPendingBindings reports pending work before the first
   * executeBindings. Bit 0x1 marks a changed listener and 0x2 a full invalidate.
   */
  private long dirtyFlags = -1L;

  public ActionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // The flags are snapshotted and cleared under the lock, so a setOnClick arriving during the
    // rebind sets a fresh bit and gets its own pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener androidViewViewOnClickListener = onClickListener;
    OnClickListenerImpl androidViewViewOnClickListenerC = null;

    // Either bit in 0x3 (listener changed or invalidateAll) forces the listener to be re-applied.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null listener leaves the wrapper local null. Otherwise the one cached
      // OnClickListenerImpl is reused and retargeted instead of being allocated again.
      if (androidViewViewOnClickListener != null) {
        // read onClickListener::onClick
        androidViewViewOnClickListenerC = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(androidViewViewOnClickListener));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Passing null here removes any listener previously set on the views.
      this.iconImage.setOnClickListener(androidViewViewOnClickListenerC);
      this.actionButton.setOnClickListener(androidViewViewOnClickListenerC);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment drops any earlier bits, but 0x2 alone still falls inside the 0x3 mask, so
      // the next pass re-applies the listener.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
    this.onClickListener = OnClick;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

  private ActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array slots from mapBindings are: 3 the title, 1 the icon, 2 the button and 0 the root
    // FrameLayout. The 0 argument means no observable fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (com.library.view.roundcorners.RCTextView) bindings[2]
    );
    // Clears the tags that mapBindings used to locate these views.
    this.iconImage.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // Must come last. It sets 0x2 and schedules the first executeBindings, which installs whatever
    // listener is set by then.
    invalidateAll();

  }

  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    private View.OnClickListener value;

    /**
     * Returns null for a null target, so the result can go straight to setOnClickListener and
     * clear it.
     */
    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards each click, with its view, to the listener most recently given to wrap.
      this.value.onClick(arg0);
    }
  }

  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
