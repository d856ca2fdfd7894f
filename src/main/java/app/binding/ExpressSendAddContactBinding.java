/*
 * Holds typed references to the views of a contact entry form with name, phone and address fields,
 * two SwitchView toggles and a save text view. The no-argument inflate calls the three-argument
 * one with no parent. That method inflates the layout, attaches it only when asked, and hands the
 * root to bind. bind looks up twenty-nine child views in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names its id. Only when every lookup
 * succeeds does bind build the binding, whose fields are final and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;

public final class ExpressSendAddContactBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressFlagDesTv;

  @NonNull
  public final RelativeLayout addressFlagLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout defaultAddressLayout;

  /**
   * SwitchView comes from the ch.ielse.view library, not the platform. The view under
   * default_address_switch must be that class, or the typed assignment in bind throws
   * ClassCastException. The same holds for sensitiveSwitch.
   */
  @NonNull
  public final SwitchView defaultAddressSwitch;

  @NonNull
  public final LinearLayout detailAddressLl;

  @NonNull
  public final ImageView detailaddressEtClear;

  @NonNull
  public final TextView etAddress;

  @NonNull
  public final EditText etDetailaddress;

  @NonNull
  public final EditText etDetailaddressSd;

  @NonNull
  public final EditText etLinkman;

  /**
   * Unlike the EditText entry fields, this one is an AutoCompleteTextView, so it can show a
   * dropdown of suggestions when given an adapter.
   */
  @NonNull
  public final AutoCompleteTextView etLinkmanPhone;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final ImageView linkmanEtClear;

  @NonNull
  public final ImageView phoneEtClear;

  @NonNull
  public final RelativeLayout rlLoaciton;

  @NonNull
  public final LinearLayout rlLoacitonSd;

  @NonNull
  public final RelativeLayout rlSensitiveInfo;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RelativeLayout sensitiveLayout;

  @NonNull
  public final SwitchView sensitiveSwitch;

  @NonNull
  public final TextView tvDetailaddress;

  @NonNull
  public final TextView tvDetailaddressSd;

  @NonNull
  public final TextView tvLinkman;

  @NonNull
  public final TextView tvLinkmanPhone;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSensitiveInfo;

  /**
   * locationDivider and agreementDivider are typed as plain View. Any widget with these ids
   * satisfies the lookup, and only generic View operations, such as visibility, are available
   * without a cast.
   */
  @NonNull
  public final View locationDivider;

  @NonNull
  public final View agreementDivider;

  /**
   * Each argument goes into the field of the same name. Argument order must match the call at the
   * end of bind, because many adjacent parameters share a type and a swap would still compile.
   */
  public ExpressSendAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressFlagDesTv, @NonNull RelativeLayout addressFlagLayout,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout defaultAddressLayout,
      @NonNull SwitchView defaultAddressSwitch, @NonNull LinearLayout detailAddressLl,
      @NonNull ImageView detailaddressEtClear, @NonNull TextView etAddress,
      @NonNull EditText etDetailaddress, @NonNull EditText etDetailaddressSd,
      @NonNull EditText etLinkman, @NonNull AutoCompleteTextView etLinkmanPhone,
      @NonNull ImageView ivLocationIcon, @NonNull ImageView linkmanEtClear,
      @NonNull ImageView phoneEtClear, @NonNull RelativeLayout rlLoaciton,
      @NonNull LinearLayout rlLoacitonSd, @NonNull RelativeLayout rlSensitiveInfo,
      @NonNull TextView saveTv, @NonNull RelativeLayout sensitiveLayout,
      @NonNull SwitchView sensitiveSwitch, @NonNull TextView tvDetailaddress,
      @NonNull TextView tvDetailaddressSd, @NonNull TextView tvLinkman,
      @NonNull TextView tvLinkmanPhone, @NonNull TextView tvSendAddress,
      @NonNull TextView tvSensitiveInfo, @NonNull View locationDivider, @NonNull View agreementDivider) {
    this.rootView = rootView;
    this.addressFlagDesTv = addressFlagDesTv;
    this.addressFlagLayout = addressFlagLayout;
    this.bottomLayout = bottomLayout;
    this.defaultAddressLayout = defaultAddressLayout;
    this.defaultAddressSwitch = defaultAddressSwitch;
    this.detailAddressLl = detailAddressLl;
    this.detailaddressEtClear = detailaddressEtClear;
    this.etAddress = etAddress;
    this.etDetailaddress = etDetailaddress;
    this.etDetailaddressSd = etDetailaddressSd;
    this.etLinkman = etLinkman;
    this.etLinkmanPhone = etLinkmanPhone;
    this.ivLocationIcon = ivLocationIcon;
    this.linkmanEtClear = linkmanEtClear;
    this.phoneEtClear = phoneEtClear;
    this.rlLoaciton = rlLoaciton;
    this.rlLoacitonSd = rlLoacitonSd;
    this.rlSensitiveInfo = rlSensitiveInfo;
    this.saveTv = saveTv;
    this.sensitiveLayout = sensitiveLayout;
    this.sensitiveSwitch = sensitiveSwitch;
    this.tvDetailaddress = tvDetailaddress;
    this.tvDetailaddressSd = tvDetailaddressSd;
    this.tvLinkman = tvLinkman;
    this.tvLinkmanPhone = tvLinkmanPhone;
    this.tvSendAddress = tvSendAddress;
    this.tvSensitiveInfo = tvSensitiveInfo;
    this.locationDivider = locationDivider;
    this.agreementDivider = agreementDivider;
  }

  /**
   * Returns the same object as the public rootView field.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressSendAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes stay unresolved until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressSendAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params while still
    // returning the inflated root. Attaching is then done separately, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_express_send_addcontact_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSendAddContactBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a missing view is named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if et_address and tv_linkman
      // are both absent, id holds R.id.et_address when the break runs, so only et_address is named
      // and the later lookups never happen. findChildViewById searches the views below rootView.
      id = R.id.address_flag_des_tv;
      TextView addressFlagDesTv = ViewBindings.findChildViewById(rootView, id);
      if (addressFlagDesTv == null) {
        break missingId;
      }

      id = R.id.address_flag_layout;
      RelativeLayout addressFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressFlagLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.default_address_layout;
      RelativeLayout defaultAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressLayout == null) {
        break missingId;
      }

      id = R.id.default_address_switch;
      SwitchView defaultAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressSwitch == null) {
        break missingId;
      }

      id = R.id.detail_address_ll;
      LinearLayout detailAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressLl == null) {
        break missingId;
      }

      id = R.id.detailaddress_et_clear;
      ImageView detailaddressEtClear = ViewBindings.findChildViewById(rootView, id);
      if (detailaddressEtClear == null) {
        break missingId;
      }

      id = R.id.et_address;
      // etAddress is declared as a TextView, not an EditText like the neighbouring et_ fields. Any
      // TextView subclass under this id passes the lookup.
      TextView etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_detailaddress;
      EditText etDetailaddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailaddress == null) {
        break missingId;
      }

      id = R.id.et_detailaddress_sd;
      EditText etDetailaddressSd = ViewBindings.findChildViewById(rootView, id);
      if (etDetailaddressSd == null) {
        break missingId;
      }

      id = R.id.et_linkman;
      EditText etLinkman = ViewBindings.findChildViewById(rootView, id);
      if (etLinkman == null) {
        break missingId;
      }

      id = R.id.et_linkman_phone;
      AutoCompleteTextView etLinkmanPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLinkmanPhone == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.linkman_et_clear;
      ImageView linkmanEtClear = ViewBindings.findChildViewById(rootView, id);
      if (linkmanEtClear == null) {
        break missingId;
      }

      id = R.id.phone_et_clear;
      ImageView phoneEtClear = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtClear == null) {
        break missingId;
      }

      id = R.id.rl_loaciton;
      // The id name rl_loaciton is used exactly as the layout declares it. Renaming it in the
      // layout alone makes this lookup return null and bind throw.
      RelativeLayout rlLoaciton = ViewBindings.findChildViewById(rootView, id);
      if (rlLoaciton == null) {
        break missingId;
      }

      id = R.id.rl_loaciton_sd;
      // rlLoacitonSd is a LinearLayout while rlLoaciton is a RelativeLayout. Each declared type
      // must match the layout, or the unchecked generic assignment throws ClassCastException here
      // rather than the missing-view exception.
      LinearLayout rlLoacitonSd = ViewBindings.findChildViewById(rootView, id);
      if (rlLoacitonSd == null) {
        break missingId;
      }

      id = R.id.rl_sensitive_info;
      RelativeLayout rlSensitiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSensitiveInfo == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.sensitive_layout;
      RelativeLayout sensitiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveLayout == null) {
        break missingId;
      }

      id = R.id.sensitive_switch;
      SwitchView sensitiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveSwitch == null) {
        break missingId;
      }

      id = R.id.tv_detailaddress;
      TextView tvDetailaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailaddress == null) {
        break missingId;
      }

      id = R.id.tv_detailaddress_sd;
      TextView tvDetailaddressSd = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailaddressSd == null) {
        break missingId;
      }

      id = R.id.tv_linkman;
      TextView tvLinkman = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkman == null) {
        break missingId;
      }

      id = R.id.tv_linkman_phone;
      TextView tvLinkmanPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkmanPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_info;
      TextView tvSensitiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveInfo == null) {
        break missingId;
      }

      id = R.id.location_divider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }
      id = R.id.agreement_divider;
      // agreement_divider is the last lookup, so an absent view here is reported only after all
      // twenty-eight earlier ids have been found.
      View agreementDivider = ViewBindings.findChildViewById(rootView, id);
      if (agreementDivider == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a LinearLayout. The views found above are then
      // passed in the constructor's parameter order.
      return new ExpressSendAddContactBinding((LinearLayout) rootView, addressFlagDesTv,
          addressFlagLayout, bottomLayout, defaultAddressLayout, defaultAddressSwitch,
          detailAddressLl, detailaddressEtClear, etAddress, etDetailaddress, etDetailaddressSd,
          etLinkman, etLinkmanPhone, ivLocationIcon, linkmanEtClear, phoneEtClear, rlLoaciton,
          rlLoacitonSd, rlSensitiveInfo, saveTv, sensitiveLayout, sensitiveSwitch, tvDetailaddress,
          tvDetailaddressSd, tvLinkman, tvLinkmanPhone, tvSendAddress, tvSensitiveInfo, locationDivider, agreementDivider);
    }
    // getResourceName turns the int id into its package:type/name form for the message. An id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
