/*
 * Wraps the csl_address_add layout, holding its ScrollView root and six child views as final
 * fields. Both inflate overloads end in bind, which finds each child by id and either builds the
 * holder or throws, so a holder from bind never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class AddressAddBinding {
  public final ScrollView rootView;

  public final EditText etAddress;

  /**
   * Typed only as TextView, so any TextView subclass in the layout, EditText included, passes the
   * cast in bind.
   */
  public final TextView etArea;

  public final LinearLayout etAreaLy;

  public final EditText etName;

  public final EditText etPhone;

  public final EditText etPostcode;

  public AddressAddBinding(ScrollView rootView, EditText etAddress,
      TextView etArea, LinearLayout etAreaLy, EditText etName,
      EditText etPhone, EditText etPostcode) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etArea = etArea;
    this.etAreaLy = etAreaLy;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPostcode = etPostcode;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static AddressAddBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static AddressAddBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, which
    // is what bind needs. Attaching is done by hand below, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.csl_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressAddBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if et_address is found but et_area is not, id still holds R.id.et_area at the
    // break, so the message names et_area and the four later lookups never run.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_area;
      TextView etArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_area_ly;
      LinearLayout etAreaLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (etAreaLy == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_postcode;
      EditText etPostcode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPostcode == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed; a root that is not a ScrollView
      // then throws ClassCastException.
      return new AddressAddBinding((ScrollView) rootView, etAddress, etArea, etAreaLy, etName,
          etPhone, etPostcode);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
