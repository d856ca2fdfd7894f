/*
 * Binds the three required child views of R.layout.uni_takeaway_activity_select_payway_layout (two
 * radio buttons and a submit button) to final fields, so callers reach them without repeated
 * lookups. Callers either inflate the layout through one of the inflate overloads, which end in
 * bind, or hand an already inflated root to bind. bind either returns an instance whose views are
 * all found or throws, so an instance it returns never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SelectPaywayBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton cashpayRadioBtn;

  @NonNull
  public final RadioButton paywayRadioBtn;

  @NonNull
  public final Button paywaySubmitBtn;

  public SelectPaywayBinding2(@NonNull LinearLayout rootView,
      @NonNull RadioButton cashpayRadioBtn, @NonNull RadioButton paywayRadioBtn,
      @NonNull Button paywaySubmitBtn) {
    this.rootView = rootView;
    this.cashpayRadioBtn = cashpayRadioBtn;
    this.paywayRadioBtn = paywayRadioBtn;
    this.paywaySubmitBtn = paywaySubmitBtn;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SelectPaywayBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaywayBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. The add happens next, only on request, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_select_payway_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaywayBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view, in this order, that was not found.
    missingId: {
      id = R.id.cashpay_radioBtn;
      RadioButton cashpayRadioBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (cashpayRadioBtn == null) {
        break missingId;
      }

      id = R.id.payway_radioBtn;
      RadioButton paywayRadioBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (paywayRadioBtn == null) {
        break missingId;
      }

      id = R.id.payway_submit_btn;
      Button paywaySubmitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (paywaySubmitBtn == null) {
        break missingId;
      }

      return new SelectPaywayBinding2((LinearLayout) rootView, cashpayRadioBtn, paywayRadioBtn,
          paywaySubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
