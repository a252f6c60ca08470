/*
 * Connects the order detail layout to its binding over 34 mapped slots. The public constructor
 * maps the views, and the private one passes them to OrderDetailBinding in that class's parameter
 * order, clears the tags of actionButton and the root, and schedules a first pass. setOnClick and
 * invalidateAll set bits in one long under the instance lock. executeBindings copies and clears
 * that long, then wraps the current listener in a reused ClickDelegate and attaches it, or null,
 * to actionButton. hasPendingBindings is true while any bit remains.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;
import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Order detail binding over a FrameLayout root. The only bound value is the click listener,
 * which is applied to actionButton.
 */
public class OrderDetailBindingImpl extends OrderDetailBinding {

  /**
   * Null, so mapBindings looks for no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  // Maps view ids to their slots in the bindings array.
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Numbering starts at 2. Slot 0 is the root, and slot 1, actionButton, is not in this map; as
    // a bound view, its tag is cleared in the constructor.
    viewIdMap.put(2131230836, 2);
    viewIdMap.put(2131231512, 3);
    viewIdMap.put(2131231511, 4);
    viewIdMap.put(2131231159, 5);
    viewIdMap.put(2131231143, 6);
    viewIdMap.put(2131231590, 7);
    viewIdMap.put(2131231584, 8);
    viewIdMap.put(2131231617, 9);
    viewIdMap.put(2131231487, 10);
    viewIdMap.put(2131231544, 11);
    viewIdMap.put(2131231488, 12);
    viewIdMap.put(2131231545, 13);
    viewIdMap.put(2131231489, 14);
    viewIdMap.put(2131231546, 15);
    viewIdMap.put(2131231490, 16);
    viewIdMap.put(2131231547, 17);
    viewIdMap.put(2131230853, 18);
    viewIdMap.put(2131231491, 19);
    viewIdMap.put(2131231548, 20);
    viewIdMap.put(2131231492, 21);
    viewIdMap.put(2131231549, 22);
    viewIdMap.put(2131231493, 23);
    viewIdMap.put(2131231550, 24);
    viewIdMap.put(2131231494, 25);
    viewIdMap.put(2131231551, 26);
    viewIdMap.put(2131231618, 27);
    viewIdMap.put(2131231552, 28);
    viewIdMap.put(2131231505, 29);
    viewIdMap.put(2131231507, 30);
    viewIdMap.put(2131231615, 31);
    viewIdMap.put(2131231446, 32);
    viewIdMap.put(2131231533, 33);
  }

  /**
   * Created on the first non-null listener and kept for later rebinds.
   */
  private ClickDelegate clickDelegate;

  // Bit 0 marks a new click listener, bit 1 a full rebind.
  private long dirtyFlags = -1L;

  /**
   * Slot 0. Its tag is cleared in the private constructor after the base class has received the
   * other views.
   */
  private final FrameLayout rootLayout;

  public OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 34 slots, 0 to 33. The count must exceed the highest index in viewIdMap, which is 33.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    // Copy and clear under one lock, so a listener set during this pass triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once so that both checks below use the same listener. A setOnClick that arrives
    // afterwards sets bit 0x1 again for a later pass.
    android.view.View.OnClickListener clickListenerAndroidViewViewOnClickListener = this.onClickListener;
    ClickDelegate androidViewViewOnClickListener = null;
    // Bit 0x1 comes from setOnClick and 0x2 from invalidateAll. Either one means the listener must
    // be reapplied.
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after setOnClick(null) the flags are 0x1 and this branch is skipped, so the
      // wrapper stays null and actionButton loses its listener. After setOnClick(l), the same
      // ClickDelegate now forwards to l.
      if (clickListenerAndroidViewViewOnClickListener != null) {
        androidViewViewOnClickListener
          = (clickDelegate == null) ? (clickDelegate = new ClickDelegate()) : clickDelegate;
        androidViewViewOnClickListener
          = androidViewViewOnClickListener.wrapListener(clickListenerAndroidViewViewOnClickListener);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With no listener the wrapper stays null, which removes actionButton's click handling.
      this.actionButton.setOnClickListener(androidViewViewOnClickListener);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as the writers, so a flag set by setOnClick on another thread is seen
    // here.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Called from the constructor and available to callers that want every view rebound.
   * requestRebind schedules the pass rather than running it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces pending bits instead of ORing them. 0x2 covers everything this binding
        // does.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Each slot holds whatever mapBindings found for its id, so a cast fails with ClassCastException
   * if the layout puts a different view type at that id.
   */
  private OrderDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow OrderDetailBinding's parameter order, not slot order. For example, slot 2
    // (scrollView) goes first and slot 1 (actionButton) second.
    super(bindingComponent, root, 0, (MyNestedScrollView) bindings[2], (RCTextView) bindings[1],
        (TextView) bindings[18], (ImageView) bindings[6], (RCImageView) bindings[5],
        (TextView) bindings[32], (TextView) bindings[10], (TextView) bindings[12],
        (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[19],
        (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[25],
        (Toolbar) bindings[29], (TextView) bindings[30], (ImageView) bindings[4],
        (ImageView) bindings[3], (TextView) bindings[33], (TextView) bindings[11],
        (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[17],
        (TextView) bindings[20], (TextView) bindings[22], (TextView) bindings[24],
        (TextView) bindings[26], (HtmlTextView) bindings[28], (GradientTextView) bindings[8],
        (TextView) bindings[7], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[9],
        (LinearLayout) bindings[27]);
    this.actionButton.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view so that it can be found from the view.
    setRootTag(root);
    // Schedules the first bind over the freshly mapped views.
    invalidateAll();
  }
  @Override
  public void setOnClick(android.view.View.OnClickListener OnClick) {
    // Stored before the dirty bit is set, so the pass triggered below sees the new listener.
    this.onClickListener = OnClick;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the clickListener property changed. The views are
    // updated only when the requested pass runs.
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }
  // Forwards clicks to the bound listener.
  public static class ClickDelegate implements android.view.View.OnClickListener {
    /**
     * The current target. It is replaced on every wrapListener call, so actionButton, which holds
     * this instance, follows the newest listener.
     */
    private android.view.View.OnClickListener delegate;


    /**
     * Returns this when the target is non-null and null otherwise, so the caller can hand the
     * result straight to setOnClickListener.
     */
    public ClickDelegate wrapListener(android.view.View.OnClickListener delegate) {
      this.delegate = delegate;
      return delegate == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Reached only after wrapListener stored a non-null target, because a null target leaves
      // this instance unattached.
      this.delegate.onClick(view);
    }
  }
}
