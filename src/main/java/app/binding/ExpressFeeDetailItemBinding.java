/*
 * Binds the fee detail item layout to typed view references, so callers can fill the name, sub-fee
 * list, urgent, distance, coupon and subtotal views without looking them up. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and hands all six to the
 * constructor, and the first absent view stops it with a NullPointerException that names that id.
 * The binding holds no other state, so an instance stays tied to the root it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of item_express_fee_detail.
 */
public final class ExpressFeeDetailItemBinding {
  public final LinearLayout rootView;

  public final TextView specsNameTv;

  public final RecyclerView recyclerviewSubFee;

  public final TextView urgentFeeTv;

  public final TextView distanceFeeTv;

  public final TextView couponFeeTv;

  public final TextView subTotalTv;

  /**
   * Stores the references without checking them; only bind guarantees that each one was found, so
   * code calling this directly must pass non-null views itself.
   */
  public ExpressFeeDetailItemBinding(LinearLayout rootView, TextView specsNameTv, RecyclerView
      recyclerviewSubFee, TextView urgentFeeTv, TextView distanceFeeTv, TextView couponFeeTv,
      TextView subTotalTv) {
    this.rootView = rootView;
    this.specsNameTv = specsNameTv;
    this.recyclerviewSubFee = recyclerviewSubFee;
    this.urgentFeeTv = urgentFeeTv;
    this.distanceFeeTv = distanceFeeTv;
    this.couponFeeTv = couponFeeTv;
    this.subTotalTv = subTotalTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpressFeeDetailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false so that the returned root is the item itself,
   * while parent still turns the root's layout attributes into layout params. Attaching is then
   * done by hand, which needs a non-null parent whenever attachToParent is true.
   */
  public static ExpressFeeDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_express_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpressFeeDetailItemBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.specs_name_tv;
      TextView specsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (specsNameTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_sub_fee;
      RecyclerView recyclerviewSubFee = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSubFee == null) {
        break missingId;
      }

      id = R.id.urgent_fee_tv;
      TextView urgentFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (urgentFeeTv == null) {
        break missingId;
      }

      id = R.id.distance_fee_tv;
      TextView distanceFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceFeeTv == null) {
        break missingId;
      }

      id = R.id.coupon_fee_tv;
      TextView couponFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponFeeTv == null) {
        break missingId;
      }

      id = R.id.sub_total_tv;
      TextView subTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (subTotalTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all six children were found.
      return new ExpressFeeDetailItemBinding((LinearLayout) rootView, specsNameTv,
          recyclerviewSubFee, urgentFeeTv, distanceFeeTv, couponFeeTv, subTotalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
