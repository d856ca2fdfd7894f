/*
 * Gives callers typed, final fields for the children of the battery_withdraw_activity layout, so
 * they need no lookups of their own. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by id, casts it to its declared class, and hands all of
 * them with the root to the constructor. It stops at the first absent child and throws, so any
 * instance it returns has every field non-null and fixed for the object's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class BatteryWithdrawBinding {
  /**
   * The layout's root: the same view bind received, cast to LinearLayout, and the one getRoot
   * returns.
   */
  public final LinearLayout rootView;

  /**
   * Each child field is filled from the id whose snake_case name matches it, e.g. alipayNameTv
   * from alipay_name_tv; the field's class is the one bind casts to.
   */
  public final LinearLayout alipayLl;

  public final TextView alipayNameTv;

  public final TextView alipayTv;

  public final ImageView amountDelIv;

  public final EditText amountEt;

  public final TextView bankHostTv;

  /**
   * bankLl is a RelativeLayout while alipayLl is a LinearLayout, so the layout must give those two
   * ids those classes or subclasses.
   */
  public final RelativeLayout bankLl;

  public final TextView bankNameTv;

  public final TextView btnTv;

  public final TextView cardNoTv;

  public final TextView convertedRemindTv;

  public final TextView getVerificationTv;

  public final TextView moneyTv;

  public final TextView numTv;

  public final TextView promptTv;

  public final ImageView verificationDelIv;

  public final EditText verificationEt;

  /**
   * Stores each argument as given, with no null or type check; only bind verifies that every view
   * was found.
   */
  public BatteryWithdrawBinding(LinearLayout rootView, LinearLayout alipayLl,
      TextView alipayNameTv, TextView alipayTv, ImageView amountDelIv,
      EditText amountEt, TextView bankHostTv, RelativeLayout bankLl,
      TextView bankNameTv, TextView btnTv, TextView cardNoTv,
      TextView convertedRemindTv, TextView getVerificationTv,
      TextView moneyTv, TextView numTv, TextView promptTv,
      ImageView verificationDelIv, EditText verificationEt) {
    this.rootView = rootView;
    this.alipayLl = alipayLl;
    this.alipayNameTv = alipayNameTv;
    this.alipayTv = alipayTv;
    this.amountDelIv = amountDelIv;
    this.amountEt = amountEt;
    this.bankHostTv = bankHostTv;
    this.bankLl = bankLl;
    this.bankNameTv = bankNameTv;
    this.btnTv = btnTv;
    this.cardNoTv = cardNoTv;
    this.convertedRemindTv = convertedRemindTv;
    this.getVerificationTv = getVerificationTv;
    this.moneyTv = moneyTv;
    this.numTv = numTv;
    this.promptTv = promptTv;
    this.verificationDelIv = verificationDelIv;
    this.verificationEt = verificationEt;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes produce no LayoutParams until something
   * adds the view to a container.
   */
  public static BatteryWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BatteryWithdrawBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not parent; a
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.battery_withdraw_activity, parent, false);
    // Attaching is done by hand; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in alphabetical order, so when several are absent only the earliest is named; a
   * found view of the wrong class throws ClassCastException at its cast instead.
   */
  public static BatteryWithdrawBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // break missingId leaves the block before the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.alipay_ll;
      LinearLayout alipayLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alipayLl == null) {
        break missingId;
      }

      id = R.id.alipay_name_tv;
      TextView alipayNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alipayNameTv == null) {
        break missingId;
      }

      id = R.id.alipay_tv;
      TextView alipayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alipayTv == null) {
        break missingId;
      }

      id = R.id.amount_del_iv;
      ImageView amountDelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (amountDelIv == null) {
        break missingId;
      }

      id = R.id.amount_et;
      EditText amountEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.bank_host_tv;
      TextView bankHostTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankHostTv == null) {
        break missingId;
      }

      id = R.id.bank_ll;
      RelativeLayout bankLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bankLl == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      TextView btnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.card_no_tv;
      TextView cardNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNoTv == null) {
        break missingId;
      }

      id = R.id.converted_remind_tv;
      TextView convertedRemindTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (convertedRemindTv == null) {
        break missingId;
      }

      id = R.id.get_verification_tv;
      TextView getVerificationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getVerificationTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.verification_del_iv;
      ImageView verificationDelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (verificationDelIv == null) {
        break missingId;
      }

      id = R.id.verification_et;
      EditText verificationEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verificationEt == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found; the cast then also requires rootView
      // itself to be a LinearLayout.
      return new BatteryWithdrawBinding((LinearLayout) rootView, alipayLl, alipayNameTv, alipayTv,
          amountDelIv, amountEt, bankHostTv, bankLl, bankNameTv, btnTv, cardNoTv, convertedRemindTv,
          getVerificationTv, moneyTv, numTv, promptTv, verificationDelIv, verificationEt);
    }
    // getResourceName gives the package:id/name form, so if alipay_ll and alipay_name_tv are found
    // but alipay_tv is not, the message ends with :id/alipay_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
