/*
 * Binds the invoice-adding layout. Its LinearLayout root holds two radio buttons, two text inputs,
 * a text label, a layout around the number input and a save button. inflate inflates the layout
 * and defers to bind, which resolves the seven required children by ID in a fixed order. bind
 * builds the binding only when all of them are present. The first absent ID makes bind throw with
 * that ID's resource name, so callers of bind never receive a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InvoiceAddBinding {
  public final LinearLayout rootView;

  public final RadioButton companyRadio;

  public final Button invoiceSaveBtn;

  public final RadioButton personRadio;

  public final TextView companyNumTv;

  public final EditText tnameEt;

  public final EditText tnumEt;

  public final LinearLayout tnumLayout;

  /**
   * Stores the views as given, with no checks. Only bind guarantees they are non-null, so anyone
   * calling this constructor directly must supply real views.
   */
  public InvoiceAddBinding(LinearLayout rootView, RadioButton companyRadio,
      Button invoiceSaveBtn, RadioButton personRadio,
      TextView companyNumTv, EditText tnameEt, EditText tnumEt,
      LinearLayout tnumLayout) {
    this.rootView = rootView;
    this.companyRadio = companyRadio;
    this.invoiceSaveBtn = invoiceSaveBtn;
    this.personRadio = personRadio;
    this.companyNumTv = companyNumTv;
    this.tnameEt = tnameEt;
    this.tnumEt = tnumEt;
    this.tnumLayout = tnumLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InvoiceAddBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static InvoiceAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand. This way the returned root is the layout's
    // top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_add_invoice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvoiceAddBinding bind(View rootView) {
    // Each lookup records its ID first, so the first missing view is named in the exception below.
    int id;
    missingId: {
      // company_radioBtn and person_radioBtn become two separate fields. Nothing in this class
      // links them, so any exclusivity between them comes from the layout.
      id = R.id.company_radioBtn;
      RadioButton companyRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (companyRadio == null) {
        break missingId;
      }

      id = R.id.invoice_save_btn;
      Button invoiceSaveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (invoiceSaveBtn == null) {
        break missingId;
      }

      id = R.id.person_radioBtn;
      RadioButton personRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (personRadio == null) {
        break missingId;
      }

      id = R.id.takeaway_company_num_tv;
      TextView companyNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyNumTv == null) {
        break missingId;
      }

      // tnameEt and tnumEt are both EditText. Swapping them in the constructor call would compile
      // yet bind the wrong inputs.
      id = R.id.takeaway_tname_et;
      EditText tnameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tnameEt == null) {
        break missingId;
      }

      id = R.id.takeaway_tnum_et;
      EditText tnumEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tnumEt == null) {
        break missingId;
      }

      id = R.id.takeaway_tnum_layout;
      LinearLayout tnumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tnumLayout == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new InvoiceAddBinding((LinearLayout) rootView, companyRadio, invoiceSaveBtn,
          personRadio, companyNumTv, tnameEt, tnumEt, tnumLayout);
    }
    // The break leaves id set to the first ID that was not found, and that ID's resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
