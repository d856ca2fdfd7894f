/*
 * Holds typed references to the views of an address list item whose root is a LinearLayout, so
 * callers read fields instead of searching the tree by ID. The static bind method walks the given
 * root once and fetches each required child by its resource ID. It then either hands every child
 * to the constructor or stops at the first absent one and throws. The resulting object only keeps
 * references into the tree the caller passed in; it creates no views and has no state beyond its
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. A new or re-inflated tree needs a fresh call to bind.
 */
public final class AddressItemBinding {
  /**
   * This is the same object bind received as rootView, cast to LinearLayout. getRoot hands it
   * back, so it is the view a caller attaches or returns as the item.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView addressArrowIv;

  @NonNull
  public final LinearLayout addressMode1;

  @NonNull
  public final LinearLayout addressMode2;

  @NonNull
  public final RelativeLayout addressRl;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout emptyAddressLl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView imageIv;

  /**
   * This field is held as a plain View, so only View methods are available on it without a cast,
   * and bind asks the tree for nothing narrower at this ID.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView pointAddressTv;

  @NonNull
  public final LinearLayout pointConactLy;

  @NonNull
  public final TextView pointConactName;

  @NonNull
  public final TextView pointDistance;

  @NonNull
  public final LinearLayout pointLy;

  @NonNull
  public final ImageView pointSendView;

  @NonNull
  public final ImageView pointSendView1;

  @NonNull
  public final RelativeLayout requestTimeRl;

  @NonNull
  public final TextView requestTimeTv;

  @NonNull
  public final RelativeLayout sendAddressRl;

  /**
   * sendView is filled from R.id.sned_view and sendView1 from R.id.sned_view1, so renaming either
   * field or either ID must be matched by hand in bind.
   */
  @NonNull
  public final ImageView sendView;

  @NonNull
  public final ImageView sendView1;

  @NonNull
  public final ImageView timeArrowIv;

  @NonNull
  public final LinearLayout urgentDescLl;

  @NonNull
  public final ImageView urgentExplainIv;

  @NonNull
  public final LinearLayout urgentInfoLl;

  @NonNull
  public final TextView urgentInfoTv;

  public AddressItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressArrowIv,
      @NonNull LinearLayout addressMode1, @NonNull LinearLayout addressMode2,
      @NonNull RelativeLayout addressRl, @NonNull TextView addressTv,
      @NonNull LinearLayout emptyAddressLl, @NonNull TextView hintTv, @NonNull ImageView imageIv,
      @NonNull View lineDivider, @NonNull TextView nameTv, @NonNull TextView phoneTv,
      @NonNull TextView pointAddressTv, @NonNull LinearLayout pointConactLy,
      @NonNull TextView pointConactName, @NonNull TextView pointDistance,
      @NonNull LinearLayout pointLy, @NonNull ImageView pointSendView,
      @NonNull ImageView pointSendView1, @NonNull RelativeLayout requestTimeRl,
      @NonNull TextView requestTimeTv, @NonNull RelativeLayout sendAddressRl,
      @NonNull ImageView sendView, @NonNull ImageView sendView1, @NonNull ImageView timeArrowIv,
      @NonNull LinearLayout urgentDescLl, @NonNull ImageView urgentExplainIv,
      @NonNull LinearLayout urgentInfoLl, @NonNull TextView urgentInfoTv) {
    this.root = rootView;
    this.addressArrowIv = addressArrowIv;
    this.addressMode1 = addressMode1;
    this.addressMode2 = addressMode2;
    this.addressRl = addressRl;
    this.addressTv = addressTv;
    this.emptyAddressLl = emptyAddressLl;
    this.hintTv = hintTv;
    this.imageIv = imageIv;
    this.lineDivider = lineDivider;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.pointAddressTv = pointAddressTv;
    this.pointConactLy = pointConactLy;
    this.pointConactName = pointConactName;
    this.pointDistance = pointDistance;
    this.pointLy = pointLy;
    this.pointSendView = pointSendView;
    this.pointSendView1 = pointSendView1;
    this.requestTimeRl = requestTimeRl;
    this.requestTimeTv = requestTimeTv;
    this.sendAddressRl = sendAddressRl;
    this.sendView = sendView;
    this.sendView1 = sendView1;
    this.timeArrowIv = timeArrowIv;
    this.urgentDescLl = urgentDescLl;
    this.urgentExplainIv = urgentExplainIv;
    this.urgentInfoLl = urgentInfoLl;
    this.urgentInfoTv = urgentInfoTv;
  }

  /**
   * Returns the reference held since construction, never a new view.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException once all lookups
   * succeed. Each ViewBindings.findChildViewById result goes into a typed local, so a child of
   * another widget class fails with ClassCastException at that assignment. A null result means no
   * matching child was found.
   */
  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block early and skips the return. Because id is set before
    // every search, it still holds the ID of the lookup that just failed when control reaches the
    // code after the block.
    missingId: {
      id = R.id.address_arrow_iv;
      ImageView addressArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (addressArrowIv == null) {
        break missingId;
      }

      id = R.id.address_mode1;
      LinearLayout addressMode1 = ViewBindings.findChildViewById(rootView, id);
      if (addressMode1 == null) {
        break missingId;
      }

      id = R.id.address_mode2;
      LinearLayout addressMode2 = ViewBindings.findChildViewById(rootView, id);
      if (addressMode2 == null) {
        break missingId;
      }

      id = R.id.address_rl;
      RelativeLayout addressRl = ViewBindings.findChildViewById(rootView, id);
      if (addressRl == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.empty_address_ll;
      LinearLayout emptyAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddressLl == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If hint_tv and phone_tv were both absent, the break here
      // fires first and phone_tv is never searched, so only hint_tv appears in the exception.
      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.point_address_tv;
      TextView pointAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (pointAddressTv == null) {
        break missingId;
      }

      id = R.id.point_conact_ly;
      LinearLayout pointConactLy = ViewBindings.findChildViewById(rootView, id);
      if (pointConactLy == null) {
        break missingId;
      }

      id = R.id.point_conact_name;
      TextView pointConactName = ViewBindings.findChildViewById(rootView, id);
      if (pointConactName == null) {
        break missingId;
      }

      id = R.id.point_distance;
      TextView pointDistance = ViewBindings.findChildViewById(rootView, id);
      if (pointDistance == null) {
        break missingId;
      }

      id = R.id.point_ly;
      LinearLayout pointLy = ViewBindings.findChildViewById(rootView, id);
      if (pointLy == null) {
        break missingId;
      }

      id = R.id.point_send_view;
      ImageView pointSendView = ViewBindings.findChildViewById(rootView, id);
      if (pointSendView == null) {
        break missingId;
      }

      id = R.id.point_send_view1;
      ImageView pointSendView1 = ViewBindings.findChildViewById(rootView, id);
      if (pointSendView1 == null) {
        break missingId;
      }

      id = R.id.request_time_rl;
      RelativeLayout requestTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeRl == null) {
        break missingId;
      }

      id = R.id.request_time_tv;
      TextView requestTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeTv == null) {
        break missingId;
      }

      id = R.id.send_address_rl;
      RelativeLayout sendAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (sendAddressRl == null) {
        break missingId;
      }

      id = R.id.sned_view;
      ImageView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.sned_view1;
      ImageView sendView1 = ViewBindings.findChildViewById(rootView, id);
      if (sendView1 == null) {
        break missingId;
      }

      id = R.id.time_arrow_iv;
      ImageView timeArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (timeArrowIv == null) {
        break missingId;
      }

      id = R.id.urgent_desc_ll;
      LinearLayout urgentDescLl = ViewBindings.findChildViewById(rootView, id);
      if (urgentDescLl == null) {
        break missingId;
      }

      id = R.id.urgent_explain_iv;
      ImageView urgentExplainIv = ViewBindings.findChildViewById(rootView, id);
      if (urgentExplainIv == null) {
        break missingId;
      }

      id = R.id.urgent_info_ll;
      LinearLayout urgentInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (urgentInfoLl == null) {
        break missingId;
      }

      id = R.id.urgent_info_tv;
      TextView urgentInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (urgentInfoTv == null) {
        break missingId;
      }

      // This return is reached only when every lookup found its child; the cast then also requires
      // the root itself to be a LinearLayout.
      return new AddressItemBinding((LinearLayout) rootView, addressArrowIv, addressMode1,
          addressMode2, addressRl, addressTv, emptyAddressLl, hintTv, imageIv, lineDivider, nameTv,
          phoneTv, pointAddressTv, pointConactLy, pointConactName, pointDistance, pointLy,
          pointSendView, pointSendView1, requestTimeRl, requestTimeTv, sendAddressRl, sendView,
          sendView1, timeArrowIv, urgentDescLl, urgentExplainIv, urgentInfoLl, urgentInfoTv);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form. For
    // example, it ends in id/address_mode2 when that child is missing, so the message names the
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: views found before the miss are dropped and the caller
    // gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
