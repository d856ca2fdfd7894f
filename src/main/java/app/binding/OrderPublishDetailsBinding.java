/*
 * Holds typed references to the views of the order_publish_details_activity layout so callers can
 * reach them without their own ID lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up each required child by resource ID, wraps the included
 * sub-layouts in their own binding classes, and passes everything to the constructor. Lookup stops
 * at the first ID that resolves to no view, and bind then throws a NullPointerException naming
 * that ID, so bind and inflate return an instance only when every view was found. The fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;

/**
 * Instances normally come from bind, or from inflate, which goes through bind; the public
 * constructor stores whatever it is given without checking it.
 */
public final class OrderPublishDetailsBinding {

  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be of that
   * type or bind fails with a ClassCastException.
   */
  public final RelativeLayout rootView;

  public final TextView addOrderTimeTv;

  public final LinearLayout bottomBuyLayout;

  public final TextView changePayWayTv;

  public final TextView completeOrderTimeTv;

  /**
   * This is not a view but the binding of an included sub-layout, built by
   * MessageItemBinding2.bind on the view found under R.id.hint; publicBaseTitleBar, shop and time
   * are built the same way from their own IDs.
   */
  public final MessageItemBinding2 hint;

  public final LinearLayout llLogisticsInfo;

  public final LinearLayout orderBottomMain;

  public final RelativeLayout orderDetailsChangePaywayLayout;

  public final TextView orderDetailsPayWayTv;

  /**
   * The view under R.id.order_refreshlayout must be a PullToRefreshScrollView or a subclass of it,
   * or the cast in bind fails.
   */
  public final PullToRefreshScrollView orderRefreshLayout;

  public final TitleBarBinding2 publicBaseTitleBar;

  public final OrderInfoBinding shop;

  public final TextView submitTv;

  public final LinearLayout takeawayOrderSenderCall;

  public final LinearLayout takeawayOrderSenderChat;

  public final LinearLayout takeawayOrderSenderMain;

  public final TextView takeawayOrderSenderNickname;

  public final TextView takeawayOrderSenderPhone;

  public final CountDownBinding time;

  public final TextView tvAddress;

  public final TextView tvConsigneeName;

  public final TextView tvEnterTime;

  public final TextView tvInvoiceNumTitle;

  public final TextView tvInvoiceTitle;

  public final TextView tvLogisticsName;

  public final TextView tvLogisticsNumber;

  public final TextView tvMessage;

  public final TextView tvOrderNumber;

  public final TextView tvOrderQr;

  public final TextView tvOvertime;

  public final TextView tvPhone;

  public final TextView tvReachMoney;

  public final TextView tvVerifyCode;

  /**
   * Each argument goes into the field of the same name; bind passes them positionally in this
   * exact order, so reordering parameters here means reordering the call in bind too.
   */
  public OrderPublishDetailsBinding(RelativeLayout rootView, TextView addOrderTimeTv,
      LinearLayout bottomBuyLayout, TextView changePayWayTv, TextView completeOrderTimeTv,
      MessageItemBinding2 hint, LinearLayout llLogisticsInfo, LinearLayout orderBottomMain,
      RelativeLayout orderDetailsChangePaywayLayout, TextView orderDetailsPayWayTv,
      PullToRefreshScrollView orderRefreshLayout, TitleBarBinding2 publicBaseTitleBar,
      OrderInfoBinding shop, TextView submitTv, LinearLayout takeawayOrderSenderCall,
      LinearLayout takeawayOrderSenderChat, LinearLayout takeawayOrderSenderMain,
      TextView takeawayOrderSenderNickname, TextView takeawayOrderSenderPhone, CountDownBinding time,
      TextView tvAddress, TextView tvConsigneeName, TextView tvEnterTime,
      TextView tvInvoiceNumTitle, TextView tvInvoiceTitle, TextView tvLogisticsName,
      TextView tvLogisticsNumber, TextView tvMessage, TextView tvOrderNumber, TextView tvOrderQr,
      TextView tvOvertime, TextView tvPhone, TextView tvReachMoney, TextView tvVerifyCode) {
    this.rootView = rootView;
    this.addOrderTimeTv = addOrderTimeTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.changePayWayTv = changePayWayTv;
    this.completeOrderTimeTv = completeOrderTimeTv;
    this.hint = hint;
    this.llLogisticsInfo = llLogisticsInfo;
    this.orderBottomMain = orderBottomMain;
    this.orderDetailsChangePaywayLayout = orderDetailsChangePaywayLayout;
    this.orderDetailsPayWayTv = orderDetailsPayWayTv;
    this.orderRefreshLayout = orderRefreshLayout;
    this.publicBaseTitleBar = publicBaseTitleBar;
    this.shop = shop;
    this.submitTv = submitTv;
    this.takeawayOrderSenderCall = takeawayOrderSenderCall;
    this.takeawayOrderSenderChat = takeawayOrderSenderChat;
    this.takeawayOrderSenderMain = takeawayOrderSenderMain;
    this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
    this.takeawayOrderSenderPhone = takeawayOrderSenderPhone;
    this.time = time;
    this.tvAddress = tvAddress;
    this.tvConsigneeName = tvConsigneeName;
    this.tvEnterTime = tvEnterTime;
    this.tvInvoiceNumTitle = tvInvoiceNumTitle;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvLogisticsName = tvLogisticsName;
    this.tvLogisticsNumber = tvLogisticsNumber;
    this.tvMessage = tvMessage;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderQr = tvOrderQr;
    this.tvOvertime = tvOvertime;
    this.tvPhone = tvPhone;
    this.tvReachMoney = tvReachMoney;
    this.tvVerifyCode = tvVerifyCode;
  }

  /**
   * Returns the same root view passed to the constructor, which is the view a caller places on
   * screen or into a container.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since parent.addView is then called
   * on it.
   */
  public static OrderPublishDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, while still being given parent so the root can
    // take layout parameters suited to it; with attach set to false the inflater returns the
    // layout root rather than parent, which is the view bind needs, and attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.order_publish_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any expected ID makes bind throw here, at inflation time, rather than later
    // when a field is first used.
    return bind(root);
  }

  /**
   * Finds each child below rootView with ViewBindings.findChildViewById and checks the results in
   * a fixed order; the first null jumps out of the labelled block with id still holding the ID
   * that was not found.
   */
  public static OrderPublishDetailsBinding bind(View rootView) {
    // id is set before every lookup so that, after a break, it names exactly the missing view; for
    // example, if tv_address is absent, id equals R.id.tv_address and all later lookups are
    // skipped.
    int id;
    // Normal completion of this block always returns, so the code after it runs only when a break
    // fired.
    missingId: {
      id = R.id.add_order_time_tv;
      // Each cast assumes the view with this ID has the stated class; a view of another class
      // throws ClassCastException, not the NullPointerException below.
      TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      LinearLayout bottomBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.change_pay_way_tv;
      TextView changePayWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePayWayTv == null) {
        break missingId;
      }

      id = R.id.complete_order_time_tv;
      TextView completeOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.hint;
      // An included layout is first found as a plain View and checked for null here; only then is
      // it handed to its binding's own bind, which does its own lookups and can throw for IDs
      // inside the included layout.
      View hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a fault inside the included
      // layout is reported even when a later top-level ID is also missing.
      MessageItemBinding2 binding_hint = MessageItemBinding2.bind(hint);

      id = R.id.ll_logistics_info;
      LinearLayout llLogisticsInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.order_bottom_main;
      LinearLayout orderBottomMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderBottomMain == null) {
        break missingId;
      }

      id = R.id.order_details_change_payway_layout;
      RelativeLayout orderDetailsChangePaywayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsChangePaywayLayout == null) {
        break missingId;
      }

      id = R.id.order_details_pay_way_tv;
      TextView orderDetailsPayWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPayWayTv == null) {
        break missingId;
      }

      id = R.id.order_refreshlayout;
      PullToRefreshScrollView orderRefreshLayout = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (orderRefreshLayout == null) {
        break missingId;
      }

      id = R.id.public_base_title_bar;
      View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (publicBaseTitleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_publicBaseTitleBar = TitleBarBinding2.bind(publicBaseTitleBar);

      id = R.id.shop;
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      OrderInfoBinding binding_shop = OrderInfoBinding.bind(shop);

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_call;
      LinearLayout takeawayOrderSenderCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderCall == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_chat;
      LinearLayout takeawayOrderSenderChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderChat == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_main;
      LinearLayout takeawayOrderSenderMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderMain == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_nickname;
      TextView takeawayOrderSenderNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderNickname == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_phone;
      TextView takeawayOrderSenderPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderPhone == null) {
        break missingId;
      }

      id = R.id.time;
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      CountDownBinding binding_time = CountDownBinding.bind(time);

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_consignee_name;
      TextView tvConsigneeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConsigneeName == null) {
        break missingId;
      }

      id = R.id.tv_enter_time;
      TextView tvEnterTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTime == null) {
        break missingId;
      }

      id = R.id.tv_invoice_num_title;
      TextView tvInvoiceNumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      TextView tvInvoiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_logistics_name;
      TextView tvLogisticsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsName == null) {
        break missingId;
      }

      id = R.id.tv_logistics_number;
      TextView tvLogisticsNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNumber == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_qr;
      TextView tvOrderQr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQr == null) {
        break missingId;
      }

      id = R.id.tv_overtime;
      TextView tvOvertime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOvertime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView tvReachMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReachMoney == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all thirty-three lookups
      // succeeded.
      id = R.id.tv_verify_code;
      TextView tvVerifyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root of the wrong type is detected
      // only once every child was found.
      return new OrderPublishDetailsBinding((RelativeLayout) rootView, addOrderTimeTv,
          bottomBuyLayout, changePayWayTv, completeOrderTimeTv, binding_hint, llLogisticsInfo,
          orderBottomMain, orderDetailsChangePaywayLayout, orderDetailsPayWayTv, orderRefreshLayout,
          binding_publicBaseTitleBar, binding_shop, submitTv, takeawayOrderSenderCall,
          takeawayOrderSenderChat, takeawayOrderSenderMain, takeawayOrderSenderNickname,
          takeawayOrderSenderPhone, binding_time, tvAddress, tvConsigneeName, tvEnterTime,
          tvInvoiceNumTitle, tvInvoiceTitle, tvLogisticsName, tvLogisticsNumber, tvMessage,
          tvOrderNumber, tvOrderQr, tvOvertime, tvPhone, tvReachMoney, tvVerifyCode);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
