/*
 * Wraps one inflated order-details layout in an object whose final fields give typed access to its
 * views. inflate creates the view tree and hands its root to bind. bind finds each required
 * descendant by id in the order written and calls the constructor only when every lookup succeeds;
 * otherwise it throws, naming the first id not found. The fields are set once in the constructor
 * and never reassigned, so a binding stays tied to the one tree it was built from. Callers that
 * already hold the root can call bind directly and skip inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of peldalin_reserve_order_details_fragment.
 */
public final class PeldaLinReserveOrderDetailsBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind fills it by casting the view it
   * receives, so the layout's top element must be a LinearLayout or bind throws ClassCastException
   * once all children are found.
   */
  public final LinearLayout rootView;

  /**
   * Declared as plain View, like shopChatView, copyVerifyCodeView, copyOrderNoView,
   * customerServiceView, navigationView and callShopView, so bind accepts any view class under
   * those ids. The other fields need the layout element to be of the declared class or a subclass.
   */
  public final View platformServiceView;

  public final View shopChatView;

  /**
   * payButton and cancelButton are typed TextView, so a Button in the layout also fits, because
   * Button extends TextView.
   */
  public final TextView payButton;

  public final TextView cancelButton;

  public final View copyVerifyCodeView;

  public final View copyOrderNoView;

  public final View customerServiceView;

  public final View navigationView;

  public final View callShopView;

  public final TextView statusTitleText;

  public final TextView statusDescText;

  public final ImageView orderImage;

  public final TextView shopNameText;

  public final TextView reserveTimeText;

  public final TextView keepTimeText;

  public final TextView orderNameText;

  public final TextView contactText;

  public final TextView businessStatusText;

  public final TextView totalFeeText;

  public final TextView totalFeeSymbolText;

  /**
   * balanceLayout is a RelativeLayout while redmoneyLayout, actualFeeLayout and qrCodeLayout are
   * LinearLayouts. Changing a container's class in the layout without changing its field here
   * makes bind throw ClassCastException.
   */
  public final RelativeLayout balanceLayout;

  public final TextView balanceText;

  public final TextView balanceSymbolText;

  public final LinearLayout redmoneyLayout;

  public final TextView redmoneyText;

  public final TextView redmoneySymbolText;

  public final LinearLayout actualFeeLayout;

  public final TextView actualFeeText;

  public final TextView actualFeeSymbolText;

  public final LinearLayout qrCodeLayout;

  public final ImageView qrCodeImage;

  public final TextView verifyCodeText;

  /**
   * Labels come paired with text fields (marks, cancel reason, and pay, accept, cancel and finish
   * time). Each view of a pair is a separate required lookup, so either one missing fails the
   * whole bind.
   */
  public final TextView marksLabel;

  public final TextView marksText;

  public final TextView cancelReasonLabel;

  public final TextView cancelReasonText;

  public final TextView orderNoText;

  public final TextView payWayText;

  public final TextView addTimeText;

  public final TextView payTimeLabel;

  public final TextView payTimeText;

  public final TextView acceptTimeLabel;

  public final TextView acceptTimeText;

  public final TextView cancelTimeLabel;

  public final TextView cancelTimeText;

  public final TextView finishTimeLabel;

  public final TextView finishTimeText;

  public final TextView addressText;

  /**
   * Stores each argument as given, with no null or type checks. Many parameters share the type
   * TextView, so the order of bind's call must match this list exactly; swapping two of them still
   * compiles but wires each field to the other's view.
   */
  public PeldaLinReserveOrderDetailsBinding(LinearLayout rootView, View platformServiceView, View
      shopChatView, TextView payButton, TextView cancelButton, View copyVerifyCodeView, View
      copyOrderNoView, View customerServiceView, View navigationView, View callShopView, TextView
      statusTitleText, TextView statusDescText, ImageView orderImage, TextView shopNameText,
      TextView reserveTimeText, TextView keepTimeText, TextView orderNameText, TextView contactText,
      TextView businessStatusText, TextView totalFeeText, TextView totalFeeSymbolText,
      RelativeLayout balanceLayout, TextView balanceText, TextView balanceSymbolText, LinearLayout
      redmoneyLayout, TextView redmoneyText, TextView redmoneySymbolText, LinearLayout
      actualFeeLayout, TextView actualFeeText, TextView actualFeeSymbolText, LinearLayout
      qrCodeLayout, ImageView qrCodeImage, TextView verifyCodeText, TextView marksLabel, TextView
      marksText, TextView cancelReasonLabel, TextView cancelReasonText, TextView orderNoText,
      TextView payWayText, TextView addTimeText, TextView payTimeLabel, TextView payTimeText,
      TextView acceptTimeLabel, TextView acceptTimeText, TextView cancelTimeLabel, TextView
      cancelTimeText, TextView finishTimeLabel, TextView finishTimeText, TextView addressText) {
    this.rootView = rootView;
    this.platformServiceView = platformServiceView;
    this.shopChatView = shopChatView;
    this.payButton = payButton;
    this.cancelButton = cancelButton;
    this.copyVerifyCodeView = copyVerifyCodeView;
    this.copyOrderNoView = copyOrderNoView;
    this.customerServiceView = customerServiceView;
    this.navigationView = navigationView;
    this.callShopView = callShopView;
    this.statusTitleText = statusTitleText;
    this.statusDescText = statusDescText;
    this.orderImage = orderImage;
    this.shopNameText = shopNameText;
    this.reserveTimeText = reserveTimeText;
    this.keepTimeText = keepTimeText;
    this.orderNameText = orderNameText;
    this.contactText = contactText;
    this.businessStatusText = businessStatusText;
    this.totalFeeText = totalFeeText;
    this.totalFeeSymbolText = totalFeeSymbolText;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.balanceSymbolText = balanceSymbolText;
    this.redmoneyLayout = redmoneyLayout;
    this.redmoneyText = redmoneyText;
    this.redmoneySymbolText = redmoneySymbolText;
    this.actualFeeLayout = actualFeeLayout;
    this.actualFeeText = actualFeeText;
    this.actualFeeSymbolText = actualFeeSymbolText;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeImage = qrCodeImage;
    this.verifyCodeText = verifyCodeText;
    this.marksLabel = marksLabel;
    this.marksText = marksText;
    this.cancelReasonLabel = cancelReasonLabel;
    this.cancelReasonText = cancelReasonText;
    this.orderNoText = orderNoText;
    this.payWayText = payWayText;
    this.addTimeText = addTimeText;
    this.payTimeLabel = payTimeLabel;
    this.payTimeText = payTimeText;
    this.acceptTimeLabel = acceptTimeLabel;
    this.acceptTimeText = acceptTimeText;
    this.cancelTimeLabel = cancelTimeLabel;
    this.cancelTimeText = cancelTimeText;
    this.finishTimeLabel = finishTimeLabel;
    this.finishTimeText = finishTimeText;
    this.addressText = addressText;
  }

  /**
   * Returns the same LinearLayout passed in as rootView, not a copy or a new container. Adding it
   * to a parent is up to the caller unless inflate already did so.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  public static PeldaLinReserveOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when non-null, only lets the inflater build
    // LayoutParams for the root from the layout's layout_ attributes, and the attach step is done
    // by hand below.
    View root = inflater.inflate(R.layout.peldalin_reserve_order_details_fragment, parent, false);
    // The root is added to parent before bind runs, so if bind then throws for a missing view, the
    // root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree with 48 lookups. ViewBindings.findChildViewById
   * searches the children of rootView and their descendants, never rootView itself, so none of
   * these ids may sit on the root element.
   */
  public static PeldaLinReserveOrderDetailsBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    // A labeled block stands in for nested ifs: each break leaves it with id still holding the
    // lookup that failed, skipping the return. Example: if shop_chat_view and address_text are
    // both missing, platform_service_view is found, id becomes R.id.shop_chat_view and the break
    // fires. address_text is never looked up, so only shop_chat_view is reported.
    missingId: {
      id = R.id.platform_service_view;
      View platformServiceView = ViewBindings.findChildViewById(rootView, id);
      if (platformServiceView == null) {
        break missingId;
      }

      id = R.id.shop_chat_view;
      View shopChatView = ViewBindings.findChildViewById(rootView, id);
      if (shopChatView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      // Assigning the generic result to TextView inserts a cast. A view of another class under
      // pay_button throws ClassCastException at this line instead of reaching the missing-view
      // message, and the same holds for every typed lookup below.
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.copy_verify_code_view;
      View copyVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (copyVerifyCodeView == null) {
        break missingId;
      }

      id = R.id.copy_order_no_view;
      View copyOrderNoView = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderNoView == null) {
        break missingId;
      }

      id = R.id.customer_service_view;
      View customerServiceView = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.call_shop_view;
      View callShopView = ViewBindings.findChildViewById(rootView, id);
      if (callShopView == null) {
        break missingId;
      }

      id = R.id.status_title_text;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.status_desc_text;
      TextView statusDescText = ViewBindings.findChildViewById(rootView, id);
      if (statusDescText == null) {
        break missingId;
      }

      id = R.id.order_image;
      ImageView orderImage = ViewBindings.findChildViewById(rootView, id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.reserve_time_text;
      TextView reserveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reserveTimeText == null) {
        break missingId;
      }

      id = R.id.keep_time_text;
      TextView keepTimeText = ViewBindings.findChildViewById(rootView, id);
      if (keepTimeText == null) {
        break missingId;
      }

      id = R.id.order_name_text;
      TextView orderNameText = ViewBindings.findChildViewById(rootView, id);
      if (orderNameText == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.business_status_text;
      TextView businessStatusText = ViewBindings.findChildViewById(rootView, id);
      if (businessStatusText == null) {
        break missingId;
      }

      id = R.id.total_fee_text;
      TextView totalFeeText = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeText == null) {
        break missingId;
      }

      id = R.id.total_fee_symbol_text;
      TextView totalFeeSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeSymbolText == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balance_symbol_text;
      TextView balanceSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (balanceSymbolText == null) {
        break missingId;
      }

      id = R.id.redmoney_layout;
      LinearLayout redmoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (redmoneyLayout == null) {
        break missingId;
      }

      id = R.id.redmoney_text;
      TextView redmoneyText = ViewBindings.findChildViewById(rootView, id);
      if (redmoneyText == null) {
        break missingId;
      }

      id = R.id.redmoney_symbol_text;
      TextView redmoneySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (redmoneySymbolText == null) {
        break missingId;
      }

      id = R.id.actual_fee_layout;
      LinearLayout actualFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeLayout == null) {
        break missingId;
      }

      id = R.id.actual_fee_text;
      TextView actualFeeText = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeText == null) {
        break missingId;
      }

      id = R.id.actual_fee_symbol_text;
      TextView actualFeeSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeSymbolText == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.verify_code_text;
      TextView verifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeText == null) {
        break missingId;
      }

      id = R.id.marks_label;
      TextView marksLabel = ViewBindings.findChildViewById(rootView, id);
      if (marksLabel == null) {
        break missingId;
      }

      id = R.id.marks_text;
      TextView marksText = ViewBindings.findChildViewById(rootView, id);
      if (marksText == null) {
        break missingId;
      }

      id = R.id.cancel_reason_label;
      TextView cancelReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonLabel == null) {
        break missingId;
      }

      id = R.id.cancel_reason_text;
      TextView cancelReasonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonText == null) {
        break missingId;
      }

      id = R.id.order_no_text;
      TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.pay_way_text;
      TextView payWayText = ViewBindings.findChildViewById(rootView, id);
      if (payWayText == null) {
        break missingId;
      }

      id = R.id.add_time_text;
      TextView addTimeText = ViewBindings.findChildViewById(rootView, id);
      if (addTimeText == null) {
        break missingId;
      }

      id = R.id.pay_time_label;
      TextView payTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (payTimeLabel == null) {
        break missingId;
      }

      id = R.id.pay_time_text;
      TextView payTimeText = ViewBindings.findChildViewById(rootView, id);
      if (payTimeText == null) {
        break missingId;
      }

      id = R.id.accept_time_label;
      TextView acceptTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptTimeLabel == null) {
        break missingId;
      }

      id = R.id.accept_time_text;
      TextView acceptTimeText = ViewBindings.findChildViewById(rootView, id);
      if (acceptTimeText == null) {
        break missingId;
      }

      id = R.id.cancel_time_label;
      TextView cancelTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeLabel == null) {
        break missingId;
      }

      id = R.id.cancel_time_text;
      TextView cancelTimeText = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeText == null) {
        break missingId;
      }

      id = R.id.finish_time_label;
      TextView finishTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeLabel == null) {
        break missingId;
      }

      id = R.id.finish_time_text;
      TextView finishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // Reached only when all 48 lookups found their views. The LinearLayout cast of rootView
      // happens here, after the searches, so a missing child is reported before a wrong root class
      // is.
      return new PeldaLinReserveOrderDetailsBinding((LinearLayout) rootView, platformServiceView,
          shopChatView, payButton, cancelButton, copyVerifyCodeView, copyOrderNoView,
          customerServiceView, navigationView, callShopView, statusTitleText, statusDescText,
          orderImage, shopNameText, reserveTimeText, keepTimeText, orderNameText, contactText,
          businessStatusText, totalFeeText, totalFeeSymbolText, balanceLayout, balanceText,
          balanceSymbolText, redmoneyLayout, redmoneyText, redmoneySymbolText, actualFeeLayout,
          actualFeeText, actualFeeSymbolText, qrCodeLayout, qrCodeImage, verifyCodeText, marksLabel,
          marksText, cancelReasonLabel, cancelReasonText, orderNoText, payWayText, addTimeText,
          payTimeLabel, payTimeText, acceptTimeLabel, acceptTimeText, cancelTimeLabel,
          cancelTimeText, finishTimeLabel, finishTimeText, addressText);
    }
    // id is definitely assigned before any break, so this always names a real lookup. The local
    // String shares the label's name, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: package:id/pay_button", the full name
    // getResourceName returns, so the log shows which layout entry is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
