/*
 * Binds an article page layout: it locates its views once, hands them to the superclass, and
 * routes one click listener to two text views. setOnClick stores the listener, sets a dirty bit
 * and requests a rebind. Later, executeBindings reads and clears the bits under the object lock
 * and installs the listener, wrapped in a reused ClickDelegate. hasPendingBindings and
 * invalidateAll work on the same dirtyFlags word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.PropertyIds;

import com.google.android.material.appbar.AppBarLayout;
import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCConstraintLayout;
import com.library.view.roundcorners.RCFrameLayout;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;

public class ArticlePageBinding extends MainBaseBinding {
  /**
   * Null because the layout maps no included sub-layouts; it is passed to mapBindings as is.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  // Maps view ids to their slots in the bindings array.
  private static final SparseIntArray viewIdMap;

  /**
   * Created on the first rebind that has a non-null listener, then reused, so later rebinds do not
   * allocate a new wrapper.
   */
  private ClickDelegate clickDelegate;

  private final LinearLayout rootLayout;

  // Bit 0 marks a new click listener, bit 1 a full rebind.
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131231505, 3);
    viewIdMap.put(2131231507, 4);
    viewIdMap.put(2131231030, 5);
    viewIdMap.put(2131231015, 6);
    viewIdMap.put(2131231393, 7);
    viewIdMap.put(2131230817, 8);
    viewIdMap.put(2131230926, 9);
    viewIdMap.put(2131231094, 10);
    viewIdMap.put(2131231569, 11);
    viewIdMap.put(2131231570, 12);
    viewIdMap.put(2131231497, 13);
    viewIdMap.put(2131230836, 14);
  }

  public ArticlePageBinding(DataBindingComponent bindingComponent, View root) {
    // Fills a 15-slot array. The ids in viewIdMap go to slots 3 to 14, while slots 0 to 2 are
    // found through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setOnClick that races with this pass sets
    // its bit again and gets another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListenerAndroidViewViewOnClickListener = this.clickListener;
    // Stays null when the listener is null, so both views then have their click listeners cleared.
    ClickDelegate androidViewViewOnClickListener = null;
    // Either bit triggers the update. For example, after construction the flags are 0x2 and
    // setOnClick(l) makes them 0x3; 0x3 & 0x3 is non-zero, so l is wrapped and set on both views,
    // and the flags drop to 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if (clickListenerAndroidViewViewOnClickListener != null) {
        androidViewViewOnClickListener
          = (clickDelegate == null) ? (clickDelegate = new ClickDelegate()) : clickDelegate;
        androidViewViewOnClickListener
          = androidViewViewOnClickListener.wrapListener(clickListenerAndroidViewViewOnClickListener);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.primaryText.setOnClickListener(androidViewViewOnClickListener);
      this.secondaryText.setOnClickListener(androidViewViewOnClickListener);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, because both the initial -1 and
        // the 0x2 set by invalidateAll are non-zero.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only bit 1 remains; the 0x3 mask in executeBindings still
        // treats this as a full update.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private ArticlePageBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: slot 8 becomes the AppBarLayout
    // and slot 14 the RecyclerView.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[8], (RecyclerView) bindings[14],
        (RCTextView) bindings[2], (RCTextView) bindings[1], (RCConstraintLayout) bindings[9],
        (ClearEditText) bindings[6], (RCFrameLayout) bindings[5], (RCImageView) bindings[10],
        (SwipeRefreshLayout) bindings[7], (TextView) bindings[13], (Toolbar) bindings[3],
        (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[12]);
    // Clears the binding tags that mapBindings used to locate these views.
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag, so the binding can be looked up from the view.
    setRootTag(root);
    // Schedules the first pass, so the listener state is applied even if setOnClick is never
    // called.
    invalidateAll();
  }
  @Override
  public void setOnClick(android.view.View.OnClickListener OnClick) {
    // Stored before the bit is set and the rebind requested, so the scheduled pass reads this
    // listener.
    this.clickListener = OnClick;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }
  // Forwards clicks to the bound listener.
  public static class ClickDelegate implements android.view.View.OnClickListener {
    private android.view.View.OnClickListener delegate;


    /**
     * Replaces the target on every call and returns null for a null target, so the caller then
     * sets no listener.
     */
    public ClickDelegate wrapListener(android.view.View.OnClickListener delegate) {
      this.delegate = delegate;
      return delegate == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      this.delegate.onClick(view);
    }
  }
}
