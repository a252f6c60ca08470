/*
 * Binds the login form. mapBindings fills a 19-slot array from the id table, the views go to the
 * base constructor in its parameter order, and the two click targets are kept in clickViews.
 * setOnClick stores the listener and raises bit 0x1, invalidateAll sets 0x2, and both request a
 * rebind. executeBindings takes and clears the flags under the lock, wraps the listener in one
 * reused OnClickListenerImpl and sets it, or null, on every view in clickViews.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.PropertyIds;
import com.library.view.edit.ClearEditText;
import com.library.view.edit.PasswordEditText;
import com.library.view.html.HtmlTextView;
import com.library.view.roundcorners.RCTextView;
import com.library.view.roundcorners.RCView;
import com.selvotra.art.R;

/**
 * Binds the login form. The title and submit button share one wrapped click listener.
 */
public class ScrollFormBinding extends LoginFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are not listed here. The constructor reads them as the title TextView and the
    // RCTextView submit button.
    sViewsWithIds.put(2131230737, 3);
    sViewsWithIds.put(2131230738, 4);
    sViewsWithIds.put(2131231579, 5);
    sViewsWithIds.put(2131231478, 6);
    sViewsWithIds.put(R.id.check_box, 7);
    sViewsWithIds.put(2131231022, 8);
    sViewsWithIds.put(2131231026, 9);
    sViewsWithIds.put(2131231028, 10);
    sViewsWithIds.put(2131231104, 11);
    sViewsWithIds.put(2131231515, 12);
    sViewsWithIds.put(2131231443, 13);
    sViewsWithIds.put(R.id.counter_view, 14);
    sViewsWithIds.put(R.id.footer_view, 15);
    sViewsWithIds.put(R.id.clear_icon_view, 16);
    sViewsWithIds.put(2131231626, 17);
    sViewsWithIds.put(2131231627, 18);
  }
  private final ScrollView rootView;
  private OnClickListenerImpl clickListener;
  /**
   * Written by setOnClick and read by executeBindings. Null means the click views are cleared on
   * the next pass.
   */
  private View.OnClickListener onClick;
  /**
   * Fixed at construction to slot 2 and then slot 1, the submit button and the title.
   * executeBindings loops over this array, so any view added here is also wired to the listener.
   */
  private final View[] clickViews;
  /**
   * -1 sets every bit, so the first pass matches the 0x3 mask and wires the listener.
   */
  private long dirtyFlags = -1L;

  public ScrollFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RCView) bindings[3]
        , (RCView) bindings[4]
        , (RCTextView) bindings[2]
        , (HtmlTextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (CheckBox) bindings[7]
        , (EditText) bindings[8]
        , (PasswordEditText) bindings[9]
        , (ClearEditText) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (HtmlTextView) bindings[15]
        , (ImageView) bindings[16]
        , (View) bindings[17]
        , (View) bindings[18]);
    this.rootView = (ScrollView) bindings[0];
    this.rootView.setTag(null);
    ((TextView) bindings[1]).setTag(null);
    ((RCTextView) bindings[2]).setTag(null);
    this.clickViews = new View[]{(View) bindings[2], (View) bindings[1]};
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still matches.
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public void setOnClick(View.OnClickListener listener) {
    this.onClick = listener;
    synchronized (this) {
      // The OR keeps a pending 0x2, so a requested full rebind survives a listener change.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null listener skips wrapping and clears the views. Otherwise the single wrapper is
      // created on first use, and only its delegate is swapped after that.
      OnClickListenerImpl listener = onClick == null ? null
          : (clickListener == null ? (clickListener = new OnClickListenerImpl()) : clickListener).wrap(onClick);
      for (View view : clickViews) {
        view.setOnClickListener(listener);
      }
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private View.OnClickListener value;

    public OnClickListenerImpl wrap(View.OnClickListener value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // value is non-null here, because wrap returns this only for a non-null value and
      // executeBindings calls wrap only with a non-null listener.
      this.value.onClick(arg0);
    }
  }
}
