/*
 * Binds the seventeen child views of the charge layout to typed final fields. inflate creates the
 * tree from the layout resource, attaches it to the parent if asked, and passes the root to bind.
 * bind looks up every child by ID, casts each to its expected class, and returns a populated
 * instance. When any ID is absent, it throws instead, naming the first one missing. No field can
 * change once the instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;
import androidx.viewbinding.ViewBindings;


public final class TopChargeBinding {
  /**
   * Root of the layout. It is cast to RelativeLayout only when the instance is constructed, after
   * all seventeen lookups have succeeded.
   */
  public final RelativeLayout rootView;

  public final CheckBox balanceCheckbox;

  public final TextView balanceStrTv;

  public final TextView balanceTv;

  public final RelativeLayout bottomBarView;

  public final CheckBox cityBalanceCheckbox;

  public final TextView cityBalanceStrTv;

  public final TextView cityBalanceTv;

  public final CheckBox otherBalanceCheckbox;

  public final TextView otherBalanceStrTv;

  public final TextView otherBalanceTv;

  /**
   * Declared with the project's own list view class, so the layout must use that class for this
   * ID, or the cast in bind throws ClassCastException.
   */
  public final IListView payWayList;

  public final TextView rechargeTv;

  public final RelativeLayout rlayoutBalance;

  public final RelativeLayout rlayoutCityBalance;

  public final RelativeLayout rlayoutOtherBalance;

  /**
   * Same requirement as payWayList: the view under this ID must be the project's grid view class
   * for the cast in bind to pass.
   */
  public final IGridView selectRechMoneyGv;

  public final TextView submitPayTv;

  /**
   * Copies the eighteen arguments into final fields without checks. bind supplies only non-null
   * views, and any other caller must do the same to keep that rule.
   */
  public TopChargeBinding(RelativeLayout rootView, CheckBox balanceCheckbox,
      TextView balanceStrTv, TextView balanceTv,
      RelativeLayout bottomBarView, CheckBox cityBalanceCheckbox,
      TextView cityBalanceStrTv, TextView cityBalanceTv,
      CheckBox otherBalanceCheckbox, TextView otherBalanceStrTv,
      TextView otherBalanceTv, IListView payWayList, TextView rechargeTv,
      RelativeLayout rlayoutBalance, RelativeLayout rlayoutCityBalance,
      RelativeLayout rlayoutOtherBalance, IGridView selectRechMoneyGv,
      TextView submitPayTv) {
    this.rootView = rootView;
    this.balanceCheckbox = balanceCheckbox;
    this.balanceStrTv = balanceStrTv;
    this.balanceTv = balanceTv;
    this.bottomBarView = bottomBarView;
    this.cityBalanceCheckbox = cityBalanceCheckbox;
    this.cityBalanceStrTv = cityBalanceStrTv;
    this.cityBalanceTv = cityBalanceTv;
    this.otherBalanceCheckbox = otherBalanceCheckbox;
    this.otherBalanceStrTv = otherBalanceStrTv;
    this.otherBalanceTv = otherBalanceTv;
    this.payWayList = payWayList;
    this.rechargeTv = rechargeTv;
    this.rlayoutBalance = rlayoutBalance;
    this.rlayoutCityBalance = rlayoutCityBalance;
    this.rlayoutOtherBalance = rlayoutOtherBalance;
    this.selectRechMoneyGv = selectRechMoneyGv;
    this.submitPayTv = submitPayTv;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must add the returned root to a
   * container itself, and the root's layout attributes get no parent-derived parameters.
   */
  public static TopChargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to create layout parameters for the root. When attachToParent is true, parent
   * must be non-null, because addView is invoked on it.
   */
  public static TopChargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.information_top_charge_layout, parent, false);
    // The root is added here so that the variable keeps the layout's own RelativeLayout; an
    // inflater-side attach would return the parent, and bind would cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs seventeen lookups in fixed order. A view that exists but has the wrong class throws
   * ClassCastException, while an absent one leads to the named NullPointerException.
   */
  public static TopChargeBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one leaves the block and is reported below.
    int id;
    // id sits outside the labelled block so its last value survives a break. For example, if
    // pay_way_list is absent, the first ten lookups succeed, id is left as R.id.pay_way_list, and
    // that name is reported.
    missingId: {
      id = R.id.balance_checkbox;
      CheckBox balanceCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (balanceCheckbox == null) {
        break missingId;
      }

      id = R.id.balance_str_tv;
      TextView balanceStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceStrTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.bottom_bar_view;
      RelativeLayout bottomBarView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.city_balance_checkbox;
      CheckBox cityBalanceCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceCheckbox == null) {
        break missingId;
      }

      id = R.id.city_balance_str_tv;
      TextView cityBalanceStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceStrTv == null) {
        break missingId;
      }

      id = R.id.city_balance_tv;
      TextView cityBalanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceTv == null) {
        break missingId;
      }

      id = R.id.other_balance_checkbox;
      CheckBox otherBalanceCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceCheckbox == null) {
        break missingId;
      }

      id = R.id.other_balance_str_tv;
      TextView otherBalanceStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceStrTv == null) {
        break missingId;
      }

      id = R.id.other_balance_tv;
      TextView otherBalanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceTv == null) {
        break missingId;
      }

      id = R.id.pay_way_list;
      IListView payWayList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (payWayList == null) {
        break missingId;
      }

      id = R.id.recharge_tv;
      TextView rechargeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.rlayout_balance;
      RelativeLayout rlayoutBalance = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_city_balance;
      RelativeLayout rlayoutCityBalance = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCityBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_other_balance;
      RelativeLayout rlayoutOtherBalance = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutOtherBalance == null) {
        break missingId;
      }

      id = R.id.select_rechMoney_gv;
      IGridView selectRechMoneyGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (selectRechMoneyGv == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      // Runs only after every lookup found its view; returning here skips the error path.
      return new TopChargeBinding((RelativeLayout) rootView, balanceCheckbox, balanceStrTv,
          balanceTv, bottomBarView, cityBalanceCheckbox, cityBalanceStrTv, cityBalanceTv,
          otherBalanceCheckbox, otherBalanceStrTv, otherBalanceTv, payWayList, rechargeTv,
          rlayoutBalance, rlayoutCityBalance, rlayoutOtherBalance, selectRechMoneyGv, submitPayTv);
    }
    // Converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as NullPointerException, so only the message text tells it
    // apart from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
