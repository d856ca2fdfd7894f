/*
 * Keeps typed references to the root and ten child views of an address-entry layout, so callers
 * reach them without repeated lookups. The static bind method looks up each child by resource id
 * in a fixed order. At the first absent view it stops and throws with that id's resource name.
 * Otherwise it passes every view it found, plus the root cast to LinearLayout, to the constructor.
 * All fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;


import com.talsara.wodeshaoyang.R;

/**
 * Instances come from bind or from a caller that passes views it already found to the public
 * constructor.
 */
public final class AddressModeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressModeLayout;

  @NonNull
  public final EditText needsEdit;

  @NonNull
  public final ImageView rightArrowImage;

  @NonNull
  public final LinearLayout shouAddressLayout;

  @NonNull
  public final RelativeLayout shouAddressRelative;

  @NonNull
  public final TextView shouText;

  @NonNull
  public final TextView shouAddressText;

  @NonNull
  public final TextView shouAddressListText;

  @NonNull
  public final TextView shouContactText;

  @NonNull
  public final TextView shouPhoneText;

  public AddressModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressModeLayout, @NonNull EditText needsEdit,
      @NonNull ImageView rightArrowImage, @NonNull LinearLayout shouAddressLayout,
      @NonNull RelativeLayout shouAddressRelative, @NonNull TextView shouText,
      @NonNull TextView shouAddressText, @NonNull TextView shouAddressListText,
      @NonNull TextView shouContactText, @NonNull TextView shouPhoneText) {
    // Stores each reference as given; the @NonNull annotations are hints to tools and the
    // constructor itself does not reject null.
    this.rootView = rootView;
    this.addressModeLayout = addressModeLayout;
    this.needsEdit = needsEdit;
    this.rightArrowImage = rightArrowImage;
    this.shouAddressLayout = shouAddressLayout;
    this.shouAddressRelative = shouAddressRelative;
    this.shouText = shouText;
    this.shouAddressText = shouAddressText;
    this.shouAddressListText = shouAddressListText;
    this.shouContactText = shouContactText;
    this.shouPhoneText = shouPhoneText;
  }

  /**
   * The view passed in must itself be a LinearLayout, because the last step casts it. Any other
   * root type ends in ClassCastException, and only after all ten lookups have succeeded.
   */
  @NonNull
  public static AddressModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.address_mode1;
      // findChildViewById searches below rootView, so rootView carrying this id itself does not
      // count. A view with this id but of another class throws ClassCastException here instead of
      // reaching the missing-view message.
      LinearLayout addressModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressModeLayout == null) {
        break missingId;
      }

      id = R.id.et_needs;
      EditText needsEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (needsEdit == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView rightArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.ll_address_shou;
      LinearLayout shouAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shouAddressLayout == null) {
        break missingId;
      }

      id = R.id.rl_shou_address;
      RelativeLayout shouAddressRelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shouAddressRelative == null) {
        break missingId;
      }

      id = R.id.shou;
      TextView shouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shouText == null) {
        break missingId;
      }

      id = R.id.tv_shou_address;
      TextView shouAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shouAddressText == null) {
        break missingId;
      }

      id = R.id.tv_shou_address_list;
      TextView shouAddressListText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shouAddressListText == null) {
        break missingId;
      }

      id = R.id.tv_shou_concact;
      TextView shouContactText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shouContactText == null) {
        break missingId;
      }

      id = R.id.tv_shou_phone;
      TextView shouPhoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shouPhoneText == null) {
        break missingId;
      }

      return new AddressModeBinding((LinearLayout) rootView, addressModeLayout, needsEdit,
          rightArrowImage, shouAddressLayout, shouAddressRelative, shouText, shouAddressText,
          shouAddressListText, shouContactText, shouPhoneText);
    }
    // Reached only through a break. Example: if et_needs is absent, address_mode1 was found, id
    // holds R.id.et_needs, and the message ends with its full name in the form
    // package:id/et_needs. Later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to catch a missing view must catch NullPointerException, since that is the
    // type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
