/*
 * Binds the dialog_hotel_order_tip layout, a LinearLayout root with nine required children, to
 * typed fields. inflate creates the tree unattached and passes it to bind. bind finds the children
 * one by one in field order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class HotelOrderTipBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actTitleRl;

  @NonNull
  public final TextView actualFeeTv;

  @NonNull
  public final RelativeLayout couponRl;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final RelativeLayout discountRl;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView feeTv;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a plain View, so any view class under id v_top satisfies bind.
   */
  @NonNull
  public final View vTop;

  public HotelOrderTipBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actTitleRl, @NonNull TextView actualFeeTv,
      @NonNull RelativeLayout couponRl, @NonNull TextView couponTv,
      @NonNull RelativeLayout discountRl, @NonNull TextView discountTv,
      @NonNull TextView feeTv, @NonNull ImageView ivClose, @NonNull View vTop) {
    this.rootView = rootView;
    this.actTitleRl = actTitleRl;
    this.actualFeeTv = actualFeeTv;
    this.couponRl = couponRl;
    this.couponTv = couponTv;
    this.discountRl = discountRl;
    this.discountTv = discountTv;
    this.feeTv = feeTv;
    this.ivClose = ivClose;
    this.vTop = vTop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelOrderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. The parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_hotel_order_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelOrderTipBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // id that failed. The return inside is reached only when all nine views exist.
    missingId: {
      id = R.id.act_title_rl;
      RelativeLayout actTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (actTitleRl == null) {
        break missingId;
      }

      id = R.id.actual_fee_tv;
      TextView actualFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeTv == null) {
        break missingId;
      }

      id = R.id.coupon_rl;
      RelativeLayout couponRl = ViewBindings.findChildViewById(rootView, id);
      if (couponRl == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.discount_rl;
      RelativeLayout discountRl = ViewBindings.findChildViewById(rootView, id);
      if (discountRl == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.fee_tv;
      TextView feeTv = ViewBindings.findChildViewById(rootView, id);
      if (feeTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Last lookup. If only v_top is missing, the eight earlier views were found, but no binding
      // is created and the error names v_top.
      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new HotelOrderTipBinding((LinearLayout) rootView, actTitleRl, actualFeeTv, couponRl,
          couponTv, discountRl, discountTv, feeTv, ivClose, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
