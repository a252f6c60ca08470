/*
 * Base binding for a list header that exposes images, count text views, two RecyclerViews and a
 * rounded title as public final fields. A subclass decides which slot of its bindings array fills
 * each constructor parameter. Clicks are wired only through setOnClick: the implementation stores
 * the listener in clickListener and attaches it during the next binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractListHeaderBinding extends ViewDataBinding {
    /**
     * Set by setOnClick and read in the subclass's executeBindings. Null makes every bound view
     * receive setOnClickListener(null).
     */
    protected android.view.View.OnClickListener clickListener;
    public final android.widget.ImageView backgroundImage;
    public final com.library.view.roundcorners.RCImageView coverImage;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView nickNameText;
    public final android.widget.TextView followCountText;
    public final android.widget.TextView collectCountText;
    public final android.widget.TextView fansCountText;
    public final android.widget.TextView artCellsText;
    public final androidx.recyclerview.widget.RecyclerView menuList;
    public final androidx.recyclerview.widget.RecyclerView signInList;
    public final com.library.view.roundcorners.RCTextView titleText;

    protected AbstractListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.library.view.MyNestedScrollView scrollLayout
        , android.widget.ImageView backgroundImage
        , com.library.view.roundcorners.RCTextView titleText
        , com.library.view.roundcorners.RCImageView coverImage
        , android.widget.ImageView iconImage
        , androidx.recyclerview.widget.RecyclerView menuList
        , androidx.recyclerview.widget.RecyclerView signInList
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView commodityNumber
        , android.widget.TextView nickNameText
        , android.widget.TextView followCountText
        , android.widget.TextView collectCountText
        , android.widget.TextView fansCountText
        , android.widget.TextView artCellsText
        ) {
        // Parameter order differs from field order and many parameters share the TextView type. A
        // caller that swaps two of them still compiles, but binds the wrong view to the field.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.nickNameText = nickNameText;
        this.followCountText = followCountText;
        this.collectCountText = collectCountText;
        this.fansCountText = fansCountText;
        this.artCellsText = artCellsText;
        this.menuList = menuList;
        this.signInList = signInList;
        this.titleText = titleText;
    }

    /**
     * One call replaces the listener on every clickable header view at once. Passing null clears
     * it from all of them.
     */
    public abstract void setOnClick(android.view.View.OnClickListener OnClick);
}
