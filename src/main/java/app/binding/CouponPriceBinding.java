/*
 * Binds a price breakdown section: a title and an amount label for each of coupon, discount, first
 * purchase and freight, plus a total count, a total amount and the layout holding the total. Only
 * bind is offered, so the caller must supply a view tree that was already inflated. bind checks
 * the eleven children in the order of the fields and stops at the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is final and set by the constructor. Nothing here updates the text; that is left to
 * the holder's users.
 */
public final class CouponPriceBinding {
  public final LinearLayout rootView;

  public final TextView couponPriceTv;

  public final TextView couponTitleTv;

  public final TextView discountPriceTv;

  public final TextView discountTitleTv;

  public final TextView firstBuyPriceTv;

  public final TextView firstBuyTitleTv;

  public final TextView freightPriceTv;

  public final TextView freightTitleTv;

  public final TextView intoalNumTv;

  public final LinearLayout intoalPriceLayout;

  public final TextView intoalPriceTv;

  /**
   * Argument order matches the field order. Every argument after the root is a TextView except
   * intoalPriceLayout, so swapping two TextView arguments still compiles but wires labels to the
   * wrong fields.
   */
  public CouponPriceBinding(LinearLayout rootView, TextView couponPriceTv,
      TextView couponTitleTv, TextView discountPriceTv,
      TextView discountTitleTv, TextView firstBuyPriceTv,
      TextView firstBuyTitleTv, TextView freightPriceTv,
      TextView freightTitleTv, TextView intoalNumTv,
      LinearLayout intoalPriceLayout, TextView intoalPriceTv) {
    this.rootView = rootView;
    this.couponPriceTv = couponPriceTv;
    this.couponTitleTv = couponTitleTv;
    this.discountPriceTv = discountPriceTv;
    this.discountTitleTv = discountTitleTv;
    this.firstBuyPriceTv = firstBuyPriceTv;
    this.firstBuyTitleTv = firstBuyTitleTv;
    this.freightPriceTv = freightPriceTv;
    this.freightTitleTv = freightTitleTv;
    this.intoalNumTv = intoalNumTv;
    this.intoalPriceLayout = intoalPriceLayout;
    this.intoalPriceTv = intoalPriceTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout whose subtree holds these IDs. The final cast throws
   * ClassCastException for any other root type, but only after all eleven lookups pass.
   */
  public static CouponPriceBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      // For example, with coupon_price_tv absent, the first check breaks and the message names
      // coupon_price_tv.
      id = R.id.coupon_price_tv;
      TextView couponPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTv == null) {
        break missingId;
      }

      id = R.id.coupon_title_tv;
      TextView couponTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      id = R.id.discount_price_tv;
      TextView discountPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.discount_title_tv;
      TextView discountTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountTitleTv == null) {
        break missingId;
      }

      id = R.id.first_buy_price_tv;
      TextView firstBuyPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstBuyPriceTv == null) {
        break missingId;
      }

      id = R.id.first_buy_title_tv;
      TextView firstBuyTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstBuyTitleTv == null) {
        break missingId;
      }

      id = R.id.freight_price_tv;
      TextView freightPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freightPriceTv == null) {
        break missingId;
      }

      id = R.id.freight_title_tv;
      TextView freightTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freightTitleTv == null) {
        break missingId;
      }

      id = R.id.intoal_num_tv;
      TextView intoalNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intoalNumTv == null) {
        break missingId;
      }

      id = R.id.intoal_price_layout;
      LinearLayout intoalPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (intoalPriceLayout == null) {
        break missingId;
      }

      id = R.id.intoal_price_tv;
      TextView intoalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intoalPriceTv == null) {
        break missingId;
      }

      return new CouponPriceBinding((LinearLayout) rootView, couponPriceTv, couponTitleTv,
          discountPriceTv, discountTitleTv, firstBuyPriceTv, firstBuyTitleTv, freightPriceTv,
          freightTitleTv, intoalNumTv, intoalPriceLayout, intoalPriceTv);
    }
    // The resource name replaces the bare integer in the message, giving the layout ID to look
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
