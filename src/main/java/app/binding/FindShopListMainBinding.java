/*
 * Binds twenty-two child views of the find_activity_shop_list_main layout, plus its LinearLayout
 * root. inflate builds the layout and passes the root to bind. bind resolves each child by id in a
 * fixed order, from autorefresh_layout to tv_center_title, and throws NullPointerException with
 * the resource name of the first one that is absent. The price-level, recommend and sale-num
 * groups each come as a RelativeLayout, a TextView and a plain View. These use the same ids that
 * PriceSortBarBinding and ProductFilterBarBinding look up.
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


public final class FindShopListMainBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final RelativeLayout barLayout;

  /**
   * Found under change_mode_iv and typed ImageView. A view of another class under that id makes
   * the cast in bind throw ClassCastException.
   */
  public final ImageView changeModeIcon;

  public final LinearLayout changeModeLayout;

  public final LinearLayout headLayout;

  /**
   * Found under iv_left.
   */
  public final ImageView leftIcon;

  public final LoadDataView loadView;

  /**
   * Together with priceLevelTv and priceLevelView, forms one of three layout, text and View
   * triples. bind fills all nine from ids named after the fields.
   */
  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  /**
   * Typed as a plain View, so bind needs no cast for it, and a view of any class under
   * price_level_view is accepted.
   */
  public final View priceLevelView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  public final TextView screenTv;

  /**
   * Found under id shopcar. The RelativeLayout beside it comes from shopcar_item.
   */
  public final ImageView shopcarIcon;

  public final RelativeLayout shopcarItemLayout;

  /**
   * Found under shopcart_num_tv, whose spelling differs from the field and from the other shopcar
   * ids. Keep that in mind when renaming either one.
   */
  public final TextView shopcarNum;

  public final View topnavLine;

  /**
   * Found under tv_center_title, the last lookup in bind.
   */
  public final TextView titleTv;

  /**
   * Stores the views as given and checks nothing. bind is the path that guarantees every argument
   * is non-null, while a direct caller may pass nulls.
   */
  public FindShopListMainBinding(LinearLayout rootView, AutoRefreshLayout autoRefreshLayout,
      RelativeLayout barLayout, ImageView changeModeIcon, LinearLayout changeModeLayout,
      LinearLayout headLayout, ImageView leftIcon, LoadDataView loadView,
      RelativeLayout priceLevelLayout, TextView priceLevelTv, View priceLevelView,
      RelativeLayout recommendLayout, TextView recommendTv, View recommendView,
      RelativeLayout saleNumLayout, TextView saleNumTv, View saleNumView, TextView screenTv,
      ImageView shopcarIcon, RelativeLayout shopcarItemLayout, TextView shopcarNum, View topnavLine,
      TextView titleTv) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.barLayout = barLayout;
    this.changeModeIcon = changeModeIcon;
    this.changeModeLayout = changeModeLayout;
    this.headLayout = headLayout;
    this.leftIcon = leftIcon;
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
    this.screenTv = screenTv;
    this.shopcarIcon = shopcarIcon;
    this.shopcarItemLayout = shopcarItemLayout;
    this.shopcarNum = shopcarNum;
    this.topnavLine = topnavLine;
    this.titleTv = titleTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FindShopListMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindShopListMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached by the inflater. With attachToParent true the code adds it to
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.find_activity_shop_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindShopListMainBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order below, and a layout missing several views reports only the first.
      // For example, with both bar_layout and tv_center_title absent, id is bar_layout when the
      // break runs, and that name is reported.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.change_mode_iv;
      ImageView changeModeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeModeIcon == null) {
        break missingId;
      }

      id = R.id.change_mode_layout;
      LinearLayout changeModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeModeLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // Each tab group is checked layout first, then text, then the plain View, so a missing
      // TextView is reported before a missing View of the same group.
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

      id = R.id.screen_tv;
      TextView screenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcarIcon == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItemLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcarItemLayout == null) {
        break missingId;
      }

      id = R.id.shopcart_num_tv;
      TextView shopcarNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopcarNum == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twenty-two views were found. The arguments must stay in constructor
      // order: several neighbours share a type, such as priceLevelTv and recommendTv, so a swap
      // would still compile but bind the wrong views.
      return new FindShopListMainBinding((LinearLayout) rootView, autoRefreshLayout, barLayout,
          changeModeIcon, changeModeLayout, headLayout, leftIcon, loadView, priceLevelLayout,
          priceLevelTv, priceLevelView, recommendLayout, recommendTv, recommendView, saleNumLayout,
          saleNumTv, saleNumView, screenTv, shopcarIcon, shopcarItemLayout, shopcarNum, topnavLine,
          titleTv);
    }
    // id holds the id whose lookup broke out. getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
