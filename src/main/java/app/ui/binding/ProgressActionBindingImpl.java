/*
 * Binds the progress layout's single variable, a click listener, to both the action and the cancel
 * button. One listener therefore receives clicks from both buttons and must tell them apart by the
 * view it is given. setOnClickListener stores the listener, sets flag 0x1 and asks for a rebind,
 * while invalidateAll, called from the constructor, sets 0x2. executeBindings takes and clears the
 * flags under the instance lock and, when either bit is set, wraps the listener in a reused
 * OnClickListenerImpl and attaches it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class ProgressActionBindingImpl extends ProgressActionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 3 to 5 are found by id. Slots 0 to 2, the root and the two buttons, have their
    // tags cleared in the constructor.
    sViewsWithIds.put(2131231000, 3);
    sViewsWithIds.put(2131230997, 4);
    sViewsWithIds.put(2131230999, 5);
  }

  // views
  private final FrameLayout frameLayout;
  private OnClickListenerImpl clickListener;

  /**
   * -1 sets every bit, so the binding counts as pending from construction.
   */
  private long dirtyFlags = -1L;

  public ProgressActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root plus five child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset in one locked step, so no flag set during this pass is lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener androidViewViewOnClickListener = onClickListener;
    OnClickListenerImpl androidViewViewOnClickListenerC = null;

    // Either a new listener (0x1) or an invalidate (0x2) triggers reattachment.
    if ((dirtyFlags & 0x3L) != 0) {

      // The wrapper is reused across passes. For a null listener the local stays null.
      if (androidViewViewOnClickListener != null) {
        // read onClickListener::onClick
        androidViewViewOnClickListenerC = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(androidViewViewOnClickListener));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both buttons share the same wrapper instance, and null clears both of their listeners.
      this.actionButton.setOnClickListener(androidViewViewOnClickListenerC);
      this.cancelButton.setOnClickListener(androidViewViewOnClickListenerC);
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
      // 0x2 alone overwrites any pending bits but still satisfies the 0x3 mask.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setOnClickListener(View.OnClickListener OnClickListener) {
    this.onClickListener = OnClickListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Uses PropertyIds.onClickListener, whereas the other bindings here notify
    // PropertyIds.clickListener.
    notifyPropertyChanged(PropertyIds.onClickListener);
    super.requestRebind();
  }

  private ProgressActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the action button, 4 the title, 1 the cancel button, 5 the progress bar and 3 the
    // status text.
    super(bindingComponent, root, 0
        , (com.library.view.roundcorners.RCTextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (com.library.view.roundcorners.RCTextView) bindings[1]
        , (com.dinuscxj.progressbar.CircleProgressBar) bindings[5]
        , (android.widget.TextView) bindings[3]
    );
    this.actionButton.setTag(null);
    this.cancelButton.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Last step, so the scheduled first pass sees every field assigned.
    invalidateAll();

  }

  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    private View.OnClickListener value;

    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      // Null in, null out, so a null listener leaves the buttons with no click listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view through, which is how one listener distinguishes the action button
      // from the cancel button.
      this.value.onClick(arg0);
    }
  }

  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
