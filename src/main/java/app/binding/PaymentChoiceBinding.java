/*
 * Binds the views of ebussiness_dialog_choice_payment: a LinearLayout root with a
 * BalancePaymentView, an ImageView, four TextViews and a ListView. inflate builds the layout and
 * passes the root to bind. bind finds each child by id in a fixed order and throws with the name
 * of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

/**
 * ebussiness_dialog_choice_payment.xml
 */
public final class PaymentChoiceBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BalancePaymentView balanceView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView moneySymbolText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView payButtonText;

  @NonNull
  public final ListView paymentList;

  @NonNull
  public final TextView titleText;

  /**
   * Stores its arguments with no checks; four TextView parameters share a type, so order must
   * match the fields.
   */
  public PaymentChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull BalancePaymentView balanceView, @NonNull ImageView closeButton,
      @NonNull TextView moneySymbolText, @NonNull TextView moneyText,
      @NonNull TextView payButtonText, @NonNull ListView paymentList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.closeButton = closeButton;
    this.moneySymbolText = moneySymbolText;
    this.moneyText = moneyText;
    this.payButtonText = payButtonText;
    this.paymentList = paymentList;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root, not parent, while parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.ebussiness_dialog_choice_payment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; when several ids are absent, the exception names the earliest in this
      // order.
      id = R.id.balance_payment_view;
      BalancePaymentView balanceView = (BalancePaymentView) ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.close_btn_iv;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.money_symbol_tv;
      TextView moneySymbolText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneySymbolText == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.paymoney_btn_tv;
      TextView payButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      // Cast to ListView; a view under payway_lv of another type throws ClassCastException instead
      // of the missing-view error.
      id = R.id.payway_lv;
      ListView paymentList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups pass.
      return new PaymentChoiceBinding((LinearLayout) rootView, balanceView, closeButton,
          moneySymbolText, moneyText, payButtonText, paymentList, titleText);
    }
    // id still holds the failed lookup; getResourceName gives its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
