/*
 * Binds takeaway_activity_select_payway_layout: two RadioButtons and a submit Button under a
 * LinearLayout root. inflate produces the tree, and bind looks up cashpay_radioBtn,
 * payway_radioBtn and payway_submit_btn in that order. It constructs the binding only when all
 * three exist, and otherwise throws a NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SelectPaywayBinding {
  public final LinearLayout rootView;

  /**
   * This class only holds the two radio buttons; it sets no checked state and links neither of
   * them to the submit button.
   */
  public final RadioButton cashpayRadioBtn;

  public final RadioButton paywayRadioBtn;

  public final Button paywaySubmitBtn;

  public SelectPaywayBinding(LinearLayout rootView,
      RadioButton cashpayRadioBtn, RadioButton paywayRadioBtn,
      Button paywaySubmitBtn) {
    this.rootView = rootView;
    this.cashpayRadioBtn = cashpayRadioBtn;
    this.paywayRadioBtn = paywayRadioBtn;
    this.paywaySubmitBtn = paywaySubmitBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectPaywayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectPaywayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.takeaway_activity_select_payway_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectPaywayBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cashpay_radioBtn;
      RadioButton cashpayRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (cashpayRadioBtn == null) {
        break missingId;
      }

      id = R.id.payway_radioBtn;
      RadioButton paywayRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (paywayRadioBtn == null) {
        break missingId;
      }

      id = R.id.payway_submit_btn;
      // Declared as Button, so a Button subclass under this id, RadioButton included, also passes
      // the checked cast.
      Button paywaySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (paywaySubmitBtn == null) {
        break missingId;
      }

      return new SelectPaywayBinding((LinearLayout) rootView, cashpayRadioBtn, paywayRadioBtn,
          paywaySubmitBtn);
    }
    // For example, if payway_radioBtn is absent, id was last set to that constant and the message
    // ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
