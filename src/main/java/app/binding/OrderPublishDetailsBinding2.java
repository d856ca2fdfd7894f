/*
 * Holds typed references to the views of the order_publish_details_opt_gpin_activity layout so
 * callers reach them without repeated lookups. inflate builds the view tree from that layout and
 * hands its root to bind. bind finds each required child by id in a fixed order, wraps four of
 * them in their own binding types, and passes everything to the constructor. Every field is final
 * and set once, so an instance always describes the single tree it was bound to. Callers show that
 * tree through getRoot and then read or change individual views through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;

public final class OrderPublishDetailsBinding2 {
  /**
   * The root view handed to bind, after its cast to RelativeLayout; getRoot returns this same
   * object, and every other field refers to a view found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addOrderTimeTv;

  @NonNull
  public final LinearLayout bottomBuyLayout;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final TextView changePayWayTv;

  @NonNull
  public final TextView completeOrderTimeTv;

  /**
   * Wraps the child with id hint rather than exposing it as a view: bind finds that child as a
   * plain View and builds this MessageItemBinding from it, so the child's own views are reached
   * through this object.
   */
  @NonNull
  public final MessageItemBinding hint;

  @NonNull
  public final LinearLayout llLogisticsInfo;

  @NonNull
  public final LinearLayout orderBottomMain;

  @NonNull
  public final RelativeLayout orderDetailsChangePaywayLayout;

  @NonNull
  public final TextView orderDetailsPayWayTv;

  @NonNull
  public final PullToRefreshScrollView orderRefreshlayout;

  /**
   * Nested binding for the child with id public_base_title_bar, built by TitleBarBinding2.bind
   * during bind in the same way as hint.
   */
  @NonNull
  public final TitleBarBinding2 publicBaseTitleBar;

  /**
   * Nested binding for the child with id shop, built by ProductItemBinding.bind during bind.
   */
  @NonNull
  public final ProductItemBinding shop;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final LinearLayout takeawayOrderSenderCall;

  @NonNull
  public final LinearLayout takeawayOrderSenderChat;

  @NonNull
  public final LinearLayout takeawayOrderSenderMain;

  @NonNull
  public final TextView takeawayOrderSenderNickname;

  @NonNull
  public final TextView takeawayOrderSenderPhone;

  /**
   * Nested binding for the child with id time, built by CountDownBinding.bind during bind; it is
   * the last nested binding created before the remaining text views are looked up.
   */
  @NonNull
  public final CountDownBinding time;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConsigneeName;

  @NonNull
  public final TextView tvEnterTime;

  @NonNull
  public final TextView tvInvoiceNumTitle;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvLogisticsName;

  @NonNull
  public final TextView tvLogisticsNumber;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderQr;

  @NonNull
  public final TextView tvOvertime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReachMoney;

  @NonNull
  public final TextView tvVerifyCode;

  public OrderPublishDetailsBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView addOrderTimeTv, @NonNull LinearLayout bottomBuyLayout,
      @NonNull ImageView callPhoneIv, @NonNull TextView changePayWayTv,
      @NonNull TextView completeOrderTimeTv, @NonNull MessageItemBinding hint,
      @NonNull LinearLayout llLogisticsInfo, @NonNull LinearLayout orderBottomMain,
      @NonNull RelativeLayout orderDetailsChangePaywayLayout,
      @NonNull TextView orderDetailsPayWayTv,
      @NonNull PullToRefreshScrollView orderRefreshlayout,
      @NonNull TitleBarBinding2 publicBaseTitleBar, @NonNull ProductItemBinding shop,
      @NonNull TextView submitTv, @NonNull LinearLayout takeawayOrderSenderCall,
      @NonNull LinearLayout takeawayOrderSenderChat, @NonNull LinearLayout takeawayOrderSenderMain,
      @NonNull TextView takeawayOrderSenderNickname,
      @NonNull TextView takeawayOrderSenderPhone, @NonNull CountDownBinding time,
      @NonNull TextView tvAddress, @NonNull TextView tvConsigneeName,
      @NonNull TextView tvEnterTime, @NonNull TextView tvInvoiceNumTitle,
      @NonNull TextView tvInvoiceTitle, @NonNull TextView tvLogisticsName,
      @NonNull TextView tvLogisticsNumber, @NonNull TextView tvMessage,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderQr, @NonNull TextView tvOvertime,
      @NonNull TextView tvPhone, @NonNull TextView tvReachMoney,
      @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.addOrderTimeTv = addOrderTimeTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.callPhoneIv = callPhoneIv;
    this.changePayWayTv = changePayWayTv;
    this.completeOrderTimeTv = completeOrderTimeTv;
    this.hint = hint;
    this.llLogisticsInfo = llLogisticsInfo;
    this.orderBottomMain = orderBottomMain;
    this.orderDetailsChangePaywayLayout = orderDetailsChangePaywayLayout;
    this.orderDetailsPayWayTv = orderDetailsPayWayTv;
    this.orderRefreshlayout = orderRefreshlayout;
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
   * Returns the same RelativeLayout given to the constructor, the view a screen or parent should
   * display for this binding.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the attach flag forced to false so the inflater returns the layout's own root
   * instead of parent, then adds that root to parent only when attachToParent is true; bind
   * therefore always receives the layout root. parent is still passed to the inflater so the
   * root's layout parameters are generated for that parent type.
   */
  @NonNull
  public static OrderPublishDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_publish_details_opt_gpin_activity, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws a
    // NullPointerException, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView and builds the binding, or throws if any is absent.
   * The lookup order decides which id is reported: for a layout lacking both submit_tv and
   * tv_phone, the thirteen lookups before submit_tv succeed, submit_tv fails first, and only its
   * name appears in the message.
   */
  @NonNull
  public static OrderPublishDetailsBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every check leaves this labeled block by break, and only the final return leaves the method
    // from inside it. Reaching the lines after the block therefore always means one lookup
    // returned null, and id still holds that lookup's id.
    missingId: {
      id = R.id.add_order_time_tv;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null instead of throwing when nothing matches. The result type is
      // inferred from the variable, so a view of another class carrying this id fails here with a
      // ClassCastException.
      TextView addOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      LinearLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.call_phone_iv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.change_pay_way_tv;
      TextView changePayWayTv = ViewBindings.findChildViewById(rootView, id);
      if (changePayWayTv == null) {
        break missingId;
      }

      id = R.id.complete_order_time_tv;
      TextView completeOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.hint;
      // Fetched as a plain View because it is handed whole to MessageItemBinding.bind below. That
      // call happens only after the null check, and whatever it requires of this view's children
      // is enforced there, not in this method.
      View hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      MessageItemBinding binding_hint = MessageItemBinding.bind(hint);

      id = R.id.ll_logistics_info;
      LinearLayout llLogisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.order_bottom_main;
      LinearLayout orderBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (orderBottomMain == null) {
        break missingId;
      }

      id = R.id.order_details_change_payway_layout;
      RelativeLayout orderDetailsChangePaywayLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsChangePaywayLayout == null) {
        break missingId;
      }

      id = R.id.order_details_pay_way_tv;
      TextView orderDetailsPayWayTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPayWayTv == null) {
        break missingId;
      }

      id = R.id.order_refreshlayout;
      PullToRefreshScrollView orderRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRefreshlayout == null) {
        break missingId;
      }

      id = R.id.public_base_title_bar;
      View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (publicBaseTitleBar == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, so anything that fails inside
      // TitleBarBinding2.bind stops this method before shop and the later lookups run.
      TitleBarBinding2 binding_publicBaseTitleBar = TitleBarBinding2.bind(publicBaseTitleBar);

      id = R.id.shop;
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      ProductItemBinding binding_shop = ProductItemBinding.bind(shop);

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_call;
      LinearLayout takeawayOrderSenderCall = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderCall == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_chat;
      LinearLayout takeawayOrderSenderChat = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderChat == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_main;
      LinearLayout takeawayOrderSenderMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderMain == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_nickname;
      TextView takeawayOrderSenderNickname = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderNickname == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_phone;
      TextView takeawayOrderSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderPhone == null) {
        break missingId;
      }

      id = R.id.time;
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // The last nested binding; every lookup after it is a plain TextView, from tv_address
      // through tv_verify_code.
      CountDownBinding binding_time = CountDownBinding.bind(time);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_consignee_name;
      TextView tvConsigneeName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsigneeName == null) {
        break missingId;
      }

      id = R.id.tv_enter_time;
      TextView tvEnterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTime == null) {
        break missingId;
      }

      id = R.id.tv_invoice_num_title;
      TextView tvInvoiceNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      TextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_logistics_name;
      TextView tvLogisticsName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsName == null) {
        break missingId;
      }

      id = R.id.tv_logistics_number;
      TextView tvLogisticsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNumber == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_qr;
      TextView tvOrderQr = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQr == null) {
        break missingId;
      }

      id = R.id.tv_overtime;
      TextView tvOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvOvertime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView tvReachMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReachMoney == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded. The cast of rootView to
      // RelativeLayout happens only here, so a root of another class passes every lookup and then
      // fails with a ClassCastException. The arguments follow the constructor's order exactly, and
      // the four nested bindings go in place of their raw views.
      return new OrderPublishDetailsBinding2((RelativeLayout) rootView, addOrderTimeTv,
          bottomBuyLayout, callPhoneIv, changePayWayTv, completeOrderTimeTv, binding_hint,
          llLogisticsInfo, orderBottomMain, orderDetailsChangePaywayLayout, orderDetailsPayWayTv,
          orderRefreshlayout, binding_publicBaseTitleBar, binding_shop, submitTv,
          takeawayOrderSenderCall, takeawayOrderSenderChat, takeawayOrderSenderMain,
          takeawayOrderSenderNickname, takeawayOrderSenderPhone, binding_time, tvAddress,
          tvConsigneeName, tvEnterTime, tvInvoiceNumTitle, tvInvoiceTitle, tvLogisticsName,
          tvLogisticsNumber, tvMessage, tvOrderNumber, tvOrderQr, tvOvertime, tvPhone,
          tvReachMoney, tvVerifyCode);
    }
    // Turns the numeric id into its full resource name so the message identifies the view, then
    // reports the mismatch between layout and binding as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
