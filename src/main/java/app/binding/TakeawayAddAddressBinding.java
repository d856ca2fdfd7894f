/*
 * Holds typed references to twenty-seven child views of the takeaway add-address layout, plus its
 * root LinearLayout. inflate builds the view tree from the layout resource and passes the root to
 * bind. bind searches for each id in alphabetical order and constructs the holder only if all are
 * present. The first missing id stops the search and is reported by its resource name in a
 * NullPointerException. Instances hold only final references and no other state.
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

public final class TakeawayAddAddressBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind and returned by getRoot.
   */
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
   * Typed as the SwitchView class from the ch.ielse library rather than a platform widget, like
   * sensitiveSwitch below.
   */
  @NonNull
  public final SwitchView defaultAddressSwitch;

  @NonNull
  public final LinearLayout detailAddressLl;

  @NonNull
  public final ImageView detailaddressEtClear;

  /**
   * Declared as a plain TextView, unlike the neighbouring EditText fields, so only TextView
   * methods are available here without a cast.
   */
  @NonNull
  public final TextView etAddress;

  @NonNull
  public final EditText etDetailaddress;

  @NonNull
  public final EditText etDetailaddressSd;

  @NonNull
  public final EditText etLinkman;

  /**
   * Declared as AutoCompleteTextView rather than EditText, so a lookup finds it only if the view
   * under et_linkman_phone is of that class or a subclass.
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

  /**
   * Typed as LinearLayout, while rlLoaciton above is a RelativeLayout; bind's typed lookup follows
   * these declared types, not the field names.
   */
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
   * Performs no lookups or null checks, unlike bind; it only stores the references it is given.
   */
  public TakeawayAddAddressBinding(@NonNull LinearLayout rootView,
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
      @NonNull TextView tvSensitiveInfo) {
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
  }

  /**
   * Returns the same object as the rootView field.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static TakeawayAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. The parent only guides the inflater's layout
    // params, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_takeaway_addaddress_main, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in the shared local before searching, so after an early break that
   * local holds the first missing id. For example, if both save_tv and tv_linkman are absent,
   * save_tv comes first alphabetically, so it is the one reported and tv_linkman is never
   * searched.
   */
  @NonNull
  public static TakeawayAddAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks out to the throw after
    // it, and full success returns from inside.
    missingId: {
      // findChildViewById returns null when no view under rootView has the id. Because the typed
      // local is assigned from a generic return, a view of another class under the id fails with
      // ClassCastException rather than breaking here.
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
      // Needs an AutoCompleteTextView or subclass under this id; a plain EditText there would fail
      // the typed assignment, not the null check.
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
      RelativeLayout rlLoaciton = ViewBindings.findChildViewById(rootView, id);
      if (rlLoaciton == null) {
        break missingId;
      }

      id = R.id.rl_loaciton_sd;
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

      // The root is cast only after every lookup succeeds. A root of another class then fails with
      // ClassCastException instead of the missing-view message.
      return new TakeawayAddAddressBinding((LinearLayout) rootView, addressFlagDesTv,
          addressFlagLayout, bottomLayout, defaultAddressLayout, defaultAddressSwitch,
          detailAddressLl, detailaddressEtClear, etAddress, etDetailaddress, etDetailaddressSd,
          etLinkman, etLinkmanPhone, ivLocationIcon, linkmanEtClear, phoneEtClear, rlLoaciton,
          rlLoacitonSd, rlSensitiveInfo, saveTv, sensitiveLayout, sensitiveSwitch, tvDetailaddress,
          tvDetailaddressSd, tvLinkman, tvLinkmanPhone, tvSendAddress, tvSensitiveInfo);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name, so a missing save_tv gives a name ending in id/save_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as NullPointerException carrying that name, so callers catching it
    // must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
