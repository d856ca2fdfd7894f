/*
 * Binds the views of a fee-detail item layout whose root is a LinearLayout. Six child views, among
 * them a RecyclerView, are looked up by ID and kept in final fields. inflate builds the tree and
 * passes its root to bind. bind either returns a complete binding or throws, naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemExpressFeeDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView couponFeeTv;

  @NonNull
  public final TextView distanceFeeTv;

  /**
   * Only the RecyclerView instance is held here. No adapter or layout manager is set in this
   * class, so the caller must supply them.
   */
  @NonNull
  public final RecyclerView recyclerviewSubFee;

  @NonNull
  public final TextView specsNameTv;

  @NonNull
  public final TextView subTotalTv;

  @NonNull
  public final TextView urgentFeeTv;

  /**
   * Performs no checks. A caller that bypasses bind must pass non-null views taken from this
   * layout.
   */
  public ItemExpressFeeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView couponFeeTv,
      @NonNull TextView distanceFeeTv, @NonNull RecyclerView recyclerviewSubFee,
      @NonNull TextView specsNameTv, @NonNull TextView subTotalTv, @NonNull TextView urgentFeeTv) {
    this.rootView = rootView;
    this.couponFeeTv = couponFeeTv;
    this.distanceFeeTv = distanceFeeTv;
    this.recyclerviewSubFee = recyclerviewSubFee;
    this.specsNameTv = specsNameTv;
    this.subTotalTv = subTotalTv;
    this.urgentFeeTv = urgentFeeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, because attachToRoot is false; a non-null parent only
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_express_fee_detail_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressFeeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Order matters only for the error message. If coupon_fee_tv and urgent_fee_tv are both
      // absent, the break happens here, so coupon_fee_tv is the name reported.
      id = R.id.coupon_fee_tv;
      TextView couponFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponFeeTv == null) {
        break missingId;
      }

      id = R.id.distance_fee_tv;
      TextView distanceFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceFeeTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_sub_fee;
      RecyclerView recyclerviewSubFee = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSubFee == null) {
        break missingId;
      }

      id = R.id.specs_name_tv;
      TextView specsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (specsNameTv == null) {
        break missingId;
      }

      id = R.id.sub_total_tv;
      TextView subTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (subTotalTv == null) {
        break missingId;
      }

      id = R.id.urgent_fee_tv;
      TextView urgentFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (urgentFeeTv == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root that is not a LinearLayout surfaces as
      // ClassCastException only when every child was found.
      return new ItemExpressFeeDetailBinding((LinearLayout) rootView, couponFeeTv, distanceFeeTv,
          recyclerviewSubFee, specsNameTv, subTotalTv, urgentFeeTv);
    }
    // Turns the ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
