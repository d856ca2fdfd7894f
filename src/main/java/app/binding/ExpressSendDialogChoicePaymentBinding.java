/*
 * Builds a holder for the express_send_dialog_choice_payment layout: a LinearLayout root with six
 * child views, an image, four text views and a list. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates detached, optionally adds the view to the
 * parent, and passes the root to bind. bind resolves the six ids in alphabetical order and either
 * returns a fully populated holder or throws, naming the first id that is absent.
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

/**
 * Every field is final and non-null once bind returns, so callers can use the views without null
 * checks.
 */
public final class ExpressSendDialogChoicePaymentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtnIv;

  @NonNull
  public final TextView moneySymbolTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final TextView paymoneyBtnTv;

  @NonNull
  public final ListView paywayLv;

  /**
   * Takes the views in the same order as the fields are declared. Since four arguments in a row
   * are TextViews, swapping two of them still compiles and binds the wrong view.
   */
  public ExpressSendDialogChoicePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtnIv, @NonNull TextView moneySymbolTv, @NonNull TextView moneyTv,
      @NonNull TextView monthTv, @NonNull TextView paymoneyBtnTv, @NonNull ListView paywayLv) {
    this.rootView = rootView;
    this.closeBtnIv = closeBtnIv;
    this.moneySymbolTv = moneySymbolTv;
    this.moneyTv = moneyTv;
    this.monthTv = monthTv;
    this.paymoneyBtnTv = paymoneyBtnTv;
    this.paywayLv = paywayLv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressSendDialogChoicePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false gives a detached root whose layout params the
    // inflater has not set from any parent. Adding it to a container later is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressSendDialogChoicePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. Attaching is done
    // explicitly below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.express_send_dialog_choice_payment, parent, false);
    // Calls addView on parent, so a null parent with attachToParent set to true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSendDialogChoicePaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id names it in the exception.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw, skipping the return.
    // id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.close_btn_iv;
      // A view under this id that is not an ImageView fails the cast with ClassCastException, not
      // with the missing-view message.
      ImageView closeBtnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtnIv == null) {
        break missingId;
      }

      id = R.id.money_symbol_tv;
      TextView moneySymbolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneySymbolTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.paymoney_btn_tv;
      TextView paymoneyBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymoneyBtnTv == null) {
        break missingId;
      }

      id = R.id.payway_lv;
      ListView paywayLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (paywayLv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException after all six children were found.
      return new ExpressSendDialogChoicePaymentBinding((LinearLayout) rootView, closeBtnIv,
          moneySymbolTv, moneyTv, monthTv, paymoneyBtnTv, paywayLv);
    }
    // For example, with payway_lv absent and the other five present, the message ends in
    // id/payway_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
