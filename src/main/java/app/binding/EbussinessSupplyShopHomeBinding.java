/*
 * Binds the R.layout.ebussiness_supply_shop_home layout, a RelativeLayout root with sixteen child
 * views looked up by id. One of them, the view with id condition, is an included sub-layout. bind
 * hands that view to GoodsSortBinding.bind and stores the nested binding instead of the raw view.
 * inflate takes a parent and an attach flag, then calls bind, which returns the filled object or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class EbussinessSupplyShopHomeBinding {
  public final RelativeLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Nested binding built from the view whose id is condition; its own fields reach the views
   * inside that sub-layout.
   */
  public final GoodsSortBinding conditionLayout;

  /**
   * Typed as TextView, so the view with id iv_center must be a TextView or bind's assignment
   * throws ClassCastException.
   */
  public final TextView ivCenter;

  public final ImageView ivLeft;

  public final ImageView ivRightMore;

  public final ImageView ivRightType;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final RelativeLayout publicTitleBarLayout;

  public final LinearLayout publicTitleBarLayoutLy;

  public final RelativeLayout rlLeft;

  public final RelativeLayout rlRight;

  public final RelativeLayout searchLay;

  public final ImageView shopcar;

  public final RelativeLayout shopcarItem;

  /**
   * Typed only as View, so holders can use just the base View API on it without a cast.
   */
  public final View titleBarBg;

  public EbussinessSupplyShopHomeBinding(RelativeLayout rootView,
      AutoRefreshLayout autoRefreshLayout, GoodsSortBinding conditionLayout,
      TextView ivCenter, ImageView ivLeft, ImageView ivRightMore,
      ImageView ivRightType, LoadDataView loadDataView,
      ImageView meanUp, RelativeLayout publicTitleBarLayout,
      LinearLayout publicTitleBarLayoutLy, RelativeLayout rlLeft,
      RelativeLayout rlRight, RelativeLayout searchLay,
      ImageView shopcar, RelativeLayout shopcarItem, View titleBarBg) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.conditionLayout = conditionLayout;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRightMore = ivRightMore;
    this.ivRightType = ivRightType;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchLay = searchLay;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.titleBarBg = titleBarBg;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * addView is called on parent when attachToParent is true, so parent must then be non-null; with
   * false and a null parent the root is inflated without container layout params.
   */
  public static EbussinessSupplyShopHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_supply_shop_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EbussinessSupplyShopHomeBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.condition;
      // Fetched as a plain View because it is only passed on to the nested binding's bind.
      View conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the condition view is found and before iv_center and the
      // later ids are checked, so anything it throws surfaces ahead of those lookups.
      GoodsSortBinding binding_conditionLayout = GoodsSortBinding.bind(conditionLayout);

      id = R.id.iv_center;
      TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.iv_right_type;
      ImageView ivRightType = ViewBindings.findChildViewById(rootView, id);
      if (ivRightType == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      // Passes the nested binding, not the condition view, in the third position; the root cast
      // needs a RelativeLayout.
      return new EbussinessSupplyShopHomeBinding((RelativeLayout) rootView, autoRefreshLayout,
          binding_conditionLayout, ivCenter, ivLeft, ivRightMore, ivRightType, loadDataView,
          meanUp, publicTitleBarLayout, publicTitleBarLayoutLy, rlLeft, rlRight, searchLay, shopcar,
          shopcarItem, titleBarBg);
    }
    // Names the id of the last lookup tried; an exception thrown inside GoodsSortBinding.bind
    // propagates directly and never reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
