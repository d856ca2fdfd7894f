/*
 * Binds the takeaway add-invoice form. inflate builds the layout, and bind resolves seven required
 * children of the form in a fixed order before building one holder with final fields. The root is
 * kept in the rootLayout field, which getRoot returns. The first child that cannot be found stops
 * binding and raises a NullPointerException naming that id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayAddInvoiceBinding {
  /**
   * Holds the inflated root itself; the class has no separate rootView field, so getRoot returns
   * this one.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * companyRadioBtn and personRadioBtn are bound independently; nothing here links them into one
   * group or sets which one is checked.
   */
  @NonNull
  public final RadioButton companyRadioBtn;

  @NonNull
  public final Button invoiceSaveBtn;

  @NonNull
  public final RadioButton personRadioBtn;

  @NonNull
  public final TextView takeawayCompanyNumTv;

  @NonNull
  public final EditText takeawayTnameEt;

  @NonNull
  public final EditText takeawayTnumEt;

  @NonNull
  public final LinearLayout takeawayTnumLayout;

  public TakeawayAddInvoiceBinding(@NonNull LinearLayout rootLayout,
      @NonNull RadioButton companyRadioBtn, @NonNull Button invoiceSaveBtn,
      @NonNull RadioButton personRadioBtn, @NonNull TextView takeawayCompanyNumTv,
      @NonNull EditText takeawayTnameEt, @NonNull EditText takeawayTnumEt,
      @NonNull LinearLayout takeawayTnumLayout) {
    this.rootLayout = rootLayout;
    this.companyRadioBtn = companyRadioBtn;
    this.invoiceSaveBtn = invoiceSaveBtn;
    this.personRadioBtn = personRadioBtn;
    this.takeawayCompanyNumTv = takeawayCompanyNumTv;
    this.takeawayTnameEt = takeawayTnameEt;
    this.takeawayTnumEt = takeawayTnumEt;
    this.takeawayTnumLayout = takeawayTnumLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TakeawayAddInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayAddInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; actual attachment is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.takeaway_activity_add_invoice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayAddInvoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both radio buttons absent, the message
      // names company_radioBtn, since it is checked first.
      id = R.id.company_radioBtn;
      RadioButton companyRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (companyRadioBtn == null) {
        break missingId;
      }

      id = R.id.invoice_save_btn;
      Button invoiceSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSaveBtn == null) {
        break missingId;
      }

      id = R.id.person_radioBtn;
      RadioButton personRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (personRadioBtn == null) {
        break missingId;
      }

      id = R.id.takeaway_company_num_tv;
      TextView takeawayCompanyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCompanyNumTv == null) {
        break missingId;
      }

      id = R.id.takeaway_tname_et;
      EditText takeawayTnameEt = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTnameEt == null) {
        break missingId;
      }

      id = R.id.takeaway_tnum_et;
      EditText takeawayTnumEt = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTnumEt == null) {
        break missingId;
      }

      id = R.id.takeaway_tnum_layout;
      LinearLayout takeawayTnumLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTnumLayout == null) {
        break missingId;
      }

      // Returning inside the labelled block skips the error path; only a break reaches the code
      // after the block.
      return new TakeawayAddInvoiceBinding((LinearLayout) rootView, companyRadioBtn, invoiceSaveBtn,
          personRadioBtn, takeawayCompanyNumTv, takeawayTnameEt, takeawayTnumEt,
          takeawayTnumLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
