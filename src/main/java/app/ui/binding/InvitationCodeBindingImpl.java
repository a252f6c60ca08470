/*
 * Implements the invitation code binding over a FrameLayout root. The public constructor maps 18
 * view slots, and the private one hands them to the base constructor in its parameter order and
 * schedules the first pass with invalidateAll. setOnClick stores a listener and sets bit 0, while
 * invalidateAll sets bit 1. executeBindings copies and clears both bits under the instance lock,
 * then attaches one reusable ClickWrapper, or null, to the four clickable buttons.
 * hasPendingBindings reports whether any bit is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;

import com.library.view.MyNestedScrollView;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCFrameLayout;
import com.library.view.roundcorners.RCTextView;

public class InvitationCodeBindingImpl extends InvitationCodeBinding {
  /**
   * No included layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout nestRootLayout;

  /**
   * Created in executeBindings on the first non-null listener and kept for later passes, so the
   * buttons keep receiving the same wrapper object.
   */
  private ClickWrapper clickWrapper;

  /**
   * Starts as all ones, so the binding counts as pending until invalidateAll in the constructor
   * replaces the value with 2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are mapped to slots 5 to 17. Slots 1 to 4 are the tagged click targets and slot 0 is the
    // root.
    sViewsWithIds.put(2131230836, 5);
    sViewsWithIds.put(2131231158, 6);
    sViewsWithIds.put(2131231496, 7);
    sViewsWithIds.put(2131231569, 8);
    sViewsWithIds.put(2131231499, 9);
    sViewsWithIds.put(2131231588, 10);
    sViewsWithIds.put(2131231485, 11);
    sViewsWithIds.put(2131231616, 12);
    sViewsWithIds.put(2131231542, 13);
    sViewsWithIds.put(2131231501, 14);
    sViewsWithIds.put(2131231592, 15);
    sViewsWithIds.put(2131231160, 16);
    sViewsWithIds.put(2131231580, 17);
  }

  public InvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The 18 is the array length, one slot per view in the layout.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private InvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow InvitationCodeBinding's constructor order, so slot numbers jump. For
    // example, saveQrButton comes from slot 4 and copyLinkButton from slot 1. Reordering slots of
    // the same type compiles but wires the wrong view.
    super(bindingComponent, root, 0
        , (MyNestedScrollView) bindings[5]
        , (RCTextView) bindings[4]
        , (RCTextView) bindings[1]
        , (RCTextView) bindings[2]
        , (RCTextView) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[16]
        , (TextView) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (RCTextView) bindings[14]
        , (HtmlTextView) bindings[13]
        , (RCTextView) bindings[8]
        , (TextView) bindings[17]
        , (RCTextView) bindings[10]
        , (RCTextView) bindings[15]
        , (RCFrameLayout) bindings[12]
        );
    // Only the tagged views need their binding tags cleared. They are also the four that get the
    // click listener.
    this.saveQrButton.setTag(null);
    this.copyLinkButton.setTag(null);
    this.getLinkButton.setTag(null);
    this.inviteMembersButton.setTag(null);
    // Slot 0 is the root FrameLayout, and its tag is cleared like the four buttons' tags.
    this.nestRootLayout = (FrameLayout) bindings[0];
    this.nestRootLayout.setTag(null);

    // Records this binding on the root view so that it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 1 is set. Bit 0 stays reserved for listener changes from setOnClick.
        mDirtyFlags = 2;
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
  public void setOnClick(View.OnClickListener listener) {
    // Stored before the dirty bit, so the rebind it requests reads the new listener.
    this.mClickListener = listener;
    synchronized(this) {
      // Bit 0 is ORed in, so a pending bit 1 from invalidateAll is kept.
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
        // The flags are copied and cleared under the lock, and the views are updated outside it.
        mDirtyFlags = 0;
    }
    // Read once, so both blocks below use the same listener even if setOnClick runs during the
    // pass. That call sets bit 0 again and gets its own pass.
    View.OnClickListener clickListener = this.mClickListener;
    ClickWrapper clickComponentListener = null;
    // bit 0: listener changed, bit 1: everything invalidated
    if ((dirtyFlags & 0x3L) != 0) {
      if(clickListener != null) {
        // The wrapper is created once and then reused on every rebind.
        clickWrapper = (clickWrapper == null)? new ClickWrapper(): clickWrapper;
        clickComponentListener = clickWrapper.setListener(clickListener);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null listener leaves clickComponentListener null, which clears the listener on all four
      // views.
      this.saveQrButton.setOnClickListener(clickComponentListener);
      this.copyLinkButton.setOnClickListener(clickComponentListener);
      this.getLinkButton.setOnClickListener(clickComponentListener);
      this.inviteMembersButton.setOnClickListener(clickComponentListener);
    }
  }

  /**
   * Forwards clicks to the listener that was set last. The buttons hold this wrapper, not the
   * caller's listener, so swapping the listener only changes value.
   */
  public static class ClickWrapper implements View.OnClickListener {
        private View.OnClickListener value;
        public ClickWrapper setListener(View.OnClickListener value) {
            this.value = value;
            // A null listener yields null, so no wrapper is attached without a target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
