/*
 * Gives typed access to the views of the information_releasecount_charge_layout layout. Most
 * fields come in three parallel groups, named by the prefixes balance, cityBalance and
 * otherBalance. Each group has a checkbox, two TextViews and a RelativeLayout container, and the
 * rest is a pay-way list, a grid and several TextViews. inflate creates the layout and passes it
 * to bind, which looks up all eighteen ids in a fixed order, checks each for null and builds the
 * binding, throwing on the first id it cannot find. Every field is final, so an instance stays
 * tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;

public final class RechargeBalanceBinding {
  public final CheckBox balanceCheckbox;

  public final TextView balanceStrTv;

  public final TextView balanceTv;

  /**
   * A plain RelativeLayout found by id, not a nested binding, so none of its children are bound
   * here.
   */
  public final RelativeLayout bottomBarView;

  public final CheckBox cityBalanceCheckbox;

  public final TextView cityBalanceStrTv;

  public final TextView cityBalanceTv;

  public final CheckBox otherBalanceCheckbox;

  public final TextView otherBalanceStrTv;

  public final TextView otherBalanceTv;

  /**
   * IListView and IGridView fields are cast from the lookups, so the layout must use those classes
   * or subclasses at these ids.
   */
  public final IListView payWayList;

  public final TextView rechargeTv;

  /**
   * The three container fields come from ids with the rlayout_ prefix, so bind checks them later
   * than the checkbox and text views of the same group.
   */
  public final RelativeLayout balanceLayout;

  public final RelativeLayout cityBalanceLayout;

  public final RelativeLayout otherBalanceLayout;

  public final IGridView selectRechargeGrid;

  public final TextView submitPayTv;

  public final TextView titleTv;

  public final RelativeLayout root;

  /**
   * Stores its arguments as given; the checks happen only in bind.
   */
  public RechargeBalanceBinding(RelativeLayout root, CheckBox balanceCheckbox,
      TextView balanceStrTv, TextView balanceTv, RelativeLayout bottomBarView,
      CheckBox cityBalanceCheckbox, TextView cityBalanceStrTv, TextView cityBalanceTv,
      CheckBox otherBalanceCheckbox, TextView otherBalanceStrTv, TextView otherBalanceTv,
      IListView payWayList, TextView rechargeTv, RelativeLayout balanceLayout,
      RelativeLayout cityBalanceLayout, RelativeLayout otherBalanceLayout,
      IGridView selectRechargeGrid, TextView submitPayTv, TextView titleTv) {
    this.root = root;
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
    this.balanceLayout = balanceLayout;
    this.cityBalanceLayout = cityBalanceLayout;
    this.otherBalanceLayout = otherBalanceLayout;
    this.selectRechargeGrid = selectRechargeGrid;
    this.submitPayTv = submitPayTv;
    this.titleTv = titleTv;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached.
   */
  public static RechargeBalanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RechargeBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not parent, is returned; attaching is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.information_releasecount_charge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already in parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all eighteen ids among its descendants; returns a
   * full binding or throws, never null.
   */
  public static RechargeBalanceBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.balance_checkbox;
      // The cast throws ClassCastException for a non-null view of another class; only null sends
      // control to the throw.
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
      RelativeLayout balanceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.rlayout_city_balance;
      RelativeLayout cityBalanceLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceLayout == null) {
        break missingId;
      }

      id = R.id.rlayout_other_balance;
      RelativeLayout otherBalanceLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceLayout == null) {
        break missingId;
      }

      id = R.id.select_rechMoney_gv;
      IGridView selectRechargeGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (selectRechargeGrid == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; argument order must match the
      // constructor, where adjacent same-typed TextViews could be swapped without a compile error.
      return new RechargeBalanceBinding((RelativeLayout) rootView, balanceCheckbox, balanceStrTv,
          balanceTv, bottomBarView, cityBalanceCheckbox, cityBalanceStrTv, cityBalanceTv,
          otherBalanceCheckbox, otherBalanceStrTv, otherBalanceTv, payWayList, rechargeTv,
          balanceLayout, cityBalanceLayout, otherBalanceLayout, selectRechargeGrid, submitPayTv,
          titleTv);
    }
    // id keeps the last value assigned before the break. For example, if only pay_way_list is
    // absent, the ten lookups before it pass, id is R.id.pay_way_list, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
