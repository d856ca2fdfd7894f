/*
 * Binds an already inflated address-and-logistics layout, giving typed access to twelve required
 * child views and to the root. Only bind is offered, so the layout is inflated elsewhere and its
 * root, which must be a LinearLayout, is passed in. bind looks up the ids in a fixed order and
 * throws on the first one absent, so a returned instance has no null fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class AddressLogisticsBinding {
  /**
   * The root passed to bind. It is the same object as rootLayout.
   */
  public final LinearLayout rootView;

  public final TextView addressDesTv;

  public final ImageView addressIconIv;

  public final LinearLayout addressLayout;

  public final TextView addressPhoneTv;

  public final TextView consigneeNameTv;

  public final ImageView ivCopy;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it always equals rootView.
   */
  public final LinearLayout rootLayout;

  public final ImageView logisticsArrowIv;

  public final LinearLayout logisticsInfoLayout;

  public final TextView logisticsInfoTitle;

  /**
   * Holds a LinearLayout, because bind casts the view with id logistics_iv to that type. Any other
   * view type there throws ClassCastException.
   */
  public final LinearLayout logisticsIv;

  public final TextView logisticsSendDate;

  public final TextView logisticsSpeedTv;

  public AddressLogisticsBinding(LinearLayout rootView, TextView addressDesTv,
      ImageView addressIconIv, LinearLayout addressLayout,
      TextView addressPhoneTv, TextView consigneeNameTv,
      ImageView ivCopy, LinearLayout rootLayout,
      ImageView logisticsArrowIv, LinearLayout logisticsInfoLayout,
      TextView logisticsInfoTitle, LinearLayout logisticsIv,
      TextView logisticsSendDate, TextView logisticsSpeedTv) {
    this.rootView = rootView;
    this.addressDesTv = addressDesTv;
    this.addressIconIv = addressIconIv;
    this.addressLayout = addressLayout;
    this.addressPhoneTv = addressPhoneTv;
    this.consigneeNameTv = consigneeNameTv;
    this.ivCopy = ivCopy;
    this.rootLayout = rootLayout;
    this.logisticsArrowIv = logisticsArrowIv;
    this.logisticsInfoLayout = logisticsInfoLayout;
    this.logisticsInfoTitle = logisticsInfoTitle;
    this.logisticsIv = logisticsIv;
    this.logisticsSendDate = logisticsSendDate;
    this.logisticsSpeedTv = logisticsSpeedTv;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants and
   * returns null when none carries the id. A null result breaks out of the labeled block to the
   * throw.
   */
  public static AddressLogisticsBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.address_des_tv;
      TextView addressDesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressDesTv == null) {
        break missingId;
      }

      id = R.id.address_icon_iv;
      ImageView addressIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressIconIv == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_phone_tv;
      TextView addressPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressPhoneTv == null) {
        break missingId;
      }

      id = R.id.consignee_name_tv;
      TextView consigneeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consigneeNameTv == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // The cast comes after six lookups. A root that is not a LinearLayout therefore fails with
      // ClassCastException only once the first six views have been found, and before the last six
      // are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.logistics_arrow_iv;
      ImageView logisticsArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logisticsArrowIv == null) {
        break missingId;
      }

      id = R.id.logistics_info_layout;
      LinearLayout logisticsInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logisticsInfoLayout == null) {
        break missingId;
      }

      id = R.id.logistics_info_title;
      TextView logisticsInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logisticsInfoTitle == null) {
        break missingId;
      }

      id = R.id.logistics_iv;
      LinearLayout logisticsIv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logisticsIv == null) {
        break missingId;
      }

      id = R.id.logistics_send_date;
      TextView logisticsSendDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logisticsSendDate == null) {
        break missingId;
      }

      id = R.id.logistics_speed_tv;
      TextView logisticsSpeedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logisticsSpeedTv == null) {
        break missingId;
      }

      // The root is cast again here, and the same reference is passed for both rootView and
      // rootLayout.
      return new AddressLogisticsBinding((LinearLayout) rootView, addressDesTv, addressIconIv,
          addressLayout, addressPhoneTv, consigneeNameTv, ivCopy, rootLayout, logisticsArrowIv,
          logisticsInfoLayout, logisticsInfoTitle, logisticsIv, logisticsSendDate, logisticsSpeedTv);
    }
    // getResourceName converts the failing id into a readable name. For example, a missing iv_copy
    // view reports a name ending in id/iv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
