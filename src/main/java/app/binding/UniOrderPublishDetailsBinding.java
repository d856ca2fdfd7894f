/*
 * Binds the view tree of uni_order_publish_details_opt_gpin_activity to a holder with thirty-four
 * child references under a RelativeLayout root. Four of these are nested bindings for included
 * layouts rather than raw views. Only the three-argument inflate exists here, so callers pass a
 * parent, or null, and an attach flag. inflate always routes its root through bind, which resolves
 * the children in a fixed order, wraps each included view in its own binding as soon as it is
 * found, and throws on the first ID it cannot find. The constructor just stores the results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class UniOrderPublishDetailsBinding {
  /**
   * Layout root; bind casts the passed view to RelativeLayout, so a different root type fails with
   * ClassCastException before any holder is built.
   */
  public final RelativeLayout rootView;

  public final TextView addOrderTimeTv;

  public final LinearLayout bottomBuyLayout;

  public final ImageView callPhoneIv;

  public final TextView changePayWayTv;

  public final TextView completeOrderTimeTv;

  /**
   * Wrapper built by CountDownBinding.bind over the included view with ID count; its inner views
   * are reached through this object's own fields.
   */
  public final CountDownBinding count;

  /**
   * Same pattern for the view with ID detail, wrapped as ProductItemBinding.
   */
  public final ProductItemBinding detail;

  public final LinearLayout llLogisticsInfo;

  public final LinearLayout orderBottomMain;

  public final RelativeLayout orderDetailsChangePaywayLayout;

  public final TextView orderDetailsPayWayTv;

  /**
   * Scroll container from the pull-to-refresh library; the cast in bind requires the layout to
   * declare this class or a subclass of it.
   */
  public final PullToRefreshScrollView orderRefreshlayout;

  /**
   * Nested binding for the view with ID status, of type MessageItemBinding.
   */
  public final MessageItemBinding status;

  public final TextView submitTv;

  public final LinearLayout takeawayOrderSenderCall;

  public final LinearLayout takeawayOrderSenderChat;

  public final LinearLayout takeawayOrderSenderMain;

  public final TextView takeawayOrderSenderNickname;

  public final TextView takeawayOrderSenderPhone;

  /**
   * The view with ID title is wrapped as TitleBarBinding2, a different title bar binding type from
   * the ones the other holders here use.
   */
  public final TitleBarBinding2 title;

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
   * Takes every reference in field order and stores it unchanged. Nothing here checks for null, so
   * a holder built by hand, not through bind, carries no guarantee that each field is set.
   */
  public UniOrderPublishDetailsBinding(RelativeLayout rootView,
      TextView addOrderTimeTv, LinearLayout bottomBuyLayout,
      ImageView callPhoneIv, TextView changePayWayTv,
      TextView completeOrderTimeTv, CountDownBinding count,
      ProductItemBinding detail, LinearLayout llLogisticsInfo,
      LinearLayout orderBottomMain, RelativeLayout orderDetailsChangePaywayLayout,
      TextView orderDetailsPayWayTv, PullToRefreshScrollView orderRefreshlayout,
      MessageItemBinding status, TextView submitTv,
      LinearLayout takeawayOrderSenderCall,
      LinearLayout takeawayOrderSenderChat, LinearLayout takeawayOrderSenderMain,
      TextView takeawayOrderSenderNickname,
      TextView takeawayOrderSenderPhone, TitleBarBinding2 title,
      TextView tvAddress, TextView tvConsigneeName, TextView tvEnterTime,
      TextView tvInvoiceNumTitle, TextView tvInvoiceTitle,
      TextView tvLogisticsName, TextView tvLogisticsNumber,
      TextView tvMessage, TextView tvOrderNumber, TextView tvOrderQr,
      TextView tvOvertime, TextView tvPhone, TextView tvReachMoney,
      TextView tvVerifyCode) {
    this.rootView = rootView;
    this.addOrderTimeTv = addOrderTimeTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.callPhoneIv = callPhoneIv;
    this.changePayWayTv = changePayWayTv;
    this.completeOrderTimeTv = completeOrderTimeTv;
    this.count = count;
    this.detail = detail;
    this.llLogisticsInfo = llLogisticsInfo;
    this.orderBottomMain = orderBottomMain;
    this.orderDetailsChangePaywayLayout = orderDetailsChangePaywayLayout;
    this.orderDetailsPayWayTv = orderDetailsPayWayTv;
    this.orderRefreshlayout = orderRefreshlayout;
    this.status = status;
    this.submitTv = submitTv;
    this.takeawayOrderSenderCall = takeawayOrderSenderCall;
    this.takeawayOrderSenderChat = takeawayOrderSenderChat;
    this.takeawayOrderSenderMain = takeawayOrderSenderMain;
    this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
    this.takeawayOrderSenderPhone = takeawayOrderSenderPhone;
    this.title = title;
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

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so inflating without a container means passing null and
   * false explicitly.
   */
  public static UniOrderPublishDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true and adds the root by hand afterwards,
    // which lets the parent supply layout params. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.uni_order_publish_details_opt_gpin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UniOrderPublishDetailsBinding bind(View rootView) {
    int id;
    // Labeled block: each found view lets control fall through to the return, and a missing one
    // breaks out with id still set to the ID just searched.
    missingId: {
      id = R.id.add_order_time_tv;
      TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      LinearLayout bottomBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.call_phone_iv;
      ImageView callPhoneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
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

      // Included layouts are looked up as plain Views, since only their own binding knows their
      // inner structure.
      id = R.id.count;
      View count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }
      // Built right after the null check, so the nested binding exists only when the include is
      // present. Later lookups still run and may still fail, discarding it.
      CountDownBinding bindingCount = CountDownBinding.bind(count);

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      ProductItemBinding bindingDetail = ProductItemBinding.bind(detail);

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
      // A view with this ID of any other class throws ClassCastException rather than the
      // missing-view error below.
      PullToRefreshScrollView orderRefreshlayout = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (orderRefreshlayout == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // Third included layout handled the same way: null check first, then its own bind over the
      // found view.
      MessageItemBinding bindingStatus = MessageItemBinding.bind(status);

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

      // title is the last include in lookup order; like count, detail and status, it is
      // null-checked before its nested bind.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding, not the raw View, goes to the constructor as the title field.
      TitleBarBinding2 bindingTitle = TitleBarBinding2.bind(title);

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

      // Last lookup; reaching the return below means all thirty-four children were found.
      id = R.id.tv_verify_code;
      TextView tvVerifyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Many share the TextView type, so swapping two
      // still compiles but binds the wrong views.
      return new UniOrderPublishDetailsBinding((RelativeLayout) rootView, addOrderTimeTv,
          bottomBuyLayout, callPhoneIv, changePayWayTv, completeOrderTimeTv, bindingCount,
          bindingDetail, llLogisticsInfo, orderBottomMain, orderDetailsChangePaywayLayout,
          orderDetailsPayWayTv, orderRefreshlayout, bindingStatus, submitTv, takeawayOrderSenderCall,
          takeawayOrderSenderChat, takeawayOrderSenderMain, takeawayOrderSenderNickname,
          takeawayOrderSenderPhone, bindingTitle, tvAddress, tvConsigneeName, tvEnterTime,
          tvInvoiceNumTitle, tvInvoiceTitle, tvLogisticsName, tvLogisticsNumber, tvMessage,
          tvOrderNumber, tvOrderQr, tvOvertime, tvPhone, tvReachMoney, tvVerifyCode);
    }
    // Reached only by break. For example, with tv_order_qr absent, id still equals
    // R.id.tv_order_qr and the message ends with id/tv_order_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
