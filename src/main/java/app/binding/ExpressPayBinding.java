/*
 * Holds typed references to the views of the express_activity_pay layout, so callers can update
 * them without repeated lookups. The inflate methods build the view tree from that layout and hand
 * its root to bind. bind resolves every required child by ID, casts each one to its expected type
 * and passes them all to the constructor. A caller can also call bind directly on a tree it has
 * already inflated. Every field is final and set once, so an instance reflects exactly one
 * inflated tree, and a new tree needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IListView;
import androidx.viewbinding.ViewBindings;

/**
 * An instance is immutable, and when it comes from bind, every view field is non-null, because
 * bind refuses to build an instance when any child is absent.
 */
public final class ExpressPayBinding {
  public final BalancePaymentView balancePaymentView;

  public final RelativeLayout getAddressImportRl;

  public final RelativeLayout getAddressRl;

  public final TextView getAddressTv;

  public final ImageView getImg;

  public final TextView getNameTv;

  public final TextView getPhoneTv;

  public final TextView orderNoTv;

  public final TextView orderPriceTv;

  public final TextView paidTv;

  /**
   * Cast from the child with ID pay_way_lv; if a view of another type has that ID, bind throws
   * ClassCastException rather than reporting the view as missing.
   */
  public final IListView payWayList;

  public final ScrollView scrollView;

  public final RelativeLayout sendAddressImportRl;

  public final RelativeLayout sendAddressRl;

  public final TextView sendAddressTv;

  public final TextView sendNameTv;

  public final TextView sendPhoneTv;

  public final ImageView sendImg;

  public final RelativeLayout surePayRl;

  public final TextView surePayTv;

  public final TextView timeMin1Tv;

  public final TextView timeMin2Tv;

  public final TextView timeSec1Tv;

  public final TextView timeSec2Tv;

  public final RelativeLayout rootView;

  /**
   * Stores the references as given, with no null checks; bind is the path that guarantees non-null
   * arguments, so calling this directly can produce a binding with null fields.
   */
  public ExpressPayBinding(RelativeLayout rootView,
      BalancePaymentView balancePaymentView, RelativeLayout getAddressImportRl,
      RelativeLayout getAddressRl, TextView getAddressTv,
      ImageView getImg, TextView getNameTv, TextView getPhoneTv,
      TextView orderNoTv, TextView orderPriceTv, TextView paidTv,
      IListView payWayList, ScrollView scrollView,
      RelativeLayout sendAddressImportRl, RelativeLayout sendAddressRl,
      TextView sendAddressTv, TextView sendNameTv,
      TextView sendPhoneTv, ImageView sendImg,
      RelativeLayout surePayRl, TextView surePayTv,
      TextView timeMin1Tv, TextView timeMin2Tv, TextView timeSec1Tv,
      TextView timeSec2Tv) {
    this.rootView = rootView;
    this.balancePaymentView = balancePaymentView;
    this.getAddressImportRl = getAddressImportRl;
    this.getAddressRl = getAddressRl;
    this.getAddressTv = getAddressTv;
    this.getImg = getImg;
    this.getNameTv = getNameTv;
    this.getPhoneTv = getPhoneTv;
    this.orderNoTv = orderNoTv;
    this.orderPriceTv = orderPriceTv;
    this.paidTv = paidTv;
    this.payWayList = payWayList;
    this.scrollView = scrollView;
    this.sendAddressImportRl = sendAddressImportRl;
    this.sendAddressRl = sendAddressRl;
    this.sendAddressTv = sendAddressTv;
    this.sendNameTv = sendNameTv;
    this.sendPhoneTv = sendPhoneTv;
    this.sendImg = sendImg;
    this.surePayRl = surePayRl;
    this.surePayTv = surePayTv;
    this.timeMin1Tv = timeMin1Tv;
    this.timeMin2Tv = timeMin2Tv;
    this.timeSec1Tv = timeSec1Tv;
    this.timeSec2Tv = timeSec2Tv;
  }

  /**
   * Returns the layout's root; every other field is a descendant of it, found beneath it by bind.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is attached
   * nowhere.
   */
  public static ExpressPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpressPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.express_activity_pay, parent, false);
    // Attaching is done by hand so that bind always receives the layout's root; passing true with
    // a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, but rootView must be a RelativeLayout, or the final cast
   * throws ClassCastException after every child has been found.
   */
  public static ExpressPayBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The label lets each failed lookup jump past the constructor call straight to the error path,
    // while id keeps the ID of the lookup that failed.
    missingId:
    {
      id = R.id.balance_payment_view;
      // findChildViewById searches only beneath rootView, not rootView itself, and returns null
      // when no view has that ID; the cast throws ClassCastException if a view of another type has
      // the ID.
      BalancePaymentView balancePaymentView = (BalancePaymentView) ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentView == null) {
        break missingId;
      }

      id = R.id.get_address_import_rl;
      RelativeLayout getAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (getAddressImportRl == null) {
        break missingId;
      }

      id = R.id.get_address_rl;
      RelativeLayout getAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (getAddressRl == null) {
        break missingId;
      }

      id = R.id.get_address_tv;
      TextView getAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getAddressTv == null) {
        break missingId;
      }

      id = R.id.get_img;
      ImageView getImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (getImg == null) {
        break missingId;
      }

      id = R.id.get_name_tv;
      TextView getNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getNameTv == null) {
        break missingId;
      }

      id = R.id.get_phone_tv;
      TextView getPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getPhoneTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_price_tv;
      TextView orderPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.paid_tv;
      TextView paidTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paidTv == null) {
        break missingId;
      }

      id = R.id.pay_way_lv;
      IListView payWayList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (payWayList == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_address_import_rl;
      RelativeLayout sendAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendAddressImportRl == null) {
        break missingId;
      }

      id = R.id.send_address_rl;
      RelativeLayout sendAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendAddressRl == null) {
        break missingId;
      }

      id = R.id.send_address_tv;
      TextView sendAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAddressTv == null) {
        break missingId;
      }

      id = R.id.send_name_tv;
      TextView sendNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendNameTv == null) {
        break missingId;
      }

      id = R.id.send_phone_tv;
      TextView sendPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneTv == null) {
        break missingId;
      }

      // The field sendImg is bound to the ID sned_img as spelled here, so the two names must be
      // kept in step when the layout changes.
      id = R.id.sned_img;
      ImageView sendImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendImg == null) {
        break missingId;
      }

      id = R.id.sure_pay_rl;
      RelativeLayout surePayRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (surePayRl == null) {
        break missingId;
      }

      id = R.id.sure_pay_tv;
      TextView surePayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surePayTv == null) {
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
      TextView timeSec1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSec1Tv == null) {
        break missingId;
      }

      id = R.id.time_se2_tv;
      TextView timeSec2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeSec2Tv == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded, so every argument is non-null; the argument
      // order must match the constructor's parameter order.
      return new ExpressPayBinding((RelativeLayout) rootView, balancePaymentView,
          getAddressImportRl, getAddressRl, getAddressTv, getImg, getNameTv, getPhoneTv, orderNoTv,
          orderPriceTv, paidTv, payWayList, scrollView, sendAddressImportRl, sendAddressRl,
          sendAddressTv, sendNameTv, sendPhoneTv, sendImg, surePayRl, surePayTv, timeMin1Tv,
          timeMin2Tv, timeSec1Tv, timeSec2Tv);
    }
    // Example: if get_img is absent, id still holds R.id.get_img, so the message ends with that
    // ID's full resource name in package:id/get_img form, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at binding time, instead of surfacing later when a null field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
