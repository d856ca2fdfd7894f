/*
 * Binds a payment-choice dialog layout to typed fields: a close image, two amount texts, a
 * pay-button text and a list of payment ways. inflate turns the layout resource into a view tree
 * and hands it to bind. bind finds each child by id, throws naming the first one absent, and
 * otherwise builds the binding around a LinearLayout root that getRoot returns.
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

public final class PayWayDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView moneySymbolText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView payButtonText;

  @NonNull
  public final ListView payWayList;

  public PayWayDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView moneySymbolText, @NonNull TextView moneyText,
      @NonNull TextView payButtonText, @NonNull ListView payWayList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.moneySymbolText = moneySymbolText;
    this.moneyText = moneyText;
    this.payButtonText = payButtonText;
    this.payWayList = payWayList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent, so the root gets layout params from it, but attach stays false
    // so the call returns the inflated root rather than the parent. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.secondary_dialog_choice_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWayDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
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

      id = R.id.payway_lv;
      ListView payWayList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (payWayList == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast. Lookups run from close_btn_iv to
      // payway_lv, and only the first missing one is reported.
      return new PayWayDialogBinding((LinearLayout) rootView, closeButton, moneySymbolText,
          moneyText, payButtonText, payWayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
