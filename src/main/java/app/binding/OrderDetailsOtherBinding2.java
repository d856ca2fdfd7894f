/*
 * Binds the views of one order-details layout to typed final fields so callers reach them without
 * doing their own lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and hands it to bind. bind looks up every required child by id in a fixed order,
 * hands two included sub-layouts to their own bindings, and calls the constructor only when every
 * lookup succeeds. The first absent view stops the sequence and becomes a NullPointerException
 * naming its resource id. An instance holds nothing but the views and nested bindings it was
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Holds the views of takeaway_fragment_order_details_other_layout.
 */
public final class OrderDetailsOtherBinding2 {
  /**
   * The root of the inflated layout, set after a cast from the view given to bind; getRoot returns
   * it, and every field typed as a widget was found by searching below it.
   */
  public final RelativeLayout rootView;

  /**
   * Held as a TextView whatever its suffix suggests; the generic lookup in bind casts to the
   * declared type, so if the layout ever gives this id to another widget class the assignment
   * there fails with a ClassCastException instead of returning null.
   */
  public final TextView takeawayStoreNameIv;

  public final TextView acountPayMoneyTv;

  public final TextView tvPostageMoney;

  public final RelativeLayout vipFeeLayout;

  public final TextView vipMoneyTv;

  public final CircleImageView takeawaySotreIcon;

  public final TextView costMoneyTv;

  public final RelativeLayout otherFeeLayout;

  public final TextView otherMoney;

  public final TextView otherMoneyLabel;

  public final LinearLayout runerrandsNumLayout;

  public final TextView toSendTimeTv;

  public final TextView toSendAddressTv;

  public final LinearLayout toSendAddressInfoLayout;

  public final TextView toSendRemarksTv;

  public final TextView copyTv;

  public final TextView putOrderNumTv;

  public final TextView putOrderTimeTv;

  public final RelativeLayout balanceMoneyUseLayout;

  public final TextView balanceMoneyPayTv;

  public final RelativeLayout redMoneyUseLayout;

  public final TextView redMoneyPayTv;

  public final TextView actualPayMoneyTv;

  public final TextView putPaywayTv;

  public final LinearLayout invoiceHeadLayout;

  public final LinearLayout dutyParagraphLayout;

  public final TextView invoiceTv;

  public final TextView dutyParagraphTv;

  public final TextView reachMoneyTv;

  public final IListView flagInfoLv;

  public final TextView destineTv;

  public final TextView tostorePhoneTv;

  public final TextView tostoreTimeTv;

  public final LinearLayout tosotreTimeLayout;

  public final TextView actualMoneyTv;

  public final RelativeLayout bottomBarLayout;

  public final RelativeLayout countTimeLayout;

  public final LinearLayout nocountTimeLayout;

  public final TextView submitBtnTv;

  public final TextView countDownTimeTv;

  public final FrameLayout orderStatusHeaderMain;

  public final TextView alreadySendTv;

  public final LinearLayout tosotreInfoLayout;

  /**
   * Not a view but a second binding, built by ToStoreStatusBinding.bind from the view with id
   * to_store_status, so the widgets inside that included layout are reached through it rather than
   * through fields here.
   */
  public final ToStoreStatusBinding toStoreBinding;

  public final ImageView orderReceiverIcIv;

  public final ImageView orderSuccedInIcIv;

  public final ImageView orderCompleteIcIv;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind; the same holds for
   * viewLine2 and viewLine3.
   */
  public final View viewLine1;

  public final View viewLine2;

  public final View viewLine3;

  public final TextView orderSuccedInIcTv;

  public final TextView orderCompleteIcTv;

  public final TextView orderReceiverTimeTv;

  public final TextView orderSuccedTimeTv;

  public final TextView orderReceiverIcTv;

  public final TextView orderSuccedInTimeTv;

  public final TextView orderCompleteTimeTv;

  public final CardView takeawayPartialRefund;

  public final IListView takeawayPartialRefundLv;

  public final TextView partialRefundAmount;

  public final TextView partialRefundTime;

  public final IListView orderNumberLv;

  /**
   * A nested binding built from the view with id title_bar, in the same way as toStoreBinding.
   */
  public final BaseTitlebarBinding titleBinding;

  public final PullToRefreshScrollView orderDetailScrollMain;

  public final CardView takeawayOrderSenderMain;

  public final TextView takeawayOrderSenderNickname;

  public final LinearLayout takeawaySenderLocation;

  /**
   * Held as a LinearLayout despite the suffix, matching the type bind asks for; changing the
   * widget for this id in the layout means changing this field, the constructor parameter and the
   * lookup together.
   */
  public final LinearLayout tostoreLocationTv;

  public final TextView takeawayOpenTimeTv;

  public final TextView tostoreAddressTv;

  public final RelativeLayout deliveryFeeLayout;

  public final TextView verifyCodeTv;

  /**
   * Held as the map SDK's MapView imported above; a layout that declares a different MapView class
   * under this id makes the lookup in bind throw a ClassCastException.
   */
  public final MapView amapView;

  public final TextView shippingFee769;

  public final RelativeLayout takeawayStoreLayout;

  public final TextView orderQrTv;

  public final ImageView takeawayStoreMessageIv;

  public final ImageView takeawayStoreCallIv;

  public final LinearLayout takeawayOrderSenderChat;

  public final LinearLayout takeawayOrderSenderCall;

  public final ImageView mapDingwe;

  /**
   * Stores each argument unchanged, with no null or type checks. Only bind guarantees that every
   * argument is non-null, so any other caller must give the same guarantee or fields may hold
   * null. Many neighbouring parameters share a type, so a swapped argument still compiles; this
   * order and the call in bind must stay aligned position by position.
   */
  public OrderDetailsOtherBinding2(RelativeLayout rootView, TextView takeawayStoreNameIv, TextView
      acountPayMoneyTv, TextView tvPostageMoney, RelativeLayout vipFeeLayout, TextView vipMoneyTv,
      CircleImageView takeawaySotreIcon, TextView costMoneyTv, RelativeLayout otherFeeLayout,
      TextView otherMoney, TextView otherMoneyLabel, LinearLayout runerrandsNumLayout, TextView
      toSendTimeTv, TextView toSendAddressTv, LinearLayout toSendAddressInfoLayout, TextView
      toSendRemarksTv, TextView copyTv, TextView putOrderNumTv, TextView putOrderTimeTv,
      RelativeLayout balanceMoneyUseLayout, TextView balanceMoneyPayTv, RelativeLayout
      redMoneyUseLayout, TextView redMoneyPayTv, TextView actualPayMoneyTv, TextView putPaywayTv,
      LinearLayout invoiceHeadLayout, LinearLayout dutyParagraphLayout, TextView invoiceTv, TextView
      dutyParagraphTv, TextView reachMoneyTv, IListView flagInfoLv, TextView destineTv, TextView
      tostorePhoneTv, TextView tostoreTimeTv, LinearLayout tosotreTimeLayout, TextView actualMoneyTv,
      RelativeLayout bottomBarLayout, RelativeLayout countTimeLayout, LinearLayout
      nocountTimeLayout, TextView submitBtnTv, TextView countDownTimeTv, FrameLayout
      orderStatusHeaderMain, TextView alreadySendTv, LinearLayout tosotreInfoLayout,
      ToStoreStatusBinding toStoreBinding, ImageView orderReceiverIcIv, ImageView orderSuccedInIcIv,
      ImageView orderCompleteIcIv, View viewLine1, View viewLine2, View viewLine3, TextView
      orderSuccedInIcTv, TextView orderCompleteIcTv, TextView orderReceiverTimeTv, TextView
      orderSuccedTimeTv, TextView orderReceiverIcTv, TextView orderSuccedInTimeTv, TextView
      orderCompleteTimeTv, CardView takeawayPartialRefund, IListView takeawayPartialRefundLv,
      TextView partialRefundAmount, TextView partialRefundTime, IListView orderNumberLv,
      BaseTitlebarBinding titleBinding, PullToRefreshScrollView orderDetailScrollMain, CardView
      takeawayOrderSenderMain, TextView takeawayOrderSenderNickname, LinearLayout
      takeawaySenderLocation, LinearLayout tostoreLocationTv, TextView takeawayOpenTimeTv, TextView
      tostoreAddressTv, RelativeLayout deliveryFeeLayout, TextView verifyCodeTv, MapView amapView,
      TextView shippingFee769, RelativeLayout takeawayStoreLayout, TextView orderQrTv, ImageView
      takeawayStoreMessageIv, ImageView takeawayStoreCallIv, LinearLayout takeawayOrderSenderChat,
      LinearLayout takeawayOrderSenderCall, ImageView mapDingwe) {
    this.rootView = rootView;
    this.takeawayStoreNameIv = takeawayStoreNameIv;
    this.acountPayMoneyTv = acountPayMoneyTv;
    this.tvPostageMoney = tvPostageMoney;
    this.vipFeeLayout = vipFeeLayout;
    this.vipMoneyTv = vipMoneyTv;
    this.takeawaySotreIcon = takeawaySotreIcon;
    this.costMoneyTv = costMoneyTv;
    this.otherFeeLayout = otherFeeLayout;
    this.otherMoney = otherMoney;
    this.otherMoneyLabel = otherMoneyLabel;
    this.runerrandsNumLayout = runerrandsNumLayout;
    this.toSendTimeTv = toSendTimeTv;
    this.toSendAddressTv = toSendAddressTv;
    this.toSendAddressInfoLayout = toSendAddressInfoLayout;
    this.toSendRemarksTv = toSendRemarksTv;
    this.copyTv = copyTv;
    this.putOrderNumTv = putOrderNumTv;
    this.putOrderTimeTv = putOrderTimeTv;
    this.balanceMoneyUseLayout = balanceMoneyUseLayout;
    this.balanceMoneyPayTv = balanceMoneyPayTv;
    this.redMoneyUseLayout = redMoneyUseLayout;
    this.redMoneyPayTv = redMoneyPayTv;
    this.actualPayMoneyTv = actualPayMoneyTv;
    this.putPaywayTv = putPaywayTv;
    this.invoiceHeadLayout = invoiceHeadLayout;
    this.dutyParagraphLayout = dutyParagraphLayout;
    this.invoiceTv = invoiceTv;
    this.dutyParagraphTv = dutyParagraphTv;
    this.reachMoneyTv = reachMoneyTv;
    this.flagInfoLv = flagInfoLv;
    this.destineTv = destineTv;
    this.tostorePhoneTv = tostorePhoneTv;
    this.tostoreTimeTv = tostoreTimeTv;
    this.tosotreTimeLayout = tosotreTimeLayout;
    this.actualMoneyTv = actualMoneyTv;
    this.bottomBarLayout = bottomBarLayout;
    this.countTimeLayout = countTimeLayout;
    this.nocountTimeLayout = nocountTimeLayout;
    this.submitBtnTv = submitBtnTv;
    this.countDownTimeTv = countDownTimeTv;
    this.orderStatusHeaderMain = orderStatusHeaderMain;
    this.alreadySendTv = alreadySendTv;
    this.tosotreInfoLayout = tosotreInfoLayout;
    this.toStoreBinding = toStoreBinding;
    this.orderReceiverIcIv = orderReceiverIcIv;
    this.orderSuccedInIcIv = orderSuccedInIcIv;
    this.orderCompleteIcIv = orderCompleteIcIv;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.orderSuccedInIcTv = orderSuccedInIcTv;
    this.orderCompleteIcTv = orderCompleteIcTv;
    this.orderReceiverTimeTv = orderReceiverTimeTv;
    this.orderSuccedTimeTv = orderSuccedTimeTv;
    this.orderReceiverIcTv = orderReceiverIcTv;
    this.orderSuccedInTimeTv = orderSuccedInTimeTv;
    this.orderCompleteTimeTv = orderCompleteTimeTv;
    this.takeawayPartialRefund = takeawayPartialRefund;
    this.takeawayPartialRefundLv = takeawayPartialRefundLv;
    this.partialRefundAmount = partialRefundAmount;
    this.partialRefundTime = partialRefundTime;
    this.orderNumberLv = orderNumberLv;
    this.titleBinding = titleBinding;
    this.orderDetailScrollMain = orderDetailScrollMain;
    this.takeawayOrderSenderMain = takeawayOrderSenderMain;
    this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
    this.takeawaySenderLocation = takeawaySenderLocation;
    this.tostoreLocationTv = tostoreLocationTv;
    this.takeawayOpenTimeTv = takeawayOpenTimeTv;
    this.tostoreAddressTv = tostoreAddressTv;
    this.deliveryFeeLayout = deliveryFeeLayout;
    this.verifyCodeTv = verifyCodeTv;
    this.amapView = amapView;
    this.shippingFee769 = shippingFee769;
    this.takeawayStoreLayout = takeawayStoreLayout;
    this.orderQrTv = orderQrTv;
    this.takeawayStoreMessageIv = takeawayStoreMessageIv;
    this.takeawayStoreCallIv = takeawayStoreCallIv;
    this.takeawayOrderSenderChat = takeawayOrderSenderChat;
    this.takeawayOrderSenderCall = takeawayOrderSenderCall;
    this.mapDingwe = mapDingwe;
  }

  /**
   * Returns the stored root itself, the same object bind received, so adding it to a parent or a
   * window adds the whole layout.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand. Passing parent still lets the
   * layout's root attributes be resolved against it, while false makes inflate return the layout's
   * own root rather than parent; bind needs that root, because it searches below it and casts it
   * to RelativeLayout. parent may be null only when attachToParent is false, since addView is
   * called on it otherwise.
   */
  public static OrderDetailsOtherBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.takeaway_fragment_order_details_other_layout, parent, false);
    // Attaching happens before bind, so if a required view is missing, the exception is thrown
    // after root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflate path and callers holding an existing view tree both go through bind, so each
    // gets the same checks.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in a fixed order and builds the binding only when
   * all of them are present. findChildViewById searches the views below rootView, not rootView
   * itself. It returns null when rootView is not a ViewGroup, in which case the first lookup fails
   * and the message names takeaway_store_name_iv.
   */
  public static OrderDetailsOtherBinding2 bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    // The labeled block is the success path: it ends in a return, so control reaches the code
    // after it only through a break, which makes that code the failure path alone.
    missingId: {
      // Each lookup first stores its id in id, so at any break id holds exactly the id that was
      // missed. Example: if takeaway_store_name_iv and acount_pay_money_tv are found but
      // tv_postage_money is not, the break leaves id equal to R.id.tv_postage_money and no later
      // id is tried.
      id = R.id.takeaway_store_name_iv;
      TextView takeawayStoreNameIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreNameIv == null) {
        break missingId;
      }

      id = R.id.acount_pay_money_tv;
      TextView acountPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (acountPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.tv_postage_money;
      TextView tvPostageMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPostageMoney == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are absent: if
      // vip_fee_layout and vip_money_tv were both missing, only vip_fee_layout would be named,
      // because its check runs first and ends the block.
      id = R.id.vip_fee_layout;
      RelativeLayout vipFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipFeeLayout == null) {
        break missingId;
      }

      id = R.id.vip_money_tv;
      TextView vipMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMoneyTv == null) {
        break missingId;
      }

      // Typed as the app's CircleImageView, so this entry in the layout must be that class or a
      // subclass of it, or the assignment throws a ClassCastException instead of breaking.
      id = R.id.takeaway_sotre_icon;
      CircleImageView takeawaySotreIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreIcon == null) {
        break missingId;
      }

      id = R.id.cost_money_tv;
      TextView costMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (costMoneyTv == null) {
        break missingId;
      }

      id = R.id.other_fee_layout;
      RelativeLayout otherFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeLayout == null) {
        break missingId;
      }

      id = R.id.other_money;
      TextView otherMoney = ViewBindings.findChildViewById(rootView, id);
      if (otherMoney == null) {
        break missingId;
      }

      id = R.id.other_money_label;
      TextView otherMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherMoneyLabel == null) {
        break missingId;
      }

      // A null check catches only an absent id; a view that is present but of the wrong type never
      // reaches it, so this sequence reports missing views and nothing else.
      id = R.id.runerrands_num_layout;
      LinearLayout runerrandsNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (runerrandsNumLayout == null) {
        break missingId;
      }

      id = R.id.to_send_time_tv;
      TextView toSendTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (toSendTimeTv == null) {
        break missingId;
      }

      id = R.id.to_send_address_tv;
      TextView toSendAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressTv == null) {
        break missingId;
      }

      id = R.id.to_send_address_info_layout;
      LinearLayout toSendAddressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressInfoLayout == null) {
        break missingId;
      }

      id = R.id.to_send_remarks_tv;
      TextView toSendRemarksTv = ViewBindings.findChildViewById(rootView, id);
      if (toSendRemarksTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.put_order_num_tv;
      TextView putOrderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (putOrderNumTv == null) {
        break missingId;
      }

      id = R.id.put_order_time_tv;
      TextView putOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (putOrderTimeTv == null) {
        break missingId;
      }

      // Each found view is kept in a local rather than a field, because the fields are final and
      // can only be set in the constructor, which runs after the last check.
      id = R.id.balance_money_use_layout;
      RelativeLayout balanceMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.balance_money_pay_tv;
      TextView balanceMoneyPayTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyPayTv == null) {
        break missingId;
      }

      id = R.id.red_money_use_layout;
      RelativeLayout redMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.red_money_pay_tv;
      TextView redMoneyPayTv = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyPayTv == null) {
        break missingId;
      }

      id = R.id.actual_pay_money_tv;
      TextView actualPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (actualPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.put_payway_tv;
      TextView putPaywayTv = ViewBindings.findChildViewById(rootView, id);
      if (putPaywayTv == null) {
        break missingId;
      }

      id = R.id.invoice_head_layout;
      LinearLayout invoiceHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeadLayout == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_layout;
      LinearLayout dutyParagraphLayout = ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphLayout == null) {
        break missingId;
      }

      id = R.id.invoice_tv;
      TextView invoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTv == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_tv;
      TextView dutyParagraphTv = ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphTv == null) {
        break missingId;
      }

      id = R.id.reach_money_tv;
      TextView reachMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyTv == null) {
        break missingId;
      }

      // Any number of lookups may succeed before a break; the locals found so far are then
      // dropped, and no partial binding is ever returned.
      id = R.id.flag_info_lv;
      IListView flagInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (flagInfoLv == null) {
        break missingId;
      }

      id = R.id.destine_tv;
      TextView destineTv = ViewBindings.findChildViewById(rootView, id);
      if (destineTv == null) {
        break missingId;
      }

      id = R.id.tostore_phone_tv;
      TextView tostorePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (tostorePhoneTv == null) {
        break missingId;
      }

      id = R.id.tostore_time_tv;
      TextView tostoreTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (tostoreTimeTv == null) {
        break missingId;
      }

      id = R.id.tosotre_time_layout;
      LinearLayout tosotreTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosotreTimeLayout == null) {
        break missingId;
      }

      id = R.id.actual_money_tv;
      TextView actualMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (actualMoneyTv == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      // Views are required whether or not they are shown at run time; a view the layout hides must
      // still exist under this id.
      id = R.id.count_time_layout;
      RelativeLayout countTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countTimeLayout == null) {
        break missingId;
      }

      id = R.id.nocount_time_layout;
      LinearLayout nocountTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nocountTimeLayout == null) {
        break missingId;
      }

      // Each lookup walks the subtree below rootView again from its first child, so the cost of
      // bind grows with the number of lookups, not with their order.
      id = R.id.submit_btn_tv;
      TextView submitBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnTv == null) {
        break missingId;
      }

      id = R.id.count_down_time_tv;
      TextView countDownTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeTv == null) {
        break missingId;
      }

      id = R.id.order_status_header_main;
      FrameLayout orderStatusHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusHeaderMain == null) {
        break missingId;
      }

      id = R.id.already_send_tv;
      TextView alreadySendTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadySendTv == null) {
        break missingId;
      }

      id = R.id.tosotre_info_layout;
      LinearLayout tosotreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosotreInfoLayout == null) {
        break missingId;
      }

      id = R.id.to_store_status;
      // Only the included view is checked here; ToStoreStatusBinding.bind binds its children.
      View toStoreBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toStoreBindingView == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, so if it throws, the lookups after it
      // are never made and this method's missing-view message is not produced.
      ToStoreStatusBinding toStoreBinding = ToStoreStatusBinding.bind(toStoreBindingView);

      id = R.id.order_receiver_ic_iv;
      ImageView orderReceiverIcIv = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverIcIv == null) {
        break missingId;
      }

      id = R.id.order_succed_in_ic_iv;
      ImageView orderSuccedInIcIv = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedInIcIv == null) {
        break missingId;
      }

      id = R.id.order_complete_ic_iv;
      ImageView orderCompleteIcIv = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteIcIv == null) {
        break missingId;
      }

      // Plain View lookups accept any widget class, so for view_line1 to view_line3 only the id
      // matters.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.order_succed_in_ic_tv;
      TextView orderSuccedInIcTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedInIcTv == null) {
        break missingId;
      }

      id = R.id.order_complete_ic_tv;
      TextView orderCompleteIcTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteIcTv == null) {
        break missingId;
      }

      id = R.id.order_receiver_time_tv;
      TextView orderReceiverTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverTimeTv == null) {
        break missingId;
      }

      id = R.id.order_succed_time_tv;
      TextView orderSuccedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedTimeTv == null) {
        break missingId;
      }

      id = R.id.order_receiver_ic_tv;
      TextView orderReceiverIcTv = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverIcTv == null) {
        break missingId;
      }

      id = R.id.order_succed_in_time_tv;
      TextView orderSuccedInTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedInTimeTv == null) {
        break missingId;
      }

      id = R.id.order_complete_time_tv;
      TextView orderCompleteTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteTimeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_partial_refund;
      CardView takeawayPartialRefund = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPartialRefund == null) {
        break missingId;
      }

      id = R.id.takeaway_partial_refund_lv;
      IListView takeawayPartialRefundLv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPartialRefundLv == null) {
        break missingId;
      }

      id = R.id.partial_refund_amount;
      TextView partialRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (partialRefundAmount == null) {
        break missingId;
      }

      id = R.id.partial_refund_time;
      TextView partialRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (partialRefundTime == null) {
        break missingId;
      }

      id = R.id.order_number_lv;
      IListView orderNumberLv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Only the included view is checked here; BaseTitlebarBinding.bind binds its children.
      View titleBindingView = ViewBindings.findChildViewById(rootView, id);
      if (titleBindingView == null) {
        break missingId;
      }
      // Built as soon as title_bar is found, so, like toStoreBinding, it is constructed even if a
      // later lookup then fails and the whole call throws.
      BaseTitlebarBinding titleBinding = BaseTitlebarBinding.bind(titleBindingView);

      id = R.id.order_detail_scroll_main;
      PullToRefreshScrollView orderDetailScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailScrollMain == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_main;
      CardView takeawayOrderSenderMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderMain == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_nickname;
      TextView takeawayOrderSenderNickname = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderNickname == null) {
        break missingId;
      }

      id = R.id.takeaway_sender_location;
      LinearLayout takeawaySenderLocation = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderLocation == null) {
        break missingId;
      }

      id = R.id.tostore_location_tv;
      LinearLayout tostoreLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (tostoreLocationTv == null) {
        break missingId;
      }

      id = R.id.takeaway_open_time_tv;
      TextView takeawayOpenTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOpenTimeTv == null) {
        break missingId;
      }

      id = R.id.tostore_address_tv;
      TextView tostoreAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (tostoreAddressTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_layout;
      RelativeLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLayout == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      // The imported map SDK class fixes what the layout may declare here; a MapView from another
      // package under amap_view fails the assignment with a ClassCastException.
      id = R.id.amap_view;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.shipping_fee_769;
      TextView shippingFee769 = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee769 == null) {
        break missingId;
      }

      id = R.id.takeaway_store_layout;
      RelativeLayout takeawayStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreLayout == null) {
        break missingId;
      }

      id = R.id.order_qr_tv;
      TextView orderQrTv = ViewBindings.findChildViewById(rootView, id);
      if (orderQrTv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_message_iv;
      ImageView takeawayStoreMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreMessageIv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_call_iv;
      ImageView takeawayStoreCallIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreCallIv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_chat;
      LinearLayout takeawayOrderSenderChat = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderChat == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_call;
      LinearLayout takeawayOrderSenderCall = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderCall == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every id in the sequence was
      // found.
      id = R.id.map_dingwe;
      ImageView mapDingwe = ViewBindings.findChildViewById(rootView, id);
      if (mapDingwe == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last step, so a root of another type passes all lookups
      // and fails only here, with a ClassCastException rather than the missing-view message. The
      // arguments follow the constructor's parameter order.
      return new OrderDetailsOtherBinding2((RelativeLayout) rootView, takeawayStoreNameIv,
          acountPayMoneyTv, tvPostageMoney, vipFeeLayout, vipMoneyTv, takeawaySotreIcon,
          costMoneyTv, otherFeeLayout, otherMoney, otherMoneyLabel, runerrandsNumLayout,
          toSendTimeTv, toSendAddressTv, toSendAddressInfoLayout, toSendRemarksTv, copyTv,
          putOrderNumTv, putOrderTimeTv, balanceMoneyUseLayout, balanceMoneyPayTv,
          redMoneyUseLayout, redMoneyPayTv, actualPayMoneyTv, putPaywayTv, invoiceHeadLayout,
          dutyParagraphLayout, invoiceTv, dutyParagraphTv, reachMoneyTv, flagInfoLv, destineTv,
          tostorePhoneTv, tostoreTimeTv, tosotreTimeLayout, actualMoneyTv, bottomBarLayout,
          countTimeLayout, nocountTimeLayout, submitBtnTv, countDownTimeTv, orderStatusHeaderMain,
          alreadySendTv, tosotreInfoLayout, toStoreBinding, orderReceiverIcIv, orderSuccedInIcIv,
          orderCompleteIcIv, viewLine1, viewLine2, viewLine3, orderSuccedInIcTv, orderCompleteIcTv,
          orderReceiverTimeTv, orderSuccedTimeTv, orderReceiverIcTv, orderSuccedInTimeTv,
          orderCompleteTimeTv, takeawayPartialRefund, takeawayPartialRefundLv, partialRefundAmount,
          partialRefundTime, orderNumberLv, titleBinding, orderDetailScrollMain,
          takeawayOrderSenderMain, takeawayOrderSenderNickname, takeawaySenderLocation,
          tostoreLocationTv, takeawayOpenTimeTv, tostoreAddressTv, deliveryFeeLayout, verifyCodeTv,
          amapView, shippingFee769, takeawayStoreLayout, orderQrTv, takeawayStoreMessageIv,
          takeawayStoreCallIv, takeawayOrderSenderChat, takeawayOrderSenderCall, mapDingwe);
    }
    // getResourceName turns the int id into its full package:type/entry form, so for a missing
    // copy_tv the message is "Missing required view with ID: " followed by the package and then
    // ":id/copy_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it, and inflate lets it pass
    // through unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
