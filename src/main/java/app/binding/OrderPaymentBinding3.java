/*
 * Holds typed references to the required views of the shopcar_opt_fragment_orderpayment layout
 * under a RelativeLayout root. These include two ViewStub placeholders and a nested
 * OrderInfoBinding for the view under the id shop. The only inflate method builds the tree
 * unattached, adds it to a parent on request, and passes it to bind. bind checks each id in order
 * and throws at the first one absent, so the constructor is reached only when every view was
 * found.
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

public final class OrderPaymentBinding3 {
  public final RelativeLayout rootView;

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
   * Binding built by OrderInfoBinding.bind from the view under the id shop; its fields reach that
   * block's own children.
   */
  public final OrderInfoBinding shopView;

  public final TextView submitTv;

  public final ScrollView svParent;

  public final TextView tvCouponMoney;

  public final TextView tvPayMoney;

  public final TextView tvReachMoney;

  /**
   * ViewStub placeholder. Once a stub is inflated it removes itself from the hierarchy, so this
   * field keeps pointing at the stub and not at the view that replaced it.
   */
  public final ViewStub vsInBuy;

  public final ViewStub vsToStore;

  public OrderPaymentBinding3(RelativeLayout rootView,
      BalancCheckBox balancePayCb, TextView balanceTv,
      RelativeLayout bottomBuyLayout, EditText etRemark,
      RelativeLayout invoiceLayout, TextView invoiceTv,
      IListView lvPayWay, TextView otherPayTv,
      RelativeLayout rlayoutBalance,
      RelativeLayout rlayoutCoupon,
      RelativeLayout rlayoutOther, OrderInfoBinding shopView,
      TextView submitTv, ScrollView svParent,
      TextView tvCouponMoney, TextView tvPayMoney,
      TextView tvReachMoney, ViewStub vsInBuy,
      ViewStub vsToStore) {
    this.rootView = rootView;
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
    this.shopView = shopView;
    this.submitTv = submitTv;
    this.svParent = svParent;
    this.tvCouponMoney = tvCouponMoney;
    this.tvPayMoney = tvPayMoney;
    this.tvReachMoney = tvReachMoney;
    this.vsInBuy = vsInBuy;
    this.vsToStore = vsToStore;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload, so pass null and false to inflate without a parent. A true
   * attachToParent needs a non-null parent, or addView throws.
   */
  public static OrderPaymentBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs, and not
    // the parent.
    View root = inflater.inflate(R.layout.shopcar_opt_fragment_orderpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderPaymentBinding3 bind(View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still names the missing view. Only the
    // first gap in this order is reported.
    missingId: {
      id = R.id.balance_pay_cb;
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
      View shopView = ViewBindings.findChildViewById(rootView, id);
      if (shopView == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before submit_tv and the later
      // ids are checked.
      OrderInfoBinding binding_shopView = OrderInfoBinding.bind(shopView);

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

      // Only the stubs themselves are found here; the views they will inflate are not bound by
      // this class.
      id = R.id.vs_in_buy;
      ViewStub vsInBuy = ViewBindings.findChildViewById(rootView, id);
      if (vsInBuy == null) {
        break missingId;
      }

      id = R.id.vs_to_store;
      ViewStub vsToStore = ViewBindings.findChildViewById(rootView, id);
      if (vsToStore == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other type throws a ClassCastException here
      // after all lookups succeed.
      return new OrderPaymentBinding3((RelativeLayout) rootView, balancePayCb, balanceTv,
          bottomBuyLayout, etRemark, invoiceLayout, invoiceTv, lvPayWay, otherPayTv,
          rlayoutBalance, rlayoutCoupon, rlayoutOther, binding_shopView, submitTv, svParent,
          tvCouponMoney, tvPayMoney, tvReachMoney, vsInBuy, vsToStore);
    }
    // getResourceName maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
