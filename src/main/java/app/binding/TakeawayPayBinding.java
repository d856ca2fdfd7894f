/*
 * Binds a payment screen layout with a RelativeLayout root to fifteen required children, among
 * them the non-platform types BalancCheckBox, BalancePaymentView, IListView and TextViewDin. Both
 * inflate overloads end in bind, which resolves the ids in a fixed order and throws
 * NullPointerException naming the first missing one. Every field is final, so the binding's view
 * set never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancCheckBox;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.TextViewDin;
import androidx.viewbinding.ViewBindings;


public final class TakeawayPayBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout balanceLayout;

  /**
   * Declared with the BalancCheckBox class as spelled; the layout's balance_pay_cb must be that
   * class or a subclass for the cast in bind to succeed.
   */
  public final BalancCheckBox balancePayCb;

  public final BalancePaymentView balancePaymentView;

  public final TextView balanceTitleTv;

  public final TextView balanceTv;

  public final IListView paywayLv;

  public final TextView sureCommitPayTv;

  public final TextView takeawayDetailNameTv;

  /**
   * Typed TextViewDin rather than TextView, so a plain TextView under takeaway_pay_price_tv would
   * fail the cast in bind.
   */
  public final TextViewDin takeawayPayPriceTv;

  public final TextView takeawayPayPriceUnitTv;

  public final TextView takeawayStoreNameTv;

  /**
   * timeMin1Tv through timeSe2Tv are four separate required views, each checked on its own.
   */
  public final TextView timeMin1Tv;

  public final TextView timeMin2Tv;

  public final TextView timeSe1Tv;

  public final TextView timeSe2Tv;

  /**
   * Assigns all sixteen fields directly; bind passes only non-null views, but nothing here rejects
   * a null from another caller.
   */
  public TakeawayPayBinding(RelativeLayout rootView,
      RelativeLayout balanceLayout, BalancCheckBox balancePayCb,
      BalancePaymentView balancePaymentView, TextView balanceTitleTv,
      TextView balanceTv, IListView paywayLv, TextView sureCommitPayTv,
      TextView takeawayDetailNameTv, TextViewDin takeawayPayPriceTv,
      TextView takeawayPayPriceUnitTv, TextView takeawayStoreNameTv,
      TextView timeMin1Tv, TextView timeMin2Tv, TextView timeSe1Tv,
      TextView timeSe2Tv) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.balancePayCb = balancePayCb;
    this.balancePaymentView = balancePaymentView;
    this.balanceTitleTv = balanceTitleTv;
    this.balanceTv = balanceTv;
    this.paywayLv = paywayLv;
    this.sureCommitPayTv = sureCommitPayTv;
    this.takeawayDetailNameTv = takeawayDetailNameTv;
    this.takeawayPayPriceTv = takeawayPayPriceTv;
    this.takeawayPayPriceUnitTv = takeawayPayPriceUnitTv;
    this.takeawayStoreNameTv = takeawayStoreNameTv;
    this.timeMin1Tv = timeMin1Tv;
    this.timeMin2Tv = timeMin2Tv;
    this.timeSe1Tv = timeSe1Tv;
    this.timeSe2Tv = timeSe2Tv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TakeawayPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawayPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is always the layout root, which bind then expects
    // to be a RelativeLayout.
    View root = inflater.inflate(R.layout.takeaway_activity_pay_layout, parent, false);
    // The attach step needs a non-null parent; a null one here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayPayBinding bind(View rootView) {
    int id;
    // Fifteen lookups run in field order; each writes id first, so a break at any step leaves id
    // set to that step's resource id for the error below.
    missingId: {
      id = R.id.balance_layout;
      RelativeLayout balanceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_pay_cb;
      BalancCheckBox balancePayCb = (BalancCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (balancePayCb == null) {
        break missingId;
      }

      id = R.id.balance_payment_view;
      BalancePaymentView balancePaymentView = (BalancePaymentView) ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentView == null) {
        break missingId;
      }

      id = R.id.balance_title_tv;
      TextView balanceTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.payway_lv;
      // Any of these casts throws ClassCastException instead of the missing-view error when the id
      // maps to an unexpected class.
      IListView paywayLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (paywayLv == null) {
        break missingId;
      }

      id = R.id.sure_commit_pay_tv;
      TextView sureCommitPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureCommitPayTv == null) {
        break missingId;
      }

      id = R.id.takeaway_detail_name_tv;
      TextView takeawayDetailNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayDetailNameTv == null) {
        break missingId;
      }

      id = R.id.takeaway_pay_price_tv;
      TextViewDin takeawayPayPriceTv = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (takeawayPayPriceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_pay_price_unit_tv;
      TextView takeawayPayPriceUnitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayPayPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_name_tv;
      TextView takeawayStoreNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreNameTv == null) {
        break missingId;
      }

      id = R.id.time_min1_tv;
      TextView timeMin1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeMin1Tv == null) {
        break missingId;
      }

      id = R.id.time_min2_tv;
      TextView timeMin2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeMin2Tv == null) {
        break missingId;
      }

      id = R.id.time_se1_tv;
      TextView timeSe1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSe1Tv == null) {
        break missingId;
      }

      id = R.id.time_se2_tv;
      TextView timeSe2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSe2Tv == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found; the root cast is the last check that
      // can still fail.
      return new TakeawayPayBinding((RelativeLayout) rootView, balanceLayout, balancePayCb,
          balancePaymentView, balanceTitleTv, balanceTv, paywayLv, sureCommitPayTv,
          takeawayDetailNameTv, takeawayPayPriceTv, takeawayPayPriceUnitTv, takeawayStoreNameTv,
          timeMin1Tv, timeMin2Tv, timeSe1Tv, timeSe2Tv);
    }
    // For example, if every view through time_min2_tv exists but time_se1_tv does not, the break
    // at that step leaves id as R.id.time_se1_tv and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
