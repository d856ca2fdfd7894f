/*
 * Gives typed access to five text views of an included layout, and its bind checks that all of
 * them exist. bind looks up each id under the given root in a fixed order, casts the root to
 * LinearLayout and stores everything in final fields. Nothing is cached or shared between
 * instances.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Views of the head of the supply order detail screen (consignee, phone, address, expected time
 * and order status). The layout is included by other layouts, so there is no inflate; the
 * including binding passes the included root to bind.
 */
public final class HeadBarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView consigneeTv;

  @NonNull
  public final TextView expectTimeTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView orderStatusTv;

  /**
   * The parameter order matches the argument order in bind. When adding a view, keep the
   * constructor, its call in bind and the lookup chain in step.
   */
  public HeadBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv,
      @NonNull TextView consigneeTv,
      @NonNull TextView expectTimeTv,
      @NonNull TextView mobileTv,
      @NonNull TextView orderStatusTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.consigneeTv = consigneeTv;
    this.expectTimeTv = expectTimeTv;
    this.mobileTv = mobileTv;
    this.orderStatusTv = orderStatusTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadBarBinding bind(@NonNull View rootView) {
    // As in the other bindings here, id always holds the last id tried, so after a break it names
    // the first absent view. For example, a missing mobile_tv means the first three views were
    // found and order_status_tv is never looked up.
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.consignee_tv;
      TextView consigneeTv = ViewBindings.findChildViewById(rootView, id);
      if (consigneeTv == null) {
        break missingId;
      }

      id = R.id.expect_time_tv;
      TextView expectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (expectTimeTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      return new HeadBarBinding((LinearLayout) rootView, addressTv, consigneeTv, expectTimeTv, mobileTv, orderStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
