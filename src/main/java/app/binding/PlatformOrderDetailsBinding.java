/*
 * Holds typed references to the views of one order-details layout, so callers reach each view
 * through a final field instead of repeated lookups. A binding is made in one of two ways: inflate
 * builds the view tree from the layout resource and passes its root to bind, or a caller calls
 * bind directly on a tree that already exists. bind searches for each id in turn under the root
 * and casts the result to the field's type. It then either passes every result to the constructor
 * or throws at the first id it cannot find. Once constructed, the fields never change, and getRoot
 * returns the same root that was bound.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

/**
 * An instance returned by bind or inflate is fully populated, because bind returns only after
 * every lookup has succeeded. The class is final and has no setters, so the references cannot be
 * swapped after construction, although the views they point to remain mutable.
 */
public final class PlatformOrderDetailsBinding {

  /**
   * When the binding is built by bind, this field and topicDetailRootLayout hold the same
   * RelativeLayout object. bind casts the root itself for that field rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptNumTv;

  @NonNull
  public final TextView acountPayMoneyTv;

  @NonNull
  public final TextView actualMoneyTv;

  @NonNull
  public final TextView actualPayMoneyTv;

  @NonNull
  public final TextView balanceMoneyNameTv;

  @NonNull
  public final TextView balanceMoneyPayTv;

  @NonNull
  public final RelativeLayout balanceMoneyUseLayout;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final LinearLayout bottomBarLayoutLl;

  @NonNull
  public final ImageView callPhoneIv;

  /**
   * Container views are held by their concrete AndroidX or Material classes, so their specific
   * APIs need no further cast. bind throws ClassCastException if the layout uses a different class
   * under one of these ids.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView costMoneyTv;

  @NonNull
  public final TextView countTimeTv;

  @NonNull
  public final RelativeLayout deliveryFeeLayout;

  @NonNull
  public final TextView destineTv;

  @NonNull
  public final LinearLayout dutyParagraphLayout;

  @NonNull
  public final TextView dutyParagraphTv;

  @NonNull
  public final RelativeLayout flInner;

  @NonNull
  public final FrameLayout flScroll;

  /**
   * This is one of three IListView fields, with orderNumberLv and takeawayPartialRefundLv. bind
   * casts to that exact class, so any other view class under flag_info_lv fails with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final IListView flagInfoLv;

  /**
   * The field is typed as plain View, so bind does no cast for head_bg_view and accepts whatever
   * view class the layout puts there. titleBarBg and takeawayOrderPlatformBg are handled the same
   * way.
   */
  @NonNull
  public final View headBgView;

  @NonNull
  public final LinearLayout invoiceHeadLayout;

  @NonNull
  public final TextView invoiceTv;

  @NonNull
  public final ImageView ivLeft;

  /**
   * The field is declared and cast as a TextView, not an ImageView. Callers must use the TextView
   * API on it, and an ImageView under iv_right in the layout would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView ivRight;

  @NonNull
  public final LoadDataView loadview;

  /**
   * This is the SwipeRefreshLayout from the project's own widget package, not the AndroidX class
   * with the same simple name. The import decides which class the cast in bind checks against.
   */
  @NonNull
  public final SwipeRefreshLayout main;

  @NonNull
  public final IListView orderNumberLv;

  @NonNull
  public final RelativeLayout otherFeeLayout;

  @NonNull
  public final TextView otherMoney;

  @NonNull
  public final TextView otherMoneyLabel;

  @NonNull
  public final TextView partialRefundAmount;

  @NonNull
  public final TextView partialRefundTime;

  @NonNull
  public final TextView pickupNumTv;

  @NonNull
  public final ImageView pullToRefreshBgimage;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final TextView putOrderNumTv;

  @NonNull
  public final TextView putOrderTimeTv;

  @NonNull
  public final TextView putPaywayTv;

  @NonNull
  public final TextView reachMoneyTv;

  @NonNull
  public final TextView redMoneyNameTv;

  @NonNull
  public final TextView redMoneyPayTv;

  @NonNull
  public final RelativeLayout redMoneyUseLayout;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final LinearLayout runerrandsNumLayout;

  @NonNull
  public final TextView shippingFee769;

  @NonNull
  public final TextView submitBtnTv;

  @NonNull
  public final LinearLayout subtitleLl;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView takeawayOpenTimeTv;

  @NonNull
  public final CoordinatorLayout takeawayOrderDetailCoordinatorlayout;

  /**
   * There are three CardView fields: takeawayOrderMain, takeawayOrderSenderMain and
   * takeawayPartialRefund. Each is cast to CardView in bind, so the layout must use CardView or a
   * subclass for those ids.
   */
  @NonNull
  public final CardView takeawayOrderMain;

  @NonNull
  public final View takeawayOrderPlatformBg;

  @NonNull
  public final LinearLayout takeawayOrderSenderCall;

  @NonNull
  public final LinearLayout takeawayOrderSenderChat;

  @NonNull
  public final CardView takeawayOrderSenderMain;

  @NonNull
  public final TextView takeawayOrderSenderNickname;

  @NonNull
  public final TextView takeawayOrderSenderPhone;

  @NonNull
  public final CardView takeawayPartialRefund;

  @NonNull
  public final IListView takeawayPartialRefundLv;

  @NonNull
  public final LinearLayout takeawaySenderLocation;

  @NonNull
  public final CircleImageView takeawaySotreIcon;

  @NonNull
  public final ImageView takeawayStoreCallIv;

  @NonNull
  public final RelativeLayout takeawayStoreLayout;

  @NonNull
  public final ImageView takeawayStoreMessageIv;

  /**
   * The field holds a TextView although its id ends in _iv, because bind casts the view under
   * takeaway_store_name_iv to TextView.
   */
  @NonNull
  public final TextView takeawayStoreNameIv;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout toSendAddressInfoLayout;

  @NonNull
  public final TextView toSendAddressTv;

  @NonNull
  public final TextView toSendRemarksTv;

  @NonNull
  public final TextView toSendTimeTv;

  @NonNull
  public final AppBarLayout topicDetailAppbarlayout;

  /**
   * This field is not filled by a lookup. bind fills it by casting rootView, so it is the same
   * object as rootView, and the tree's root must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout topicDetailRootLayout;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  @NonNull
  public final LinearLayout topicDetailTitlebarLy;

  @NonNull
  public final TextView tostoreAddressTv;

  /**
   * The field is typed as LinearLayout although its name ends in Tv. The view under
   * tostore_location_tv is cast to LinearLayout in bind, so setting text on it needs a child view,
   * not this field.
   */
  @NonNull
  public final LinearLayout tostoreLocationTv;

  @NonNull
  public final TextView tvPostageMoney;

  @NonNull
  public final RelativeLayout upstairsFeeLayout;

  @NonNull
  public final TextView upstairsMoney;

  @NonNull
  public final RelativeLayout vipFeeLayout;

  @NonNull
  public final TextView vipMoneyTv;

  public PlatformOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptNumTv, @NonNull TextView acountPayMoneyTv,
      @NonNull TextView actualMoneyTv, @NonNull TextView actualPayMoneyTv,
      @NonNull TextView balanceMoneyNameTv, @NonNull TextView balanceMoneyPayTv,
      @NonNull RelativeLayout balanceMoneyUseLayout, @NonNull RelativeLayout bottomBarLayout,
      @NonNull LinearLayout bottomBarLayoutLl, @NonNull ImageView callPhoneIv,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull TextView copyTv,
      @NonNull TextView costMoneyTv, @NonNull TextView countTimeTv,
      @NonNull RelativeLayout deliveryFeeLayout, @NonNull TextView destineTv,
      @NonNull LinearLayout dutyParagraphLayout, @NonNull TextView dutyParagraphTv,
      @NonNull RelativeLayout flInner, @NonNull FrameLayout flScroll, @NonNull IListView flagInfoLv,
      @NonNull View headBgView, @NonNull LinearLayout invoiceHeadLayout,
      @NonNull TextView invoiceTv, @NonNull ImageView ivLeft, @NonNull TextView ivRight,
      @NonNull LoadDataView loadview, @NonNull SwipeRefreshLayout main,
      @NonNull IListView orderNumberLv, @NonNull RelativeLayout otherFeeLayout,
      @NonNull TextView otherMoney, @NonNull TextView otherMoneyLabel,
      @NonNull TextView partialRefundAmount, @NonNull TextView partialRefundTime,
      @NonNull TextView pickupNumTv, @NonNull ImageView pullToRefreshBgimage,
      @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText,
      @NonNull TextView putOrderNumTv, @NonNull TextView putOrderTimeTv,
      @NonNull TextView putPaywayTv, @NonNull TextView reachMoneyTv,
      @NonNull TextView redMoneyNameTv, @NonNull TextView redMoneyPayTv,
      @NonNull RelativeLayout redMoneyUseLayout, @NonNull LinearLayout remarksLayout,
      @NonNull LinearLayout runerrandsNumLayout, @NonNull TextView shippingFee769,
      @NonNull TextView submitBtnTv, @NonNull LinearLayout subtitleLl,
      @NonNull TextView subtitleTv, @NonNull TextView takeawayOpenTimeTv,
      @NonNull CoordinatorLayout takeawayOrderDetailCoordinatorlayout,
      @NonNull CardView takeawayOrderMain, @NonNull View takeawayOrderPlatformBg,
      @NonNull LinearLayout takeawayOrderSenderCall,
      @NonNull LinearLayout takeawayOrderSenderChat,
      @NonNull CardView takeawayOrderSenderMain, @NonNull TextView takeawayOrderSenderNickname,
      @NonNull TextView takeawayOrderSenderPhone, @NonNull CardView takeawayPartialRefund,
      @NonNull IListView takeawayPartialRefundLv, @NonNull LinearLayout takeawaySenderLocation,
      @NonNull CircleImageView takeawaySotreIcon, @NonNull ImageView takeawayStoreCallIv,
      @NonNull RelativeLayout takeawayStoreLayout, @NonNull ImageView takeawayStoreMessageIv,
      @NonNull TextView takeawayStoreNameIv, @NonNull View titleBarBg, @NonNull TextView titleTv,
      @NonNull LinearLayout toSendAddressInfoLayout, @NonNull TextView toSendAddressTv,
      @NonNull TextView toSendRemarksTv, @NonNull TextView toSendTimeTv,
      @NonNull AppBarLayout topicDetailAppbarlayout, @NonNull RelativeLayout topicDetailRootLayout,
      @NonNull RelativeLayout topicDetailTitlebar, @NonNull LinearLayout topicDetailTitlebarLy,
      @NonNull TextView tostoreAddressTv, @NonNull LinearLayout tostoreLocationTv,
      @NonNull TextView tvPostageMoney, @NonNull RelativeLayout upstairsFeeLayout,
      @NonNull TextView upstairsMoney, @NonNull RelativeLayout vipFeeLayout,
      @NonNull TextView vipMoneyTv) {
    // Each final field is written exactly once here, so a field never names a different view after
    // the constructor returns.
    this.rootView = rootView;
    this.acceptNumTv = acceptNumTv;
    this.acountPayMoneyTv = acountPayMoneyTv;
    this.actualMoneyTv = actualMoneyTv;
    this.actualPayMoneyTv = actualPayMoneyTv;
    this.balanceMoneyNameTv = balanceMoneyNameTv;
    this.balanceMoneyPayTv = balanceMoneyPayTv;
    this.balanceMoneyUseLayout = balanceMoneyUseLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarLayoutLl = bottomBarLayoutLl;
    this.callPhoneIv = callPhoneIv;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.copyTv = copyTv;
    this.costMoneyTv = costMoneyTv;
    this.countTimeTv = countTimeTv;
    this.deliveryFeeLayout = deliveryFeeLayout;
    this.destineTv = destineTv;
    this.dutyParagraphLayout = dutyParagraphLayout;
    this.dutyParagraphTv = dutyParagraphTv;
    this.flInner = flInner;
    this.flScroll = flScroll;
    this.flagInfoLv = flagInfoLv;
    this.headBgView = headBgView;
    this.invoiceHeadLayout = invoiceHeadLayout;
    this.invoiceTv = invoiceTv;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.loadview = loadview;
    this.main = main;
    this.orderNumberLv = orderNumberLv;
    this.otherFeeLayout = otherFeeLayout;
    this.otherMoney = otherMoney;
    this.otherMoneyLabel = otherMoneyLabel;
    this.partialRefundAmount = partialRefundAmount;
    this.partialRefundTime = partialRefundTime;
    this.pickupNumTv = pickupNumTv;
    this.pullToRefreshBgimage = pullToRefreshBgimage;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshText = pullToRefreshText;
    this.putOrderNumTv = putOrderNumTv;
    this.putOrderTimeTv = putOrderTimeTv;
    this.putPaywayTv = putPaywayTv;
    this.reachMoneyTv = reachMoneyTv;
    this.redMoneyNameTv = redMoneyNameTv;
    this.redMoneyPayTv = redMoneyPayTv;
    this.redMoneyUseLayout = redMoneyUseLayout;
    this.remarksLayout = remarksLayout;
    this.runerrandsNumLayout = runerrandsNumLayout;
    this.shippingFee769 = shippingFee769;
    this.submitBtnTv = submitBtnTv;
    this.subtitleLl = subtitleLl;
    this.subtitleTv = subtitleTv;
    this.takeawayOpenTimeTv = takeawayOpenTimeTv;
    this.takeawayOrderDetailCoordinatorlayout = takeawayOrderDetailCoordinatorlayout;
    this.takeawayOrderMain = takeawayOrderMain;
    this.takeawayOrderPlatformBg = takeawayOrderPlatformBg;
    this.takeawayOrderSenderCall = takeawayOrderSenderCall;
    this.takeawayOrderSenderChat = takeawayOrderSenderChat;
    this.takeawayOrderSenderMain = takeawayOrderSenderMain;
    this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
    this.takeawayOrderSenderPhone = takeawayOrderSenderPhone;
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
    this.toSendAddressInfoLayout = toSendAddressInfoLayout;
    this.toSendAddressTv = toSendAddressTv;
    this.toSendRemarksTv = toSendRemarksTv;
    this.toSendTimeTv = toSendTimeTv;
    this.topicDetailAppbarlayout = topicDetailAppbarlayout;
    this.topicDetailRootLayout = topicDetailRootLayout;
    this.topicDetailTitlebar = topicDetailTitlebar;
    this.topicDetailTitlebarLy = topicDetailTitlebarLy;
    this.tostoreAddressTv = tostoreAddressTv;
    this.tostoreLocationTv = tostoreLocationTv;
    this.tvPostageMoney = tvPostageMoney;
    this.upstairsFeeLayout = upstairsFeeLayout;
    this.upstairsMoney = upstairsMoney;
    this.vipFeeLayout = vipFeeLayout;
    this.vipMoneyTv = vipMoneyTv;
  }

  /**
   * Returns the root passed to the constructor, which for a binding made by bind is the view that
   * bind received. After inflate with attachToParent false, this root is not attached anywhere, so
   * placing it in a hierarchy is up to the caller.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the order-details layout and binds it in one step. parent may be null only when
   * attachToParent is false, because the attach step calls parent.addView directly. Any exception
   * from bind propagates, so a layout that lacks a required id fails here rather than at first
   * use.
   */
  @NonNull
  public static PlatformOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the layout's own root rather than parent.
    // When parent is non-null it still supplies the root's layout parameters. Attaching is done by
    // hand below, so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_order_details_platform_layout, parent, false);
    // addView runs before bind. If bind then throws, the root has already been added to parent and
    // stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups search only the new subtree even
    // after it has been attached.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree that must contain every required id. Lookups run in a
   * fixed order and stop at the first id that finds nothing, so the views after it are never
   * searched. A missing id ends in the NullPointerException after the block. A view found with the
   * wrong class instead ends in ClassCastException from its cast, which carries no resource name.
   */
  @NonNull
  public static PlatformOrderDetailsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path. id is
    // assigned before each search, so at the jump it holds exactly the id that was not found,
    // which the code after the block turns into a name.
    missingId: {
      // Ids are searched in alphabetical order of their entry names, from accept_num_tv to
      // vip_money_tv, so the id reported is the alphabetically first one absent from the tree.
      // Fixing that one may reveal the next.
      id = R.id.accept_num_tv;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is cast before the null test, which cannot fail on null because casting null
      // always succeeds in Java.
      TextView acceptNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptNumTv == null) {
        // Example: if only copy_tv is absent, the first eleven lookups succeed and id is set to
        // R.id.copy_tv. Its search returns null, a break like this one jumps to the throw, and the
        // message names copy_tv; cost_money_tv and all later ids are never searched.
        break missingId;
      }

      id = R.id.acount_pay_money_tv;
      TextView acountPayMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acountPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.actual_money_tv;
      TextView actualMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualMoneyTv == null) {
        break missingId;
      }

      id = R.id.actual_pay_money_tv;
      TextView actualPayMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.balance_money_name_tv;
      TextView balanceMoneyNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyNameTv == null) {
        break missingId;
      }

      id = R.id.balance_money_pay_tv;
      TextView balanceMoneyPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyPayTv == null) {
        break missingId;
      }

      id = R.id.balance_money_use_layout;
      // The cast requires this exact class or a subclass of it. Any other ViewGroup with the same
      // id throws ClassCastException here, even though the id itself was found.
      RelativeLayout balanceMoneyUseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      RelativeLayout bottomBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout_ll;
      LinearLayout bottomBarLayoutLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayoutLl == null) {
        break missingId;
      }

      id = R.id.call_phone_iv;
      ImageView callPhoneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.cost_money_tv;
      TextView costMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (costMoneyTv == null) {
        break missingId;
      }

      id = R.id.count_time_tv;
      TextView countTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countTimeTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_layout;
      RelativeLayout deliveryFeeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLayout == null) {
        break missingId;
      }

      id = R.id.destine_tv;
      TextView destineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destineTv == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_layout;
      LinearLayout dutyParagraphLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphLayout == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_tv;
      TextView dutyParagraphTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphTv == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      RelativeLayout flInner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.fl_scroll;
      FrameLayout flScroll = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flScroll == null) {
        break missingId;
      }

      id = R.id.flag_info_lv;
      IListView flagInfoLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (flagInfoLv == null) {
        break missingId;
      }

      id = R.id.head_bg_view;
      // There is no cast here, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.invoice_head_layout;
      LinearLayout invoiceHeadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeadLayout == null) {
        break missingId;
      }

      id = R.id.invoice_tv;
      TextView invoiceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceTv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      // The cast is to TextView to match the field, so the view under iv_right must be a TextView
      // or a subclass.
      TextView ivRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.main;
      // The cast checks against the imported project SwipeRefreshLayout. An AndroidX
      // SwipeRefreshLayout in the layout under id main would fail here unless it is a subclass of
      // that class.
      SwipeRefreshLayout main = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.order_number_lv;
      IListView orderNumberLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLv == null) {
        break missingId;
      }

      id = R.id.other_fee_layout;
      RelativeLayout otherFeeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherFeeLayout == null) {
        break missingId;
      }

      id = R.id.other_money;
      TextView otherMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherMoney == null) {
        break missingId;
      }

      id = R.id.other_money_label;
      TextView otherMoneyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherMoneyLabel == null) {
        break missingId;
      }

      id = R.id.partial_refund_amount;
      TextView partialRefundAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partialRefundAmount == null) {
        break missingId;
      }

      id = R.id.partial_refund_time;
      TextView partialRefundTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partialRefundTime == null) {
        break missingId;
      }

      id = R.id.pickup_num_tv;
      TextView pickupNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickupNumTv == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_bgimage;
      ImageView pullToRefreshBgimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshBgimage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.put_order_num_tv;
      TextView putOrderNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (putOrderNumTv == null) {
        break missingId;
      }

      id = R.id.put_order_time_tv;
      TextView putOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (putOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.put_payway_tv;
      TextView putPaywayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (putPaywayTv == null) {
        break missingId;
      }

      id = R.id.reach_money_tv;
      TextView reachMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyTv == null) {
        break missingId;
      }

      id = R.id.red_money_name_tv;
      TextView redMoneyNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redMoneyNameTv == null) {
        break missingId;
      }

      id = R.id.red_money_pay_tv;
      TextView redMoneyPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redMoneyPayTv == null) {
        break missingId;
      }

      id = R.id.red_money_use_layout;
      RelativeLayout redMoneyUseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (redMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      LinearLayout remarksLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.runerrands_num_layout;
      LinearLayout runerrandsNumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (runerrandsNumLayout == null) {
        break missingId;
      }

      id = R.id.shipping_fee_769;
      TextView shippingFee769 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFee769 == null) {
        break missingId;
      }

      id = R.id.submit_btn_tv;
      TextView submitBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitBtnTv == null) {
        break missingId;
      }

      id = R.id.subtitle_ll;
      LinearLayout subtitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLl == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.takeaway_open_time_tv;
      TextView takeawayOpenTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOpenTimeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_detail_coordinatorlayout;
      // CoordinatorLayout, CardView and AppBarLayout casts here check the AndroidX and Material
      // classes named in the imports.
      CoordinatorLayout takeawayOrderDetailCoordinatorlayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderDetailCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.takeaway_order_main;
      CardView takeawayOrderMain = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderMain == null) {
        break missingId;
      }

      id = R.id.takeaway_order_platform_bg;
      View takeawayOrderPlatformBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderPlatformBg == null) {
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
      CardView takeawayOrderSenderMain = (CardView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.takeaway_partial_refund;
      CardView takeawayPartialRefund = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayPartialRefund == null) {
        break missingId;
      }

      id = R.id.takeaway_partial_refund_lv;
      IListView takeawayPartialRefundLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayPartialRefundLv == null) {
        break missingId;
      }

      id = R.id.takeaway_sender_location;
      LinearLayout takeawaySenderLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderLocation == null) {
        break missingId;
      }

      // The id entry is spelled takeaway_sotre_icon. R.id.takeaway_sotre_icon must exist for this
      // class to compile, so renaming the id in the layout also requires changing this reference.
      id = R.id.takeaway_sotre_icon;
      CircleImageView takeawaySotreIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_store_call_iv;
      ImageView takeawayStoreCallIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreCallIv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_layout;
      RelativeLayout takeawayStoreLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_store_message_iv;
      ImageView takeawayStoreMessageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreMessageIv == null) {
        break missingId;
      }

      id = R.id.takeaway_store_name_iv;
      TextView takeawayStoreNameIv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreNameIv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_send_address_info_layout;
      LinearLayout toSendAddressInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressInfoLayout == null) {
        break missingId;
      }

      id = R.id.to_send_address_tv;
      TextView toSendAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressTv == null) {
        break missingId;
      }

      id = R.id.to_send_remarks_tv;
      TextView toSendRemarksTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toSendRemarksTv == null) {
        break missingId;
      }

      id = R.id.to_send_time_tv;
      TextView toSendTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toSendTimeTv == null) {
        break missingId;
      }

      id = R.id.topic_detail_appbarlayout;
      AppBarLayout topicDetailAppbarlayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicDetailAppbarlayout == null) {
        break missingId;
      }

      // This is the only field that is not searched for: topicDetailRootLayout comes from casting
      // rootView directly. The cast runs after 75 lookups, so a root of another class fails here
      // with ClassCastException only when all of those earlier ids were found.
      RelativeLayout topicDetailRootLayout = (RelativeLayout) rootView;

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      id = R.id.topic_detail_titlebar_ly;
      LinearLayout topicDetailTitlebarLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebarLy == null) {
        break missingId;
      }

      id = R.id.tostore_address_tv;
      TextView tostoreAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tostoreAddressTv == null) {
        break missingId;
      }

      id = R.id.tostore_location_tv;
      // The view under tostore_location_tv must be a LinearLayout, matching the field type,
      // despite the Tv suffix in its name.
      LinearLayout tostoreLocationTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tostoreLocationTv == null) {
        break missingId;
      }

      id = R.id.tv_postage_money;
      TextView tvPostageMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostageMoney == null) {
        break missingId;
      }

      id = R.id.upstairs_fee_layout;
      RelativeLayout upstairsFeeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (upstairsFeeLayout == null) {
        break missingId;
      }

      id = R.id.upstairs_money;
      TextView upstairsMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upstairsMoney == null) {
        break missingId;
      }

      id = R.id.vip_fee_layout;
      RelativeLayout vipFeeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipFeeLayout == null) {
        break missingId;
      }

      id = R.id.vip_money_tv;
      // This is the last of the 84 searches. Reaching the return below means every searched id was
      // found and every cast matched.
      TextView vipMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMoneyTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. topicDetailRootLayout is passed twice,
      // once as the root and once in its alphabetical slot, which is why getRoot and the
      // topicDetailRootLayout field return the same object.
      return new PlatformOrderDetailsBinding(topicDetailRootLayout, acceptNumTv,
          acountPayMoneyTv, actualMoneyTv, actualPayMoneyTv, balanceMoneyNameTv, balanceMoneyPayTv,
          balanceMoneyUseLayout, bottomBarLayout, bottomBarLayoutLl, callPhoneIv,
          collapsingToolbarLayout, copyTv, costMoneyTv, countTimeTv, deliveryFeeLayout, destineTv,
          dutyParagraphLayout, dutyParagraphTv, flInner, flScroll, flagInfoLv, headBgView,
          invoiceHeadLayout, invoiceTv, ivLeft, ivRight, loadview, main, orderNumberLv,
          otherFeeLayout, otherMoney, otherMoneyLabel, partialRefundAmount, partialRefundTime,
          pickupNumTv, pullToRefreshBgimage, pullToRefreshImage, pullToRefreshText, putOrderNumTv,
          putOrderTimeTv, putPaywayTv, reachMoneyTv, redMoneyNameTv, redMoneyPayTv,
          redMoneyUseLayout, remarksLayout, runerrandsNumLayout, shippingFee769, submitBtnTv,
          subtitleLl, subtitleTv, takeawayOpenTimeTv, takeawayOrderDetailCoordinatorlayout,
          takeawayOrderMain, takeawayOrderPlatformBg, takeawayOrderSenderCall,
          takeawayOrderSenderChat, takeawayOrderSenderMain, takeawayOrderSenderNickname,
          takeawayOrderSenderPhone, takeawayPartialRefund, takeawayPartialRefundLv,
          takeawaySenderLocation, takeawaySotreIcon, takeawayStoreCallIv, takeawayStoreLayout,
          takeawayStoreMessageIv, takeawayStoreNameIv, titleBarBg, titleTv, toSendAddressInfoLayout,
          toSendAddressTv, toSendRemarksTv, toSendTimeTv, topicDetailAppbarlayout,
          topicDetailRootLayout, topicDetailTitlebar, topicDetailTitlebarLy, tostoreAddressTv,
          tostoreLocationTv, tvPostageMoney, upstairsFeeLayout, upstairsMoney, vipFeeLayout,
          vipMoneyTv);
    }
    // This line is reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName returns the full name in package:type/entry form, so in the copy_tv example
    // the message ends in id/copy_tv. If the resources do not know id, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get null from bind or inflate. They get either a complete binding, this
    // exception, or a ClassCastException from a mismatched cast, so a partly filled binding can
    // never escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
