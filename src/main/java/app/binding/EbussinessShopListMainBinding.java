/*
 * Binds the ebussiness_activity_shop_list_main layout: a LinearLayout root holding 22 child views,
 * among them three groups of a RelativeLayout, a TextView and a plain View, plus an
 * AutoRefreshLayout and a LoadDataView. Both inflate overloads inflate the layout detached and
 * pass the root to bind. bind resolves every child id in a fixed order and hands the results to
 * the constructor; any missing id aborts the whole bind, so bind never returns a partly filled
 * holder.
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


public final class EbussinessShopListMainBinding {
  public final LinearLayout rootView;

  /**
   * AutoRefreshLayout and LoadDataView are app classes; the casts in bind require the layout to
   * declare these classes or subclasses of them under their ids.
   */
  public final AutoRefreshLayout autorefreshLayout;

  public final RelativeLayout barLayout;

  public final ImageView changeModeIv;

  public final LinearLayout headLayout;

  public final ImageView ivLeft;

  public final ImageView ivRightShare;

  /**
   * Bound from the load_view id, not the loadDataView id used by PeldalinShopListBinding. The two
   * layouts name this view differently.
   */
  public final LoadDataView loadView;

  /**
   * The price_level, recommend and sale_num groups each need a _layout, _tv and _view id; dropping
   * any one of these nine from the layout makes bind throw.
   */
  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  /**
   * priceLevelView, recommendView, saleNumView and topnavLine are plain View fields, so bind casts
   * none of them and any view class under those ids passes.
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

  /**
   * Typed LinearLayout here, but RelativeLayout in PeldalinShopListBinding for the same id name. If
   * the layout changes the container class, this cast must change with it.
   */
  public final LinearLayout shopcarItem;

  public final View topnavLine;

  public final TextView tvCenterTitle;

  /**
   * Parameters follow the field order and the lookup order in bind. The references are stored as
   * given with no null checks, so a holder built directly can carry nulls, and swapping two
   * arguments of the same type compiles without error.
   */
  public EbussinessShopListMainBinding(LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout, RelativeLayout barLayout,
      ImageView changeModeIv, LinearLayout headLayout,
      ImageView ivLeft, ImageView ivRightShare, LoadDataView loadView,
      RelativeLayout priceLevelLayout, TextView priceLevelTv,
      View priceLevelView, RelativeLayout recommendLayout,
      TextView recommendTv, View recommendView,
      RelativeLayout saleNumLayout, TextView saleNumTv, View saleNumView,
      LinearLayout screenLy, TextView screenTv, ImageView shopcar,
      LinearLayout shopcarItem, View topnavLine,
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

  public static EbussinessShopListMainBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static EbussinessShopListMainBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the LinearLayout root itself reaches bind; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ebussiness_activity_shop_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from autorefresh_layout to tv_center_title. Example: if head_layout is absent, the
   * first three lookups succeed, id is R.id.head_layout at the break, and the exception names it
   * without checking the 18 views after it.
   */
  public static EbussinessShopListMainBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById returns null for an absent id instead of throwing, which is what lets
      // each null check below route to the single throw.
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
      // A view under shopcar_item that is not a LinearLayout throws ClassCastException on this
      // line, not the missing-view NullPointerException.
      LinearLayout shopcarItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      // The root cast runs only after all 22 lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new EbussinessShopListMainBinding((LinearLayout) rootView, autorefreshLayout, barLayout,
          changeModeIv, headLayout, ivLeft, ivRightShare, loadView, priceLevelLayout, priceLevelTv,
          priceLevelView, recommendLayout, recommendTv, recommendView, saleNumLayout, saleNumTv,
          saleNumView, screenLy, screenTv, shopcar, shopcarItem, topnavLine, tvCenterTitle);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
