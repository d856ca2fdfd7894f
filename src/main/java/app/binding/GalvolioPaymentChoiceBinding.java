/*
 * Gives typed access to the views of the galvolio_dialog_choice_payment layout. inflate builds the
 * tree and passes its root to bind. bind searches for the required ids in a fixed order, and
 * either returns a binding holding them with the LinearLayout root or throws on the first id it
 * cannot find.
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
 * Binds galvolio_dialog_choice_payment: a LinearLayout root with six required children. A missing
 * child makes bind throw instead of returning.
 */
public final class GalvolioPaymentChoiceBinding {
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
   * Runs no null checks; only bind guarantees every view was found. The call at the end of bind
   * must list the views in this same order, which matters because four neighbouring parameters are
   * all TextView.
   */
  public GalvolioPaymentChoiceBinding(@NonNull LinearLayout rootView,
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
  public static GalvolioPaymentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and the layout_ attributes on its XML
    // root have no container to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalvolioPaymentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs. Attaching
    // is done by hand next, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.galvolio_dialog_choice_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalvolioPaymentChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if money_tv and payway_lv are both absent, the error names money_tv, the third
      // lookup, and payway_lv is never searched.
      id = R.id.close_btn_iv;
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

      // Reached only after all six lookups succeed. The root is cast to LinearLayout here, so a
      // root of another class throws ClassCastException instead of the missing-view error.
      return new GalvolioPaymentChoiceBinding((LinearLayout) rootView, closeBtnIv, moneySymbolTv,
          moneyTv, monthTv, paymoneyBtnTv, paywayLv);
    }
    // Converts the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
