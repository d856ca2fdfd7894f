/*
 * Holds typed references to the views of one inflated order-details layout, so callers reach each
 * child through a final field instead of repeated id lookups. A caller either inflates the layout
 * through one of the two inflate overloads, which both end in bind, or calls bind on a view tree
 * it already has. bind looks up every required child id under the root in a fixed order and stops
 * at the first one it cannot find, reporting that id by resource name in a NullPointerException.
 * Only when all lookups succeed does it cast the root to RelativeLayout and pass every view to the
 * constructor, which stores them unchanged.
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

import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancCheckBox;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * When an instance comes from bind, every field is non-null, because bind returns only after each
 * lookup succeeded; the public constructor, by contrast, stores whatever it is given without
 * checking. The object keeps no state beyond these references, and because all fields are final,
 * nothing here ever repoints them.
 */
public final class OrderDetailsBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind fills it by casting its argument,
   * so the layout's root element has to be a RelativeLayout or a subclass of it.
   */
  public final RelativeLayout rootView;

  /**
   * Field names come from the layout ids by dropping underscores and capitalising the following
   * letter, as here from R.id.address_Fl, where the capital F carries straight through into
   * addressFl.
   */
  public final FrameLayout addressFl;

  public final TextView balanceMoneyTv;

  /**
   * Typed as the app's BalancCheckBox; bind assigns the lookup result straight to this type, so a
   * view of another class under R.id.balance_pay_cb fails with a ClassCastException rather than
   * the missing-view error.
   */
  public final BalancCheckBox balancePayCb;

  public final TextView balanceTv;

  public final TextView bargainMoneyTv;

  public final RelativeLayout bottomBuyLayout;

  public final ImageView callPhoneIv;

  public final TextView changePayWayTv;

  /**
   * Filled from R.id.countdowm_sec, with the field following that id letter for letter; its
   * neighbours come from countdown_day, countdown_hour and countdown_min.
   */
  public final TextView countdowmSec;

  public final TextView countdownDay;

  public final TextView countdownHour;

  /**
   * Looked up independently of the four countdown TextViews, so bind does not check that those
   * TextViews sit inside this layout; they only need to be somewhere under the root.
   */
  public final LinearLayout countdownLayout;

  public final TextView countdownMin;

  public final TextView endDistanceTv;

  public final RelativeLayout freightRl;

  public final TextView freightTv;

  public final ImageView headLineIv;

  public final RelativeLayout invoiceLayout;

  public final TextView invoiceTv;

  public final RelativeLayout isTostoreLayout;

  /**
   * Widget from the ch.ielse SwitchView library, found under R.id.is_tostore_stv; the layout must
   * declare that class or a subclass for the assignment in bind to succeed.
   */
  public final SwitchView isTostoreStv;

  /**
   * The three numbered state images come from R.id.iv_order_state_01 through
   * R.id.iv_order_state_03, each looked up and null-checked on its own, so any one of them missing
   * stops bind.
   */
  public final ImageView ivOrderState01;

  public final ImageView ivOrderState02;

  public final ImageView ivOrderState03;

  public final ImageView ivShopHead;

  public final LinearLayout limittimeEndtimeMain;

  public final LinearLayout llLogisticsInfo;

  public final LinearLayout llayoutAddAddress;

  public final LinearLayout llayoutCallEsq;

  public final LinearLayout llayoutCallShop;

  public final LinearLayout llayoutNocountTime;

  /**
   * Both list fields use the app's IListView type, found under R.id.lv_flag_info and
   * R.id.lv_pay_way; this class only stores the references and sets no adapter on them.
   */
  public final IListView lvFlagInfo;

  public final IListView lvPayWay;

  /**
   * Filled from R.id.noutoasiakas_ll; like every field it is required, so the layout must contain
   * that id even when the view is kept hidden.
   */
  public final LinearLayout noutoasiakasLl;

  public final LinearLayout orderBottomMain;

  public final RelativeLayout orderDetailsChangePaywayLayout;

  public final TextView orderDetailsPayWayTv;

  /**
   * A PullToRefreshScrollView from the handmark pull-to-refresh library, found under
   * R.id.order_refreshlayout; the binding holds it but registers no refresh listener.
   */
  public final PullToRefreshScrollView orderRefreshlayout;

  public final LinearLayout orderSenderCall;

  public final LinearLayout orderSenderChat;

  /**
   * orderSenderMain and the sender call, chat, nickname and phone fields are found independently,
   * so bind does not require the nesting their names suggest, only that each id exists somewhere
   * under the root.
   */
  public final LinearLayout orderSenderMain;

  public final TextView orderSenderNickname;

  public final TextView orderSenderPhone;

  public final TextView otherPayTv;

  public final TextView payWayTv;

  public final LinearLayout planIconLayout;

  public final RelativeLayout prodInfoRl;

  public final TextView prodPriceTv;

  public final TextView productDetailLimittimeEndtimeLabel;

  public final RelativeLayout rlayoutBalance;

  public final RelativeLayout rlayoutOther;

  public final RelativeLayout rlayoutShowAddress;

  public final TextView startDistanceTv;

  /**
   * storeLocationLayout and storeLocationRl are separate ids with different classes, LinearLayout
   * and RelativeLayout, and both must be present for bind to succeed.
   */
  public final LinearLayout storeLocationLayout;

  public final RelativeLayout storeLocationRl;

  public final TextView storeLocationTv;

  public final TextView storeOpenTimeTv;

  public final TextView submitTv;

  /**
   * Filled from R.id.tv_actual_moeny, with the field name following that id letter for letter.
   */
  public final TextView tvActualMoeny;

  public final TextView tvActualTime;

  public final TextView tvAddAddress;

  public final TextView tvAddress;

  public final TextView tvBalanceTime;

  public final TextView tvBuyNumber;

  public final TextView tvCompletionTime;

  public final TextView tvConsigneeName;

  public final TextView tvConsigneePhone;

  public final TextView tvInvoiceNumTitle;

  public final TextView tvInvoiceTitle;

  public final TextView tvLogisticsName;

  public final TextView tvLogisticsNumber;

  public final TextView tvMessageTitle;

  public final TextView tvOrderNumber;

  public final TextView tvOrderQr;

  /**
   * Filled from R.id.tv_order_succed_in_ic; the in_ic part of the id becomes InIc in the field
   * name.
   */
  public final TextView tvOrderSuccedInIc;

  public final TextView tvPayTime;

  public final TextView tvPrice;

  public final TextView tvReachMoney;

  public final TextView tvShopTitle;

  public final TextView tvStroeName;

  /**
   * The tv prefix here goes with an ImageView, not a TextView: bind assigns
   * R.id.tv_toconsignee_arrow to ImageView, so the layout element must be an image view or a
   * subclass of one.
   */
  public final ImageView tvToconsigneeArrow;

  public final TextView tvVerifyCode;

  /**
   * The two plain View fields need no particular class in the layout, since any view satisfies the
   * View type that R.id.view_line_1 and R.id.view_line_2 are assigned to.
   */
  public final View viewLine1;

  public final View viewLine2;

  /**
   * Stores each argument in the field of the same name and does nothing else: no null checks, no
   * casts and no listener setup. Arguments must come in the order shown, and since many neighbours
   * share a type, such as the long runs of TextView, swapping two of them still compiles and only
   * shows up as content landing in the wrong view.
   */
  public OrderDetailsBinding(RelativeLayout rootView, FrameLayout addressFl,
      TextView balanceMoneyTv, BalancCheckBox balancePayCb,
      TextView balanceTv, TextView bargainMoneyTv,
      RelativeLayout bottomBuyLayout, ImageView callPhoneIv,
      TextView changePayWayTv, TextView countdowmSec,
      TextView countdownDay, TextView countdownHour,
      LinearLayout countdownLayout, TextView countdownMin,
      TextView endDistanceTv, RelativeLayout freightRl,
      TextView freightTv, ImageView headLineIv,
      RelativeLayout invoiceLayout, TextView invoiceTv,
      RelativeLayout isTostoreLayout, SwitchView isTostoreStv,
      ImageView ivOrderState01, ImageView ivOrderState02,
      ImageView ivOrderState03, ImageView ivShopHead,
      LinearLayout limittimeEndtimeMain, LinearLayout llLogisticsInfo,
      LinearLayout llayoutAddAddress, LinearLayout llayoutCallEsq,
      LinearLayout llayoutCallShop, LinearLayout llayoutNocountTime,
      IListView lvFlagInfo, IListView lvPayWay,
      LinearLayout noutoasiakasLl, LinearLayout orderBottomMain,
      RelativeLayout orderDetailsChangePaywayLayout,
      TextView orderDetailsPayWayTv, PullToRefreshScrollView orderRefreshlayout,
      LinearLayout orderSenderCall, LinearLayout orderSenderChat,
      LinearLayout orderSenderMain, TextView orderSenderNickname,
      TextView orderSenderPhone, TextView otherPayTv,
      TextView payWayTv, LinearLayout planIconLayout,
      RelativeLayout prodInfoRl, TextView prodPriceTv,
      TextView productDetailLimittimeEndtimeLabel,
      RelativeLayout rlayoutBalance, RelativeLayout rlayoutOther,
      RelativeLayout rlayoutShowAddress, TextView startDistanceTv,
      LinearLayout storeLocationLayout, RelativeLayout storeLocationRl,
      TextView storeLocationTv, TextView storeOpenTimeTv,
      TextView submitTv, TextView tvActualMoeny, TextView tvActualTime,
      TextView tvAddAddress, TextView tvAddress,
      TextView tvBalanceTime, TextView tvBuyNumber,
      TextView tvCompletionTime, TextView tvConsigneeName,
      TextView tvConsigneePhone, TextView tvInvoiceNumTitle,
      TextView tvInvoiceTitle, TextView tvLogisticsName,
      TextView tvLogisticsNumber, TextView tvMessageTitle,
      TextView tvOrderNumber, TextView tvOrderQr,
      TextView tvOrderSuccedInIc, TextView tvPayTime, TextView tvPrice,
      TextView tvReachMoney, TextView tvShopTitle, TextView tvStroeName,
      ImageView tvToconsigneeArrow, TextView tvVerifyCode,
      View viewLine1, View viewLine2) {
    // Each field is assigned exactly once here, so a binding never points at a different view
    // later; a freshly inflated tree needs a new binding object.
    this.rootView = rootView;
    this.addressFl = addressFl;
    this.balanceMoneyTv = balanceMoneyTv;
    this.balancePayCb = balancePayCb;
    this.balanceTv = balanceTv;
    this.bargainMoneyTv = bargainMoneyTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.callPhoneIv = callPhoneIv;
    this.changePayWayTv = changePayWayTv;
    this.countdowmSec = countdowmSec;
    this.countdownDay = countdownDay;
    this.countdownHour = countdownHour;
    this.countdownLayout = countdownLayout;
    this.countdownMin = countdownMin;
    this.endDistanceTv = endDistanceTv;
    this.freightRl = freightRl;
    this.freightTv = freightTv;
    this.headLineIv = headLineIv;
    this.invoiceLayout = invoiceLayout;
    this.invoiceTv = invoiceTv;
    this.isTostoreLayout = isTostoreLayout;
    this.isTostoreStv = isTostoreStv;
    this.ivOrderState01 = ivOrderState01;
    this.ivOrderState02 = ivOrderState02;
    this.ivOrderState03 = ivOrderState03;
    this.ivShopHead = ivShopHead;
    this.limittimeEndtimeMain = limittimeEndtimeMain;
    this.llLogisticsInfo = llLogisticsInfo;
    this.llayoutAddAddress = llayoutAddAddress;
    this.llayoutCallEsq = llayoutCallEsq;
    this.llayoutCallShop = llayoutCallShop;
    this.llayoutNocountTime = llayoutNocountTime;
    this.lvFlagInfo = lvFlagInfo;
    this.lvPayWay = lvPayWay;
    this.noutoasiakasLl = noutoasiakasLl;
    this.orderBottomMain = orderBottomMain;
    this.orderDetailsChangePaywayLayout = orderDetailsChangePaywayLayout;
    this.orderDetailsPayWayTv = orderDetailsPayWayTv;
    this.orderRefreshlayout = orderRefreshlayout;
    this.orderSenderCall = orderSenderCall;
    this.orderSenderChat = orderSenderChat;
    this.orderSenderMain = orderSenderMain;
    this.orderSenderNickname = orderSenderNickname;
    this.orderSenderPhone = orderSenderPhone;
    this.otherPayTv = otherPayTv;
    this.payWayTv = payWayTv;
    this.planIconLayout = planIconLayout;
    this.prodInfoRl = prodInfoRl;
    this.prodPriceTv = prodPriceTv;
    this.productDetailLimittimeEndtimeLabel = productDetailLimittimeEndtimeLabel;
    this.rlayoutBalance = rlayoutBalance;
    this.rlayoutOther = rlayoutOther;
    this.rlayoutShowAddress = rlayoutShowAddress;
    this.startDistanceTv = startDistanceTv;
    this.storeLocationLayout = storeLocationLayout;
    this.storeLocationRl = storeLocationRl;
    this.storeLocationTv = storeLocationTv;
    this.storeOpenTimeTv = storeOpenTimeTv;
    this.submitTv = submitTv;
    this.tvActualMoeny = tvActualMoeny;
    this.tvActualTime = tvActualTime;
    this.tvAddAddress = tvAddAddress;
    this.tvAddress = tvAddress;
    this.tvBalanceTime = tvBalanceTime;
    this.tvBuyNumber = tvBuyNumber;
    this.tvCompletionTime = tvCompletionTime;
    this.tvConsigneeName = tvConsigneeName;
    this.tvConsigneePhone = tvConsigneePhone;
    this.tvInvoiceNumTitle = tvInvoiceNumTitle;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvLogisticsName = tvLogisticsName;
    this.tvLogisticsNumber = tvLogisticsNumber;
    this.tvMessageTitle = tvMessageTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderQr = tvOrderQr;
    this.tvOrderSuccedInIc = tvOrderSuccedInIc;
    this.tvPayTime = tvPayTime;
    this.tvPrice = tvPrice;
    this.tvReachMoney = tvReachMoney;
    this.tvShopTitle = tvShopTitle;
    this.tvStroeName = tvStroeName;
    this.tvToconsigneeArrow = tvToconsigneeArrow;
    this.tvVerifyCode = tvVerifyCode;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the same RelativeLayout that bind received, the one view that contains all the others,
   * so it is the view to hand to whatever hosts this layout.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment; with a null parent, LayoutInflater
   * has nothing to build layout params from, so layout_ attributes on the root element are
   * ignored.
   */
  public static OrderDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException before bind ever runs.
   */
  public static OrderDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested: with true,
    // LayoutInflater returns the parent instead of the new root, and bind needs the inflated root
    // itself. Passing parent still lets the root's layout_ attributes be resolved against it.
    View root = inflater.inflate(R.layout.dorletia_order_details_activity, parent, false);
    // Because the view is added before bind runs, a bind that throws leaves the inflated tree
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the lookup checks in bind apply to freshly inflated
    // layouts as well as to views passed in directly.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated by this class, as long as it contains all the
   * ids below; the root is not cast until every lookup has succeeded, so a missing child is
   * reported before a wrong root type would be.
   */
  public static OrderDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // with its id still set, so the error can name it.
    int id;
    missingId: {
      // First required id; if this one and several later ones are all absent, only R.id.address_Fl
      // appears in the exception, and each later missing id surfaces only after the one before it
      // is supplied.
      id = R.id.address_Fl;
      // findChildViewById returns null when no view with this id is found, which each following
      // check relies on; its result is generic, so the assignment to FrameLayout inserts a cast
      // that throws ClassCastException for a view of another class.
      FrameLayout addressFl = ViewBindings.findChildViewById(rootView, id);
      if (addressFl == null) {
        break missingId;
      }

      id = R.id.balance_money_tv;
      TextView balanceMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyTv == null) {
        break missingId;
      }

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

      id = R.id.bargain_money_tv;
      TextView bargainMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (bargainMoneyTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      RelativeLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Checks run in field order rather than layout order: if both R.id.countdowm_sec and
      // R.id.countdown_day are absent, the error names countdowm_sec, because it is checked first.
      id = R.id.countdowm_sec;
      TextView countdowmSec = ViewBindings.findChildViewById(rootView, id);
      if (countdowmSec == null) {
        break missingId;
      }

      id = R.id.countdown_day;
      TextView countdownDay = ViewBindings.findChildViewById(rootView, id);
      if (countdownDay == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = ViewBindings.findChildViewById(rootView, id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_min;
      TextView countdownMin = ViewBindings.findChildViewById(rootView, id);
      if (countdownMin == null) {
        break missingId;
      }

      id = R.id.end_distance_tv;
      TextView endDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (endDistanceTv == null) {
        break missingId;
      }

      id = R.id.freight_rl;
      RelativeLayout freightRl = ViewBindings.findChildViewById(rootView, id);
      if (freightRl == null) {
        break missingId;
      }

      id = R.id.freight_tv;
      TextView freightTv = ViewBindings.findChildViewById(rootView, id);
      if (freightTv == null) {
        break missingId;
      }

      id = R.id.head_line_iv;
      ImageView headLineIv = ViewBindings.findChildViewById(rootView, id);
      if (headLineIv == null) {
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

      id = R.id.is_tostore_layout;
      RelativeLayout isTostoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (isTostoreLayout == null) {
        break missingId;
      }

      // The assignment target is a class from an external library, so a plain switch or toggle in
      // the layout under this id passes the null check and then fails on the cast.
      id = R.id.is_tostore_stv;
      SwitchView isTostoreStv = ViewBindings.findChildViewById(rootView, id);
      if (isTostoreStv == null) {
        break missingId;
      }

      id = R.id.iv_order_state_01;
      ImageView ivOrderState01 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState01 == null) {
        break missingId;
      }

      id = R.id.iv_order_state_02;
      ImageView ivOrderState02 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState02 == null) {
        break missingId;
      }

      id = R.id.iv_order_state_03;
      ImageView ivOrderState03 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState03 == null) {
        break missingId;
      }

      id = R.id.iv_shop_head;
      ImageView ivShopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivShopHead == null) {
        break missingId;
      }

      id = R.id.limittime_endtime_main;
      LinearLayout limittimeEndtimeMain = ViewBindings.findChildViewById(rootView, id);
      if (limittimeEndtimeMain == null) {
        break missingId;
      }

      id = R.id.ll_logistics_info;
      LinearLayout llLogisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.llayout_add_address;
      LinearLayout llayoutAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAddAddress == null) {
        break missingId;
      }

      id = R.id.llayout_call_esq;
      LinearLayout llayoutCallEsq = ViewBindings.findChildViewById(rootView, id);
      if (llayoutCallEsq == null) {
        break missingId;
      }

      id = R.id.llayout_call_shop;
      LinearLayout llayoutCallShop = ViewBindings.findChildViewById(rootView, id);
      if (llayoutCallShop == null) {
        break missingId;
      }

      id = R.id.llayout_nocount_time;
      LinearLayout llayoutNocountTime = ViewBindings.findChildViewById(rootView, id);
      if (llayoutNocountTime == null) {
        break missingId;
      }

      id = R.id.lv_flag_info;
      IListView lvFlagInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvFlagInfo == null) {
        break missingId;
      }

      id = R.id.lv_pay_way;
      IListView lvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (lvPayWay == null) {
        break missingId;
      }

      id = R.id.noutoasiakas_ll;
      LinearLayout noutoasiakasLl = ViewBindings.findChildViewById(rootView, id);
      if (noutoasiakasLl == null) {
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

      // findChildViewById searches the children of rootView together with their subtrees, so views
      // nested inside this scroll container are still found by the lookups that follow.
      id = R.id.order_refreshlayout;
      PullToRefreshScrollView orderRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRefreshlayout == null) {
        break missingId;
      }

      id = R.id.order_sender_call;
      LinearLayout orderSenderCall = ViewBindings.findChildViewById(rootView, id);
      if (orderSenderCall == null) {
        break missingId;
      }

      id = R.id.order_sender_chat;
      LinearLayout orderSenderChat = ViewBindings.findChildViewById(rootView, id);
      if (orderSenderChat == null) {
        break missingId;
      }

      id = R.id.order_sender_main;
      LinearLayout orderSenderMain = ViewBindings.findChildViewById(rootView, id);
      if (orderSenderMain == null) {
        break missingId;
      }

      id = R.id.order_sender_nickname;
      TextView orderSenderNickname = ViewBindings.findChildViewById(rootView, id);
      if (orderSenderNickname == null) {
        break missingId;
      }

      id = R.id.order_sender_phone;
      TextView orderSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (orderSenderPhone == null) {
        break missingId;
      }

      id = R.id.other_pay_tv;
      TextView otherPayTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPayTv == null) {
        break missingId;
      }

      id = R.id.pay_way_tv;
      TextView payWayTv = ViewBindings.findChildViewById(rootView, id);
      if (payWayTv == null) {
        break missingId;
      }

      id = R.id.plan_icon_layout;
      LinearLayout planIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (planIconLayout == null) {
        break missingId;
      }

      id = R.id.prod_info_rl;
      RelativeLayout prodInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (prodInfoRl == null) {
        break missingId;
      }

      id = R.id.prod_price_tv;
      TextView prodPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (prodPriceTv == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_endtime_label;
      TextView productDetailLimittimeEndtimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeEndtimeLabel == null) {
        break missingId;
      }

      id = R.id.rlayout_balance;
      RelativeLayout rlayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_other;
      RelativeLayout rlayoutOther = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutOther == null) {
        break missingId;
      }

      id = R.id.rlayout_show_address;
      RelativeLayout rlayoutShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutShowAddress == null) {
        break missingId;
      }

      id = R.id.start_distance_tv;
      TextView startDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (startDistanceTv == null) {
        break missingId;
      }

      id = R.id.store_location_layout;
      LinearLayout storeLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationLayout == null) {
        break missingId;
      }

      id = R.id.store_location_rl;
      RelativeLayout storeLocationRl = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationRl == null) {
        break missingId;
      }

      id = R.id.store_location_tv;
      TextView storeLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationTv == null) {
        break missingId;
      }

      id = R.id.store_open_time_tv;
      TextView storeOpenTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (storeOpenTimeTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_actual_moeny;
      TextView tvActualMoeny = ViewBindings.findChildViewById(rootView, id);
      if (tvActualMoeny == null) {
        break missingId;
      }

      id = R.id.tv_actual_time;
      TextView tvActualTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActualTime == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_balance_time;
      TextView tvBalanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTime == null) {
        break missingId;
      }

      id = R.id.tv_buy_number;
      TextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tv_completion_time;
      TextView tvCompletionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionTime == null) {
        break missingId;
      }

      id = R.id.tv_consignee_name;
      TextView tvConsigneeName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsigneeName == null) {
        break missingId;
      }

      id = R.id.tv_consignee_phone;
      TextView tvConsigneePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvConsigneePhone == null) {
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

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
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

      id = R.id.tv_order_succed_in_ic;
      TextView tvOrderSuccedInIc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSuccedInIc == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reach_money;
      TextView tvReachMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReachMoney == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_stroe_name;
      TextView tvStroeName = ViewBindings.findChildViewById(rootView, id);
      if (tvStroeName == null) {
        break missingId;
      }

      id = R.id.tv_toconsignee_arrow;
      ImageView tvToconsigneeArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvToconsigneeArrow == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // View is the widest type, so these last two lookups can fail only on absence, never on
      // class.
      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Last required id; every lookup in this block has now been null-checked, which is what lets
      // the constructor below take its arguments without checks of its own.
      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast of rootView is the only step left that can fail: a root that is not a
      // RelativeLayout throws ClassCastException here, after all children were found. Arguments go
      // in the constructor's parameter order, which matches the lookup order above.
      return new OrderDetailsBinding((RelativeLayout) rootView, addressFl, balanceMoneyTv,
          balancePayCb, balanceTv, bargainMoneyTv, bottomBuyLayout, callPhoneIv, changePayWayTv,
          countdowmSec, countdownDay, countdownHour, countdownLayout, countdownMin, endDistanceTv,
          freightRl, freightTv, headLineIv, invoiceLayout, invoiceTv, isTostoreLayout,
          isTostoreStv, ivOrderState01, ivOrderState02, ivOrderState03, ivShopHead,
          limittimeEndtimeMain, llLogisticsInfo, llayoutAddAddress, llayoutCallEsq,
          llayoutCallShop, llayoutNocountTime, lvFlagInfo, lvPayWay, noutoasiakasLl,
          orderBottomMain, orderDetailsChangePaywayLayout, orderDetailsPayWayTv, orderRefreshlayout,
          orderSenderCall, orderSenderChat, orderSenderMain, orderSenderNickname, orderSenderPhone,
          otherPayTv, payWayTv, planIconLayout, prodInfoRl, prodPriceTv,
          productDetailLimittimeEndtimeLabel, rlayoutBalance, rlayoutOther, rlayoutShowAddress,
          startDistanceTv, storeLocationLayout, storeLocationRl, storeLocationTv, storeOpenTimeTv,
          submitTv, tvActualMoeny, tvActualTime, tvAddAddress, tvAddress, tvBalanceTime,
          tvBuyNumber, tvCompletionTime, tvConsigneeName, tvConsigneePhone, tvInvoiceNumTitle,
          tvInvoiceTitle, tvLogisticsName, tvLogisticsNumber, tvMessageTitle, tvOrderNumber,
          tvOrderQr, tvOrderSuccedInIc, tvPayTime, tvPrice, tvReachMoney, tvShopTitle, tvStroeName,
          tvToconsigneeArrow, tvVerifyCode, viewLine1, viewLine2);
    }
    // This is reached only through a break, with id holding the first lookup that returned null.
    // The name comes back in package:type/entry form, for example
    // com.talsara.wodeshaoyang:id/address_Fl when the first view is absent. The label and this local
    // share the name missingId without clashing, because Java keeps statement labels and variables
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat appends the resource name to the fixed prefix; since the failure is a
    // NullPointerException, a caller that catches that type catches this missing-view case
    // together with any ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
