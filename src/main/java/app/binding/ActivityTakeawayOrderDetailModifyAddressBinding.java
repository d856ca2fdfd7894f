/*
 * Holds typed references to nine views of the activity_takeaway_order_detail_modify_address layout
 * under a RelativeLayout root. Both inflate methods produce the tree and delegate to bind, which
 * resolves each view by id in a fixed order. A binding is constructed only when all nine lookups
 * succeed; otherwise the first absent id is reported by name in a NullPointerException, and the
 * later lookups are skipped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ActivityTakeawayOrderDetailModifyAddressBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout addressRl;

  public final TextView addressTv;

  public final TextView descTv;

  public final ImageView locationIv;

  public final RelativeLayout rlNotice;

  public final LinearLayout selectAddressLl;

  public final TextView sureTv;

  public final TextView tvNotice;

  public final TextView userInfoTv;

  /**
   * Performs no checks of its own; every argument is expected to come from bind, which guarantees
   * none are null.
   */
  public ActivityTakeawayOrderDetailModifyAddressBinding(RelativeLayout rootView,
      RelativeLayout addressRl, TextView addressTv, TextView descTv,
      ImageView locationIv, RelativeLayout rlNotice,
      LinearLayout selectAddressLl, TextView sureTv, TextView tvNotice,
      TextView userInfoTv) {
    this.rootView = rootView;
    this.addressRl = addressRl;
    this.addressTv = addressTv;
    this.descTv = descTv;
    this.locationIv = locationIv;
    this.rlNotice = rlNotice;
    this.selectAddressLl = selectAddressLl;
    this.sureTv = sureTv;
    this.tvNotice = tvNotice;
    this.userInfoTv = userInfoTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific LayoutParams from its layout_
   * attributes; callers that know the container should use the three-argument form.
   */
  public static ActivityTakeawayOrderDetailModifyAddressBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTakeawayOrderDetailModifyAddressBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater build matching LayoutParams, while false defers
    // attachment to the next lines. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_takeaway_order_detail_modify_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is set before each search, a break leaves it on the view that was not found.
   * Example: with address_rl, address_tv and desc_tv present but location_iv absent, id stays at
   * R.id.location_iv, the five remaining lookups are skipped, and location_iv is named in the
   * message.
   */
  public static ActivityTakeawayOrderDetailModifyAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.address_rl;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id; a view of a different class at that id throws ClassCastException on assignment.
      RelativeLayout addressRl = ViewBindings.findChildViewById(rootView, id);
      if (addressRl == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.select_address_ll;
      LinearLayout selectAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressLl == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.user_info_tv;
      TextView userInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here after every lookup has passed.
      return new ActivityTakeawayOrderDetailModifyAddressBinding((RelativeLayout) rootView,
          addressRl, addressTv, descTv, locationIv, rlNotice, selectAddressLl, sureTv, tvNotice,
          userInfoTv);
    }
    // Only reached by a break; the resource name is the package:type/entry form of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
