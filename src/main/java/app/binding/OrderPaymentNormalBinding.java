/*
 * Binds the order_payment_normal_fragment layout to an object with one final field per required
 * view, from balance and coupon rows to pay-way list, totals and stubs. The single inflate
 * overload inflates the layout and hands the tree to bind. bind looks up each child in a fixed
 * order and builds the holder only if all are present. One child is not stored as a view: the view
 * found under R.id.shop is passed to OrderInfoBinding.bind, and that nested binding is kept
 * instead. A missing child ends in a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancCheckBox;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.TextViewDin;

public final class OrderPaymentNormalBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind casts the given view to RelativeLayout
   * to set it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BalancCheckBox balancePayCb;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final LinearLayout bottomBuyLayout;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RelativeLayout invoiceLayout;

  @NonNull
  public final TextView invoiceTv;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final IListView lvPayWay;

  @NonNull
  public final TextView otherPayTv;

  @NonNull
  public final RelativeLayout rlayoutBalance;

  @NonNull
  public final RelativeLayout rlayoutCoupon;

  @NonNull
  public final RelativeLayout rlayoutOther;

  /**
   * A nested binding rather than a view; reach the included views through its own fields.
   */
  @NonNull
  public final OrderInfoBinding shop;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final ScrollView svParent;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextViewDin tvIntegral;

  @NonNull
  public final TextViewDin tvNeedPay;

  @NonNull
  public final TextViewDin tvPayMoney;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvReachMoney;

  @NonNull
  public final TextView tvReceiveMethod;

  @NonNull
  public final TextView tvReceiveMethodTips;

  @NonNull
  public final TextViewDin tvShippingFee;

  /**
   * References to the stubs themselves. Once a stub is inflated it leaves the tree, but this field
   * keeps pointing at the stub, so code that needs the inflated content has to keep the view that
   * inflate returns.
   */
  @NonNull
  public final ViewStub vsInBuy;

  @NonNull
  public final ViewStub vsToStore;

  /**
   * Parameters follow the field order exactly, and bind passes its locals in that same order;
   * adding a view means changing the field, this signature and the final call in bind.
   */
  public OrderPaymentNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull BalancCheckBox balancePayCb, @NonNull TextView balanceTv,
      @NonNull LinearLayout bottomBuyLayout, @NonNull EditText etRemark,
      @NonNull RelativeLayout invoiceLayout, @NonNull TextView invoiceTv,
      @NonNull ImageView ivClear, @NonNull IListView lvPayWay, @NonNull TextView otherPayTv,
      @NonNull RelativeLayout rlayoutBalance, @NonNull RelativeLayout rlayoutCoupon,
      @NonNull RelativeLayout rlayoutOther, @NonNull OrderInfoBinding shop,
      @NonNull TextView submitTv, @NonNull ScrollView svParent, @NonNull TextView tvCouponMoney,
      @NonNull TextViewDin tvIntegral, @NonNull TextViewDin tvNeedPay,
      @NonNull TextViewDin tvPayMoney, @NonNull TextView tvPayWay, @NonNull TextView tvReachMoney,
      @NonNull TextView tvReceiveMethod, @NonNull TextView tvReceiveMethodTips,
      @NonNull TextViewDin tvShippingFee, @NonNull ViewStub vsInBuy,
      @NonNull ViewStub vsToStore) {
    this.rootView = rootView;
    this.balancePayCb = balancePayCb;
    this.balanceTv = balanceTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.etRemark = etRemark;
    this.invoiceLayout = invoiceLayout;
    this.invoiceTv = invoiceTv;
    this.ivClear = ivClear;
    this.lvPayWay = lvPayWay;
    this.otherPayTv = otherPayTv;
    this.rlayoutBalance = rlayoutBalance;
    this.rlayoutCoupon = rlayoutCoupon;
    this.rlayoutOther = rlayoutOther;
    this.shop = shop;
    this.submitTv = submitTv;
    this.svParent = svParent;
    this.tvCouponMoney = tvCouponMoney;
    this.tvIntegral = tvIntegral;
    this.tvNeedPay = tvNeedPay;
    this.tvPayMoney = tvPayMoney;
    this.tvPayWay = tvPayWay;
    this.tvReachMoney = tvReachMoney;
    this.tvReceiveMethod = tvReceiveMethod;
    this.tvReceiveMethodTips = tvReceiveMethodTips;
    this.tvShippingFee = tvShippingFee;
    this.vsInBuy = vsInBuy;
    this.vsToStore = vsToStore;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory that inflates: no parameterless shortcut exists, so callers always pass a
   * parent, possibly null, and the attach flag.
   */
  @NonNull
  public static OrderPaymentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only provides layout params, and when
    // attachToParent is true it must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.order_payment_normal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPaymentNormalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break leaves id naming the view that stopped
    // the pass; later lookups are then not attempted.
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
      LinearLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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
      // Typed as a plain View because its children are resolved by the nested binding rather than
      // here.
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      // Binding the nested layout happens mid-pass, so a failure inside OrderInfoBinding.bind
      // surfaces from this call before the remaining lookups run.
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

      id = R.id.tv_integral;
      TextViewDin tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_need_pay;
      TextViewDin tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextViewDin tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView tvReachMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReachMoney == null) {
        break missingId;
      }

      id = R.id.tv_receive_method;
      TextView tvReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethod == null) {
        break missingId;
      }

      id = R.id.tv_receive_method_tips;
      TextView tvReceiveMethodTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethodTips == null) {
        break missingId;
      }

      id = R.id.tv_shipping_fee;
      TextViewDin tvShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingFee == null) {
        break missingId;
      }

      // Stubs are looked up like other views, which only succeeds while they are still in the
      // tree, that is, before they have been inflated.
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

      // Reached only after all twenty-six lookups succeed; the nested shopBinding goes into the
      // shop slot in place of the raw view.
      return new OrderPaymentNormalBinding((RelativeLayout) rootView, balancePayCb, balanceTv,
          bottomBuyLayout, etRemark, invoiceLayout, invoiceTv, ivClear, lvPayWay, otherPayTv,
          rlayoutBalance, rlayoutCoupon, rlayoutOther, shopBinding, submitTv, svParent, tvCouponMoney,
          tvIntegral, tvNeedPay, tvPayMoney, tvPayWay, tvReachMoney, tvReceiveMethod,
          tvReceiveMethodTips, tvShippingFee, vsInBuy, vsToStore);
    }
    // Uses the ID saved before the failed lookup to build a readable message, so the exception
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
