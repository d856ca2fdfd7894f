/*
 * Binds the views of runerrands_activity_new_pay_layout to typed final fields under a
 * RelativeLayout root. inflate parses the layout, optionally attaches it, and passes the root to
 * bind. bind looks up each child ID in turn and builds the holder only when every one resolves.
 * The first unresolved ID stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Only bind checks that the views exist. The public constructor accepts its arguments unchecked.
 */
public final class RunerrandsNewPayBinding {
  /**
   * Root view, obtained in bind by casting the view passed in, which must therefore be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * BalancePaymentView here and IListView below are view classes of this app. bind requires the
   * views under their IDs to be instances of those classes.
   */
  @NonNull
  public final BalancePaymentView balancePaymentView;

  @NonNull
  public final RelativeLayout getAddressImportRl;

  @NonNull
  public final RelativeLayout getAddressRl;

  @NonNull
  public final TextView getAddressTv;

  @NonNull
  public final ImageView getImg;

  @NonNull
  public final TextView getNameTv;

  @NonNull
  public final TextView getPhoneTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderPriceTv;

  @NonNull
  public final TextView paidTv;

  @NonNull
  public final IListView payWayLv;

  /**
   * Distinct from rootView: this is a ScrollView found under the ID scroll inside the
   * RelativeLayout root.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RelativeLayout sendAddressImportRl;

  @NonNull
  public final RelativeLayout sendAddressRl;

  @NonNull
  public final TextView sendAddressTv;

  @NonNull
  public final TextView sendNameTv;

  @NonNull
  public final TextView sendPhoneTv;

  /**
   * Bound from the ID sned_img, which matches the field name as it is spelled.
   */
  @NonNull
  public final ImageView snedImg;

  @NonNull
  public final RelativeLayout surePayRl;

  @NonNull
  public final TextView surePayTv;

  /**
   * timeMin1Tv, timeMin2Tv, timeSe1Tv and timeSe2Tv are four separate text views, each with its
   * own ID. bind resolves them as its last four lookups.
   */
  @NonNull
  public final TextView timeMin1Tv;

  @NonNull
  public final TextView timeMin2Tv;

  @NonNull
  public final TextView timeSe1Tv;

  @NonNull
  public final TextView timeSe2Tv;

  /**
   * Assigns every argument to the matching final field without checks.
   */
  public RunerrandsNewPayBinding(@NonNull RelativeLayout rootView,
      @NonNull BalancePaymentView balancePaymentView, @NonNull RelativeLayout getAddressImportRl,
      @NonNull RelativeLayout getAddressRl, @NonNull TextView getAddressTv, @NonNull ImageView getImg,
      @NonNull TextView getNameTv, @NonNull TextView getPhoneTv, @NonNull TextView orderNoTv,
      @NonNull TextView orderPriceTv, @NonNull TextView paidTv, @NonNull IListView payWayLv,
      @NonNull ScrollView scroll, @NonNull RelativeLayout sendAddressImportRl,
      @NonNull RelativeLayout sendAddressRl, @NonNull TextView sendAddressTv,
      @NonNull TextView sendNameTv, @NonNull TextView sendPhoneTv, @NonNull ImageView snedImg,
      @NonNull RelativeLayout surePayRl, @NonNull TextView surePayTv, @NonNull TextView timeMin1Tv,
      @NonNull TextView timeMin2Tv, @NonNull TextView timeSe1Tv, @NonNull TextView timeSe2Tv) {
    this.rootView = rootView;
    this.balancePaymentView = balancePaymentView;
    this.getAddressImportRl = getAddressImportRl;
    this.getAddressRl = getAddressRl;
    this.getAddressTv = getAddressTv;
    this.getImg = getImg;
    this.getNameTv = getNameTv;
    this.getPhoneTv = getPhoneTv;
    this.orderNoTv = orderNoTv;
    this.orderPriceTv = orderPriceTv;
    this.paidTv = paidTv;
    this.payWayLv = payWayLv;
    this.scroll = scroll;
    this.sendAddressImportRl = sendAddressImportRl;
    this.sendAddressRl = sendAddressRl;
    this.sendAddressTv = sendAddressTv;
    this.sendNameTv = sendNameTv;
    this.sendPhoneTv = sendPhoneTv;
    this.snedImg = snedImg;
    this.surePayRl = surePayRl;
    this.surePayTv = surePayTv;
    this.timeMin1Tv = timeMin1Tv;
    this.timeMin2Tv = timeMin2Tv;
    this.timeSe1Tv = timeSe1Tv;
    this.timeSe2Tv = timeSe2Tv;
  }

  /**
   * Returns the stored root, which is the view a caller places on screen.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static RunerrandsNewPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunerrandsNewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with the real parent lets the root take the parent's
    // LayoutParams. addView below attaches it only when asked, and needs a non-null parent to do
    // so.
    View root = inflater.inflate(R.layout.runerrands_activity_new_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding whose fields all refer to views that were found, or throws at the first
   * missing ID.
   */
  @NonNull
  public static RunerrandsNewPayBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Breaking out of this labeled block skips the return and leaves id at the failed lookup.
    // Example: if get_address_tv is absent, the lookups for balance_payment_view,
    // get_address_import_rl and get_address_rl succeed. id is then set to R.id.get_address_tv, the
    // search returns null, and the message names get_address_tv.
    missingId: {
      id = R.id.balance_payment_view;
      // If a found view's class does not match the declared type, this assignment throws
      // ClassCastException instead of breaking out.
      BalancePaymentView balancePaymentView = ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentView == null) {
        break missingId;
      }

      id = R.id.get_address_import_rl;
      RelativeLayout getAddressImportRl = ViewBindings.findChildViewById(rootView, id);
      if (getAddressImportRl == null) {
        break missingId;
      }

      id = R.id.get_address_rl;
      RelativeLayout getAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (getAddressRl == null) {
        break missingId;
      }

      id = R.id.get_address_tv;
      TextView getAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (getAddressTv == null) {
        break missingId;
      }

      id = R.id.get_img;
      ImageView getImg = ViewBindings.findChildViewById(rootView, id);
      if (getImg == null) {
        break missingId;
      }

      id = R.id.get_name_tv;
      TextView getNameTv = ViewBindings.findChildViewById(rootView, id);
      if (getNameTv == null) {
        break missingId;
      }

      id = R.id.get_phone_tv;
      TextView getPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (getPhoneTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_price_tv;
      TextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.paid_tv;
      TextView paidTv = ViewBindings.findChildViewById(rootView, id);
      if (paidTv == null) {
        break missingId;
      }

      id = R.id.pay_way_lv;
      IListView payWayLv = ViewBindings.findChildViewById(rootView, id);
      if (payWayLv == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send_address_import_rl;
      RelativeLayout sendAddressImportRl = ViewBindings.findChildViewById(rootView, id);
      if (sendAddressImportRl == null) {
        break missingId;
      }

      id = R.id.send_address_rl;
      RelativeLayout sendAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (sendAddressRl == null) {
        break missingId;
      }

      id = R.id.send_address_tv;
      TextView sendAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (sendAddressTv == null) {
        break missingId;
      }

      id = R.id.send_name_tv;
      TextView sendNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sendNameTv == null) {
        break missingId;
      }

      id = R.id.send_phone_tv;
      TextView sendPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneTv == null) {
        break missingId;
      }

      id = R.id.sned_img;
      ImageView snedImg = ViewBindings.findChildViewById(rootView, id);
      if (snedImg == null) {
        break missingId;
      }

      id = R.id.sure_pay_rl;
      RelativeLayout surePayRl = ViewBindings.findChildViewById(rootView, id);
      if (surePayRl == null) {
        break missingId;
      }

      id = R.id.sure_pay_tv;
      TextView surePayTv = ViewBindings.findChildViewById(rootView, id);
      if (surePayTv == null) {
        break missingId;
      }

      id = R.id.time_min1_tv;
      TextView timeMin1Tv = ViewBindings.findChildViewById(rootView, id);
      if (timeMin1Tv == null) {
        break missingId;
      }

      id = R.id.time_min2_tv;
      TextView timeMin2Tv = ViewBindings.findChildViewById(rootView, id);
      if (timeMin2Tv == null) {
        break missingId;
      }

      id = R.id.time_se1_tv;
      TextView timeSe1Tv = ViewBindings.findChildViewById(rootView, id);
      if (timeSe1Tv == null) {
        break missingId;
      }

      id = R.id.time_se2_tv;
      TextView timeSe2Tv = ViewBindings.findChildViewById(rootView, id);
      if (timeSe2Tv == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded. A root of another type fails
      // at this point and not earlier.
      return new RunerrandsNewPayBinding((RelativeLayout) rootView, balancePaymentView,
          getAddressImportRl, getAddressRl, getAddressTv, getImg, getNameTv, getPhoneTv, orderNoTv,
          orderPriceTv, paidTv, payWayLv, scroll, sendAddressImportRl, sendAddressRl, sendAddressTv,
          sendNameTv, sendPhoneTv, snedImg, surePayRl, surePayTv, timeMin1Tv, timeMin2Tv, timeSe1Tv,
          timeSe2Tv);
    }
    // getResourceName gives a name of the form package:type/entry. It throws
    // Resources.NotFoundException for an ID it cannot resolve, and that exception then replaces
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
