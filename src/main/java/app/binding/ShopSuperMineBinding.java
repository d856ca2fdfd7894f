/*
 * Binds a shop page whose root is a LinearLayout containing a title bar, shop header details,
 * action buttons and an order-status block. inflate builds the tree from its layout and delegates
 * to bind, which may also be called directly on an inflated root. bind resolves twenty-four ids in
 * order and turns the order-status view into a nested OrderStatusBinding. The constructor stores
 * each result as it is given. If any lookup returns null, a NullPointerException naming that id is
 * thrown and no binding is produced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ShopSuperMineBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is not among the twenty-four looked-up
   * children.
   */
  public final LinearLayout rootView;

  /**
   * Holds a TextView, not an ImageView, as the cast in bind shows.
   */
  public final TextView ivCenter;

  public final ImageView ivLeft;

  public final ImageView ivRightMore;

  public final ImageView ivRightType;

  /**
   * Holds the nested binding built from the order_cnt_v view rather than that view itself.
   */
  public final OrderStatusBinding orderCntView;

  /**
   * publicTitleBarLayout and publicTitleBarLayoutLy come from two distinct ids and hold different
   * classes, a RelativeLayout and a LinearLayout.
   */
  public final RelativeLayout publicTitleBarLayout;

  public final LinearLayout publicTitleBarLayoutLy;

  public final RelativeLayout rlLeft;

  public final RelativeLayout rlRight;

  public final TextView shopAddress;

  public final ImageView shopAddressIcon;

  public final TextView shopCollectTv;

  public final TextView shopConactBtn;

  public final LinearLayout shopContent;

  public final TextView shopCouponTv;

  public final TextView shopDescTv;

  public final ImageView shopGoodIv;

  public final FrameLayout shopHeadBgFl;

  public final ImageView shopIconIv;

  public final TextView shopNameTv;

  public final TextView shopOrderBtn;

  public final CardView shopOrderLl;

  /**
   * Typed as plain View, so any view class under title_bar_bg is accepted.
   */
  public final View titleBarBg;

  public final TextView tvIsClose;

  public ShopSuperMineBinding(LinearLayout rootView, TextView ivCenter, ImageView ivLeft,
      ImageView ivRightMore, ImageView ivRightType, OrderStatusBinding orderCntView,
      RelativeLayout publicTitleBarLayout, LinearLayout publicTitleBarLayoutLy, RelativeLayout rlLeft,
      RelativeLayout rlRight, TextView shopAddress, ImageView shopAddressIcon, TextView shopCollectTv,
      TextView shopConactBtn, LinearLayout shopContent, TextView shopCouponTv, TextView shopDescTv,
      ImageView shopGoodIv, FrameLayout shopHeadBgFl, ImageView shopIconIv, TextView shopNameTv,
      TextView shopOrderBtn, CardView shopOrderLl, View titleBarBg, TextView tvIsClose) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRightMore = ivRightMore;
    this.ivRightType = ivRightType;
    this.orderCntView = orderCntView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.shopAddress = shopAddress;
    this.shopAddressIcon = shopAddressIcon;
    this.shopCollectTv = shopCollectTv;
    this.shopConactBtn = shopConactBtn;
    this.shopContent = shopContent;
    this.shopCouponTv = shopCouponTv;
    this.shopDescTv = shopDescTv;
    this.shopGoodIv = shopGoodIv;
    this.shopHeadBgFl = shopHeadBgFl;
    this.shopIconIv = shopIconIv;
    this.shopNameTv = shopNameTv;
    this.shopOrderBtn = shopOrderBtn;
    this.shopOrderLl = shopOrderLl;
    this.titleBarBg = titleBarBg;
    this.tvIsClose = tvIsClose;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument inflate exists here, so a parent must always be passed; it may be null only
   * when attachToParent is false.
   */
  public static ShopSuperMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters. The manual
    // addView below makes attachToParent true end with the root added to parent.
    View root = inflater.inflate(R.layout.fragment_ecom_shop_super_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first null from ViewBindings.findChildViewById. When several views are
   * absent, only the first one in this order is reported.
   */
  public static ShopSuperMineBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      // A view with the right id but the wrong class fails its cast with a ClassCastException, not
      // the missing-view exception; iv_center, for instance, must be a TextView.
      id = R.id.iv_center;
      TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.iv_right_type;
      ImageView ivRightType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightType == null) {
        break missingId;
      }

      id = R.id.order_cnt_v;
      // Fetched as a plain View because only its nested binding is stored. Its null check runs
      // before the nested bind, so a missing order_cnt_v is reported under its own id.
      View orderCntView = ViewBindings.findChildViewById(rootView, id);
      if (orderCntView == null) {
        break missingId;
      }
      // The nested bind runs partway through the sequence, so any exception it raises stops the
      // checks from public_title_bar_layout onward. A missing public_title_bar_layout is reported
      // only after this nested binding has been created.
      OrderStatusBinding binding_orderCntView = OrderStatusBinding.bind(orderCntView);

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id name, from iv_center to tv_is_close. With both
      // shop_address and shop_name_tv absent, only shop_address is reported.
      id = R.id.shop_address;
      TextView shopAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_address_icon;
      ImageView shopAddressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddressIcon == null) {
        break missingId;
      }

      id = R.id.shop_collect_tv;
      TextView shopCollectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopCollectTv == null) {
        break missingId;
      }

      id = R.id.shop_conact_btn;
      TextView shopConactBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopConactBtn == null) {
        break missingId;
      }

      id = R.id.shop_content;
      LinearLayout shopContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopContent == null) {
        break missingId;
      }

      id = R.id.shop_coupon_tv;
      TextView shopCouponTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopCouponTv == null) {
        break missingId;
      }

      id = R.id.shop_desc_tv;
      TextView shopDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopDescTv == null) {
        break missingId;
      }

      id = R.id.shop_good_iv;
      ImageView shopGoodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopGoodIv == null) {
        break missingId;
      }

      id = R.id.shop_head_bg_fl;
      FrameLayout shopHeadBgFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadBgFl == null) {
        break missingId;
      }

      id = R.id.shop_icon_iv;
      ImageView shopIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopIconIv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_order_btn;
      TextView shopOrderBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopOrderBtn == null) {
        break missingId;
      }

      id = R.id.shop_order_ll;
      // shop_order_ll must be a CardView; any other class under that id fails this cast.
      CardView shopOrderLl = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shopOrderLl == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.tv_is_close;
      TextView tvIsClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after every child and the nested
      // binding exist.
      return new ShopSuperMineBinding((LinearLayout) rootView, ivCenter, ivLeft, ivRightMore,
          ivRightType, binding_orderCntView, publicTitleBarLayout, publicTitleBarLayoutLy, rlLeft,
          rlRight, shopAddress, shopAddressIcon, shopCollectTv, shopConactBtn, shopContent,
          shopCouponTv, shopDescTv, shopGoodIv, shopHeadBgFl, shopIconIv, shopNameTv, shopOrderBtn,
          shopOrderLl, titleBarBg, tvIsClose);
    }
    // Only the failed lookup's name is included, for example package:id/tv_is_close when just the
    // last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
