/*
 * Wraps the views of a self pick-up panel: two inner containers and six text views for address,
 * consignee, consignee phone, phone, status and time. Only bind is offered. It receives an
 * inflated tree, casts the root first, then finds the eight children in order, and throws, naming
 * the first id it did not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class SelfPickUpBinding {
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView.
   */
  public final LinearLayout contentRoot;

  public final LinearLayout llSelfPickUp;

  public final LinearLayout llSelfPickUpStatus;

  public final TextView tvSelfPickUpAddress;

  public final TextView tvSelfPickUpConsignee;

  public final TextView tvSelfPickUpConsigneePhone;

  public final TextView tvSelfPickUpPhone;

  public final TextView tvSelfPickUpStatus;

  public final TextView tvSelfPickUpTime;

  /**
   * Stores the references as given without checking them, so direct construction does not carry
   * the non-null guarantee that bind gives.
   */
  public SelfPickUpBinding(LinearLayout rootView, LinearLayout contentRoot,
      LinearLayout llSelfPickUp, LinearLayout llSelfPickUpStatus,
      TextView tvSelfPickUpAddress, TextView tvSelfPickUpConsignee,
      TextView tvSelfPickUpConsigneePhone, TextView tvSelfPickUpPhone,
      TextView tvSelfPickUpStatus, TextView tvSelfPickUpTime) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.llSelfPickUp = llSelfPickUp;
    this.llSelfPickUpStatus = llSelfPickUpStatus;
    this.tvSelfPickUpAddress = tvSelfPickUpAddress;
    this.tvSelfPickUpConsignee = tvSelfPickUpConsignee;
    this.tvSelfPickUpConsigneePhone = tvSelfPickUpConsigneePhone;
    this.tvSelfPickUpPhone = tvSelfPickUpPhone;
    this.tvSelfPickUpStatus = tvSelfPickUpStatus;
    this.tvSelfPickUpTime = tvSelfPickUpTime;
  }

  public static SelfPickUpBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child id is checked, and no missing-view message is
      // produced. contentRoot and rootView end up as the same reference.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.ll_self_pick_up;
      // Example: if ll_self_pick_up is found but ll_self_pick_up_status is not, id is
      // R.id.ll_self_pick_up_status at the break and the message names it; the later lookups are
      // never attempted.
      LinearLayout llSelfPickUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelfPickUp == null) {
        break missingId;
      }

      id = R.id.ll_self_pick_up_status;
      LinearLayout llSelfPickUpStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelfPickUpStatus == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_address;
      TextView tvSelfPickUpAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpAddress == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_consignee;
      TextView tvSelfPickUpConsignee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpConsignee == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_consignee_phone;
      TextView tvSelfPickUpConsigneePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpConsigneePhone == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_phone;
      TextView tvSelfPickUpPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpPhone == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_status;
      TextView tvSelfPickUpStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpStatus == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_time;
      // This is the last lookup; once it succeeds, all eight children are non-null and the holder
      // is built.
      TextView tvSelfPickUpTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpTime == null) {
        break missingId;
      }

      return new SelfPickUpBinding((LinearLayout) rootView, contentRoot, llSelfPickUp,
          llSelfPickUpStatus, tvSelfPickUpAddress, tvSelfPickUpConsignee, tvSelfPickUpConsigneePhone,
          tvSelfPickUpPhone, tvSelfPickUpStatus, tvSelfPickUpTime);
    }
    // This is reached only by a break, since the path where every lookup succeeds ends in the
    // return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
