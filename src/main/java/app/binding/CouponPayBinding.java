/*
 * Inflates the coupon_pay_activity layout, or wraps a root already inflated from it, and keeps the
 * RelativeLayout root plus eight child views in public final fields. Both inflate overloads pass
 * their root to bind. bind looks up each child ID in a fixed order and builds the object only
 * after every lookup returns a view. Otherwise it throws a NullPointerException naming the first
 * missing ID, so callers never receive a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IListView;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class CouponPayBinding {
  public final RelativeLayout rootView;

  public final BalancePaymentView balancePaymentView;

  public final ImageView couponIv;

  public final TextView orderPriceTv;

  public final TextView orderTv;

  public final IListView payWayLv;

  public final ScrollView scroll;

  public final RelativeLayout surePayRl;

  public final TextView surePayTv;

  /**
   * Stores the given references without checking them; only bind ensures none is null before
   * calling here.
   */
  public CouponPayBinding(RelativeLayout rootView,
      BalancePaymentView balancePaymentView, ImageView couponIv,
      TextView orderPriceTv, TextView orderTv, IListView payWayLv,
      ScrollView scroll, RelativeLayout surePayRl,
      TextView surePayTv) {
    this.rootView = rootView;
    this.balancePaymentView = balancePaymentView;
    this.couponIv = couponIv;
    this.orderPriceTv = orderPriceTv;
    this.orderTv = orderTv;
    this.payWayLv = payWayLv;
    this.scroll = scroll;
    this.surePayRl = surePayRl;
    this.surePayTv = surePayTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CouponPayBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the new view tree is created detached and is not added to
    // any container.
    return inflate(inflater, null, false);
  }

  public static CouponPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root rather than the
    // parent, which bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.coupon_pay_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponPayBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A break from any check skips the return and lands after the block with id still holding the
    // failed ID; if balance_payment_view and scroll were both missing, only balance_payment_view
    // is reported.
    missingId: {
      id = R.id.balance_payment_view;
      BalancePaymentView balancePaymentView =
          (BalancePaymentView) ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentView == null) {
        break missingId;
      }

      id = R.id.coupon_iv;
      ImageView couponIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.order_price_tv;
      TextView orderPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.order_tv;
      TextView orderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.pay_way_lv;
      IListView payWayLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (payWayLv == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sure_pay_rl;
      RelativeLayout surePayRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (surePayRl == null) {
        break missingId;
      }

      id = R.id.sure_pay_tv;
      TextView surePayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surePayTv == null) {
        break missingId;
      }

      // The root is cast only after all eight child lookups pass, so a root of another type shows
      // up as ClassCastException, not as a missing-view message.
      return new CouponPayBinding((RelativeLayout) rootView, balancePaymentView, couponIv,
          orderPriceTv, orderTv, payWayLv, scroll, surePayRl, surePayTv);
    }
    // getResourceName turns the numeric ID back into its package:id/name form, so a missing
    // order_tv yields a message ending in id/order_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
