/*
 * Exposes the views of the uni_activity_takeaway_order_succed_main layout: a LinearLayout root,
 * two IListView lists and ten TextViews covering payment results, amounts and navigation texts.
 * The inflate overloads build the tree and delegate to bind. bind resolves all twelve IDs in a
 * fixed order, from lv_flag_info to tv_reach_money. A missing ID stops the search, and the first
 * missing ID is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

public final class OrderSucceedBinding {
  // root
  public final LinearLayout root;

  /**
   * flagInfoList and orderNumberList are IListView instances looked up from lv_flag_info and
   * lv_order_number. A view with either ID that is not an IListView fails the cast in bind.
   */
  public final IListView flagInfoList;

  public final IListView orderNumberList;

  /**
   * The two pay_succed_item IDs map to paySucceedItem1 and paySucceedItem2 in that order. The
   * constructor takes them in the same order.
   */
  public final TextView paySucceedItem1;

  public final TextView paySucceedItem2;

  /**
   * This field is bound from the ID shipping_fee_769, not from any ID named shipping_fee, so
   * renaming the layout ID breaks the lookup in bind.
   */
  public final TextView shippingFee;

  /**
   * The remaining text fields follow their tv_* IDs: actual_payment, continue_look, look_order,
   * order_details, order_total, postage_money and reach_money.
   */
  public final TextView actualPaymentText;

  public final TextView continueLookText;

  public final TextView lookOrderText;

  public final TextView orderDetailsText;

  public final TextView orderTotalText;

  public final TextView postageMoneyText;

  public final TextView reachMoneyText;

  public OrderSucceedBinding(
      LinearLayout root,
      IListView flagInfoList,
      IListView orderNumberList,
      TextView paySucceedItem1,
      TextView paySucceedItem2,
      TextView shippingFee,
      TextView actualPaymentText,
      TextView continueLookText,
      TextView lookOrderText,
      TextView orderDetailsText,
      TextView orderTotalText,
      TextView postageMoneyText,
      TextView reachMoneyText) {
    this.root = root;
    this.flagInfoList = flagInfoList;
    this.orderNumberList = orderNumberList;
    this.paySucceedItem1 = paySucceedItem1;
    this.paySucceedItem2 = paySucceedItem2;
    this.shippingFee = shippingFee;
    this.actualPaymentText = actualPaymentText;
    this.continueLookText = continueLookText;
    this.lookOrderText = lookOrderText;
    this.orderDetailsText = orderDetailsText;
    this.orderTotalText = orderTotalText;
    this.postageMoneyText = postageMoneyText;
    this.reachMoneyText = reachMoneyText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static OrderSucceedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout parameters, since attachToRoot is false. When
   * attachToParent is true, addView attaches the root and requires a non-null parent.
   */
  public static OrderSucceedBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_activity_takeaway_order_succed_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lists are resolved first, then pay_succed_item1 and pay_succed_item2, shipping_fee_769 and
   * the seven tv_* texts. Each failed lookup leaves id set to its own ID before the block is
   * exited.
   */
  public static OrderSucceedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lv_flag_info;
      IListView flagInfoList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (flagInfoList == null) {
        break missingId;
      }

      id = R.id.lv_order_number;
      IListView orderNumberList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberList == null) {
        break missingId;
      }

      id = R.id.pay_succed_item1;
      TextView paySucceedItem1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paySucceedItem1 == null) {
        break missingId;
      }

      id = R.id.pay_succed_item2;
      TextView paySucceedItem2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paySucceedItem2 == null) {
        break missingId;
      }

      id = R.id.shipping_fee_769;
      TextView shippingFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment;
      TextView actualPaymentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualPaymentText == null) {
        break missingId;
      }

      id = R.id.tv_continue_look;
      TextView continueLookText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueLookText == null) {
        break missingId;
      }

      id = R.id.tv_look_order;
      TextView lookOrderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lookOrderText == null) {
        break missingId;
      }

      id = R.id.tv_order_details;
      TextView orderDetailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsText == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView orderTotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderTotalText == null) {
        break missingId;
      }

      id = R.id.tv_postage_money;
      TextView postageMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postageMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView reachMoneyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyText == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      return new OrderSucceedBinding((LinearLayout) rootView, flagInfoList, orderNumberList,
          paySucceedItem1, paySucceedItem2, shippingFee, actualPaymentText, continueLookText,
          lookOrderText, orderDetailsText, orderTotalText, postageMoneyText, reachMoneyText);
    }
    // id still holds the failed lookup. If only the last view is missing, it is
    // R.id.tv_reach_money.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes from both inflate overloads, since they return bind's result
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
