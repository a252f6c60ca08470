/*
 * Connects a video page layout to VideoPageBinding. mapBindings fills a 42-slot array from binding
 * tags and view ids, the private constructor casts each slot into the superclass fields, and one
 * click listener is later spread over ten views. setOnClick and invalidateAll each set a dirty bit
 * and request a rebind. executeBindings swaps the flags for zero under the lock. On either bit it
 * installs the shared ClickDelegate on the ten tagged views, or null when no listener is set. All
 * other views are only exposed as fields.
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
 * Binds one variable, the click listener, and passes it to ten child views under a FrameLayout
 * root.
 */
public class VideoPageBindingImpl extends VideoPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps a layout view id to its slot in the bindings array. Slot 0 is the root and slots 1 to 10
   * are the views whose tags are cleared below, so ids here start at slot 11.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    // Static and shared by all instances. mapBindings looks up each view's id here to find its
    // slot.
    sViewsWithIds = new SparseIntArray();
    // A listed id that does not occur in the inflated layout leaves its slot null, and the
    // matching field is then null.
    sViewsWithIds.put(2131230836, 11);
    sViewsWithIds.put(2131231142, 12);
    sViewsWithIds.put(2131231145, 13);
    sViewsWithIds.put(2131231512, 14);
    sViewsWithIds.put(2131231511, 15);
    sViewsWithIds.put(2131231159, 16);
    sViewsWithIds.put(2131231143, 17);
    sViewsWithIds.put(2131231590, 18);
    sViewsWithIds.put(2131231614, 19);
    sViewsWithIds.put(2131231536, 20);
    sViewsWithIds.put(2131231141, 21);
    sViewsWithIds.put(2131231619, 22);
    sViewsWithIds.put(2131231444, 23);
    sViewsWithIds.put(2131231576, 24);
    sViewsWithIds.put(2131231336, 25);
    sViewsWithIds.put(2131231577, 26);
    sViewsWithIds.put(2131231617, 27);
    sViewsWithIds.put(2131231487, 28);
    sViewsWithIds.put(2131231544, 29);
    sViewsWithIds.put(2131231488, 30);
    sViewsWithIds.put(2131231545, 31);
    sViewsWithIds.put(2131231489, 32);
    sViewsWithIds.put(2131231546, 33);
    sViewsWithIds.put(2131231490, 34);
    sViewsWithIds.put(2131231547, 35);
    sViewsWithIds.put(2131231618, 36);
    sViewsWithIds.put(2131231552, 37);
    sViewsWithIds.put(2131231505, 38);
    sViewsWithIds.put(2131231615, 39);
    sViewsWithIds.put(2131231446, 40);
    sViewsWithIds.put(2131231533, 41);
  }
  /**
   * Created on the first pass that has a listener and then kept for the life of the binding, even
   * after the listener becomes null.
   */
  private ClickDelegate mCallback;
  /**
   * All bits stay set until the constructor's invalidateAll narrows the flags to 2.
   */
  private long mDirtyFlags = -1L;
  /**
   * Slot 0, the inflated root. It is held so its binding tag can be cleared.
   */
  private final FrameLayout mRootLayout;

  public VideoPageBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 42 is the array size: the root at slot 0 plus slots up to 41.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  private VideoPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type at its slot, or inflation fails with ClassCastException.
    // The order must follow the superclass parameters, not the slot numbers.
    super(bindingComponent, root, 0
        , (MyNestedScrollView) bindings[11]
        , (GradientTextView) bindings[5]
        , (GradientTextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (ImageView) bindings[8]
        , (ImageView) bindings[7]
        , (RCTextView) bindings[9]
        , (RCTextView) bindings[10]
        , (RCImageView) bindings[21]
        , (ImageView) bindings[12]
        , (ImageView) bindings[17]
        , (ImageView) bindings[13]
        , (RCImageView) bindings[16]
        , (SeekBar) bindings[25]
        , (TextView) bindings[23]
        , (TextView) bindings[40]
        , (TextView) bindings[28]
        , (TextView) bindings[30]
        , (TextView) bindings[32]
        , (TextView) bindings[34]
        , (Toolbar) bindings[38]
        , (ImageView) bindings[15]
        , (ImageView) bindings[14]
        , (TextView) bindings[41]
        , (TextView) bindings[20]
        , (TextView) bindings[29]
        , (TextView) bindings[31]
        , (TextView) bindings[33]
        , (TextView) bindings[35]
        , (HtmlTextView) bindings[37]
        , (TextView) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[18]
        , (RCTextView) bindings[19]
        , (ConstraintLayout) bindings[39]
        , (ConstraintLayout) bindings[27]
        , (LinearLayout) bindings[36]
        , (RCConstraintLayout) bindings[22]
        );

    // These views were found by their binding tags. The tags are cleared once the references are
    // held.
    this.followText.setTag(null);
    this.followedText.setTag(null);
    this.collectedText.setTag(null);
    this.likedText.setTag(null);
    this.collectText.setTag(null);
    this.likeText.setTag(null);
    this.pauseButton.setTag(null);
    this.playButton.setTag(null);
    this.blindBoxButton.setTag(null);
    this.transferButton.setTag(null);

    // A root that is not a FrameLayout throws ClassCastException here.
    mRootLayout = (FrameLayout) bindings[0];
    this.mRootLayout.setTag(null);

    // Links the root to this binding so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Called last, so every field is set before the first pass is scheduled. That pass sees flags
    // 0x2 and applies whatever mOnClick holds.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit counts. Either 0x2 after construction or 0x1 after setOnClick keeps this true
      // until the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the full-invalidate marker. The 0x3 mask in executeBindings handles it the same
      // way as a listener change.
      mDirtyFlags = 2;
    }
    // Schedules the pass rather than running it. The views change only when executeBindings runs.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and cleared under the lock. A setOnClick that runs during a bind then
      // sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickDelegate clickDelegate = null;
    // Taken once, so both mask tests act on one listener value even if setOnClick replaces
    // mOnClick during the pass.
    View.OnClickListener clickListener = mOnClick;

    // bit 0: listener changed, bit 1: everything invalidated
    if ((dirtyFlags & 0x3L) != 0) {

          // With a null listener clickDelegate stays null, so the block below removes the click
          // handler from all ten views.
          if (clickListener != null) {
              // One delegate instance is reused across binds, and only its target changes.
              if (mCallback == null) {
                  mCallback = new ClickDelegate();
              }
              clickDelegate = mCallback.setDelegate(clickListener);
          }
    }
    // Uses the same local flags as the first test. For example, 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2
    // both pass, while 0 skips the update and leaves the views as they were.
    if ((dirtyFlags & 0x3L) != 0) {
      // Ten views share a single delegate. The caller's listener receives the clicked view and can
      // tell the views apart by it, for example by id.
      this.followText.setOnClickListener(clickDelegate);
      this.followedText.setOnClickListener(clickDelegate);
      this.collectedText.setOnClickListener(clickDelegate);
      this.likedText.setOnClickListener(clickDelegate);
      this.collectText.setOnClickListener(clickDelegate);
      this.likeText.setOnClickListener(clickDelegate);
      this.pauseButton.setOnClickListener(clickDelegate);
      this.playButton.setOnClickListener(clickDelegate);
      this.blindBoxButton.setOnClickListener(clickDelegate);
      this.transferButton.setOnClickListener(clickDelegate);
    }
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
    // Assigned before the dirty bit, so a pass that finds the bit also finds this value.
    this.mOnClick = OnClick;
    synchronized (this) {
      // Marks only the listener bit. requestRebind applies it on a later pass.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change observers of this binding that clickListener changed. This happens
    // before the rebind runs.
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

    /**
     * The views hold this one stable listener while the real target is swapped. setDelegate
     * returns null for a null target, so the views get null rather than an empty wrapper.
     */
    public static class ClickDelegate implements View.OnClickListener {
        /**
         * The target of the last setDelegate call. It is replaced on each pass that carries a
         * listener.
         */
        private View.OnClickListener delegate;

        public ClickDelegate setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // A non-null target returns this, the same object each time, so the views keep one
            // listener.
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the view along unchanged to the current target.
            this.delegate.onClick(arg0);
        }
    }
}
