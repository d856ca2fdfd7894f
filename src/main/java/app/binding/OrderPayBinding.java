/*
 * Gives typed access to the order payment layout: a RelativeLayout root plus fourteen child views,
 * among them two CheckBoxes, an IListView and several TextViews. Each inflate overload inflates
 * the layout without attaching it, adds it to the parent only when asked, and then calls bind on
 * the layout's own root. bind finds the children one at a time in a fixed sequence. It stops at
 * the first id it cannot find and throws a NullPointerException naming that id, so no binding is
 * built unless every child exists.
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
import com.talsara.wodeshaoyang.view.IListView;

public final class OrderPayBinding {
  public final RelativeLayout root;

  public final RelativeLayout balanceLayout;

  public final RelativeLayout bottomBarView;

  public final TextView buyNumberTv;

  /**
   * Typed as IListView, so the view under buy_shop_info must be that class or a subclass. The
   * generic result of findChildViewById is cast at the assignment in bind, and any other class
   * fails there with ClassCastException.
   */
  public final IListView buyShopInfo;

  public final TextView countMoneyTv;

  public final TextView currencyTv;

  public final CheckBox expandInfoBox;

  /**
   * A CheckBox bound from me_balacne_box, separate from the TextView meBalanceTv bound from
   * me_balance_tv; the two ids differ by two letters, so check which one a layout edit touches.
   */
  public final CheckBox meBalacneBox;

  public final TextView meBalanceTv;

  public final RelativeLayout nomoneyShowLayout;

  public final TextView payItem1;

  public final TextView payItem2;

  public final TextView prepaidMoneyTv;

  public final TextView submitPayTv;

  /**
   * Stores the views as given and checks none of them; a binding built here directly skips the
   * lookups and casts that bind performs.
   */
  public OrderPayBinding(RelativeLayout root, RelativeLayout balanceLayout,
      RelativeLayout bottomBarView, TextView buyNumberTv,
      IListView buyShopInfo, TextView countMoneyTv, TextView currencyTv,
      CheckBox expandInfoBox, CheckBox meBalacneBox,
      TextView meBalanceTv, RelativeLayout nomoneyShowLayout,
      TextView payItem1, TextView payItem2, TextView prepaidMoneyTv,
      TextView submitPayTv) {
    this.root = root;
    this.balanceLayout = balanceLayout;
    this.bottomBarView = bottomBarView;
    this.buyNumberTv = buyNumberTv;
    this.buyShopInfo = buyShopInfo;
    this.countMoneyTv = countMoneyTv;
    this.currencyTv = currencyTv;
    this.expandInfoBox = expandInfoBox;
    this.meBalacneBox = meBalacneBox;
    this.meBalanceTv = meBalanceTv;
    this.nomoneyShowLayout = nomoneyShowLayout;
    this.payItem1 = payItem1;
    this.payItem2 = payItem2;
    this.prepaidMoneyTv = prepaidMoneyTv;
    this.submitPayTv = submitPayTv;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static OrderPayBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static OrderPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of parent;
    // attaching is then done by addView, which throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.oneshop_orderpay_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderPayBinding bind(View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in the order below and end at the first missing view. When several views are
      // absent, only the earliest in this sequence is reported.
      id = R.id.balance_layout;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_view;
      RelativeLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.buy_number_tv;
      TextView buyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (buyNumberTv == null) {
        break missingId;
      }

      id = R.id.buy_shop_info;
      IListView buyShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (buyShopInfo == null) {
        break missingId;
      }

      id = R.id.count_money_tv;
      TextView countMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (countMoneyTv == null) {
        break missingId;
      }

      id = R.id.currency_tv;
      TextView currencyTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.expand_info_box;
      CheckBox expandInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (expandInfoBox == null) {
        break missingId;
      }

      id = R.id.me_balacne_box;
      CheckBox meBalacneBox = ViewBindings.findChildViewById(rootView, id);
      if (meBalacneBox == null) {
        break missingId;
      }

      id = R.id.me_balance_tv;
      TextView meBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (meBalanceTv == null) {
        break missingId;
      }

      id = R.id.nomoney_show_layout;
      RelativeLayout nomoneyShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (nomoneyShowLayout == null) {
        break missingId;
      }

      // pay_item_1 and pay_item_2 are separate lookups, and each must be present for bind to
      // succeed.
      id = R.id.pay_item_1;
      TextView payItem1 = ViewBindings.findChildViewById(rootView, id);
      if (payItem1 == null) {
        break missingId;
      }

      id = R.id.pay_item_2;
      TextView payItem2 = ViewBindings.findChildViewById(rootView, id);
      if (payItem2 == null) {
        break missingId;
      }

      id = R.id.prepaid_money_tv;
      TextView prepaidMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (prepaidMoneyTv == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      // All fourteen children were found. The root itself is not looked up but cast, so a root of
      // another class fails here with ClassCastException instead of the missing-view message.
      return new OrderPayBinding((RelativeLayout) rootView, balanceLayout, bottomBarView,
          buyNumberTv, buyShopInfo, countMoneyTv, currencyTv, expandInfoBox, meBalacneBox,
          meBalanceTv, nomoneyShowLayout, payItem1, payItem2, prepaidMoneyTv, submitPayTv);
    }
    // Example: if balance_layout through currency_tv all exist but expand_info_box does not, id
    // was last set to expand_info_box. The exception names it, and none of the seven later ids is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
