/*
 * Binds the detail-page layout's one variable, a click listener, which goes only to the back
 * button. The public constructor maps 22 views into an array using the ids in sViewsWithIds. The
 * private constructor casts each slot into the base constructor and calls invalidateAll to
 * schedule the first rebind. setOnClick sets flag 0x1, notifies observers and requests a rebind.
 * executeBindings swaps the flags out under the instance lock and reattaches the listener when
 * either flag bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

public class DetailPageBindingImpl extends DetailPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each key is a view id found during mapping, and each value is its slot in the bindings
    // array. Slots 0 and 1, the root and the back button, are absent here; their tags are cleared
    // in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131230836, 2);
    sViewsWithIds.put(2131231158, 3);
    sViewsWithIds.put(2131231617, 4);
    sViewsWithIds.put(2131231487, 5);
    sViewsWithIds.put(2131231544, 6);
    sViewsWithIds.put(2131231488, 7);
    sViewsWithIds.put(2131231545, 8);
    sViewsWithIds.put(2131231489, 9);
    sViewsWithIds.put(2131231546, 10);
    sViewsWithIds.put(2131231490, 11);
    sViewsWithIds.put(2131231547, 12);
    sViewsWithIds.put(2131230853, 13);
    sViewsWithIds.put(2131231491, 14);
    sViewsWithIds.put(2131231548, 15);
    sViewsWithIds.put(2131231492, 16);
    sViewsWithIds.put(2131231549, 17);
    sViewsWithIds.put(2131231618, 18);
    sViewsWithIds.put(2131231552, 19);
    sViewsWithIds.put(2131231505, 20);
    sViewsWithIds.put(2131231615, 21);
  }

  // views
  private final FrameLayout frameLayout;
  /**
   * Created lazily on the first non-null listener and kept for the life of the binding.
   */
  private OnClickListenerImpl clickListener;

  /**
   * All bits are set at creation, so a binding is reported pending until its first executeBindings
   * clears them.
   */
  private long dirtyFlags = -1L;

  public DetailPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 22 is the array size: slot 0 plus the views numbered 1 through 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // The copy lets the work below run outside the lock. setOnClick calls made meanwhile set new
    // bits for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener androidViewViewOnClickOnClick = this.onClickListener;
    OnClickListenerImpl androidViewViewOnClickOnClickC = null;

    // Mask 0x3 covers both the listener bit and the invalidateAll bit.
    if ((dirtyFlags & 0x3L) != 0) {

      // The wrapper is created once and reused, with only its target changing. A null listener
      // keeps the local null.
      if (androidViewViewOnClickOnClick != null) {
        // read onClickListener::onClick
        androidViewViewOnClickOnClickC = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(androidViewViewOnClickOnClick));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Passing null removes any previous listener from the back button.
      this.backButton.setOnClickListener(androidViewViewOnClickOnClickC);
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
      // Replaces the flags instead of ORing them, and 0x2 alone is enough to pass the 0x3 check.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
    this.onClickListener = OnClick;
    synchronized (this) {
      // OR keeps any invalidate bit that is still pending.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

  private DetailPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order from the mapping: 1 is the back button, 3 the cover image, 6 and 8 the title and
    // subtitle, 15 and 17 the price and description, 19 the HTML content, and 21 the layout kept
    // as rootLayout. The remaining slots are passed and dropped by the base class.
    super(bindingComponent, root, 0
        , (com.library.view.MyNestedScrollView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (com.library.view.roundcorners.RCTextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (androidx.appcompat.widget.Toolbar) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (com.library.view.html.HtmlTextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[18]
    );
    // Only the back button and the root FrameLayout have tags cleared here.
    this.backButton.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind sees the fully built binding.
    invalidateAll();

  }

  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    private View.OnClickListener value;

    /**
     * Returning null for a null target lets executeBindings clear the listener with the same call.
     */
    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view unchanged to the current target.
      this.value.onClick(arg0);
    }
  }

  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
