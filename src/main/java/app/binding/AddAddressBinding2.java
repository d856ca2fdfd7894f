/*
 * Holds direct references to the widgets of an address-entry layout so callers reach each one
 * without repeated lookups. Both inflate overloads funnel into bind, which can also be called on a
 * root inflated elsewhere. Bind resolves twenty required child ids in a fixed order and throws on
 * the first one it cannot find, so a binding is never returned partly filled. Every field is final
 * and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class AddAddressBinding2 {
  /**
   * The layout's root, cast to RelativeLayout in bind; getRoot hands back this same instance.
   */
  public final RelativeLayout rootView;

  public final CheckBox addressSaveflagCheckbox;

  public final LinearLayout addressSaveflagLy;

  public final TextView addressTv;

  public final EditText addressTvSd;

  public final TextView addressTypeTv;

  public final LinearLayout detailAddressLl;

  public final EditText detailEt;

  public final ImageView detailEtClear;

  public final ImageView jt;

  public final EditText nameEt;

  public final ImageView nameEtClear;

  /**
   * Typed AutoCompleteTextView, so the layout must declare phone_et with that class or a subclass,
   * or the cast in bind throws ClassCastException.
   */
  public final AutoCompleteTextView phoneEt;

  public final ImageView phoneEtClear;

  public final RelativeLayout rlLoaciton;

  public final RelativeLayout rlLoacitonSd;

  public final RelativeLayout rlSensitiveInfo;

  public final RelativeLayout sensitiveLayout;

  public final SwitchView sensitiveSwitch;

  public final TextView submitTv;

  public final TextView tvSensitiveInfo;

  /**
   * Stores the arguments as given with no null checks; bind only calls it after every lookup
   * succeeded, but a direct caller is responsible for passing non-null views.
   */
  public AddAddressBinding2(RelativeLayout rootView,
      CheckBox addressSaveflagCheckbox, LinearLayout addressSaveflagLy,
      TextView addressTv, EditText addressTvSd, TextView addressTypeTv,
      LinearLayout detailAddressLl, EditText detailEt,
      ImageView detailEtClear, ImageView jt, EditText nameEt,
      ImageView nameEtClear, AutoCompleteTextView phoneEt,
      ImageView phoneEtClear, RelativeLayout rlLoaciton,
      RelativeLayout rlLoacitonSd, RelativeLayout rlSensitiveInfo,
      RelativeLayout sensitiveLayout, SwitchView sensitiveSwitch,
      TextView submitTv, TextView tvSensitiveInfo) {
    this.rootView = rootView;
    this.addressSaveflagCheckbox = addressSaveflagCheckbox;
    this.addressSaveflagLy = addressSaveflagLy;
    this.addressTv = addressTv;
    this.addressTvSd = addressTvSd;
    this.addressTypeTv = addressTypeTv;
    this.detailAddressLl = detailAddressLl;
    this.detailEt = detailEt;
    this.detailEtClear = detailEtClear;
    this.jt = jt;
    this.nameEt = nameEt;
    this.nameEtClear = nameEtClear;
    this.phoneEt = phoneEt;
    this.phoneEtClear = phoneEtClear;
    this.rlLoaciton = rlLoaciton;
    this.rlLoacitonSd = rlLoacitonSd;
    this.rlSensitiveInfo = rlSensitiveInfo;
    this.sensitiveLayout = sensitiveLayout;
    this.sensitiveSwitch = sensitiveSwitch;
    this.submitTv = submitTv;
    this.tvSensitiveInfo = tvSensitiveInfo;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no parent-derived layout params and is
   * not attached anywhere.
   */
  public static AddAddressBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddAddressBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout's own root, not the parent;
    // a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.runerrands_activity_add_address_layout, parent, false);
    // Attaching happens by hand here; attachToParent true with a null parent makes this call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddAddressBinding2 bind(View rootView) {
    int id;
    // Each step stores its id before searching, so whenever a break leaves this block the id
    // variable holds exactly the id that was not found.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null on no match.
      id = R.id.address_saveflag_checkbox;
      // If the id exists but belongs to another widget type, this cast throws ClassCastException
      // instead of the missing-view error.
      CheckBox addressSaveflagCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (addressSaveflagCheckbox == null) {
        // Breaking skips all later lookups, so only the first absent view is reported even when
        // several are missing.
        break missingId;
      }

      id = R.id.address_saveflag_ly;
      LinearLayout addressSaveflagLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressSaveflagLy == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.address_tv_sd;
      EditText addressTvSd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressTvSd == null) {
        break missingId;
      }

      id = R.id.address_type_tv;
      TextView addressTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTv == null) {
        break missingId;
      }

      id = R.id.detail_address_ll;
      LinearLayout detailAddressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailAddressLl == null) {
        break missingId;
      }

      id = R.id.detail_et;
      EditText detailEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (detailEt == null) {
        break missingId;
      }

      id = R.id.detail_et_clear;
      ImageView detailEtClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailEtClear == null) {
        break missingId;
      }

      id = R.id.jt;
      ImageView jt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jt == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_et_clear;
      ImageView nameEtClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nameEtClear == null) {
        break missingId;
      }

      id = R.id.phone_et;
      AutoCompleteTextView phoneEt = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_et_clear;
      ImageView phoneEtClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneEtClear == null) {
        break missingId;
      }

      id = R.id.rl_loaciton;
      RelativeLayout rlLoaciton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoaciton == null) {
        break missingId;
      }

      id = R.id.rl_loaciton_sd;
      RelativeLayout rlLoacitonSd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoacitonSd == null) {
        break missingId;
      }

      id = R.id.rl_sensitive_info;
      RelativeLayout rlSensitiveInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSensitiveInfo == null) {
        break missingId;
      }

      id = R.id.sensitive_layout;
      RelativeLayout sensitiveLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sensitiveLayout == null) {
        break missingId;
      }

      id = R.id.sensitive_switch;
      SwitchView sensitiveSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sensitiveSwitch == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_info;
      TextView tvSensitiveInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveInfo == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, so no argument here is null.
      return new AddAddressBinding2((RelativeLayout) rootView, addressSaveflagCheckbox,
          addressSaveflagLy, addressTv, addressTvSd, addressTypeTv, detailAddressLl, detailEt,
          detailEtClear, jt, nameEt, nameEtClear, phoneEt, phoneEtClear, rlLoaciton, rlLoacitonSd,
          rlSensitiveInfo, sensitiveLayout, sensitiveSwitch, submitTv, tvSensitiveInfo);
    }
    // Converts the numeric id to its full resource name; for example, with the checkbox found but
    // address_saveflag_ly absent, id holds R.id.address_saveflag_ly and the name ends in
    // id/address_saveflag_ly.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
