/*
 * Declares the views of the collection tab page that concrete bindings expose, plus the click
 * listener they store. The constructor takes fourteen views in a fixed order and keeps nine as
 * public fields; the header layout, search layout, toolbar, title and count views are accepted but
 * not kept. Subclasses implement setOnClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.library.view.edit.ClearEditText;
import com.library.view.roundcorners.RCConstraintLayout;
import com.library.view.roundcorners.RCFrameLayout;
import com.library.view.roundcorners.RCImageView;
import com.library.view.roundcorners.RCTextView;

/**
 * Base of the collection tab page: search box, two filter buttons, member header and list.
 */
public abstract class MainBaseBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;
  public final RecyclerView recyclerView;
  public final RCTextView primaryText;
  public final RCTextView secondaryText;
  public final ClearEditText searchEditText;
  public final RCImageView imageView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView footerView;
  public final TextView emptyView;

  /**
   * The constructor leaves this null.
   */
  protected View.OnClickListener clickListener;

  /**
   * Arguments are positional. A subclass that casts its mapped slots must follow this exact order,
   * because several neighbouring parameters share the TextView type and a swap would still
   * compile.
   */
  protected MainBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerView, RCTextView primaryText,
      RCTextView secondaryText, RCConstraintLayout headerLayout, ClearEditText searchEditText,
      RCFrameLayout searchLayout, RCImageView imageView, SwipeRefreshLayout refreshLayout,
      TextView footerView, Toolbar toolbar, TextView titleView, TextView emptyView,
      TextView countView) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.searchEditText = searchEditText;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
    this.emptyView = emptyView;
  }

  public abstract void setOnClick(View.OnClickListener OnClick);
}
