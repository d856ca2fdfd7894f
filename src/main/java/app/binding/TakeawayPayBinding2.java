/*
 * Gives typed, final references to the views of a layout whose root is a RelativeLayout. Either
 * inflate overload builds the tree from R.layout.uni_takeaway_activity_pay_layout and passes the
 * root to bind. bind resolves every required child by id through nested null checks. It returns a
 * binding only if all of them exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancCheckBox;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.TextViewDin;

public final class TakeawayPayBinding2 {
  /**
   * Cast from the view given to bind only in the final return. A root of another class throws
   * ClassCastException after all child lookups have passed.
   */
  public final RelativeLayout rootView;

  public final RelativeLayout balanceLayout;

  /**
   * BalancCheckBox, BalancePaymentView, IListView and TextViewDin are app-defined classes. Each
   * cast in bind needs the exact class or a subclass under its id.
   */
  public final BalancCheckBox balancePayCb;

  public final BalancePaymentView balancePaymentView;

  public final TextView balanceTitleTv;

  public final TextView balanceTv;

  public final IListView paywayLv;

  public final TextView sureCommitPayTv;

  public final TextView takeawayDetailNameTv;

  public final TextViewDin takeawayPayPriceTv;

  public final TextView takeawayPayPriceUnitTv;

  public final TextView takeawayStoreNameTv;

  public final TextView timeMin1Tv;

  public final TextView timeMin2Tv;

  public final TextView timeSe1Tv;

  public final TextView timeSe2Tv;

  /**
   * Assigns arguments without null checks. Only bind ensures all of them are non-null.
   */
  public TakeawayPayBinding2(RelativeLayout rootView, RelativeLayout balanceLayout,
      BalancCheckBox balancePayCb, BalancePaymentView balancePaymentView, TextView balanceTitleTv,
      TextView balanceTv, IListView paywayLv, TextView sureCommitPayTv,
      TextView takeawayDetailNameTv, TextViewDin takeawayPayPriceTv,
      TextView takeawayPayPriceUnitTv, TextView takeawayStoreNameTv, TextView timeMin1Tv,
      TextView timeMin2Tv, TextView timeSe1Tv, TextView timeSe2Tv) {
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
    return this.rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no parent layout params.
   */
  public static TakeawayPayBinding2 inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static TakeawayPayBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean z2) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind casts to
    // RelativeLayout. With z2 true, viewGroup must be non-null or addView throws.
    View view = layoutInflater.inflate(R.layout.uni_takeaway_activity_pay_layout, viewGroup, false);
    if (z2) {
      viewGroup.addView(view);
    }
    // The view is attached before bind, so a failing bind leaves it already inside viewGroup.
    return bind(view);
  }

  public static TakeawayPayBinding2 bind(View view) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id = R.id.balance_layout;
    // id is assigned before each lookup and left untouched on failure. Each if guards all later
    // lookups, so the first null ends the search.
    RelativeLayout balanceLayout =
        (RelativeLayout) ViewBindings.findChildViewById(view, id);
    if (balanceLayout != null) {
      id = R.id.balance_pay_cb;
      BalancCheckBox balancePayCb =
          (BalancCheckBox) ViewBindings.findChildViewById(view, id);
      if (balancePayCb != null) {
        id = R.id.balance_payment_view;
        BalancePaymentView balancePaymentView =
            (BalancePaymentView) ViewBindings.findChildViewById(view, id);
        if (balancePaymentView != null) {
          id = R.id.balance_title_tv;
          TextView balanceTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
          if (balanceTitleTv != null) {
            id = R.id.balance_tv;
            TextView balanceTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (balanceTv != null) {
              id = R.id.payway_lv;
              IListView paywayLv = (IListView) ViewBindings.findChildViewById(view, id);
              if (paywayLv != null) {
                id = R.id.sure_commit_pay_tv;
                TextView sureCommitPayTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (sureCommitPayTv != null) {
                  id = R.id.takeaway_detail_name_tv;
                  TextView takeawayDetailNameTv = (TextView) ViewBindings.findChildViewById(view, id);
                  if (takeawayDetailNameTv != null) {
                    id = R.id.takeaway_pay_price_tv;
                    TextViewDin takeawayPayPriceTv =
                        (TextViewDin) ViewBindings.findChildViewById(view, id);
                    if (takeawayPayPriceTv != null) {
                      id = R.id.takeaway_pay_price_unit_tv;
                      TextView takeawayPayPriceUnitTv =
                          (TextView) ViewBindings.findChildViewById(view, id);
                      if (takeawayPayPriceUnitTv != null) {
                        id = R.id.takeaway_store_name_tv;
                        TextView takeawayStoreNameTv =
                            (TextView) ViewBindings.findChildViewById(view, id);
                        if (takeawayStoreNameTv != null) {
                          // The four time fields are checked in the order min1, min2, se1, se2. If
                          // min2 and se1 are both absent, only time_min2_tv is reported.
                          id = R.id.time_min1_tv;
                          TextView timeMin1Tv =
                              (TextView) ViewBindings.findChildViewById(view, id);
                          if (timeMin1Tv != null) {
                            id = R.id.time_min2_tv;
                            TextView timeMin2Tv =
                                (TextView) ViewBindings.findChildViewById(view, id);
                            if (timeMin2Tv != null) {
                              id = R.id.time_se1_tv;
                              TextView timeSe1Tv =
                                  (TextView) ViewBindings.findChildViewById(view, id);
                              if (timeSe1Tv != null) {
                                id = R.id.time_se2_tv;
                                TextView timeSe2Tv =
                                    (TextView) ViewBindings.findChildViewById(view, id);
                                if (timeSe2Tv != null) {
                                    // Arguments are positional and most are TextView. Swapping two
                                    // compiles silently, so keep the constructor's parameter
                                    // order.
                                    return new TakeawayPayBinding2((RelativeLayout) view, balanceLayout, balancePayCb, balancePaymentView, balanceTitleTv, balanceTv, paywayLv, sureCommitPayTv, takeawayDetailNameTv, takeawayPayPriceTv, takeawayPayPriceUnitTv, takeawayStoreNameTv, timeMin1Tv, timeMin2Tv, timeSe1Tv, timeSe2Tv);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Worked example: if balance_layout exists but balance_pay_cb does not, the second check fails
    // and id is still R.id.balance_pay_cb. The message then ends with that id's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
