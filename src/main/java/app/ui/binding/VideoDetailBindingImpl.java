/*
 * Wires a video detail screen's views, found by binding tag or by view id into a 46-slot array,
 * into the fields of VideoDetailBinding, and routes one click listener to nine of them. setOnClick
 * stores the listener in mOnClick, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings takes the flags and clears them under the lock. If either
 * bit was set, it wraps the listener in the shared ClickDelegate and installs that, or null, on
 * all nine views. Every other view is only found and exposed, never written by this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCConstraintLayout;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;
import com.selvotra.art.util.gradient.GradientTextView;

/**
 * Like VideoPageBindingImpl with a FrameLayout root, but the listener goes to nine views, one of them
 * actionButton.
 */
public class VideoDetailBindingImpl extends VideoDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 9 are the views whose tags are cleared below. Ids map to slots 10 through 45.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    // Built once when the class loads and shared by all instances. mapBindings only reads it.
    sViewsWithIds = new SparseIntArray();
    // Each entry sends the view with that id to the given slot. A listed id that is absent from
    // the inflated layout leaves its slot null, and the cast in the constructor then yields a null
    // field.
    sViewsWithIds.put(2131230836, 10);
    sViewsWithIds.put(2131231142, 11);
    sViewsWithIds.put(2131231145, 12);
    sViewsWithIds.put(2131231512, 13);
    sViewsWithIds.put(2131231511, 14);
    sViewsWithIds.put(2131231159, 15);
    sViewsWithIds.put(2131231143, 16);
    sViewsWithIds.put(2131231590, 17);
    sViewsWithIds.put(2131231614, 18);
    sViewsWithIds.put(2131231536, 19);
    sViewsWithIds.put(2131231141, 20);
    sViewsWithIds.put(2131231619, 21);
    sViewsWithIds.put(2131231444, 22);
    sViewsWithIds.put(2131231576, 23);
    sViewsWithIds.put(2131231336, 24);
    sViewsWithIds.put(2131231577, 25);
    sViewsWithIds.put(2131231617, 26);
    sViewsWithIds.put(2131231487, 27);
    sViewsWithIds.put(2131231544, 28);
    sViewsWithIds.put(2131231488, 29);
    sViewsWithIds.put(2131231545, 30);
    sViewsWithIds.put(2131231489, 31);
    sViewsWithIds.put(2131231546, 32);
    sViewsWithIds.put(2131231490, 33);
    sViewsWithIds.put(2131231547, 34);
    sViewsWithIds.put(2131230853, 35);
    sViewsWithIds.put(2131231491, 36);
    sViewsWithIds.put(2131231548, 37);
    sViewsWithIds.put(2131231492, 38);
    sViewsWithIds.put(2131231549, 39);
    sViewsWithIds.put(2131231618, 40);
    sViewsWithIds.put(2131231552, 41);
    sViewsWithIds.put(2131231505, 42);
    sViewsWithIds.put(2131231615, 43);
    sViewsWithIds.put(2131231446, 44);
    sViewsWithIds.put(2131231533, 45);
  }
  /**
   * Null until the first pass with a non-null listener. After that the same instance is kept, even
   * when the listener is later set to null.
   */
  private app.ui.binding.VideoDetailBindingImpl.ClickDelegate mCallback;
  /**
   * All bits stay set until the constructor's invalidateAll narrows the flags to 2.
   */
  private long mDirtyFlags = -1L;
  /**
   * Taken from slot 0 of the bindings array. The constructor clears its tag.
   */
  private final android.widget.FrameLayout mRootLayout;

  public VideoDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 46 is the array size: the root at slot 0 plus slots up to 45.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }
  private VideoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type at its slot, or inflation fails with ClassCastException.
    // The order follows VideoDetailBinding's parameters, not the slot numbers.
    super(bindingComponent, root, 0
        , (MyNestedScrollView) bindings[10]
        , (GradientTextView) bindings[5]
        , (RCTextView) bindings[9]
        , (GradientTextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[35]
        , (TextView) bindings[3]
        , (ImageView) bindings[8]
        , (ImageView) bindings[7]
        , (RCImageView) bindings[20]
        , (ImageView) bindings[11]
        , (ImageView) bindings[16]
        , (ImageView) bindings[12]
        , (RCImageView) bindings[15]
        , (SeekBar) bindings[24]
        , (TextView) bindings[22]
        , (TextView) bindings[44]
        , (TextView) bindings[27]
        , (TextView) bindings[29]
        , (TextView) bindings[31]
        , (TextView) bindings[33]
        , (TextView) bindings[36]
        , (TextView) bindings[38]
        , (Toolbar) bindings[42]
        , (ImageView) bindings[14]
        , (ImageView) bindings[13]
        , (TextView) bindings[45]
        , (TextView) bindings[19]
        , (TextView) bindings[28]
        , (TextView) bindings[30]
        , (TextView) bindings[32]
        , (TextView) bindings[34]
        , (TextView) bindings[37]
        , (TextView) bindings[39]
        , (HtmlTextView) bindings[41]
        , (TextView) bindings[23]
        , (TextView) bindings[25]
        , (TextView) bindings[17]
        , (RCTextView) bindings[18]
        , (ConstraintLayout) bindings[43]
        , (ConstraintLayout) bindings[26]
        , (LinearLayout) bindings[40]
        , (RCConstraintLayout) bindings[21]
        );
    // These views were found by their binding tags. The tags are cleared once the references are
    // held.
    this.followText.setTag(null);
    this.actionButton.setTag(null);
    this.followedText.setTag(null);
    this.collectedText.setTag(null);
    this.likedText.setTag(null);
    this.collectText.setTag(null);
    this.likeText.setTag(null);
    this.pauseButton.setTag(null);
    this.playButton.setTag(null);
    // Slot 0 must be a FrameLayout. Any other root type fails this cast.
    this.mRootLayout = (FrameLayout) bindings[0];
    this.mRootLayout.setTag(null);

    // Links the root to this binding so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Runs after every view field is assigned, so the pass it schedules can reach all nine targets
    // with whatever mOnClick holds at that time.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // For example, after setOnClick the flags are 0x1, so this returns true until
      // executeBindings runs and writes 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the full-invalidate marker. The 0x3 mask below treats it like a listener change.
      mDirtyFlags = 2;
    }
    // requestRebind only schedules the pass. The views change later, when executeBindings runs.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and cleared under the lock. A setOnClick during a bind then schedules
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.binding.VideoDetailBindingImpl.ClickDelegate clickDelegate = null;
    // Read once, so both checks below use the same listener even if setOnClick runs in between.
    android.view.View.OnClickListener onClick = mOnClick;

    // Worked case: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, and flags 0x1 from setOnClick
    // give 1, so both reach the listener code. Flags of 0 skip all the work.
    if ((dirtyFlags & 0x3L) != 0) {

          // With a null listener clickDelegate stays null, so all nine views lose their click
          // handler.
          if (onClick != null) {
              // One delegate instance is reused. Only its target changes between binds.
              if (mCallback == null) {
                  mCallback = new app.ui.binding.VideoDetailBindingImpl.ClickDelegate();
              }
              clickDelegate = mCallback.setDelegate(onClick);
          }
    }
    // Same test on the same local copy as above, so the views are updated exactly when the
    // delegate was recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
      // All nine views share one delegate, so the outer listener receives the clicked view and
      // must use it, for example its id, to tell them apart.
      this.followText.setOnClickListener(clickDelegate);
      this.actionButton.setOnClickListener(clickDelegate);
      this.followedText.setOnClickListener(clickDelegate);
      this.collectedText.setOnClickListener(clickDelegate);
      this.likedText.setOnClickListener(clickDelegate);
      this.collectText.setOnClickListener(clickDelegate);
      this.likeText.setOnClickListener(clickDelegate);
      this.pauseButton.setOnClickListener(clickDelegate);
      this.playButton.setOnClickListener(clickDelegate);
    }
  }
  @Override
  public void setOnClick(android.view.View.OnClickListener OnClick) {
    // Stored before the bit is set, so any pass that sees the bit also sees this listener.
    this.mOnClick = OnClick;
    synchronized (this) {
      // Marks only the listener bit. requestRebind applies it on a later pass.
      mDirtyFlags |= 0x1L;
    }
    // Observers registered on this binding receive the clickListener property id.
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }
  /**
   * Views hold this stable wrapper while the target is swapped. setDelegate returns null for a
   * null target, so views get null rather than a wrapper.
   */
  public static class ClickDelegate implements android.view.View.OnClickListener {
    private android.view.View.OnClickListener delegate;

    /**
     * Returns this for a non-null target, so the caller can pass the wrapper straight to
     * setOnClickListener.
     */
    public app.ui.binding.VideoDetailBindingImpl.ClickDelegate setDelegate(android.view.View.OnClickListener delegate) {
      this.delegate = delegate;
      return (delegate == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
      // Forwards the clicked view unchanged, so the target sees which of the nine views was
      // pressed.
      this.delegate.onClick(view);
    }
  }
}
