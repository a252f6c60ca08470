/*
 * Maps the register layout into a 16-slot array, passes the views to the base constructor, and
 * keeps the root ScrollView and a reused OnClickListenerImpl. A dirty-flag word records the work:
 * 0x1 when setOnClick changes the listener and 0x2 when invalidateAll asks for a full rebind. Both
 * paths call requestRebind. executeBindings then consumes the flags and attaches the wrapped
 * listener, or null, to the submit button and the title text. The constructor ends with
 * invalidateAll, so the first pass always has work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

/**
 * setOnClick does not touch the views directly. It defers the listener to executeBindings, which
 * runs on the requested rebind.
 */
public class RegisterFormBindingImpl extends RegisterFormBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Keys are view ids and values are bindings slots. Slots 1 and 2 are found by binding tags,
    // and slot 0 is the root ScrollView.
    sViewsWithIds.put(2131231626, 3);
    sViewsWithIds.put(2131231515, 4);
    sViewsWithIds.put(2131231443, 5);
    sViewsWithIds.put(2131231627, 6);
    sViewsWithIds.put(2131230737, 7);
    sViewsWithIds.put(2131231104, 8);
    sViewsWithIds.put(2131231028, 9);
    sViewsWithIds.put(2131230738, 10);
    sViewsWithIds.put(2131231022, 11);
    sViewsWithIds.put(2131231478, 12);
    sViewsWithIds.put(2131231026, 13);
    sViewsWithIds.put(2131231027, 14);
    sViewsWithIds.put(2131231579, 15);
  }

  // views
  private final ScrollView scrollView;
  /**
   * Created on the first pass that has a listener and reused afterwards, so a listener change only
   * swaps its wrapped value.
   */
  private OnClickListenerImpl clickListener;
  /**
   * -1 sets every bit, so the listener is applied on the first pass.
   */
  private long dirtyFlags = -1L;

  public RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 slots, indexes 0 to 15. The highest slot in the id table is 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a concurrent setOnClick is not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read outside the lock. setOnClick writes it before raising 0x1, so a pass triggered by that
    // bit sees the new value.
    View.OnClickListener androidViewViewOnClickOnClick = onClickListener;
    OnClickListenerImpl androidViewViewOnClickOnClickCl = null;

    // Either the listener bit or the invalidate-all bit triggers rewiring.
    if ((dirtyFlags & 0x3L) != 0) {

      // With no listener, both views receive null and stop handling clicks.
      if (androidViewViewOnClickOnClick != null) {
        // read onClickListener::onClick
        androidViewViewOnClickOnClickCl = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(androidViewViewOnClickOnClick));
      }
    }
    // Uses the same mask as the check above, so wrapper creation and view assignment either both
    // run or both are skipped.
    if ((dirtyFlags & 0x3L) != 0) {

      // submitButton and titleText share one wrapper. onClick receives the clicked view, so the
      // listener can tell them apart.
      this.submitButton.setOnClickListener(androidViewViewOnClickOnClickCl);
      this.titleText.setOnClickListener(androidViewViewOnClickOnClickCl);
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
      // Assigning 0x2 replaces any pending bits. It still satisfies the 0x3 mask, so everything is
      // rebound.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
    this.onClickListener = OnClick;
    synchronized (this) {
      // The OR keeps a pending 0x2. Example: after construction the word is 0x2, and setOnClick(l)
      // makes it 0x3. The next pass reads 0x3, wraps l, sets the wrapper on both views and leaves
      // the word at 0.
      dirtyFlags |= 0x1L;
    }
    // Observers are notified before the rebind is requested.
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

  private RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the parameter type at that position. A wrong index throws
    // ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (com.library.view.roundcorners.RCView) bindings[7]
        , (com.library.view.roundcorners.RCView) bindings[10]
        , (com.library.view.roundcorners.RCTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[11]
        , (com.library.view.edit.PasswordEditText) bindings[13]
        , (com.library.view.edit.PasswordEditText) bindings[14]
        , (com.library.view.edit.ClearEditText) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (com.library.view.html.HtmlTextView) bindings[15]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[6]
    );
    // Clears the binding tags left by mapBindings on the tagged views.
    this.submitButton.setTag(null);
    this.titleText.setTag(null);
    // Slot 0 is the root ScrollView. It is read here so that its tag can be cleared.
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    // Runs after every view field is set, so the scheduled first pass finds submitButton and
    // titleText assigned.
    invalidateAll();

  }

  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    private View.OnClickListener value;

    public OnClickListenerImpl wrap(View.OnClickListener value) {
      // The same instance is returned for every non-null value, so both views share it, and a
      // later wrap changes what both of them call.
      this.value = value;
      // A null delegate yields null, so no wrapper is attached around nothing.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Only reached through a wrapper returned by wrap, which requires a non-null value.
      this.value.onClick(arg0);
    }
  }

  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
