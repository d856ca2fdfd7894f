/*
 * Wraps an already inflated address view tree in typed fields. bind looks up each named child
 * under the given root, checks that it exists, and passes the children and the root to the
 * constructor, whose final fields then give direct access. The type offers only bind and no
 * inflate method, so the caller must supply a view that is already inflated, and that view must be
 * a LinearLayout. Lookups run in a fixed order and stop at the first absent ID, which is reported
 * by its resource name through a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class DeliveryAddressBinding {
  /**
   * The same object passed to bind, held as a LinearLayout; getRoot returns it, and the child
   * fields below all sit somewhere inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressDescTv;

  @NonNull
  public final TextView addressPhoneTv;

  @NonNull
  public final TextView consigneeNameTv;

  @NonNull
  public final TextView fictitiousConsigneeName;

  @NonNull
  public final LinearLayout fictitiousLayout;

  @NonNull
  public final TextView fictitiousPhone;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout llAddAddress;

  @NonNull
  public final LinearLayout llDeliveryAddress;

  @NonNull
  public final LinearLayout llSelfPickUp;

  @NonNull
  public final LinearLayout llVitical;

  @NonNull
  public final LinearLayout showAddressLayout;

  @NonNull
  public final TextView tvSelfPickUpAddress;

  @NonNull
  public final TextView tvSelfPickUpConsignee;

  @NonNull
  public final TextView tvSelfPickUpConsigneePhone;

  @NonNull
  public final TextView tvSelfPickUpPhone;

  @NonNull
  public final TextView tvSelfPickUpSelectAddress;

  @NonNull
  public final TextView tvSelfPickUpTime;

  @NonNull
  public final TextView tvViticalConsignee;

  @NonNull
  public final TextView tvViticalMobile;

  public DeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView addressDescTv,
      @NonNull TextView addressPhoneTv, @NonNull TextView consigneeNameTv,
      @NonNull TextView fictitiousConsigneeName, @NonNull LinearLayout fictitiousLayout,
      @NonNull TextView fictitiousPhone, @NonNull TextView labelTv,
      @NonNull LinearLayout llAddAddress, @NonNull LinearLayout llDeliveryAddress,
      @NonNull LinearLayout llSelfPickUp, @NonNull LinearLayout llVitical,
      @NonNull LinearLayout showAddressLayout, @NonNull TextView tvSelfPickUpAddress,
      @NonNull TextView tvSelfPickUpConsignee, @NonNull TextView tvSelfPickUpConsigneePhone,
      @NonNull TextView tvSelfPickUpPhone, @NonNull TextView tvSelfPickUpSelectAddress,
      @NonNull TextView tvSelfPickUpTime, @NonNull TextView tvViticalConsignee,
      @NonNull TextView tvViticalMobile) {
    this.rootView = rootView;
    this.addressDescTv = addressDescTv;
    this.addressPhoneTv = addressPhoneTv;
    this.consigneeNameTv = consigneeNameTv;
    this.fictitiousConsigneeName = fictitiousConsigneeName;
    this.fictitiousLayout = fictitiousLayout;
    this.fictitiousPhone = fictitiousPhone;
    this.labelTv = labelTv;
    this.llAddAddress = llAddAddress;
    this.llDeliveryAddress = llDeliveryAddress;
    this.llSelfPickUp = llSelfPickUp;
    this.llVitical = llVitical;
    this.showAddressLayout = showAddressLayout;
    this.tvSelfPickUpAddress = tvSelfPickUpAddress;
    this.tvSelfPickUpConsignee = tvSelfPickUpConsignee;
    this.tvSelfPickUpConsigneePhone = tvSelfPickUpConsigneePhone;
    this.tvSelfPickUpPhone = tvSelfPickUpPhone;
    this.tvSelfPickUpSelectAddress = tvSelfPickUpSelectAddress;
    this.tvSelfPickUpTime = tvSelfPickUpTime;
    this.tvViticalConsignee = tvViticalConsignee;
    this.tvViticalMobile = tvViticalMobile;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from an existing tree. ViewBindings.findChildViewById searches the root's
   * descendants for each ID and returns null when nothing matches, so every lookup is followed by
   * a null test that leaves the labelled block early.
   */
  @NonNull
  public static DeliveryAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be named in the error.
    int id;
    // Breaking out of this block skips the return below and falls through to the throw. The block
    // itself can only finish through that return, so the throw runs only after a break.
    missingId: {
      id = R.id.address_des_tv;
      // Casting null yields null, so the cast is harmless for an absent view. A view of another
      // class under this ID instead throws ClassCastException here, not the NullPointerException
      // below.
      TextView addressDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressDescTv == null) {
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

      id = R.id.fictitious_consignee_name;
      TextView fictitiousConsigneeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fictitiousConsigneeName == null) {
        break missingId;
      }

      id = R.id.fictitious_layout;
      LinearLayout fictitiousLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fictitiousLayout == null) {
        break missingId;
      }

      id = R.id.fictitious_phone;
      TextView fictitiousPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fictitiousPhone == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.ll_add_address;
      LinearLayout llAddAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddAddress == null) {
        break missingId;
      }

      id = R.id.ll_delivery_address;
      LinearLayout llDeliveryAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.ll_self_pick_up;
      LinearLayout llSelfPickUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelfPickUp == null) {
        break missingId;
      }

      id = R.id.ll_vitical;
      LinearLayout llVitical = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVitical == null) {
        break missingId;
      }

      id = R.id.show_address_layout;
      LinearLayout showAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showAddressLayout == null) {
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

      id = R.id.tv_self_pick_up_select_address;
      TextView tvSelfPickUpSelectAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_self_pick_up_time;
      TextView tvSelfPickUpTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPickUpTime == null) {
        break missingId;
      }

      id = R.id.tv_vitical_consignee;
      TextView tvViticalConsignee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViticalConsignee == null) {
        break missingId;
      }

      // Last lookup; getting past its test means every required view was found.
      id = R.id.tv_vitical_mobile;
      TextView tvViticalMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViticalMobile == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only now, after all children were found, so a root
      // of another type gets through every lookup and then fails with ClassCastException.
      return new DeliveryAddressBinding((LinearLayout) rootView, addressDescTv, addressPhoneTv,
          consigneeNameTv, fictitiousConsigneeName, fictitiousLayout, fictitiousPhone, labelTv,
          llAddAddress, llDeliveryAddress, llSelfPickUp, llVitical, showAddressLayout,
          tvSelfPickUpAddress, tvSelfPickUpConsignee, tvSelfPickUpConsigneePhone, tvSelfPickUpPhone,
          tvSelfPickUpSelectAddress, tvSelfPickUpTime, tvViticalConsignee, tvViticalMobile);
    }
    // Worked case: if every view before label_tv exists but label_tv is absent, the break leaves
    // id equal to R.id.label_tv. getResourceName then returns a string of the form
    // <package>:id/label_tv, giving the message Missing required view with ID:
    // <package>:id/label_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
