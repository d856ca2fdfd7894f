/*
 * Gives typed access to a small layout whose root is a RelativeLayout holding a
 * SingleLineFlowLayout and two TextViews. The caller supplies a root view that is already
 * inflated. bind looks up the three children by id in a fixed order. It either returns a binding
 * whose fields hold those views, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

public final class CouponBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SingleLineFlowLayout flowlayoutCoupon;

  /**
   * Same object as root, because bind passes the cast root view for both constructor parameters.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvCollectCoupons;

  @NonNull
  public final TextView tvCouponNote;

  public CouponBinding(@NonNull RelativeLayout root,
      @NonNull SingleLineFlowLayout flowlayoutCoupon, @NonNull RelativeLayout container,
      @NonNull TextView tvCollectCoupons, @NonNull TextView tvCouponNote) {
    this.root = root;
    this.flowlayoutCoupon = flowlayoutCoupon;
    this.container = container;
    this.tvCollectCoupons = tvCollectCoupons;
    this.tvCouponNote = tvCouponNote;
  }

  @NonNull
  public static CouponBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flowlayout_coupon;
      SingleLineFlowLayout flowlayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCoupon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs after the
      // flow-layout lookup, so a missing flow layout is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_collect_coupons;
      TextView tvCollectCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCoupons == null) {
        break missingId;
      }

      id = R.id.tv_coupon_note;
      TextView tvCouponNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNote == null) {
        break missingId;
      }

      return new CouponBinding(container, flowlayoutCoupon,
          container, tvCollectCoupons, tvCouponNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
