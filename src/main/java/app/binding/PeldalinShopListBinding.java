/*
 * Binds the peldalin_shop_list_layout layout and exposes its views as public final fields. The two
 * inflate overloads inflate the layout detached, optionally add it to a parent, then pass it to
 * bind. bind resolves each child id in order and either builds the holder through the constructor
 * or throws, naming the first id it did not find. Among the views are two RecyclerViews and three
 * numbered groups of a RelativeLayout with two TextViews; shopcar_item shares its id name with
 * EbussinessShopListMainBinding but is cast to RelativeLayout here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Holds the 28 views of R.layout.peldalin_shop_list_layout under a RelativeLayout root. Each field
 * is assigned once, and it is non-null only when built through bind().
 */
public final class PeldalinShopListBinding {
  public final RelativeLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final LinearLayout distanceMainLl;

  /**
   * distanceRv and lbsRv are only found by bind; nothing here attaches an adapter or layout
   * manager to them.
   */
  public final RecyclerView distanceRv;

  public final RecyclerView lbsRv;

  public final RelativeLayout lbsTitleRl;

  public final TextView lbsTitleTv;

  public final View lbsTitleView;

  /**
   * Bound from R.id.loadDataView, a camelCase id unlike the snake_case ids around it, so the
   * layout must keep that exact spelling.
   */
  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final RelativeLayout nearbyTitleRl;

  public final TextView nearbyTitleTv;

  public final View nearbyTitleView;

  public final LinearLayout optionMainLl;

  public final LinearLayout orderOptionLl;

  public final LinearLayout publicTitleBarLayoutLy;

  public final ImageView shopcar;

  public final RelativeLayout shopcarItem;

  public final TextView tvDistance;

  public final TextView tvOrder;

  /**
   * type1, type2 and type3 each use three ids, _chosen_tv, _rl and _tv; all nine are required, so
   * removing one group from the layout makes bind throw.
   */
  public final TextView type1ChosenTv;

  public final RelativeLayout type1Rl;

  public final TextView type1Tv;

  public final TextView type2ChosenTv;

  public final RelativeLayout type2Rl;

  public final TextView type2Tv;

  public final TextView type3ChosenTv;

  public final RelativeLayout type3Rl;

  public final TextView type3Tv;

  /**
   * Takes the root first, then the 28 children in the same order bind finds them. Nothing is
   * null-checked, and many arguments share a type, so swapping for example type1Tv and
   * type1ChosenTv compiles and only shows up at run time.
   */
  public PeldalinShopListBinding(RelativeLayout rootView,
      AutoRefreshLayout autorefreshLayout, LinearLayout distanceMainLl,
      RecyclerView distanceRv, RecyclerView lbsRv,
      RelativeLayout lbsTitleRl, TextView lbsTitleTv, View lbsTitleView,
      LoadDataView loadDataView, ImageView meanUp,
      RelativeLayout nearbyTitleRl, TextView nearbyTitleTv,
      View nearbyTitleView, LinearLayout optionMainLl,
      LinearLayout orderOptionLl, LinearLayout publicTitleBarLayoutLy,
      ImageView shopcar, RelativeLayout shopcarItem, TextView tvDistance,
      TextView tvOrder, TextView type1ChosenTv,
      RelativeLayout type1Rl, TextView type1Tv, TextView type2ChosenTv,
      RelativeLayout type2Rl, TextView type2Tv,
      TextView type3ChosenTv, RelativeLayout type3Rl,
      TextView type3Tv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.distanceMainLl = distanceMainLl;
    this.distanceRv = distanceRv;
    this.lbsRv = lbsRv;
    this.lbsTitleRl = lbsTitleRl;
    this.lbsTitleTv = lbsTitleTv;
    this.lbsTitleView = lbsTitleView;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.nearbyTitleRl = nearbyTitleRl;
    this.nearbyTitleTv = nearbyTitleTv;
    this.nearbyTitleView = nearbyTitleView;
    this.optionMainLl = optionMainLl;
    this.orderOptionLl = orderOptionLl;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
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

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PeldalinShopListBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static PeldalinShopListBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, reaches bind; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.peldalin_shop_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from autorefresh_layout to type3_tv. Example: with every view present except
   * mean_up, the first eight lookups succeed, id holds R.id.mean_up at the break, and the
   * exception names mean_up while the 19 later ids go unchecked.
   */
  public static PeldalinShopListBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById returns null for an absent id rather than throwing, so each null check
      // below can route to the single throw after the block.
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.distance_main_ll;
      LinearLayout distanceMainLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (distanceMainLl == null) {
        break missingId;
      }

      id = R.id.distance_rv;
      RecyclerView distanceRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (distanceRv == null) {
        break missingId;
      }

      id = R.id.lbs_rv;
      RecyclerView lbsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lbsRv == null) {
        break missingId;
      }

      id = R.id.lbs_title_rl;
      RelativeLayout lbsTitleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lbsTitleRl == null) {
        break missingId;
      }

      id = R.id.lbs_title_tv;
      TextView lbsTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lbsTitleTv == null) {
        break missingId;
      }

      id = R.id.lbs_title_view;
      View lbsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lbsTitleView == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.nearby_title_rl;
      RelativeLayout nearbyTitleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleRl == null) {
        break missingId;
      }

      id = R.id.nearby_title_tv;
      TextView nearbyTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleTv == null) {
        break missingId;
      }

      id = R.id.nearby_title_view;
      View nearbyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleView == null) {
        break missingId;
      }

      id = R.id.option_main_ll;
      LinearLayout optionMainLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionMainLl == null) {
        break missingId;
      }

      id = R.id.order_option_ll;
      LinearLayout orderOptionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderOptionLl == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      // A view under shopcar_item that is not a RelativeLayout throws ClassCastException here, not
      // the missing-view NullPointerException.
      RelativeLayout shopcarItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.type1_chosen_tv;
      TextView type1ChosenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type1ChosenTv == null) {
        break missingId;
      }

      id = R.id.type1_rl;
      RelativeLayout type1Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (type1Rl == null) {
        break missingId;
      }

      id = R.id.type1_tv;
      TextView type1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type1Tv == null) {
        break missingId;
      }

      id = R.id.type2_chosen_tv;
      TextView type2ChosenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type2ChosenTv == null) {
        break missingId;
      }

      id = R.id.type2_rl;
      RelativeLayout type2Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (type2Rl == null) {
        break missingId;
      }

      id = R.id.type2_tv;
      TextView type2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type2Tv == null) {
        break missingId;
      }

      id = R.id.type3_chosen_tv;
      TextView type3ChosenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type3ChosenTv == null) {
        break missingId;
      }

      id = R.id.type3_rl;
      RelativeLayout type3Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (type3Rl == null) {
        break missingId;
      }

      id = R.id.type3_tv;
      TextView type3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type3Tv == null) {
        break missingId;
      }

      // The root cast runs only after all 28 lookups succeed; a root that is not a RelativeLayout
      // then throws ClassCastException.
      return new PeldalinShopListBinding((RelativeLayout) rootView, autorefreshLayout,
          distanceMainLl, distanceRv, lbsRv, lbsTitleRl, lbsTitleTv, lbsTitleView, loadDataView,
          meanUp, nearbyTitleRl, nearbyTitleTv, nearbyTitleView, optionMainLl, orderOptionLl,
          publicTitleBarLayoutLy, shopcar, shopcarItem, tvDistance, tvOrder, type1ChosenTv, type1Rl,
          type1Tv, type2ChosenTv, type2Rl, type2Tv, type3ChosenTv, type3Rl, type3Tv);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
