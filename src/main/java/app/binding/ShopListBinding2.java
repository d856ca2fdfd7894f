/*
 * Holds typed references to the views of a shop list screen, including an AutoRefreshLayout, a
 * LoadDataView, a bar with several image controls, and a header with three sort options plus a
 * screen entry. inflate builds the layout and hands the root to bind, and bind can also take a
 * tree inflated elsewhere. bind resolves twenty-two children in a fixed order, then builds the
 * holder, or throws, naming the first id it could not find. An instance only stores the references
 * it was given and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class ShopListBinding2 {
  /**
   * This is the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  /**
   * This and loadView are project view classes; the casts in bind need the layout to declare these
   * types, or subclasses of them, under their ids.
   */
  public final AutoRefreshLayout autorefreshLayout;

  public final RelativeLayout barLayout;

  public final ImageView changeModeIv;

  public final LinearLayout headLayout;

  public final ImageView ivLeft;

  public final ImageView ivRightShare;

  public final LoadDataView loadView;

  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  /**
   * The three *_view children and topnavLine are typed as plain View, so their lookups carry no
   * cast.
   */
  public final View priceLevelView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  public final LinearLayout screenLy;

  public final TextView screenTv;

  public final ImageView shopcar;

  public final RelativeLayout shopcarItem;

  public final View topnavLine;

  public final TextView tvCenterTitle;

  /**
   * Stores the twenty-three references unchecked; only bind ensures that none is null.
   */
  public ShopListBinding2(LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout, RelativeLayout barLayout,
      ImageView changeModeIv, LinearLayout headLayout, ImageView ivLeft,
      ImageView ivRightShare, LoadDataView loadView,
      RelativeLayout priceLevelLayout, TextView priceLevelTv,
      View priceLevelView, RelativeLayout recommendLayout,
      TextView recommendTv, View recommendView,
      RelativeLayout saleNumLayout, TextView saleNumTv,
      View saleNumView, LinearLayout screenLy, TextView screenTv,
      ImageView shopcar, RelativeLayout shopcarItem, View topnavLine,
      TextView tvCenterTitle) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.barLayout = barLayout;
    this.changeModeIv = changeModeIv;
    this.headLayout = headLayout;
    this.ivLeft = ivLeft;
    this.ivRightShare = ivRightShare;
    this.loadView = loadView;
    this.priceLevelLayout = priceLevelLayout;
    this.priceLevelTv = priceLevelTv;
    this.priceLevelView = priceLevelView;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.recommendView = recommendView;
    this.saleNumLayout = saleNumLayout;
    this.saleNumTv = saleNumTv;
    this.saleNumView = saleNumView;
    this.screenLy = screenLy;
    this.screenTv = screenTv;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant here; passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  public static ShopListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because the inflater would then return the parent instead
    // of the new root; attaching is done after inflation instead.
    View root = inflater.inflate(R.layout.find_activity_shop_list_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure, so on error only the ids up to and including the absent one
   * have been searched.
   */
  public static ShopListBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Example: if the layout lacks only load_view, the first six lookups succeed, the seventh
      // returns null and the message names load_view; the remaining fifteen ids are never looked
      // up.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.change_mode_iv;
      ImageView changeModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeModeIv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_share;
      ImageView ivRightShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightShare == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The nine sort-option ids from here to sale_num_view are also looked up by
      // GoodsSortBinding; each binding searches only under the root it was given.
      id = R.id.price_level_layout;
      RelativeLayout priceLevelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelLayout == null) {
        break missingId;
      }

      id = R.id.price_level_tv;
      TextView priceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelTv == null) {
        break missingId;
      }

      id = R.id.price_level_view;
      View priceLevelView = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      id = R.id.sale_num_tv;
      TextView saleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      id = R.id.sale_num_view;
      View saleNumView = ViewBindings.findChildViewById(rootView, id);
      if (saleNumView == null) {
        break missingId;
      }

      id = R.id.screen_ly;
      LinearLayout screenLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenLy == null) {
        break missingId;
      }

      id = R.id.screen_tv;
      TextView screenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty-two lookups succeed, so a root that is not a
      // LinearLayout but has every child throws ClassCastException rather than the missing-view
      // error.
      return new ShopListBinding2((LinearLayout) rootView, autorefreshLayout, barLayout,
          changeModeIv, headLayout, ivLeft, ivRightShare, loadView, priceLevelLayout, priceLevelTv,
          priceLevelView, recommendLayout, recommendTv, recommendView, saleNumLayout, saleNumTv,
          saleNumView, screenLy, screenTv, shopcar, shopcarItem, topnavLine, tvCenterTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
