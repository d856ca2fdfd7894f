/*
 * Collects the twenty-four required views of an order price summary into final fields, so callers
 * can fill in amounts, fees, discounts, pay method and a tracking list without repeated id
 * lookups. Both inflate methods build the tree from the layout and delegate to bind. bind looks
 * each view up by id and either returns a full binding or throws, naming the first missing id. No
 * inflate variant without a parent exists here, so callers pass one, possibly null, with
 * attachToParent false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of view_eb_order_details_price_center.
 */
public final class EbOrderDetailsPriceCenterBinding {
  /**
   * Root of the layout as cast in bind. A root of another type makes bind throw
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final LinearLayout firstBuyLayout;

  public final TextView firstBuyText;

  public final TextView goodsCountText;

  public final TextView realAmountText;

  public final TextView actualFeeText;

  public final TextView shippingFeeText;

  public final TextView totalDiscountText;

  /**
   * The only RelativeLayout among the fields. If the layout changes this view's class, the typed
   * lookup in bind fails with ClassCastException at the assignment rather than returning null.
   */
  public final RelativeLayout balanceLayout;

  public final TextView balanceText;

  public final TextView balanceNameText;

  public final LinearLayout redMoneyLayout;

  public final TextView redMoneyText;

  public final LinearLayout reduceFeeLayout;

  public final TextView reduceFeeText;

  public final TextView reduceFeeNameText;

  public final LinearLayout payWayLayout;

  public final TextView payWayText;

  public final LinearLayout totalDiscountLayout;

  public final LinearLayout shippingFeeLayout;

  public final LinearLayout trackLayout;

  /**
   * Typed as plain View, so any view class under track_more_view satisfies the lookup.
   */
  public final View trackMoreView;

  /**
   * Only the reference is held. No adapter or layout manager is set here.
   */
  public final RecyclerView trackRecyclerView;

  public final TextView couponLabelText;

  public final TextView couponMoneyText;

  /**
   * Parameters are positional and fourteen of them are TextView, so swapped text arguments
   * compile. bind passes them in the same order as its lookups.
   */
  public EbOrderDetailsPriceCenterBinding(LinearLayout rootView, LinearLayout firstBuyLayout,
      TextView firstBuyText, TextView goodsCountText, TextView realAmountText, TextView
      actualFeeText, TextView shippingFeeText, TextView totalDiscountText, RelativeLayout
      balanceLayout, TextView balanceText, TextView balanceNameText, LinearLayout redMoneyLayout,
      TextView redMoneyText, LinearLayout reduceFeeLayout, TextView reduceFeeText, TextView
      reduceFeeNameText, LinearLayout payWayLayout, TextView payWayText, LinearLayout
      totalDiscountLayout, LinearLayout shippingFeeLayout, LinearLayout trackLayout, View
      trackMoreView, RecyclerView trackRecyclerView, TextView couponLabelText, TextView
      couponMoneyText) {
    this.rootView = rootView;
    this.firstBuyLayout = firstBuyLayout;
    this.firstBuyText = firstBuyText;
    this.goodsCountText = goodsCountText;
    this.realAmountText = realAmountText;
    this.actualFeeText = actualFeeText;
    this.shippingFeeText = shippingFeeText;
    this.totalDiscountText = totalDiscountText;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.balanceNameText = balanceNameText;
    this.redMoneyLayout = redMoneyLayout;
    this.redMoneyText = redMoneyText;
    this.reduceFeeLayout = reduceFeeLayout;
    this.reduceFeeText = reduceFeeText;
    this.reduceFeeNameText = reduceFeeNameText;
    this.payWayLayout = payWayLayout;
    this.payWayText = payWayText;
    this.totalDiscountLayout = totalDiscountLayout;
    this.shippingFeeLayout = shippingFeeLayout;
    this.trackLayout = trackLayout;
    this.trackMoreView = trackMoreView;
    this.trackRecyclerView = trackRecyclerView;
    this.couponLabelText = couponLabelText;
    this.couponMoneyText = couponMoneyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the layout's own root comes back for bind to cast, and
   * parent, if given, only supplies layout params. addView then attaches by hand when asked, which
   * throws if parent is null.
   */
  public static EbOrderDetailsPriceCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_eb_order_details_price_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** inflate(inflater, parent, attachToParent) under the name its callers use. */
  public static EbOrderDetailsPriceCenterBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }

  /**
   * Lookups follow the constructor's parameter order, from first_buy_layout to coupon_money_text.
   * A missing view stops the chain there, so later views are not searched.
   */
  public static EbOrderDetailsPriceCenterBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.first_buy_layout;
      LinearLayout firstBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstBuyLayout == null) {
        break missingId;
      }

      id = R.id.first_buy_text;
      TextView firstBuyText = ViewBindings.findChildViewById(rootView, id);
      if (firstBuyText == null) {
        break missingId;
      }

      id = R.id.goods_count_text;
      TextView goodsCountText = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountText == null) {
        break missingId;
      }

      id = R.id.real_amount_text;
      TextView realAmountText = ViewBindings.findChildViewById(rootView, id);
      if (realAmountText == null) {
        break missingId;
      }

      id = R.id.actual_fee_text;
      TextView actualFeeText = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeText == null) {
        break missingId;
      }

      id = R.id.shipping_fee_text;
      TextView shippingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.total_discount_text;
      TextView totalDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountText == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balance_name_text;
      TextView balanceNameText = ViewBindings.findChildViewById(rootView, id);
      if (balanceNameText == null) {
        break missingId;
      }

      id = R.id.red_money_layout;
      LinearLayout redMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyLayout == null) {
        break missingId;
      }

      id = R.id.red_money_text;
      TextView redMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyText == null) {
        break missingId;
      }

      id = R.id.reduce_fee_layout;
      LinearLayout reduceFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reduceFeeLayout == null) {
        break missingId;
      }

      id = R.id.reduce_fee_text;
      TextView reduceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (reduceFeeText == null) {
        break missingId;
      }

      id = R.id.reduce_fee_name_text;
      TextView reduceFeeNameText = ViewBindings.findChildViewById(rootView, id);
      if (reduceFeeNameText == null) {
        break missingId;
      }

      id = R.id.pay_way_layout;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.pay_way_text;
      TextView payWayText = ViewBindings.findChildViewById(rootView, id);
      if (payWayText == null) {
        break missingId;
      }

      id = R.id.total_discount_layout;
      LinearLayout totalDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountLayout == null) {
        break missingId;
      }

      id = R.id.shipping_fee_layout;
      LinearLayout shippingFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeLayout == null) {
        break missingId;
      }

      // The tracking block needs all three of track_layout, track_more_view and
      // track_recycler_view, so a layout that drops any of them cannot be bound.
      id = R.id.track_layout;
      LinearLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.track_more_view;
      View trackMoreView = ViewBindings.findChildViewById(rootView, id);
      if (trackMoreView == null) {
        break missingId;
      }

      id = R.id.track_recycler_view;
      RecyclerView trackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trackRecyclerView == null) {
        break missingId;
      }

      id = R.id.coupon_label_text;
      TextView couponLabelText = ViewBindings.findChildViewById(rootView, id);
      if (couponLabelText == null) {
        break missingId;
      }

      id = R.id.coupon_money_text;
      TextView couponMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (couponMoneyText == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root has that type, matching the rootView
      // field.
      return new EbOrderDetailsPriceCenterBinding((LinearLayout) rootView, firstBuyLayout,
          firstBuyText, goodsCountText, realAmountText, actualFeeText, shippingFeeText,
          totalDiscountText, balanceLayout, balanceText, balanceNameText, redMoneyLayout,
          redMoneyText, reduceFeeLayout, reduceFeeText, reduceFeeNameText, payWayLayout, payWayText,
          totalDiscountLayout, shippingFeeLayout, trackLayout, trackMoreView, trackRecyclerView,
          couponLabelText, couponMoneyText);
    }
    // Example: if the first twenty-two views are found and coupon_label_text is not, id still
    // holds R.id.coupon_label_text. The exception text is then "Missing required view with ID: "
    // followed by a name like <package>:id/coupon_label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
