/*
 * Gives typed access to the views of the activity_add_address_layout layout. Callers either
 * inflate the layout through an inflate overload, which ends in bind, or call bind on a view
 * inflated elsewhere. bind looks up sixteen child views by id and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it passes every view to the constructor,
 * which keeps them in public final fields; the holder has no other state or behavior.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class AddAddressBinding3 {
  /**
   * Layout root given to bind and cast there to RelativeLayout; every other field is a view found
   * beneath it.
   */
  public final RelativeLayout rootView;

  public final TextView addressTv;

  public final RelativeLayout defaultAddressLayout;

  public final SwitchView defaultAddressSwitch;

  public final EditText detailEt;

  public final ImageView detailEtClear;

  public final TextView detailedAddressTg;

  public final EditText nameEt;

  public final ImageView nameEtClear;

  public final AutoCompleteTextView phoneEt;

  public final ImageView phoneEtClear;

  /**
   * Filled from the view with id rl_loaciton; locationSdLayout below comes from id rl_loaciton_sd.
   */
  public final RelativeLayout locationLayout;

  public final RelativeLayout locationSdLayout;

  /**
   * Filled from id school, the only lookup in this holder that is cast to Spinner.
   */
  public final Spinner schoolSpinner;

  public final ImageView schoolIv;

  public final TextView schoolTv;

  public final TextView submitTv;

  /**
   * Stores its arguments without checking them; bind calls it only once all sixteen views are
   * non-null, but a direct caller can pass anything, null included.
   */
  public AddAddressBinding3(RelativeLayout rootView, TextView addressTv,
      RelativeLayout defaultAddressLayout, SwitchView defaultAddressSwitch,
      EditText detailEt, ImageView detailEtClear,
      TextView detailedAddressTg, EditText nameEt,
      ImageView nameEtClear, AutoCompleteTextView phoneEt,
      ImageView phoneEtClear, RelativeLayout locationLayout,
      RelativeLayout locationSdLayout, Spinner schoolSpinner,
      ImageView schoolIv, TextView schoolTv, TextView submitTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.defaultAddressLayout = defaultAddressLayout;
    this.defaultAddressSwitch = defaultAddressSwitch;
    this.detailEt = detailEt;
    this.detailEtClear = detailEtClear;
    this.detailedAddressTg = detailedAddressTg;
    this.nameEt = nameEt;
    this.nameEtClear = nameEtClear;
    this.phoneEt = phoneEt;
    this.phoneEtClear = phoneEtClear;
    this.locationLayout = locationLayout;
    this.locationSdLayout = locationSdLayout;
    this.schoolSpinner = schoolSpinner;
    this.schoolIv = schoolIv;
    this.schoolTv = schoolTv;
    this.submitTv = submitTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AddAddressBinding3 inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  public static AddAddressBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so it returns the layout's own root rather
    // than the parent, and parent only supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_add_address_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the view is added before bind
      // runs, so a failed bind still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddAddressBinding3 bind(View rootView) {
    // Each view is looked up among the root's children; the first missing id is reported.
    int id;
    // Each break missingId jumps past the return to the throw below, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.address_tv;
      // Each cast assumes the layout declares that id with a compatible view type; a mismatch
      // throws ClassCastException rather than the missing-view error.
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.default_address_layout;
      RelativeLayout defaultAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressLayout == null) {
        break missingId;
      }

      id = R.id.default_address_switch;
      SwitchView defaultAddressSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressSwitch == null) {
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

      id = R.id.detailed_address_tg;
      TextView detailedAddressTg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailedAddressTg == null) {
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
      RelativeLayout locationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.rl_loaciton_sd;
      RelativeLayout locationSdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationSdLayout == null) {
        break missingId;
      }

      id = R.id.school;
      Spinner schoolSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (schoolSpinner == null) {
        break missingId;
      }

      id = R.id.school_iv;
      ImageView schoolIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (schoolIv == null) {
        break missingId;
      }

      id = R.id.school_tv;
      TextView schoolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails after all sixteen
      // lookups have succeeded.
      return new AddAddressBinding3((RelativeLayout) rootView, addressTv, defaultAddressLayout,
          defaultAddressSwitch, detailEt, detailEtClear, detailedAddressTg, nameEt, nameEtClear,
          phoneEt, phoneEtClear, locationLayout, locationSdLayout, schoolSpinner, schoolIv,
          schoolTv, submitTv);
    }
    // getResourceName gives the package:type/entry form, so if both detail_et and name_et are
    // absent the message ends in id/detail_et, because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
