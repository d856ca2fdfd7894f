/*
 * Holds typed references to the views of the takeaway_order_detail_map_fragment layout, so callers
 * reach each one through a field instead of repeated lookups. A caller either calls inflate, which
 * builds the view tree and passes it to bind, or calls bind on a tree it already has. bind uses
 * the androidx ViewBindings helper to look up every required id in a fixed order. It stops at the
 * first id that is absent and throws a NullPointerException naming that id; only when all are
 * found does it construct the holder. Every field is final and set once in the constructor, so a
 * holder never changes after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * All fields are public and final. None is null when the instance comes from bind, because bind
 * refuses to build it while any lookup fails. Each field has the exact class its lookup is
 * assigned to, so reading a field needs no cast at the call site.
 */
public final class TakeawayOrderDetailMapBinding {
  public final TextView acceptNumTv;

  /**
   * Bound from acount_pay_money_tv; the spelling in both the field and the id is kept as it
   * stands, so a search for a corrected spelling finds neither.
   */
  public final TextView acountPayMoneyTv;

  public final TextView actualMoneyTv;

  public final TextView actualPayMoneyTv;

  public final TextView balanceMoneyNameTv;

  public final TextView balanceMoneyPayTv;

  public final RelativeLayout balanceMoneyUseLayout;

  /**
   * bootHead is typed only as View, so only View-level operations such as visibility or click
   * listeners apply to it without a cast. contentBgAll, takeawayOrderPlatformBg,
   * takeawayOrderSenderHeadLine and titleBarBg are typed the same way.
   */
  public final View bootHead;

  public final RelativeLayout bottomBarLayout;

  public final LinearLayout bottomBarLayoutLl;

  public final RelativeLayout bottomSheet;

  public final ImageView callPhoneIv;

  public final TextView cancelOrderBtn;

  public final View contentBgAll;

  /**
   * Bound from the id coordinatorlayout, written without an underscore, so a search for
   * coordinator_layout in the layout will not find it.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView copyTv;

  public final TextView costMoneyTv;

  public final TextView countTimeTv;

  public final RelativeLayout deliveryFeeLayout;

  public final TextView destineTv;

  public final LinearLayout dutyParagraphLayout;

  public final TextView dutyParagraphTv;

  /**
   * flagInfoLv, orderNumberLv and takeawayPartialRefundLv share the app's IListView type; their
   * behaviour comes from that class, not from this holder.
   */
  public final IListView flagInfoLv;

  public final LinearLayout invoiceHeadLayout;

  public final TextView invoiceTv;

  public final ImageView ivLeft;

  /**
   * ivRight is a TextView, not an ImageView, despite the iv prefix, so it takes text and text
   * properties rather than drawables set as an image.
   */
  public final TextView ivRight;

  public final LinearLayout location;

  public final TextView lookMoreTv;

  public final ImageView mapRefresh;

  public final ImageView mapStatusIv;

  public final ImageView mapTitleBack;

  public final RelativeLayout mapTitleLy;

  /**
   * mapView is the MapView class from the imported Tencent map SDK, not an Android framework view.
   * This holder only stores the reference and does not configure the map.
   */
  public final MapView mapView;

  public final TextView modifyAddressTv;

  public final RelativeLayout myHeadBg;

  public final IListView orderNumberLv;

  public final LinearLayout orderTrackLl;

  public final RelativeLayout otherFeeLayout;

  public final TextView otherMoney;

  public final TextView otherMoneyLabel;

  public final TextView partialRefundAmount;

  public final TextView partialRefundTime;

  public final TextView pickupNumTv;

  public final TextView putOrderNumTv;

  public final TextView putOrderTimeTv;

  public final TextView putPaywayTv;

  public final TextView reachMoneyTv;

  /**
   * Bound from the id recyclerview_order_track. bind only finds the view; it sets no adapter or
   * layout manager, so the caller must supply both before the list shows anything.
   */
  public final RecyclerView recyclerViewOrderTrack;

  public final TextView redMoneyNameTv;

  public final TextView redMoneyPayTv;

  public final RelativeLayout redMoneyUseLayout;

  public final LinearLayout remarksLayout;

  public final LinearLayout runerrandsNumLayout;

  /**
   * shippingFee is bound from the id shipping_fee_769, so its field name and its resource name
   * differ and must be matched by hand when either changes.
   */
  public final TextView shippingFee;

  public final TextView submitBtnTv;

  public final LinearLayout subtitleLl;

  public final TextView subtitleTv;

  public final TextView subtitleTv1;

  public final LinearLayout supportChatLl;

  public final LinearLayout supportTelLl;

  public final TextView takeawayOpenTimeTv;

  public final CardView takeawayOrderAddress;

  public final CardView takeawayOrderMain;

  public final LinearLayout takeawayOrderMainOther;

  public final View takeawayOrderPlatformBg;

  public final LinearLayout takeawayOrderSenderCall;

  public final LinearLayout takeawayOrderSenderChat;

  public final View takeawayOrderSenderHeadLine;

  public final CardView takeawayOrderSenderHeadMain;

  public final LinearLayout takeawayOrderSenderMain;

  public final TextView takeawayOrderSenderNickname;

  public final TextView takeawayOrderSenderPhone;

  public final CardView takeawayOrderTq1;

  public final CardView takeawayPartialRefund;

  public final IListView takeawayPartialRefundLv;

  public final LinearLayout takeawaySenderLocation;

  /**
   * The field and its id takeaway_sotre_icon keep the same spelling, and the view must be the
   * app's CircleImageView class.
   */
  public final CircleImageView takeawaySotreIcon;

  public final ImageView takeawayStoreCallIv;

  public final RelativeLayout takeawayStoreLayout;

  public final ImageView takeawayStoreMessageIv;

  /**
   * takeawayStoreNameIv is a TextView even though its name ends in Iv.
   */
  public final TextView takeawayStoreNameIv;

  public final View titleBarBg;

  public final TextView titleTv;

  public final TextView titleTv1;

  public final LinearLayout titleTvLy;

  public final LinearLayout titleTvLy1;

  public final LinearLayout toSendAddressInfoLayout;

  public final TextView toSendAddressTv;

  public final TextView toSendRemarksTv;

  public final TextView toSendTimeTv;

  public final RelativeLayout topicDetailTitlebar;

  public final LinearLayout topicDetailTitlebarLy;

  public final TextView tostoreAddressTv;

  /**
   * tostoreLocationTv is a LinearLayout, not a TextView. It is a container, so text cannot be set
   * on it directly; only its children or its own layout properties can be changed.
   */
  public final LinearLayout tostoreLocationTv;

  public final TextView tvPostageMoney;

  public final RelativeLayout vipFeeLayout;

  public final TextView vipMoneyTv;

  /**
   * rootLayout is declared last but is the first constructor argument. It is the view that bind
   * received, cast to RelativeLayout, and every other field is one of its descendants.
   */
  public final RelativeLayout rootLayout;

  /**
   * Stores each argument into the field of the same name and does nothing else: no null checks and
   * no view lookups. Arguments are matched by position, so this order must stay in step with the
   * call at the end of bind. Many neighbouring parameters share a type, for example the long runs
   * of TextView, so swapping two of them still compiles but wires the wrong view to a field.
   */
  public TakeawayOrderDetailMapBinding(RelativeLayout rootLayout, TextView acceptNumTv,
      TextView acountPayMoneyTv, TextView actualMoneyTv, TextView actualPayMoneyTv,
      TextView balanceMoneyNameTv, TextView balanceMoneyPayTv,
      RelativeLayout balanceMoneyUseLayout, View bootHead, RelativeLayout bottomBarLayout,
      LinearLayout bottomBarLayoutLl, RelativeLayout bottomSheet, ImageView callPhoneIv,
      TextView cancelOrderBtn, View contentBgAll, CoordinatorLayout coordinatorLayout,
      TextView copyTv, TextView costMoneyTv, TextView countTimeTv,
      RelativeLayout deliveryFeeLayout, TextView destineTv, LinearLayout dutyParagraphLayout,
      TextView dutyParagraphTv, IListView flagInfoLv, LinearLayout invoiceHeadLayout,
      TextView invoiceTv, ImageView ivLeft, TextView ivRight, LinearLayout location,
      TextView lookMoreTv, ImageView mapRefresh, ImageView mapStatusIv, ImageView mapTitleBack,
      RelativeLayout mapTitleLy, MapView mapView, TextView modifyAddressTv,
      RelativeLayout myHeadBg, IListView orderNumberLv, LinearLayout orderTrackLl,
      RelativeLayout otherFeeLayout, TextView otherMoney, TextView otherMoneyLabel,
      TextView partialRefundAmount, TextView partialRefundTime, TextView pickupNumTv,
      TextView putOrderNumTv, TextView putOrderTimeTv, TextView putPaywayTv,
      TextView reachMoneyTv, RecyclerView recyclerViewOrderTrack, TextView redMoneyNameTv,
      TextView redMoneyPayTv, RelativeLayout redMoneyUseLayout, LinearLayout remarksLayout,
      LinearLayout runerrandsNumLayout, TextView shippingFee, TextView submitBtnTv,
      LinearLayout subtitleLl, TextView subtitleTv, TextView subtitleTv1,
      LinearLayout supportChatLl, LinearLayout supportTelLl, TextView takeawayOpenTimeTv,
      CardView takeawayOrderAddress, CardView takeawayOrderMain,
      LinearLayout takeawayOrderMainOther, View takeawayOrderPlatformBg,
      LinearLayout takeawayOrderSenderCall, LinearLayout takeawayOrderSenderChat,
      View takeawayOrderSenderHeadLine, CardView takeawayOrderSenderHeadMain,
      LinearLayout takeawayOrderSenderMain, TextView takeawayOrderSenderNickname,
      TextView takeawayOrderSenderPhone, CardView takeawayOrderTq1,
      CardView takeawayPartialRefund, IListView takeawayPartialRefundLv,
      LinearLayout takeawaySenderLocation, CircleImageView takeawaySotreIcon,
      ImageView takeawayStoreCallIv, RelativeLayout takeawayStoreLayout,
      ImageView takeawayStoreMessageIv, TextView takeawayStoreNameIv, View titleBarBg,
      TextView titleTv, TextView titleTv1, LinearLayout titleTvLy, LinearLayout titleTvLy1,
      LinearLayout toSendAddressInfoLayout, TextView toSendAddressTv, TextView toSendRemarksTv,
      TextView toSendTimeTv, RelativeLayout topicDetailTitlebar,
      LinearLayout topicDetailTitlebarLy, TextView tostoreAddressTv,
      LinearLayout tostoreLocationTv, TextView tvPostageMoney, RelativeLayout vipFeeLayout,
      TextView vipMoneyTv) {
    // Each final field must be assigned exactly once on every path through the constructor or the
    // class will not compile. Adding a view therefore means adding a field, a parameter, an
    // assignment here, and a lookup and argument in bind.
    this.rootLayout = rootLayout;
    this.acceptNumTv = acceptNumTv;
    this.acountPayMoneyTv = acountPayMoneyTv;
    this.actualMoneyTv = actualMoneyTv;
    this.actualPayMoneyTv = actualPayMoneyTv;
    this.balanceMoneyNameTv = balanceMoneyNameTv;
    this.balanceMoneyPayTv = balanceMoneyPayTv;
    this.balanceMoneyUseLayout = balanceMoneyUseLayout;
    this.bootHead = bootHead;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarLayoutLl = bottomBarLayoutLl;
    this.bottomSheet = bottomSheet;
    this.callPhoneIv = callPhoneIv;
    this.cancelOrderBtn = cancelOrderBtn;
    this.contentBgAll = contentBgAll;
    this.coordinatorLayout = coordinatorLayout;
    this.copyTv = copyTv;
    this.costMoneyTv = costMoneyTv;
    this.countTimeTv = countTimeTv;
    this.deliveryFeeLayout = deliveryFeeLayout;
    this.destineTv = destineTv;
    this.dutyParagraphLayout = dutyParagraphLayout;
    this.dutyParagraphTv = dutyParagraphTv;
    this.flagInfoLv = flagInfoLv;
    this.invoiceHeadLayout = invoiceHeadLayout;
    this.invoiceTv = invoiceTv;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.location = location;
    this.lookMoreTv = lookMoreTv;
    this.mapRefresh = mapRefresh;
    this.mapStatusIv = mapStatusIv;
    this.mapTitleBack = mapTitleBack;
    this.mapTitleLy = mapTitleLy;
    this.mapView = mapView;
    this.modifyAddressTv = modifyAddressTv;
    this.myHeadBg = myHeadBg;
    this.orderNumberLv = orderNumberLv;
    this.orderTrackLl = orderTrackLl;
    this.otherFeeLayout = otherFeeLayout;
    this.otherMoney = otherMoney;
    this.otherMoneyLabel = otherMoneyLabel;
    this.partialRefundAmount = partialRefundAmount;
    this.partialRefundTime = partialRefundTime;
    this.pickupNumTv = pickupNumTv;
    this.putOrderNumTv = putOrderNumTv;
    this.putOrderTimeTv = putOrderTimeTv;
    this.putPaywayTv = putPaywayTv;
    this.reachMoneyTv = reachMoneyTv;
    this.recyclerViewOrderTrack = recyclerViewOrderTrack;
    this.redMoneyNameTv = redMoneyNameTv;
    this.redMoneyPayTv = redMoneyPayTv;
    this.redMoneyUseLayout = redMoneyUseLayout;
    this.remarksLayout = remarksLayout;
    this.runerrandsNumLayout = runerrandsNumLayout;
    this.shippingFee = shippingFee;
    this.submitBtnTv = submitBtnTv;
    this.subtitleLl = subtitleLl;
    this.subtitleTv = subtitleTv;
    this.subtitleTv1 = subtitleTv1;
    this.supportChatLl = supportChatLl;
    this.supportTelLl = supportTelLl;
    this.takeawayOpenTimeTv = takeawayOpenTimeTv;
    this.takeawayOrderAddress = takeawayOrderAddress;
    this.takeawayOrderMain = takeawayOrderMain;
    this.takeawayOrderMainOther = takeawayOrderMainOther;
    this.takeawayOrderPlatformBg = takeawayOrderPlatformBg;
    this.takeawayOrderSenderCall = takeawayOrderSenderCall;
    this.takeawayOrderSenderChat = takeawayOrderSenderChat;
    this.takeawayOrderSenderHeadLine = takeawayOrderSenderHeadLine;
    this.takeawayOrderSenderHeadMain = takeawayOrderSenderHeadMain;
    this.takeawayOrderSenderMain = takeawayOrderSenderMain;
    this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
    this.takeawayOrderSenderPhone = takeawayOrderSenderPhone;
    this.takeawayOrderTq1 = takeawayOrderTq1;
    this.takeawayPartialRefund = takeawayPartialRefund;
    this.takeawayPartialRefundLv = takeawayPartialRefundLv;
    this.takeawaySenderLocation = takeawaySenderLocation;
    this.takeawaySotreIcon = takeawaySotreIcon;
    this.takeawayStoreCallIv = takeawayStoreCallIv;
    this.takeawayStoreLayout = takeawayStoreLayout;
    this.takeawayStoreMessageIv = takeawayStoreMessageIv;
    this.takeawayStoreNameIv = takeawayStoreNameIv;
    this.titleBarBg = titleBarBg;
    this.titleTv = titleTv;
    this.titleTv1 = titleTv1;
    this.titleTvLy = titleTvLy;
    this.titleTvLy1 = titleTvLy1;
    this.toSendAddressInfoLayout = toSendAddressInfoLayout;
    this.toSendAddressTv = toSendAddressTv;
    this.toSendRemarksTv = toSendRemarksTv;
    this.toSendTimeTv = toSendTimeTv;
    this.topicDetailTitlebar = topicDetailTitlebar;
    this.topicDetailTitlebarLy = topicDetailTitlebarLy;
    this.tostoreAddressTv = tostoreAddressTv;
    this.tostoreLocationTv = tostoreLocationTv;
    this.tvPostageMoney = tvPostageMoney;
    this.vipFeeLayout = vipFeeLayout;
    this.vipMoneyTv = vipMoneyTv;
  }

  /**
   * Returns the top view of the layout, the same object bind was given. It is the view to place in
   * a window or parent; the other fields are all found beneath it.
   */
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must not be
   * null, because parent.addView is called on it. When attachToParent is false, parent may be
   * null. A non-null parent is still used by the inflater to produce layout parameters for the
   * root without attaching it.
   */
  public static TakeawayOrderDetailMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent, and
    // that root is what bind must receive. With true, the parent would be returned and handed to
    // bind, and bind's cast of it to RelativeLayout would fail for a parent of any other type.
    View root = inflater.inflate(R.layout.takeaway_order_detail_map_fragment, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same end state as attaching during inflation
      // while still leaving root as the value handed to bind. The view is added before bind runs,
      // so if bind throws, the layout stays in the parent even though no holder is returned.
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown by bind, so inflate never
    // returns a partly filled holder.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a holder only if all are present.
   * Example: if the layout lacks copy_tv, the first fifteen lookups succeed and the sixteenth
   * returns null. The remaining lookups never run, and the method throws with copy_tv's resource
   * name. rootView must also be a RelativeLayout, because the final step casts it; any other type
   * throws ClassCastException, but only after all lookups succeed.
   */
  public static TakeawayOrderDetailMapBinding bind(View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still in scope after
    // the break and can be named in the exception message.
    int id;
    // A labeled block used as a forward jump. Every break missingId leaves the block and lands on
    // the code after it, while the success path returns from inside. Reaching the lines after the
    // block therefore always means some lookup returned null.
    missingId: {
      // ViewBindings.findChildViewById searches the subtrees of rootView's direct children, not
      // rootView itself. It returns null when rootView is not a ViewGroup; in that case this first
      // lookup fails and the error names accept_num_tv. The result goes through a generic return
      // type, so a view with this id whose class is not TextView raises ClassCastException at this
      // assignment rather than yielding null.
      id = R.id.accept_num_tv;
      TextView acceptNumTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptNumTv == null) {
        // Breaking here skips every later lookup, and id still holds accept_num_tv for the
        // message.
        break missingId;
      }

      // Each lookup repeats the same three steps: set id, search, break on null. When several ids
      // are absent, the order of these blocks decides which one is reported; it does not change
      // the result when all are present.
      id = R.id.acount_pay_money_tv;
      TextView acountPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (acountPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.actual_money_tv;
      TextView actualMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (actualMoneyTv == null) {
        break missingId;
      }

      id = R.id.actual_pay_money_tv;
      TextView actualPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (actualPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.balance_money_name_tv;
      TextView balanceMoneyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyNameTv == null) {
        break missingId;
      }

      id = R.id.balance_money_pay_tv;
      TextView balanceMoneyPayTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyPayTv == null) {
        break missingId;
      }

      id = R.id.balance_money_use_layout;
      RelativeLayout balanceMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.boot_head;
      // Assigned to a plain View, so a view of any class with this id passes the lookup.
      View bootHead = ViewBindings.findChildViewById(rootView, id);
      if (bootHead == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout_ll;
      LinearLayout bottomBarLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayoutLl == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.call_phone_iv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.cancel_order_btn;
      TextView cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.content_bg_all;
      View contentBgAll = ViewBindings.findChildViewById(rootView, id);
      if (contentBgAll == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      // The id is coordinatorlayout; the variable is camel-cased as coordinatorLayout.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.cost_money_tv;
      TextView costMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (costMoneyTv == null) {
        break missingId;
      }

      id = R.id.count_time_tv;
      TextView countTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (countTimeTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_layout;
      RelativeLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLayout == null) {
        break missingId;
      }

      id = R.id.destine_tv;
      TextView destineTv = ViewBindings.findChildViewById(rootView, id);
      if (destineTv == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_layout;
      LinearLayout dutyParagraphLayout = ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphLayout == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_tv;
      TextView dutyParagraphTv = ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphTv == null) {
        break missingId;
      }

      id = R.id.flag_info_lv;
      // IListView is the app's own class. A view with this id of any other class fails with
      // ClassCastException instead of the missing-view exception.
      IListView flagInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (flagInfoLv == null) {
        break missingId;
      }

      id = R.id.invoice_head_layout;
      LinearLayout invoiceHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeadLayout == null) {
        break missingId;
      }

      id = R.id.invoice_tv;
      TextView invoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      // The view with id iv_right must be a TextView; if the layout declares it as an ImageView,
      // this line throws ClassCastException.
      TextView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.location;
      LinearLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.look_more_tv;
      TextView lookMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (lookMoreTv == null) {
        break missingId;
      }

      id = R.id.map_refresh;
      ImageView mapRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mapRefresh == null) {
        break missingId;
      }

      id = R.id.map_status_iv;
      ImageView mapStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (mapStatusIv == null) {
        break missingId;
      }

      id = R.id.map_title_back;
      ImageView mapTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleBack == null) {
        break missingId;
      }

      id = R.id.map_title_ly;
      RelativeLayout mapTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleLy == null) {
        break missingId;
      }

      id = R.id.mapview;
      // The map view is found like any other child; nothing in bind initialises the map or
      // forwards lifecycle calls to it.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.modify_address_tv;
      TextView modifyAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyAddressTv == null) {
        break missingId;
      }

      id = R.id.my_head_bg;
      RelativeLayout myHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (myHeadBg == null) {
        break missingId;
      }

      id = R.id.order_number_lv;
      IListView orderNumberLv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLv == null) {
        break missingId;
      }

      id = R.id.order_track_ll;
      LinearLayout orderTrackLl = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackLl == null) {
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

      id = R.id.pickup_num_tv;
      TextView pickupNumTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupNumTv == null) {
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

      id = R.id.put_payway_tv;
      TextView putPaywayTv = ViewBindings.findChildViewById(rootView, id);
      if (putPaywayTv == null) {
        break missingId;
      }

      id = R.id.reach_money_tv;
      TextView reachMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_order_track;
      // Only presence and class are checked here; the list is empty until a caller configures it.
      RecyclerView recyclerViewOrderTrack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderTrack == null) {
        break missingId;
      }

      id = R.id.red_money_name_tv;
      TextView redMoneyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyNameTv == null) {
        break missingId;
      }

      id = R.id.red_money_pay_tv;
      TextView redMoneyPayTv = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyPayTv == null) {
        break missingId;
      }

      id = R.id.red_money_use_layout;
      RelativeLayout redMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      LinearLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.runerrands_num_layout;
      LinearLayout runerrandsNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (runerrandsNumLayout == null) {
        break missingId;
      }

      id = R.id.shipping_fee_769;
      // The resource id carries a numeric suffix that the variable name drops; renaming either
      // side needs the other kept in step.
      TextView shippingFee = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      id = R.id.submit_btn_tv;
      TextView submitBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnTv == null) {
        break missingId;
      }

      id = R.id.subtitle_ll;
      LinearLayout subtitleLl = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLl == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv1;
      TextView subtitleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv1 == null) {
        break missingId;
      }

      id = R.id.support_chat_ll;
      LinearLayout supportChatLl = ViewBindings.findChildViewById(rootView, id);
      if (supportChatLl == null) {
        break missingId;
      }

      id = R.id.support_tel_ll;
      LinearLayout supportTelLl = ViewBindings.findChildViewById(rootView, id);
      if (supportTelLl == null) {
        break missingId;
      }

      id = R.id.takeaway_open_time_tv;
      TextView takeawayOpenTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOpenTimeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_address;
      // CardView comes from androidx.cardview, so the layout must declare this view with that
      // class for the assignment to succeed.
      CardView takeawayOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderAddress == null) {
        break missingId;
      }

      id = R.id.takeaway_order_main;
      CardView takeawayOrderMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderMain == null) {
        break missingId;
      }

      id = R.id.takeaway_order_main_other;
      LinearLayout takeawayOrderMainOther = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderMainOther == null) {
        break missingId;
      }

      id = R.id.takeaway_order_platform_bg;
      View takeawayOrderPlatformBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderPlatformBg == null) {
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

      id = R.id.takeaway_order_sender_head_line;
      View takeawayOrderSenderHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderHeadLine == null) {
        break missingId;
      }

      id = R.id.takeaway_order_sender_head_main;
      CardView takeawayOrderSenderHeadMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderSenderHeadMain == null) {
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

      id = R.id.takeaway_order_tq1;
      CardView takeawayOrderTq1 = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderTq1 == null) {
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

      id = R.id.takeaway_sender_location;
      LinearLayout takeawaySenderLocation = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderLocation == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_icon;
      // CircleImageView is the app's own class; the lookup only checks that a view of that class
      // is present, not what image it shows.
      CircleImageView takeawaySotreIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_store_call_iv;
      ImageView takeawayStoreCallIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreCallIv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_layout;
      RelativeLayout takeawayStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_store_message_iv;
      ImageView takeawayStoreMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreMessageIv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_name_iv;
      // The id ends in _iv, but the view must be a TextView for this assignment to succeed.
      TextView takeawayStoreNameIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreNameIv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_tv1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv_ly;
      LinearLayout titleTvLy = ViewBindings.findChildViewById(rootView, id);
      if (titleTvLy == null) {
        break missingId;
      }

      id = R.id.title_tv_ly1;
      LinearLayout titleTvLy1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTvLy1 == null) {
        break missingId;
      }

      id = R.id.to_send_address_info_layout;
      LinearLayout toSendAddressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressInfoLayout == null) {
        break missingId;
      }

      id = R.id.to_send_address_tv;
      TextView toSendAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressTv == null) {
        break missingId;
      }

      id = R.id.to_send_remarks_tv;
      TextView toSendRemarksTv = ViewBindings.findChildViewById(rootView, id);
      if (toSendRemarksTv == null) {
        break missingId;
      }

      id = R.id.to_send_time_tv;
      TextView toSendTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (toSendTimeTv == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar_ly;
      LinearLayout topicDetailTitlebarLy = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebarLy == null) {
        break missingId;
      }

      id = R.id.tostore_address_tv;
      TextView tostoreAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (tostoreAddressTv == null) {
        break missingId;
      }

      id = R.id.tostore_location_tv;
      // Despite the _tv suffix in its id, this lookup expects a LinearLayout.
      LinearLayout tostoreLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (tostoreLocationTv == null) {
        break missingId;
      }

      id = R.id.tv_postage_money;
      TextView tvPostageMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPostageMoney == null) {
        break missingId;
      }

      id = R.id.vip_fee_layout;
      RelativeLayout vipFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipFeeLayout == null) {
        break missingId;
      }

      id = R.id.vip_money_tv;
      // This is the last lookup. Passing it means all required views were found, and execution
      // continues to construction instead of breaking.
      TextView vipMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMoneyTv == null) {
        break missingId;
      }

      // The cast of rootView is the only check of the root's type, and it runs after every child
      // is found. The argument list must keep the constructor's parameter order, since a swap
      // between two views of the same type is not caught by the compiler.
      return new TakeawayOrderDetailMapBinding((RelativeLayout) rootView, acceptNumTv,
          acountPayMoneyTv, actualMoneyTv, actualPayMoneyTv, balanceMoneyNameTv, balanceMoneyPayTv,
          balanceMoneyUseLayout, bootHead, bottomBarLayout, bottomBarLayoutLl, bottomSheet,
          callPhoneIv, cancelOrderBtn, contentBgAll, coordinatorLayout, copyTv, costMoneyTv,
          countTimeTv, deliveryFeeLayout, destineTv, dutyParagraphLayout, dutyParagraphTv,
          flagInfoLv, invoiceHeadLayout, invoiceTv, ivLeft, ivRight, location, lookMoreTv,
          mapRefresh, mapStatusIv, mapTitleBack, mapTitleLy, mapView, modifyAddressTv, myHeadBg,
          orderNumberLv, orderTrackLl, otherFeeLayout, otherMoney, otherMoneyLabel,
          partialRefundAmount, partialRefundTime, pickupNumTv, putOrderNumTv, putOrderTimeTv,
          putPaywayTv, reachMoneyTv, recyclerViewOrderTrack, redMoneyNameTv, redMoneyPayTv,
          redMoneyUseLayout, remarksLayout, runerrandsNumLayout, shippingFee, submitBtnTv,
          subtitleLl, subtitleTv, subtitleTv1, supportChatLl, supportTelLl, takeawayOpenTimeTv,
          takeawayOrderAddress, takeawayOrderMain, takeawayOrderMainOther, takeawayOrderPlatformBg,
          takeawayOrderSenderCall, takeawayOrderSenderChat, takeawayOrderSenderHeadLine,
          takeawayOrderSenderHeadMain, takeawayOrderSenderMain, takeawayOrderSenderNickname,
          takeawayOrderSenderPhone, takeawayOrderTq1, takeawayPartialRefund,
          takeawayPartialRefundLv, takeawaySenderLocation, takeawaySotreIcon, takeawayStoreCallIv,
          takeawayStoreLayout, takeawayStoreMessageIv, takeawayStoreNameIv, titleBarBg, titleTv,
          titleTv1, titleTvLy, titleTvLy1, toSendAddressInfoLayout, toSendAddressTv,
          toSendRemarksTv, toSendTimeTv, topicDetailTitlebar, topicDetailTitlebarLy,
          tostoreAddressTv, tostoreLocationTv, tvPostageMoney, vipFeeLayout, vipMoneyTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:type/entry; for a missing copy_tv the name ends in id/copy_tv. It
    // throws Resources.NotFoundException if the id is not a known resource, and that exception
    // would replace the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind or inflate are not
    // forced to handle it. It reaches them only if they catch that type; otherwise it propagates
    // like any other runtime exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
