/*
 * Wraps the view tree of the shopcar_nor_fragment_orderpayment layout in one object whose final
 * fields hold its named child views, so callers reach them without repeated id lookups. Callers
 * get an instance either from inflate, which builds the tree and then hands it to bind, or from
 * bind on a tree that already exists. bind looks the ids up one at a time in a fixed order and
 * wraps the included shop view in its own OrderInfoBinding. It calls the constructor only after
 * every lookup succeeds; otherwise a NullPointerException names the first id that was not found.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancCheckBox;
import com.talsara.wodeshaoyang.view.IListView;

public final class OrderPaymentBinding2 {
  /**
   * The root is the very view passed to bind, cast to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BalancCheckBox balancePayCb;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final RelativeLayout bottomBuyLayout;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RelativeLayout invoiceLayout;

  @NonNull
  public final TextView invoiceTv;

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
   * This holds the binding that OrderInfoBinding.bind built from the view with id shop, not a
   * view.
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
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvReachMoney;

  /**
   * Both ViewStub fields keep the stub object itself, and inflating a stub removes it from its
   * parent on the platform. Inflated content therefore has to be taken from the stub's inflate
   * result, not found through this field later.
   */
  @NonNull
  public final ViewStub vsInBuy;

  @NonNull
  public final ViewStub vsToStore;

  public OrderPaymentBinding2(@NonNull RelativeLayout rootView,
      @NonNull BalancCheckBox balancePayCb, @NonNull TextView balanceTv,
      @NonNull RelativeLayout bottomBuyLayout, @NonNull EditText etRemark,
      @NonNull RelativeLayout invoiceLayout, @NonNull TextView invoiceTv,
      @NonNull IListView lvPayWay, @NonNull TextView otherPayTv,
      @NonNull RelativeLayout rlayoutBalance, @NonNull RelativeLayout rlayoutCoupon,
      @NonNull RelativeLayout rlayoutOther, @NonNull OrderInfoBinding shop,
      @NonNull TextView submitTv, @NonNull ScrollView svParent, @NonNull TextView tvCouponMoney,
      @NonNull TextView tvPayMoney, @NonNull TextView tvReachMoney, @NonNull ViewStub vsInBuy,
      @NonNull ViewStub vsToStore) {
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
    this.shop = shop;
    this.submitTv = submitTv;
    this.svParent = svParent;
    this.tvCouponMoney = tvCouponMoney;
    this.tvPayMoney = tvPayMoney;
    this.tvReachMoney = tvReachMoney;
    this.vsInBuy = vsInBuy;
    this.vsToStore = vsToStore;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPaymentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent, when given, only supplies the root's layout parameters;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.shopcar_nor_fragment_orderpayment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so a break out of the labeled block leaves id
   * naming the lookup that failed, and later ids are never searched. For example, if
   * balance_pay_cb through invoice_tv are found but lv_pay_way is not, id is R.id.lv_pay_way at
   * the break. A view found under an id but of a class other than the cast expects fails with a
   * ClassCastException instead.
   */
  @NonNull
  public static OrderPaymentBinding2 bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.balance_pay_cb;
      BalancCheckBox balancePayCb = (BalancCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (balancePayCb == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      RelativeLayout bottomBuyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.invoice_layout;
      RelativeLayout invoiceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.invoice_tv;
      TextView invoiceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceTv == null) {
        break missingId;
      }

      id = R.id.lv_pay_way;
      IListView lvPayWay = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (lvPayWay == null) {
        break missingId;
      }

      id = R.id.other_pay_tv;
      TextView otherPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherPayTv == null) {
        break missingId;
      }

      id = R.id.rlayout_balance;
      RelativeLayout rlayoutBalance = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_coupon;
      RelativeLayout rlayoutCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCoupon == null) {
        break missingId;
      }

      id = R.id.rlayout_other;
      RelativeLayout rlayoutOther = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutOther == null) {
        break missingId;
      }

      id = R.id.shop;
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      // The nested binding is built as soon as the shop view is found, before the remaining
      // lookups. OrderInfoBinding.bind therefore runs even if a later id turns out to be missing.
      OrderInfoBinding binding_shop = OrderInfoBinding.bind(shop);

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.sv_parent;
      ScrollView svParent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      TextView tvCouponMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView tvReachMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReachMoney == null) {
        break missingId;
      }

      id = R.id.vs_in_buy;
      ViewStub vsInBuy = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsInBuy == null) {
        break missingId;
      }

      id = R.id.vs_to_store;
      ViewStub vsToStore = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsToStore == null) {
        break missingId;
      }

      // Every child can be found and this cast still throws a ClassCastException if the root is
      // not a RelativeLayout.
      return new OrderPaymentBinding2((RelativeLayout) rootView, balancePayCb, balanceTv,
          bottomBuyLayout, etRemark, invoiceLayout, invoiceTv, lvPayWay, otherPayTv, rlayoutBalance,
          rlayoutCoupon, rlayoutOther, binding_shop, submitTv, svParent, tvCouponMoney, tvPayMoney,
          tvReachMoney, vsInBuy, vsToStore);
    }
    // This turns the numeric id into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
