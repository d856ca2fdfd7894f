/*
 * Binds the item_gohome_coupon_layout1 layout. Its root LinearLayout and thirteen required
 * children (eight TextViews, three ImageViews and two LinearLayouts) become final fields. inflate
 * creates the tree and calls bind, and bind can also be used directly on a view inflated
 * elsewhere. Lookups run in a fixed order and the first missing id aborts the whole bind, so bind
 * never returns a partly bound object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GoHomeCouponBinding {
  public final LinearLayout rootView;

  public final TextView conditionTv;

  public final ImageView couponCheckIv;

  public final TextView couponCurrencyTv;

  public final TextView couponDiscountFlagTv;

  public final ImageView couponIv;

  public final TextView couponMoneyTv;

  public final TextView dateTv;

  public final LinearLayout discountCouponLayout;

  public final TextView discountTv;

  public final ImageView expiredIv;

  public final TextView getCouponTv;

  public final LinearLayout moneyCouponLayout;

  /**
   * Refers to the same LinearLayout as rootView; bind passes the root for both.
   */
  public final LinearLayout rootCopy;

  public final TextView typeTv;

  public GoHomeCouponBinding(LinearLayout rootView, TextView conditionTv, ImageView couponCheckIv,
      TextView couponCurrencyTv, TextView couponDiscountFlagTv, ImageView couponIv,
      TextView couponMoneyTv, TextView dateTv, LinearLayout discountCouponLayout,
      TextView discountTv, ImageView expiredIv, TextView getCouponTv, LinearLayout moneyCouponLayout,
      LinearLayout rootCopy, TextView typeTv) {
    this.rootView = rootView;
    this.conditionTv = conditionTv;
    this.couponCheckIv = couponCheckIv;
    this.couponCurrencyTv = couponCurrencyTv;
    this.couponDiscountFlagTv = couponDiscountFlagTv;
    this.couponIv = couponIv;
    this.couponMoneyTv = couponMoneyTv;
    this.dateTv = dateTv;
    this.discountCouponLayout = discountCouponLayout;
    this.discountTv = discountTv;
    this.expiredIv = expiredIv;
    this.getCouponTv = getCouponTv;
    this.moneyCouponLayout = moneyCouponLayout;
    this.rootCopy = rootCopy;
    this.typeTv = typeTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoHomeCouponBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens separately
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_gohome_coupon_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some field names differ from their ids. conditionTv comes from contion_tv,
   * couponDiscountFlagTv from coupon_dicount_flag, and discountCouponLayout and moneyCouponLayout
   * from discount_coupon_ll and money_coupon_ll. Searching the layout for a field name may
   * therefore not find its id.
   */
  public static GoHomeCouponBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.contion_tv;
      TextView conditionTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.coupon_check_iv;
      ImageView couponCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (couponCheckIv == null) {
        break missingId;
      }

      id = R.id.coupon_currency;
      TextView couponCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (couponCurrencyTv == null) {
        break missingId;
      }

      id = R.id.coupon_dicount_flag;
      TextView couponDiscountFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountFlagTv == null) {
        break missingId;
      }

      id = R.id.coupon_iv;
      ImageView couponIv = ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.coupon_money;
      TextView couponMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (couponMoneyTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.discount_coupon_ll;
      LinearLayout discountCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountCouponLayout == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.expired_iv;
      ImageView expiredIv = ViewBindings.findChildViewById(rootView, id);
      if (expiredIv == null) {
        break missingId;
      }

      id = R.id.get_coupon_tv;
      TextView getCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (getCouponTv == null) {
        break missingId;
      }

      id = R.id.money_coupon_ll;
      LinearLayout moneyCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyCouponLayout == null) {
        break missingId;
      }

      // This cast sits between the money_coupon_ll and type_tv lookups. A root that is not a
      // LinearLayout throws ClassCastException only after the first twelve children have been
      // found.
      LinearLayout rootCopy = (LinearLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object goes in both as the first argument and as
      // rootCopy.
      return new GoHomeCouponBinding((LinearLayout) rootView, conditionTv, couponCheckIv,
          couponCurrencyTv, couponDiscountFlagTv, couponIv, couponMoneyTv, dateTv,
          discountCouponLayout, discountTv, expiredIv, getCouponTv, moneyCouponLayout, rootCopy,
          typeTv);
    }
    // id names only the first lookup that failed. If both expired_iv and type_tv are missing, the
    // message ends in :id/expired_iv, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
