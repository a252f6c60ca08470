/*
 * Maps Android layout resource ids to data binding classes for this app module, and maps tag
 * strings back to layout ids. A layout id first goes through layoutIdToIndex to a dense index from
 * 1 to 64. getDataBinder then reads the root view's tag and sends indices 1 to 50 to
 * createFirstGroupBinding and 51 to 64 to createSecondGroupBinding, where each case checks the tag
 * against one expected "layout/<name>_0" string before constructing a binding. getLayoutId runs
 * the opposite way, from a tag string to a layout id, through the InnerLayoutIdLookup table. The
 * index map, the switch cases and the tag map each hold the same 64 layouts and must be edited
 * together.
 */
package com.selvotra.art;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ProgressActionBindingImpl;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.RegisterFormBindingImpl;
import app.ui.binding.IconTextBindingImpl;
import app.ui.binding.DetailPageBindingImpl;
import app.ui.binding.ActionItemBindingImpl;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.PasswordResetBindingImpl;
import app.ui.binding.ValueRowBindingImpl;
import app.ui.binding.SearchBar;
import app.ui.binding.ListPage;
import app.ui.binding.WebPage;
import app.ui.binding.RecyclerPage;
import app.ui.binding.ItemCard;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.RefreshListBinding;
import app.ui.binding.RefreshRecyclerBinding;
import app.ui.binding.ConstraintTextBinding;
import app.ui.binding.RoundCornerCardBinding;
import app.ui.binding.ClearEditTextBinding;
import app.ui.binding.TabLayoutToolbarBinding;
import app.ui.binding.WebViewLoadingBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RoundCornerViewBinding;
import app.ui.binding.FrameRecyclerBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.SimpleRootBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.ImageTextsBinding;
import app.ui.binding.ToolbarFormBinding;
import app.ui.binding.ListRefreshBinding;
import app.ui.binding.ActivitySearchListBinding;
import app.ui.binding.ArticlePageBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.OrderDetailBindingImpl;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.VideoPageBindingImpl;
import app.ui.binding.CommodityListBinding;
import app.ui.binding.MenuItemBindingImpl;
import app.ui.binding.TabListBinding;
import app.ui.binding.VideoDetailBindingImpl;
import app.ui.binding.SearchListBinding;
import app.ui.binding.MarketCommodityListBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.OrderItemBindingImpl;
import app.ui.binding.SortTabsBindingImpl;
import app.ui.binding.StatusBinding;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.TabToolbarBinding;
import app.ui.binding.SingleImageBinding;
import app.ui.binding.InfoListBinding;
import app.ui.binding.ClickFrameBinding;
import app.ui.binding.ImageBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.InvitationCodeBindingImpl;
import app.ui.binding.CardInfoRowBinding;
import app.ui.binding.ClickFrameImagesBinding;
import app.ui.binding.ArticleDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the androidx DataBinderMapper contract: a layout or tag it does not know yields null or
 * 0 instead of an exception, and it throws when a known layout arrives with a missing or
 * mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, valued by a 1-based index that selects a switch case below; it is
   * static, so it is filled once and shared by every instance. The value 0 is never stored,
   * because SparseIntArray.get returns 0 for a missing key and getDataBinder treats only values
   * above 0 as hits. The 64 is a starting capacity, not a limit; the array grows if more entries
   * are put.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(64);

  static {
    // Indices follow the alphabetical order of the layout names, 1 through 64 with no gaps; each
    // index must match a case label in one of the create methods and fall into the right group of
    // the division in getDataBinder.
    layoutIdToIndex.put(com.selvotra.art.R.layout.activity_fragment, 1);
    layoutIdToIndex.put(com.selvotra.art.R.layout.activity_fragment_details_2, 2);
    layoutIdToIndex.put(com.selvotra.art.R.layout.activity_item, 3);
    layoutIdToIndex.put(com.selvotra.art.R.layout.activity_item_details2_1, 4);
    layoutIdToIndex.put(com.selvotra.art.R.layout.activity_item_details2_2, 5);
    layoutIdToIndex.put(com.selvotra.art.R.layout.activity_welcome, 6);
    layoutIdToIndex.put(com.selvotra.art.R.layout.activty_fragment, 7);
    layoutIdToIndex.put(com.selvotra.art.R.layout.collection_item, 8);
    layoutIdToIndex.put(com.selvotra.art.R.layout.commodity_fragment, 9);
    layoutIdToIndex.put(com.selvotra.art.R.layout.commodity_layout_tap, 10);
    layoutIdToIndex.put(com.selvotra.art.R.layout.dialog_buy, 11);
    layoutIdToIndex.put(com.selvotra.art.R.layout.dialog_edit, 12);
    layoutIdToIndex.put(com.selvotra.art.R.layout.dialog_open_box_success, 13);
    layoutIdToIndex.put(com.selvotra.art.R.layout.dialog_up_apk_download, 14);
    layoutIdToIndex.put(com.selvotra.art.R.layout.dialog_up_app, 15);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_dialog_meber_by_mobile_phone, 16);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_dialog_source, 17);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_dialog_transfer, 18);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_dialog_type, 19);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_dialog_type_item, 20);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_fragment, 21);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_fragment_activity2, 22);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_fragment_list, 23);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_item_list, 24);
    layoutIdToIndex.put(com.selvotra.art.R.layout.exhibition_item_main_list, 25);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fans_item, 26);
    layoutIdToIndex.put(com.selvotra.art.R.layout.follow_item, 27);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_biz_password, 28);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_collection, 29);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_invitation_list_01, 30);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_invitation_list_main, 31);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_login, 32);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_main, 33);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_main_tab_exhibition, 34);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_main_tab_home, 35);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_main_tab_market, 36);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_main_tab_my, 37);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_my_invitation, 38);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_my_invitation_code, 39);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_register, 40);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_set_password, 41);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_ticket_web, 42);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_transfer_out_01, 43);
    layoutIdToIndex.put(com.selvotra.art.R.layout.fragment_web, 44);
    layoutIdToIndex.put(com.selvotra.art.R.layout.id_fragment_authentication, 45);
    layoutIdToIndex.put(com.selvotra.art.R.layout.item_invitation_list_01, 46);
    layoutIdToIndex.put(com.selvotra.art.R.layout.item_invitation_list_02, 47);
    layoutIdToIndex.put(com.selvotra.art.R.layout.item_main_tab_my_menu, 48);
    layoutIdToIndex.put(com.selvotra.art.R.layout.layout_not_login, 49);
    layoutIdToIndex.put(com.selvotra.art.R.layout.main_tab_home_item_banner_01, 50);
    layoutIdToIndex.put(com.selvotra.art.R.layout.main_tab_home_item_banner_02, 51);
    layoutIdToIndex.put(com.selvotra.art.R.layout.main_tab_home_item_commodity, 52);
    layoutIdToIndex.put(com.selvotra.art.R.layout.main_tab_home_item_menu, 53);
    layoutIdToIndex.put(com.selvotra.art.R.layout.main_tab_market_item_commodity, 54);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_card_fragment, 55);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_card_item, 56);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_data_fragment, 57);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_data_item, 58);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_order_create_fragment, 59);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_order_fragment_detail, 60);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_orders_fragment, 61);
    layoutIdToIndex.put(com.selvotra.art.R.layout.my_orders_item, 62);
    layoutIdToIndex.put(com.selvotra.art.R.layout.poster_share_fragment, 63);
    // Index 64 is the highest in use, so createSecondGroupBinding covers 51 to 64; an index of 101
    // or more would compute group 2, which no case in getDataBinder handles, and the call would
    // return null.
    layoutIdToIndex.put(com.selvotra.art.R.layout.transfer_out_item, 64);
  }

  /**
   * Lists the mappers of four other packages, one new instance of each, in the order they are
   * added here, so that layouts those packages handle are resolved by their own mappers rather
   * than by this class's tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call with room for exactly the four entries below, so a caller
    // that changes the returned list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.library.DataBinderMapperImpl());
    result.add(new com.library.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated root view to its binding. The result is null when layoutId is not in
   * layoutIdToIndex; for a known layout the root view's tag must be non-null and equal the exact
   * tag string for that layout, or an exception is thrown. Example:
   * R.layout.main_tab_home_item_commodity maps to 52, (52 - 1) / 50 = 1, so
   * createSecondGroupBinding builds a CardInfoRowBinding when the tag is
   * "layout/main_tab_home_item_commodity_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, the SparseIntArray default, which the next test
    // treats as a layout this mapper does not handle.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown layout whose view has a null tag
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout with no tag fails here with a RuntimeException before any group method
      // runs, so the create methods only ever see a non-null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one factory method per group
      switch((localizedLayoutId - 1) / 50) {
        // Index 1 gives (1 - 1) / 50 = 0 and index 50 gives 49 / 50 = 0, both landing here; index
        // 51 gives 50 / 50 = 1 and goes to the next case, so integer division holds each group to
        // exactly 50 indices.
        case  0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 100 reach here; 64, the highest in use, gives 63 / 50 = 1.
        case  1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for a known index whose group number has no case above.
    return null;
  }

  /**
   * Handles a binding whose layout has several root views, reading the tag from views[0] only. A
   * null or empty array returns null before the layout lookup, and a known layout whose first view
   * has no tag throws the same RuntimeException as the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test is needed because views[0] is read below; without it an empty array would
    // throw ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in this module's table,
    // and then no view tag is read.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on views[1] onward are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds bindings for indices 1 to 50. Each case compares the tag to one literal of the form
   * "layout/<layout name>_0" and constructs the binding class written in that case; class names do
   * not follow layout names, so the case body, not the name, tells which binding a layout gets. A
   * mismatched tag throws IllegalArgumentException with the received value in its message.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the value from layoutIdToIndex, not an R.layout id; passing a raw resource id
    // here would match no case and return null.
    switch(internalId) {
    // Case 1 is R.layout.activity_fragment, the layout given index 1 in the static block.
    case 1 : {
      // Calling equals on the literal keeps this check from throwing even if tag were null, and a
      // tag of any other type, such as an Integer, never equals the String and so lands on the
      // throw.
      if("layout/activity_fragment_0".equals(tag)) {
        return new DetailPageBindingImpl(component, view);
      }
      // Throwing instead of returning null marks a known layout whose root view carries a wrong
      // tag, for example "layout/activity_fragment_1", as an error rather than as a layout this
      // mapper does not handle.
      throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
    }
    case 2 : {
      if("layout/activity_fragment_details_2_0".equals(tag)) {
        return new ArticleDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_fragment_details_2 is invalid. Received: " + tag);
    }
    case 3 : {
      if("layout/activity_item_0".equals(tag)) {
        return new ItemCard(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_item is invalid. Received: " + tag);
    }
    case 4 : {
      if("layout/activity_item_details2_1_0".equals(tag)) {
        return new RoundCornerCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_item_details2_1 is invalid. Received: " + tag);
    }
    case 5 : {
      if("layout/activity_item_details2_2_0".equals(tag)) {
        return new RoundCornerViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_item_details2_2 is invalid. Received: " + tag);
    }
    case 6 : {
      if("layout/activity_welcome_0".equals(tag)) {
        return new SimpleRootBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
    }
    case 7 : {
      // The tag literal repeats the layout name exactly as it is spelled in R.layout; renaming the
      // layout means changing this literal, the message below and the matching sKeys key together.
      if("layout/activty_fragment_0".equals(tag)) {
        return new ListRefreshBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activty_fragment is invalid. Received: " + tag);
    }
    case 8 : {
      if("layout/collection_item_0".equals(tag)) {
        return new SimpleItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for collection_item is invalid. Received: " + tag);
    }
    case 9 : {
      if("layout/commodity_fragment_0".equals(tag)) {
        return new VideoDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for commodity_fragment is invalid. Received: " + tag);
    }
    case 10 : {
      if("layout/commodity_layout_tap_0".equals(tag)) {
        return new SortTabsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for commodity_layout_tap is invalid. Received: " + tag);
    }
    case 11 : {
      if("layout/dialog_buy_0".equals(tag)) {
        return new SearchBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_buy is invalid. Received: " + tag);
    }
    case 12 : {
      if("layout/dialog_edit_0".equals(tag)) {
        return new ClickFrameBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
    }
    case 13 : {
      if("layout/dialog_open_box_success_0".equals(tag)) {
        return new ClickFrameImagesBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_open_box_success is invalid. Received: " + tag);
    }
    case 14 : {
      if("layout/dialog_up_apk_download_0".equals(tag)) {
        return new ProgressActionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_up_apk_download is invalid. Received: " + tag);
    }
    case 15 : {
      if("layout/dialog_up_app_0".equals(tag)) {
        return new ActionItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_up_app is invalid. Received: " + tag);
    }
    case 16 : {
      if("layout/exhibition_dialog_meber_by_mobile_phone_0".equals(tag)) {
        return new SearchBar(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_dialog_meber_by_mobile_phone is invalid. Received: " + tag);
    }
    case 17 : {
      if("layout/exhibition_dialog_source_0".equals(tag)) {
        return new FrameLayoutBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_dialog_source is invalid. Received: " + tag);
    }
    case 18 : {
      if("layout/exhibition_dialog_transfer_0".equals(tag)) {
        return new ClearEditTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_dialog_transfer is invalid. Received: " + tag);
    }
    case 19 : {
      if("layout/exhibition_dialog_type_0".equals(tag)) {
        return new FrameRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_dialog_type is invalid. Received: " + tag);
    }
    case 20 : {
      if("layout/exhibition_dialog_type_item_0".equals(tag)) {
        return new TextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_dialog_type_item is invalid. Received: " + tag);
    }
    case 21 : {
      if("layout/exhibition_fragment_0".equals(tag)) {
        return new VideoPageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_fragment is invalid. Received: " + tag);
    }
    case 22 : {
      if("layout/exhibition_fragment_activity2_0".equals(tag)) {
        return new ActivitySearchListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_fragment_activity2 is invalid. Received: " + tag);
    }
    case 23 : {
      if("layout/exhibition_fragment_list_0".equals(tag)) {
        return new SearchListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_fragment_list is invalid. Received: " + tag);
    }
    case 24 : {
      if("layout/exhibition_item_list_0".equals(tag)) {
        return new StatusBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_item_list is invalid. Received: " + tag);
    }
    case 25 : {
      if("layout/exhibition_item_main_list_0".equals(tag)) {
        return new ImageCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for exhibition_item_main_list is invalid. Received: " + tag);
    }
    case 26 : {
      if("layout/fans_item_0".equals(tag)) {
        return new ImageTextRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fans_item is invalid. Received: " + tag);
    }
    case 27 : {
      if("layout/follow_item_0".equals(tag)) {
        return new ImageTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for follow_item is invalid. Received: " + tag);
    }
    case 28 : {
      if("layout/fragment_biz_password_0".equals(tag)) {
        return new ChangePasswordBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_biz_password is invalid. Received: " + tag);
    }
    case 29 : {
      if("layout/fragment_collection_0".equals(tag)) {
        return new ListPage(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
    }
    case 30 : {
      if("layout/fragment_invitation_list_01_0".equals(tag)) {
        return new RefreshListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_invitation_list_01 is invalid. Received: " + tag);
    }
    case 31 : {
      if("layout/fragment_invitation_list_main_0".equals(tag)) {
        return new TabLayoutToolbarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_invitation_list_main is invalid. Received: " + tag);
    }
    // Traced path: R.layout.fragment_login maps to 32, (32 - 1) / 50 = 0 sends it to this method,
    // and the tag "layout/fragment_login_0" yields a ScrollFormBinding.
    case 32 : {
      if("layout/fragment_login_0".equals(tag)) {
        return new ScrollFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
    }
    case 33 : {
      if("layout/fragment_main_0".equals(tag)) {
        return new MainTabsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
    }
    case 34 : {
      if("layout/fragment_main_tab_exhibition_0".equals(tag)) {
        return new ArticlePageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main_tab_exhibition is invalid. Received: " + tag);
    }
    case 35 : {
      if("layout/fragment_main_tab_home_0".equals(tag)) {
        return new CommodityListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main_tab_home is invalid. Received: " + tag);
    }
    case 36 : {
      if("layout/fragment_main_tab_market_0".equals(tag)) {
        return new MarketCommodityListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main_tab_market is invalid. Received: " + tag);
    }
    case 37 : {
      if("layout/fragment_main_tab_my_0".equals(tag)) {
        return new ListHeaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main_tab_my is invalid. Received: " + tag);
    }
    case 38 : {
      if("layout/fragment_my_invitation_0".equals(tag)) {
        return new TabToolbarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_my_invitation is invalid. Received: " + tag);
    }
    case 39 : {
      if("layout/fragment_my_invitation_code_0".equals(tag)) {
        return new InvitationCodeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_my_invitation_code is invalid. Received: " + tag);
    }
    case 40 : {
      if("layout/fragment_register_0".equals(tag)) {
        return new RegisterFormBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
    }
    case 41 : {
      if("layout/fragment_set_password_0".equals(tag)) {
        return new PasswordResetBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
    }
    case 42 : {
      if("layout/fragment_ticket_web_0".equals(tag)) {
        return new WebPage(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_ticket_web is invalid. Received: " + tag);
    }
    case 43 : {
      if("layout/fragment_transfer_out_01_0".equals(tag)) {
        return new RefreshRecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_transfer_out_01 is invalid. Received: " + tag);
    }
    case 44 : {
      if("layout/fragment_web_0".equals(tag)) {
        return new WebViewLoadingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
    }
    case 45 : {
      if("layout/id_fragment_authentication_0".equals(tag)) {
        return new EditFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for id_fragment_authentication is invalid. Received: " + tag);
    }
    case 46 : {
      if("layout/item_invitation_list_01_0".equals(tag)) {
        return new ImageTextsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_invitation_list_01 is invalid. Received: " + tag);
    }
    case 47 : {
      if("layout/item_invitation_list_02_0".equals(tag)) {
        return new CardItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_invitation_list_02 is invalid. Received: " + tag);
    }
    case 48 : {
      if("layout/item_main_tab_my_menu_0".equals(tag)) {
        return new MenuItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_main_tab_my_menu is invalid. Received: " + tag);
    }
    case 49 : {
      if("layout/layout_not_login_0".equals(tag)) {
        return new ItemImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_not_login is invalid. Received: " + tag);
    }
    // Index 50 is the last one this method handles, since (50 - 1) / 50 = 0 keeps it in the first
    // group while 51 moves to createSecondGroupBinding.
    case 50 : {
      if("layout/main_tab_home_item_banner_01_0".equals(tag)) {
        return new ImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for main_tab_home_item_banner_01 is invalid. Received: " + tag);
    }
  }
  // Reached only when internalId has no case label here; each of indices 1 to 50 has a case above
  // that either returns or throws.
  return null;
}

  /**
   * Same tag check and throw pattern as createFirstGroupBinding, for indices 51 to 64; case labels
   * keep the index from layoutIdToIndex instead of restarting at 1, so no offset is subtracted
   * before the switch.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
    // Index 51 is the smallest value for which (51 - 1) / 50 equals 1.
    case 51 : {
      if("layout/main_tab_home_item_banner_02_0".equals(tag)) {
        return new SingleImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for main_tab_home_item_banner_02 is invalid. Received: " + tag);
    }
    case 52 : {
      if("layout/main_tab_home_item_commodity_0".equals(tag)) {
        return new CardInfoRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for main_tab_home_item_commodity is invalid. Received: " + tag);
    }
    case 53 : {
      if("layout/main_tab_home_item_menu_0".equals(tag)) {
        return new IconTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for main_tab_home_item_menu is invalid. Received: " + tag);
    }
    case 54 : {
      if("layout/main_tab_market_item_commodity_0".equals(tag)) {
        return new ValueRowBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for main_tab_market_item_commodity is invalid. Received: " + tag);
    }
    case 55 : {
      if("layout/my_card_fragment_0".equals(tag)) {
        return new RecyclerPage(component, view);
      }
      throw new IllegalArgumentException("The tag for my_card_fragment is invalid. Received: " + tag);
    }
    case 56 : {
      if("layout/my_card_item_0".equals(tag)) {
        return new ConstraintTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for my_card_item is invalid. Received: " + tag);
    }
    case 57 : {
      if("layout/my_data_fragment_0".equals(tag)) {
        return new RecyclerListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for my_data_fragment is invalid. Received: " + tag);
    }
    case 58 : {
      if("layout/my_data_item_0".equals(tag)) {
        return new ImageTextItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for my_data_item is invalid. Received: " + tag);
    }
    case 59 : {
      if("layout/my_order_create_fragment_0".equals(tag)) {
        return new ToolbarFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for my_order_create_fragment is invalid. Received: " + tag);
    }
    case 60 : {
      if("layout/my_order_fragment_detail_0".equals(tag)) {
        return new OrderDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for my_order_fragment_detail is invalid. Received: " + tag);
    }
    case 61 : {
      if("layout/my_orders_fragment_0".equals(tag)) {
        return new TabListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for my_orders_fragment is invalid. Received: " + tag);
    }
    case 62 : {
      if("layout/my_orders_item_0".equals(tag)) {
        return new OrderItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for my_orders_item is invalid. Received: " + tag);
    }
    case 63 : {
      if("layout/poster_share_fragment_0".equals(tag)) {
        return new CardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for poster_share_fragment is invalid. Received: " + tag);
    }
    // Highest index in use; a layout added after it would take 65 and need an entry in
    // layoutIdToIndex, a case here and a key in sKeys.
    case 64 : {
      if("layout/transfer_out_item_0".equals(tag)) {
        return new InfoListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for transfer_out_item is invalid. Received: " + tag);
    }
  }
  // Reached for indices 65 to 100, which the division in getDataBinder sends here but which match
  // no case.
  return null;
}

  /**
   * Reverse lookup from a tag string to its layout id in com.selvotra.art.R.layout. A null tag and an
   * unknown tag both return 0, the same not-found value as the SparseIntArray miss above, so
   * callers cannot tell the two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is what first initializes InnerLayoutIdLookup. Example:
    // "layout/fragment_web_0" returns R.layout.fragment_web, while "layout/fragment_web_1" or
    // "fragment_web_0" without the prefix finds no key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test avoids unboxing a missing entry, which would throw NullPointerException; a
    // miss becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the JVM initializes it and fills sKeys the first time getLayoutId reads sKeys,
   * and class initialization runs once even when several threads make that first call together, so
   * the tag table is built only when a reverse lookup first happens.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id, one entry per layout and 64 in all, the inverse of
     * the tag literals checked in the create methods. Keys are exact strings, so a lookup fails on
     * any difference in case, prefix or the trailing _0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each key must equal the literal tested in the case for the same layout; if the two drift
      // apart, getLayoutId and getDataBinder disagree about which tag belongs to a layout.
      sKeys.put("layout/activity_fragment_0", com.selvotra.art.R.layout.activity_fragment);
      sKeys.put("layout/activity_fragment_details_2_0", com.selvotra.art.R.layout.activity_fragment_details_2);
      sKeys.put("layout/activity_item_0", com.selvotra.art.R.layout.activity_item);
      sKeys.put("layout/activity_item_details2_1_0", com.selvotra.art.R.layout.activity_item_details2_1);
      sKeys.put("layout/activity_item_details2_2_0", com.selvotra.art.R.layout.activity_item_details2_2);
      sKeys.put("layout/activity_welcome_0", com.selvotra.art.R.layout.activity_welcome);
      sKeys.put("layout/activty_fragment_0", com.selvotra.art.R.layout.activty_fragment);
      sKeys.put("layout/collection_item_0", com.selvotra.art.R.layout.collection_item);
      sKeys.put("layout/commodity_fragment_0", com.selvotra.art.R.layout.commodity_fragment);
      sKeys.put("layout/commodity_layout_tap_0", com.selvotra.art.R.layout.commodity_layout_tap);
      sKeys.put("layout/dialog_buy_0", com.selvotra.art.R.layout.dialog_buy);
      sKeys.put("layout/dialog_edit_0", com.selvotra.art.R.layout.dialog_edit);
      sKeys.put("layout/dialog_open_box_success_0", com.selvotra.art.R.layout.dialog_open_box_success);
      sKeys.put("layout/dialog_up_apk_download_0", com.selvotra.art.R.layout.dialog_up_apk_download);
      sKeys.put("layout/dialog_up_app_0", com.selvotra.art.R.layout.dialog_up_app);
      sKeys.put("layout/exhibition_dialog_meber_by_mobile_phone_0", com.selvotra.art.R.layout.exhibition_dialog_meber_by_mobile_phone);
      sKeys.put("layout/exhibition_dialog_source_0", com.selvotra.art.R.layout.exhibition_dialog_source);
      sKeys.put("layout/exhibition_dialog_transfer_0", com.selvotra.art.R.layout.exhibition_dialog_transfer);
      sKeys.put("layout/exhibition_dialog_type_0", com.selvotra.art.R.layout.exhibition_dialog_type);
      sKeys.put("layout/exhibition_dialog_type_item_0", com.selvotra.art.R.layout.exhibition_dialog_type_item);
      sKeys.put("layout/exhibition_fragment_0", com.selvotra.art.R.layout.exhibition_fragment);
      sKeys.put("layout/exhibition_fragment_activity2_0", com.selvotra.art.R.layout.exhibition_fragment_activity2);
      sKeys.put("layout/exhibition_fragment_list_0", com.selvotra.art.R.layout.exhibition_fragment_list);
      sKeys.put("layout/exhibition_item_list_0", com.selvotra.art.R.layout.exhibition_item_list);
      sKeys.put("layout/exhibition_item_main_list_0", com.selvotra.art.R.layout.exhibition_item_main_list);
      sKeys.put("layout/fans_item_0", com.selvotra.art.R.layout.fans_item);
      sKeys.put("layout/follow_item_0", com.selvotra.art.R.layout.follow_item);
      sKeys.put("layout/fragment_biz_password_0", com.selvotra.art.R.layout.fragment_biz_password);
      sKeys.put("layout/fragment_collection_0", com.selvotra.art.R.layout.fragment_collection);
      sKeys.put("layout/fragment_invitation_list_01_0", com.selvotra.art.R.layout.fragment_invitation_list_01);
      sKeys.put("layout/fragment_invitation_list_main_0", com.selvotra.art.R.layout.fragment_invitation_list_main);
      sKeys.put("layout/fragment_login_0", com.selvotra.art.R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", com.selvotra.art.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_tab_exhibition_0", com.selvotra.art.R.layout.fragment_main_tab_exhibition);
      sKeys.put("layout/fragment_main_tab_home_0", com.selvotra.art.R.layout.fragment_main_tab_home);
      sKeys.put("layout/fragment_main_tab_market_0", com.selvotra.art.R.layout.fragment_main_tab_market);
      sKeys.put("layout/fragment_main_tab_my_0", com.selvotra.art.R.layout.fragment_main_tab_my);
      sKeys.put("layout/fragment_my_invitation_0", com.selvotra.art.R.layout.fragment_my_invitation);
      sKeys.put("layout/fragment_my_invitation_code_0", com.selvotra.art.R.layout.fragment_my_invitation_code);
      sKeys.put("layout/fragment_register_0", com.selvotra.art.R.layout.fragment_register);
      sKeys.put("layout/fragment_set_password_0", com.selvotra.art.R.layout.fragment_set_password);
      sKeys.put("layout/fragment_ticket_web_0", com.selvotra.art.R.layout.fragment_ticket_web);
      sKeys.put("layout/fragment_transfer_out_01_0", com.selvotra.art.R.layout.fragment_transfer_out_01);
      sKeys.put("layout/fragment_web_0", com.selvotra.art.R.layout.fragment_web);
      sKeys.put("layout/id_fragment_authentication_0", com.selvotra.art.R.layout.id_fragment_authentication);
      sKeys.put("layout/item_invitation_list_01_0", com.selvotra.art.R.layout.item_invitation_list_01);
      sKeys.put("layout/item_invitation_list_02_0", com.selvotra.art.R.layout.item_invitation_list_02);
      sKeys.put("layout/item_main_tab_my_menu_0", com.selvotra.art.R.layout.item_main_tab_my_menu);
      sKeys.put("layout/layout_not_login_0", com.selvotra.art.R.layout.layout_not_login);
      sKeys.put("layout/main_tab_home_item_banner_01_0", com.selvotra.art.R.layout.main_tab_home_item_banner_01);
      sKeys.put("layout/main_tab_home_item_banner_02_0", com.selvotra.art.R.layout.main_tab_home_item_banner_02);
      sKeys.put("layout/main_tab_home_item_commodity_0", com.selvotra.art.R.layout.main_tab_home_item_commodity);
      sKeys.put("layout/main_tab_home_item_menu_0", com.selvotra.art.R.layout.main_tab_home_item_menu);
      sKeys.put("layout/main_tab_market_item_commodity_0", com.selvotra.art.R.layout.main_tab_market_item_commodity);
      sKeys.put("layout/my_card_fragment_0", com.selvotra.art.R.layout.my_card_fragment);
      sKeys.put("layout/my_card_item_0", com.selvotra.art.R.layout.my_card_item);
      sKeys.put("layout/my_data_fragment_0", com.selvotra.art.R.layout.my_data_fragment);
      sKeys.put("layout/my_data_item_0", com.selvotra.art.R.layout.my_data_item);
      sKeys.put("layout/my_order_create_fragment_0", com.selvotra.art.R.layout.my_order_create_fragment);
      sKeys.put("layout/my_order_fragment_detail_0", com.selvotra.art.R.layout.my_order_fragment_detail);
      sKeys.put("layout/my_orders_fragment_0", com.selvotra.art.R.layout.my_orders_fragment);
      sKeys.put("layout/my_orders_item_0", com.selvotra.art.R.layout.my_orders_item);
      sKeys.put("layout/poster_share_fragment_0", com.selvotra.art.R.layout.poster_share_fragment);
      // Last of the 64 entries, matching index 64 in layoutIdToIndex and case 64 in
      // createSecondGroupBinding.
      sKeys.put("layout/transfer_out_item_0", com.selvotra.art.R.layout.transfer_out_item);
    }
  }
}
