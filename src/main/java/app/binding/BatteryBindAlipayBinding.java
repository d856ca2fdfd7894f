/*
 * Holds typed references to the views of a form layout with a LinearLayout root: five EditText
 * fields, five ImageViews, five TextViews and three LinearLayout groups. Both inflate overloads
 * end in bind, which resolves the eighteen children by id under the given root and passes them,
 * with the root, to the constructor. Instances share no state, and each final field points into
 * the one tree bind was handed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BatteryBindAlipayBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView accountDelIv;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final ImageView bankHostDelIv;

  @NonNull
  public final EditText bankHostEt;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final EditText cardNoEt;

  @NonNull
  public final ImageView cardNoIv;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView nameDelIv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final ImageView verificationDelIv;

  @NonNull
  public final EditText verificationEt;

  @NonNull
  public final TextView verificationGetTv;

  /**
   * Takes the root and eighteen children in the order bind passes them. It checks nothing, so any
   * caller other than bind must make sure all the views belong to one tree.
   */
  public BatteryBindAlipayBinding(@NonNull LinearLayout rootView, @NonNull ImageView accountDelIv,
      @NonNull EditText accountEt, @NonNull LinearLayout alipayLayout,
      @NonNull ImageView bankHostDelIv, @NonNull EditText bankHostEt,
      @NonNull LinearLayout bankLayout, @NonNull TextView bankNameTv, @NonNull TextView btnTv,
      @NonNull EditText cardNoEt, @NonNull ImageView cardNoIv, @NonNull LinearLayout editLayout,
      @NonNull ImageView nameDelIv, @NonNull EditText nameEt, @NonNull TextView numTv,
      @NonNull TextView tipsTv, @NonNull ImageView verificationDelIv,
      @NonNull EditText verificationEt, @NonNull TextView verificationGetTv) {
    this.rootView = rootView;
    this.accountDelIv = accountDelIv;
    this.accountEt = accountEt;
    this.alipayLayout = alipayLayout;
    this.bankHostDelIv = bankHostDelIv;
    this.bankHostEt = bankHostEt;
    this.bankLayout = bankLayout;
    this.bankNameTv = bankNameTv;
    this.btnTv = btnTv;
    this.cardNoEt = cardNoEt;
    this.cardNoIv = cardNoIv;
    this.editLayout = editLayout;
    this.nameDelIv = nameDelIv;
    this.nameEt = nameEt;
    this.numTv = numTv;
    this.tipsTv = tipsTv;
    this.verificationDelIv = verificationDelIv;
    this.verificationEt = verificationEt;
    this.verificationGetTv = verificationGetTv;
  }

  /**
   * Returns the LinearLayout root that contains every child field.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given layout parameters nor attached; the
   * caller adds it.
   */
  @NonNull
  public static BatteryBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters and addView
   * performs the attach. A true attachToParent needs a non-null parent, because addView is called
   * on it.
   */
  @NonNull
  public static BatteryBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_bind_alipay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eighteen ids in the order written, and that order decides which id the error
   * reports. A lookup that returns null ends the search at once, so none of the later ids are
   * tried.
   */
  @NonNull
  public static BatteryBindAlipayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A failed lookup leaves id set to the id just tried. With both tips_tv and verification_et
    // absent, the error names tips_tv, because it is checked first.
    missingId: {
      id = R.id.account_del_iv;
      ImageView accountDelIv = ViewBindings.findChildViewById(rootView, id);
      if (accountDelIv == null) {
        break missingId;
      }

      id = R.id.account_et;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      // The field names do not match the ids for the three containers: alipay_ll fills
      // alipayLayout, bank_ll fills bankLayout and edit_ll fills editLayout. A search by id text
      // will not find these fields.
      id = R.id.alipay_ll;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.bank_host_del_iv;
      ImageView bankHostDelIv = ViewBindings.findChildViewById(rootView, id);
      if (bankHostDelIv == null) {
        break missingId;
      }

      id = R.id.bank_host_et;
      EditText bankHostEt = ViewBindings.findChildViewById(rootView, id);
      if (bankHostEt == null) {
        break missingId;
      }

      id = R.id.bank_ll;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.card_no_et;
      EditText cardNoEt = ViewBindings.findChildViewById(rootView, id);
      if (cardNoEt == null) {
        break missingId;
      }

      id = R.id.card_no_iv;
      ImageView cardNoIv = ViewBindings.findChildViewById(rootView, id);
      if (cardNoIv == null) {
        break missingId;
      }

      id = R.id.edit_ll;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.name_del_iv;
      ImageView nameDelIv = ViewBindings.findChildViewById(rootView, id);
      if (nameDelIv == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.verification_del_iv;
      ImageView verificationDelIv = ViewBindings.findChildViewById(rootView, id);
      if (verificationDelIv == null) {
        break missingId;
      }

      id = R.id.verification_et;
      EditText verificationEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationEt == null) {
        break missingId;
      }

      id = R.id.verification_get_tv;
      TextView verificationGetTv = ViewBindings.findChildViewById(rootView, id);
      if (verificationGetTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The LinearLayout cast of the root comes
      // last, so a root of another type throws ClassCastException instead of the missing-view
      // error.
      return new BatteryBindAlipayBinding((LinearLayout) rootView, accountDelIv, accountEt,
          alipayLayout, bankHostDelIv, bankHostEt, bankLayout, bankNameTv, btnTv, cardNoEt,
          cardNoIv, editLayout, nameDelIv, nameEt, numTv, tipsTv, verificationDelIv, verificationEt,
          verificationGetTv);
    }
    // getResourceName maps the int id back to a package:id/entry name for the message. For
    // example, the name ends in id/verification_get_tv when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
