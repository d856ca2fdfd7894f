/*
 * Binds the views of the shop list layout to final fields: title, icon, text and layout views, a
 * LoadDataView and an AutoRefreshLayout. inflate builds the tree without attaching it, adds it to
 * a parent if asked, and passes the root to bind. bind looks up twenty-three children in a fixed
 * order, stops at the first absent one and throws a NullPointerException with that id's resource
 * name. A returned binding therefore has no null fields.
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

/**
 * Holds references only. The constructor performs no checks, so the guarantee that no field is
 * null comes from bind.
 */
public final class ShopListMainBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so any other root type throws
   * a ClassCastException.
   */
  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final RelativeLayout barLayout;

  public final ImageView changeModeIv;

  public final LinearLayout headLayout;

  public final ImageView ivLeft;

  public final ImageView ivRightShare;

  public final LoadDataView loadView;

  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  public final View priceLevelView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  public final LinearLayout screenLayout;

  public final TextView screenTv;

  public final ImageView shopCar;

  public final LinearLayout shopCarItem;

  public final ImageView supplyChangeModeIv;

  public final View topnavLine;

  public final TextView tvCenterTitle;

  public ShopListMainBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout,
      RelativeLayout barLayout, ImageView changeModeIv, LinearLayout headLayout, ImageView ivLeft,
      ImageView ivRightShare, LoadDataView loadView, RelativeLayout priceLevelLayout,
      TextView priceLevelTv, View priceLevelView, RelativeLayout recommendLayout,
      TextView recommendTv, View recommendView, RelativeLayout saleNumLayout, TextView saleNumTv,
      View saleNumView, LinearLayout screenLayout, TextView screenTv, ImageView shopCar,
      LinearLayout shopCarItem, ImageView supplyChangeModeIv, View topnavLine,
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
    this.screenLayout = screenLayout;
    this.screenTv = screenTv;
    this.shopCar = shopCar;
    this.shopCarItem = shopCarItem;
    this.supplyChangeModeIv = supplyChangeModeIv;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is created detached and no parent is touched.
   * Without a parent, the inflater cannot build layout params from the root's layout attributes.
   */
  public static ShopListMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater gets false so that it returns the layout root for bind.
   */
  public static ShopListMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_instore_activity_shop_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopListMainBinding bind(View rootView) {

    // id always holds the id of the current lookup, so after a break it names the view that was
    // not found.
    int id;
    // A break from any check below jumps past the constructor call straight to the throw.
    missingId: {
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
      // Fields typed as plain View need no cast, so only their presence is checked.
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

      // Field and id names differ here: screenLayout comes from screen_ly, shopCar from shopcar
      // and shopCarItem from shopcar_item.
      id = R.id.screen_ly;
      LinearLayout screenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.screen_tv;
      TextView screenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopCar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopCar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      LinearLayout shopCarItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopCarItem == null) {
        break missingId;
      }

      id = R.id.supply_change_mode_iv;
      ImageView supplyChangeModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyChangeModeIv == null) {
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

      // Reached only after all twenty-three lookups succeed. Arguments must follow the
      // constructor's parameter order. Many share a type, such as the three plain Views and the
      // TextViews, so a swap would compile but bind the wrong views.
      return new ShopListMainBinding((LinearLayout) rootView, autorefreshLayout, barLayout,
          changeModeIv, headLayout, ivLeft, ivRightShare, loadView, priceLevelLayout, priceLevelTv,
          priceLevelView, recommendLayout, recommendTv, recommendView, saleNumLayout, saleNumTv,
          saleNumView, screenLayout, screenTv, shopCar, shopCarItem, supplyChangeModeIv, topnavLine,
          tvCenterTitle);
    }
    // For example, if only tv_center_title is absent, every earlier lookup passes and this message
    // names tv_center_title in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
