/*
 * Turns the shop search layout, rooted in a LinearLayout, into one object whose fields point at
 * its descendant views, including app-specific types such as AutoRefreshLayout, FlowLayout and
 * LoadDataView. Both inflate overloads inflate the layout detached and route the root through
 * bind. bind looks up every id in alphabetical order of id name and stops at the first one not
 * found, throwing NullPointerException with its name. Otherwise it passes all views to the
 * constructor in that same order. The instance only holds references and sets no listeners, text
 * or adapters, so callers configure the views afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Holds typed references to the children of R.layout.peldalin_shop_search, so callers skip
 * findViewById and casts. Every field is final and, when built through bind, non-null. One
 * instance belongs to one inflated view tree.
 */
public final class ShopSearchBinding {

  /**
   * This is the object getRoot returns. bind casts the view it receives to LinearLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound as the app's AutoRefreshLayout. If the view under autorefresh_layout is another class,
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final ImageView clearHistoryIv;

  @NonNull
  public final LinearLayout distanceMainLl;

  /**
   * Like lbsRv, this RecyclerView is bound with no adapter or layout manager. Whoever uses it must
   * set both before it can show items.
   */
  @NonNull
  public final RecyclerView distanceRv;

  @NonNull
  public final LinearLayout gvHostSearchLy;

  /**
   * hostSearchFl and newHisSearchFl share the FlowLayout type, so swapped ids would still bind
   * without error; only the id decides which field gets which view.
   */
  @NonNull
  public final FlowLayout hostSearchFl;

  @NonNull
  public final TextView instoreTv;

  /**
   * Typed as plain View, like lbsTitleView, mealView, nearbyTitleView, rlTitleBarBg and
   * topnavLine, so only View methods are reachable without a further cast.
   */
  @NonNull
  public final View instoreView;

  @NonNull
  public final RecyclerView lbsRv;

  /**
   * The lbsTitle and nearbyTitle groups each consist of a RelativeLayout, a TextView and a View,
   * bound separately. Nothing here ties a group together, so each part must be handled on its own.
   */
  @NonNull
  public final RelativeLayout lbsTitleRl;

  @NonNull
  public final TextView lbsTitleTv;

  @NonNull
  public final View lbsTitleView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout llInstore;

  @NonNull
  public final LinearLayout llShopOrder;

  /**
   * Like the FlowLayout and AutoRefreshLayout fields, this needs the view under its id to be a
   * LoadDataView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView mealTv;

  @NonNull
  public final View mealView;

  @NonNull
  public final RelativeLayout nearbyTitleRl;

  @NonNull
  public final TextView nearbyTitleTv;

  @NonNull
  public final View nearbyTitleView;

  @NonNull
  public final FlowLayout newHisSearchFl;

  @NonNull
  public final LinearLayout newHisSearchLl;

  @NonNull
  public final LinearLayout optionMainLl;

  @NonNull
  public final LinearLayout orderOptionLl;

  @NonNull
  public final LinearLayout publicTitleBarLayoutLy;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final RelativeLayout saleNumLayout;

  /**
   * The only EditText field, and so the one child here typed for text input. This class neither
   * reads nor sets its text.
   */
  @NonNull
  public final EditText searchAddressEdit;

  @NonNull
  public final RelativeLayout searchAddressRl;

  /**
   * Typed as TextView, so the view under search_btn only has to be a TextView or subclass for bind
   * to succeed.
   */
  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout searchConditionLl;

  @NonNull
  public final ImageView searchDeleteIv;

  @NonNull
  public final RelativeLayout searchResultRl;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final View topnavLine;

  /**
   * tvDistance and tvOrder are held but never written to here, so they show whatever the layout
   * gives them until callers change them.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOrder;

  /**
   * type1, type2 and type3 each bind a RelativeLayout, a TextView and a chosen TextView. They are
   * separate fields with no array, so code treating them as a set must name each one.
   */
  @NonNull
  public final TextView type1ChosenTv;

  @NonNull
  public final RelativeLayout type1Rl;

  @NonNull
  public final TextView type1Tv;

  @NonNull
  public final TextView type2ChosenTv;

  @NonNull
  public final RelativeLayout type2Rl;

  @NonNull
  public final TextView type2Tv;

  @NonNull
  public final TextView type3ChosenTv;

  @NonNull
  public final RelativeLayout type3Rl;

  @NonNull
  public final TextView type3Tv;

  public ShopSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull ImageView clearHistoryIv,
      @NonNull LinearLayout distanceMainLl, @NonNull RecyclerView distanceRv,
      @NonNull LinearLayout gvHostSearchLy, @NonNull FlowLayout hostSearchFl,
      @NonNull TextView instoreTv, @NonNull View instoreView, @NonNull RecyclerView lbsRv,
      @NonNull RelativeLayout lbsTitleRl, @NonNull TextView lbsTitleTv,
      @NonNull View lbsTitleView, @NonNull ImageView leftIv, @NonNull LinearLayout llInstore,
      @NonNull LinearLayout llShopOrder, @NonNull LoadDataView loadDataView,
      @NonNull TextView mealTv, @NonNull View mealView, @NonNull RelativeLayout nearbyTitleRl,
      @NonNull TextView nearbyTitleTv, @NonNull View nearbyTitleView,
      @NonNull FlowLayout newHisSearchFl, @NonNull LinearLayout newHisSearchLl,
      @NonNull LinearLayout optionMainLl, @NonNull LinearLayout orderOptionLl,
      @NonNull LinearLayout publicTitleBarLayoutLy, @NonNull RelativeLayout rlTitleBar,
      @NonNull View rlTitleBarBg, @NonNull RelativeLayout saleNumLayout,
      @NonNull EditText searchAddressEdit, @NonNull RelativeLayout searchAddressRl,
      @NonNull TextView searchBtn, @NonNull LinearLayout searchConditionLl,
      @NonNull ImageView searchDeleteIv, @NonNull RelativeLayout searchResultRl,
      @NonNull RelativeLayout searchRl, @NonNull View topnavLine, @NonNull TextView tvDistance,
      @NonNull TextView tvOrder, @NonNull TextView type1ChosenTv, @NonNull RelativeLayout type1Rl,
      @NonNull TextView type1Tv, @NonNull TextView type2ChosenTv, @NonNull RelativeLayout type2Rl,
      @NonNull TextView type2Tv, @NonNull TextView type3ChosenTv, @NonNull RelativeLayout type3Rl,
      @NonNull TextView type3Tv) {
    // Assignments follow the parameter order, which matches the alphabetical lookup order in bind.
    // Keep all three lists aligned when adding a view: many parameters share a type, so a
    // misplaced argument would still compile.
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.clearHistoryIv = clearHistoryIv;
    this.distanceMainLl = distanceMainLl;
    this.distanceRv = distanceRv;
    this.gvHostSearchLy = gvHostSearchLy;
    this.hostSearchFl = hostSearchFl;
    this.instoreTv = instoreTv;
    this.instoreView = instoreView;
    this.lbsRv = lbsRv;
    this.lbsTitleRl = lbsTitleRl;
    this.lbsTitleTv = lbsTitleTv;
    this.lbsTitleView = lbsTitleView;
    this.leftIv = leftIv;
    this.llInstore = llInstore;
    this.llShopOrder = llShopOrder;
    this.loadDataView = loadDataView;
    this.mealTv = mealTv;
    this.mealView = mealView;
    this.nearbyTitleRl = nearbyTitleRl;
    this.nearbyTitleTv = nearbyTitleTv;
    this.nearbyTitleView = nearbyTitleView;
    this.newHisSearchFl = newHisSearchFl;
    this.newHisSearchLl = newHisSearchLl;
    this.optionMainLl = optionMainLl;
    this.orderOptionLl = orderOptionLl;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.saleNumLayout = saleNumLayout;
    this.searchAddressEdit = searchAddressEdit;
    this.searchAddressRl = searchAddressRl;
    this.searchBtn = searchBtn;
    this.searchConditionLl = searchConditionLl;
    this.searchDeleteIv = searchDeleteIv;
    this.searchResultRl = searchResultRl;
    this.searchRl = searchRl;
    this.topnavLine = topnavLine;
    this.tvDistance = tvDistance;
    this.tvOrder = tvOrder;
    this.type1ChosenTv = type1ChosenTv;
    this.type1Rl = type1Rl;
    this.type1Tv = type1Tv;
    this.type2ChosenTv = type2ChosenTv;
    this.type2Rl = type2Rl;
    this.type2Tv = type2Tv;
    this.type3ChosenTv = type3ChosenTv;
    this.type3Rl = type3Rl;
    this.type3Tv = type3Tv;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, for use as a content view or as the child
    // added to a parent.
    return rootView;
  }

  @NonNull
  public static ShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout params from a container and stays detached.
    // Use the three-argument overload when sizing inside a container matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build suitable layout params for the root. Attaching is
    // passed as false, and the root is added separately below when requested.
    View root = inflater.inflate(R.layout.peldalin_shop_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws even though the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Lookups search below rootView, so passing a child view instead of the layout root misses ids
   * that lie outside that child. rootView must also be a LinearLayout for the final cast.
   */
  @NonNull
  public static ShopSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      // Example: if autorefresh_layout is found but clear_history_iv is not, this check breaks out
      // with id set to R.id.clear_history_iv, and no later id is looked up.
      id = R.id.clear_history_iv;
      ImageView clearHistoryIv = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryIv == null) {
        break missingId;
      }

      id = R.id.distance_main_ll;
      LinearLayout distanceMainLl = ViewBindings.findChildViewById(rootView, id);
      if (distanceMainLl == null) {
        break missingId;
      }

      id = R.id.distance_rv;
      RecyclerView distanceRv = ViewBindings.findChildViewById(rootView, id);
      if (distanceRv == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFl == null) {
        break missingId;
      }

      id = R.id.instore_tv;
      TextView instoreTv = ViewBindings.findChildViewById(rootView, id);
      if (instoreTv == null) {
        break missingId;
      }

      id = R.id.instore_view;
      // findChildViewById infers its return type from the target, so here any View is accepted. A
      // TextView target such as instoreTv instead rejects a non-TextView with ClassCastException
      // at the assignment rather than returning null.
      View instoreView = ViewBindings.findChildViewById(rootView, id);
      if (instoreView == null) {
        break missingId;
      }

      id = R.id.lbs_rv;
      RecyclerView lbsRv = ViewBindings.findChildViewById(rootView, id);
      if (lbsRv == null) {
        break missingId;
      }

      id = R.id.lbs_title_rl;
      RelativeLayout lbsTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (lbsTitleRl == null) {
        break missingId;
      }

      id = R.id.lbs_title_tv;
      TextView lbsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lbsTitleTv == null) {
        break missingId;
      }

      id = R.id.lbs_title_view;
      View lbsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lbsTitleView == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.ll_instore;
      LinearLayout llInstore = ViewBindings.findChildViewById(rootView, id);
      if (llInstore == null) {
        break missingId;
      }

      id = R.id.ll_shop_order;
      LinearLayout llShopOrder = ViewBindings.findChildViewById(rootView, id);
      if (llShopOrder == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.meal_tv;
      TextView mealTv = ViewBindings.findChildViewById(rootView, id);
      if (mealTv == null) {
        break missingId;
      }

      id = R.id.meal_view;
      View mealView = ViewBindings.findChildViewById(rootView, id);
      if (mealView == null) {
        break missingId;
      }

      id = R.id.nearby_title_rl;
      RelativeLayout nearbyTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleRl == null) {
        break missingId;
      }

      id = R.id.nearby_title_tv;
      TextView nearbyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleTv == null) {
        break missingId;
      }

      id = R.id.nearby_title_view;
      View nearbyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleView == null) {
        break missingId;
      }

      id = R.id.new_his_search_fl;
      FlowLayout newHisSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (newHisSearchFl == null) {
        break missingId;
      }

      id = R.id.new_his_search_ll;
      LinearLayout newHisSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (newHisSearchLl == null) {
        break missingId;
      }

      id = R.id.option_main_ll;
      LinearLayout optionMainLl = ViewBindings.findChildViewById(rootView, id);
      if (optionMainLl == null) {
        break missingId;
      }

      id = R.id.order_option_ll;
      LinearLayout orderOptionLl = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionLl == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      id = R.id.search_address_edit;
      EditText searchAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEdit == null) {
        break missingId;
      }

      id = R.id.search_address_rl;
      RelativeLayout searchAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressRl == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_condition_ll;
      LinearLayout searchConditionLl = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionLl == null) {
        break missingId;
      }

      id = R.id.search_delete_iv;
      ImageView searchDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIv == null) {
        break missingId;
      }

      id = R.id.search_result_rl;
      RelativeLayout searchResultRl = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRl == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.type1_chosen_tv;
      TextView type1ChosenTv = ViewBindings.findChildViewById(rootView, id);
      if (type1ChosenTv == null) {
        break missingId;
      }

      id = R.id.type1_rl;
      RelativeLayout type1Rl = ViewBindings.findChildViewById(rootView, id);
      if (type1Rl == null) {
        break missingId;
      }

      id = R.id.type1_tv;
      TextView type1Tv = ViewBindings.findChildViewById(rootView, id);
      if (type1Tv == null) {
        break missingId;
      }

      id = R.id.type2_chosen_tv;
      TextView type2ChosenTv = ViewBindings.findChildViewById(rootView, id);
      if (type2ChosenTv == null) {
        break missingId;
      }

      id = R.id.type2_rl;
      RelativeLayout type2Rl = ViewBindings.findChildViewById(rootView, id);
      if (type2Rl == null) {
        break missingId;
      }

      id = R.id.type2_tv;
      TextView type2Tv = ViewBindings.findChildViewById(rootView, id);
      if (type2Tv == null) {
        break missingId;
      }

      id = R.id.type3_chosen_tv;
      TextView type3ChosenTv = ViewBindings.findChildViewById(rootView, id);
      if (type3ChosenTv == null) {
        break missingId;
      }

      id = R.id.type3_rl;
      RelativeLayout type3Rl = ViewBindings.findChildViewById(rootView, id);
      if (type3Rl == null) {
        break missingId;
      }

      id = R.id.type3_tv;
      TextView type3Tv = ViewBindings.findChildViewById(rootView, id);
      if (type3Tv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the
      // constructor's @NonNull marks hold for instances made by bind.
      return new ShopSearchBinding((LinearLayout) rootView, autorefreshLayout, clearHistoryIv,
          distanceMainLl, distanceRv, gvHostSearchLy, hostSearchFl, instoreTv, instoreView, lbsRv,
          lbsTitleRl, lbsTitleTv, lbsTitleView, leftIv, llInstore, llShopOrder, loadDataView,
          mealTv, mealView, nearbyTitleRl, nearbyTitleTv, nearbyTitleView, newHisSearchFl,
          newHisSearchLl, optionMainLl, orderOptionLl, publicTitleBarLayoutLy, rlTitleBar,
          rlTitleBarBg, saleNumLayout, searchAddressEdit, searchAddressRl, searchBtn,
          searchConditionLl, searchDeleteIv, searchResultRl, searchRl, topnavLine, tvDistance,
          tvOrder, type1ChosenTv, type1Rl, type1Tv, type2ChosenTv, type2Rl, type2Tv, type3ChosenTv,
          type3Rl, type3Tv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
