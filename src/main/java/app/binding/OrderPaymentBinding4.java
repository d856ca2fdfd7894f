/*
 * Ties the views of R.layout.order_activity_opt_orderpayment to final fields, including a nested
 * OrderInfoBinding for the view with id shop and two ViewStub references. Only the three-argument
 * inflate exists, so callers always name a parent and whether to attach. It inflates without
 * attaching, adds the root to parent if asked, and hands the root to bind. bind checks each
 * required child in alphabetical id order and throws a NullPointerException naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancCheckBox;
import com.talsara.wodeshaoyang.view.IListView;

public final class OrderPaymentBinding4 {
  public final RelativeLayout root;

  public final BalancCheckBox balancePayCb;

  public final TextView balanceTv;

  public final RelativeLayout bottomBuyLayout;

  public final EditText etRemark;

  public final RelativeLayout invoiceLayout;

  public final TextView invoiceTv;

  public final IListView lvPayWay;

  public final TextView otherPayTv;

  public final RelativeLayout rlayoutBalance;

  public final RelativeLayout rlayoutCoupon;

  public final RelativeLayout rlayoutOther;

  /**
   * A nested binding that OrderInfoBinding.bind builds from the view with id shop, not a view
   * itself.
   */
  public final OrderInfoBinding shopBinding;

  public final TextView submitTv;

  public final ScrollView svParent;

  public final TextView tvCouponMoney;

  public final TextView tvPayMoney;

  public final TextView tvReachMoney;

  /**
   * Holds the ViewStub itself. ViewStub.inflate replaces the stub in the hierarchy with the
   * inflated layout, so afterwards this field still points at the detached stub, and the new view
   * must be taken from that call's return value.
   */
  public final ViewStub vsInBuy;

  /**
   * Follows the same rule as vsInBuy: the reference stays the stub, not what it inflates into.
   */
  public final ViewStub vsToStore;

  public OrderPaymentBinding4(
      RelativeLayout root,
      BalancCheckBox balancePayCb,
      TextView balanceTv,
      RelativeLayout bottomBuyLayout,
      EditText etRemark,
      RelativeLayout invoiceLayout,
      TextView invoiceTv,
      IListView lvPayWay,
      TextView otherPayTv,
      RelativeLayout rlayoutBalance,
      RelativeLayout rlayoutCoupon,
      RelativeLayout rlayoutOther,
      OrderInfoBinding shopBinding,
      TextView submitTv,
      ScrollView svParent,
      TextView tvCouponMoney,
      TextView tvPayMoney,
      TextView tvReachMoney,
      ViewStub vsInBuy,
      ViewStub vsToStore) {
    this.root = root;
    this.balancePayCb = balancePayCb;
    this.balanceTv = balanceTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.etRemark = etRemark;
    this.invoiceLayout = invoiceLayout;
    this.invoiceTv = invoiceTv;
    this.lvPayWay = lvPayWay;
    this.otherPayTv = otherPayTv;
    this.rlayoutBalance = rlayoutBalance;
    this.rlayoutCoupon = rlayoutCoupon;
    this.rlayoutOther = rlayoutOther;
    this.shopBinding = shopBinding;
    this.submitTv = submitTv;
    this.svParent = svParent;
    this.tvCouponMoney = tvCouponMoney;
    this.tvPayMoney = tvPayMoney;
    this.tvReachMoney = tvReachMoney;
    this.vsInBuy = vsInBuy;
    this.vsToStore = vsToStore;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * There is no one-argument overload. A null parent is allowed only with attachToParent false,
   * because with true the addView call below throws a NullPointerException.
   */
  public static OrderPaymentBinding4 inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Not attaching lets the inflater return the layout root while parent, when non-null, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.order_activity_opt_orderpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderPaymentBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.balance_pay_cb;
      // The result is cast to BalancCheckBox at this assignment, so a view of another class under
      // balance_pay_cb throws ClassCastException rather than breaking to the missing-id path.
      BalancCheckBox balancePayCb = ViewBindings.findChildViewById(rootView, id);
      if (balancePayCb == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      RelativeLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.invoice_layout;
      RelativeLayout invoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.invoice_tv;
      TextView invoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTv == null) {
        break missingId;
      }

      id = R.id.lv_pay_way;
      IListView lvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (lvPayWay == null) {
        break missingId;
      }

      id = R.id.other_pay_tv;
      TextView otherPayTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPayTv == null) {
        break missingId;
      }

      id = R.id.rlayout_balance;
      RelativeLayout rlayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_coupon;
      RelativeLayout rlayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCoupon == null) {
        break missingId;
      }

      id = R.id.rlayout_other;
      RelativeLayout rlayoutOther = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutOther == null) {
        break missingId;
      }

      id = R.id.shop;
      // Fetched as a plain View, because OrderInfoBinding, not this class, resolves the children
      // of the included layout.
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves this method unchanged, not through the
      // missing-id message below.
      OrderInfoBinding shopBinding = OrderInfoBinding.bind(shop);

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.sv_parent;
      ScrollView svParent = ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView tvReachMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReachMoney == null) {
        break missingId;
      }

      id = R.id.vs_in_buy;
      // The stub must still be uninflated when bind runs. Once inflated it leaves the hierarchy,
      // and this lookup returns null unless another view carries the id, which makes bind throw.
      ViewStub vsInBuy = ViewBindings.findChildViewById(rootView, id);
      if (vsInBuy == null) {
        break missingId;
      }

      id = R.id.vs_to_store;
      ViewStub vsToStore = ViewBindings.findChildViewById(rootView, id);
      if (vsToStore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new OrderPaymentBinding4((RelativeLayout) rootView, balancePayCb, balanceTv,
          bottomBuyLayout, etRemark, invoiceLayout, invoiceTv, lvPayWay, otherPayTv, rlayoutBalance,
          rlayoutCoupon, rlayoutOther, shopBinding, submitTv, svParent, tvCouponMoney, tvPayMoney,
          tvReachMoney, vsInBuy, vsToStore);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
