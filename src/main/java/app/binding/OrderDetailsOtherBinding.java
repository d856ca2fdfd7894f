/*
 * Holds typed references to every view in the order-details layout so callers can reach them
 * without repeating id lookups. Callers get an instance in one of two ways. inflate builds the
 * view tree from the layout resource and hands its root to bind, and bind can also be called
 * directly on a tree that already exists. bind resolves each child id in a fixed sequence and
 * stops at the first id it cannot find, throwing an exception that names that id; otherwise it
 * passes every found view to the constructor, which only stores them. Two children, status and
 * title_bar, are wrapped in their own nested binding objects instead of being kept as plain views.
 * The result never changes after construction, so each newly inflated tree needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Every field is public, final and annotated non-null. That guarantee holds only because bind
 * calls the constructor after each lookup has succeeded. The class keeps no other state and has no
 * way to rebind, so an instance stays tied to the one view tree it was created from and should be
 * dropped together with that tree.
 */
public final class OrderDetailsOtherBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts whatever view it was given to this type,
   * so the top element of the layout has to be a RelativeLayout or binding ends in a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView acceptNumText;

  @NonNull
  public final TextView acountPayMoneyText;

  @NonNull
  public final TextView actualMoneyText;

  @NonNull
  public final TextView actualPayMoneyText;

  @NonNull
  public final TextView alreadySendText;

  /**
   * Map view from the imported map SDK, found under the id amap_view. This class only stores the
   * reference and forwards none of the host's lifecycle events to it; any such calls are left to
   * the code that owns the screen.
   */
  @NonNull
  public final TextureMapView amapView;

  @NonNull
  public final TextView balanceMoneyNameText;

  @NonNull
  public final TextView balanceMoneyPayText;

  @NonNull
  public final RelativeLayout balanceMoneyUseLayout;

  @NonNull
  public final FrameLayout baseTitlebar;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  /**
   * A LinearLayout found under bottom_bar_layout_ll. It is a separate required id from
   * bottomBarLayout above, so the layout has to keep both elements even though their names differ
   * only by the suffix.
   */
  @NonNull
  public final LinearLayout bottomBarLayoutLl;

  @NonNull
  public final ImageView callPhoneIcon;

  @NonNull
  public final TextView cancelStatusText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView costMoneyText;

  @NonNull
  public final TextView countDownNameText;

  @NonNull
  public final TextView countDownTimeText;

  @NonNull
  public final TextView countDownTitleText;

  @NonNull
  public final RelativeLayout countTimeLayout;

  @NonNull
  public final RelativeLayout deliveryFeeLayout;

  @NonNull
  public final TextView destineText;

  @NonNull
  public final LinearLayout dutyParagraphLayout;

  @NonNull
  public final TextView dutyParagraphText;

  /**
   * IListView is a project view type, and this is one of three fields of that type, together with
   * orderNumberList and takeawayPartialRefundList. Each is found by id and stored with no adapter
   * attached here, so filling it is up to the caller.
   */
  @NonNull
  public final IListView flagInfoList;

  @NonNull
  public final LinearLayout invoiceHeadLayout;

  @NonNull
  public final TextView invoiceText;

  @NonNull
  public final TextView lookMoreText;

  /**
   * Image view found under the id map_dingwe. Like every field here it is required, so deleting
   * this element from the layout makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final ImageView mapDingwe;

  @NonNull
  public final TextView modifyAddressText;

  @NonNull
  public final LinearLayout nocountTimeLayout;

  @NonNull
  public final ImageView orderCompleteIcIcon;

  @NonNull
  public final TextView orderCompleteIcText;

  @NonNull
  public final TextView orderCompleteTimeText;

  /**
   * Pull-to-refresh scroll container from the imported library. The binding only exposes it, so
   * refresh mode and listeners must be set up by the caller.
   */
  @NonNull
  public final PullToRefreshScrollView orderDetailScrollMain;

  @NonNull
  public final IListView orderNumberList;

  @NonNull
  public final TextView orderQrText;

  @NonNull
  public final ImageView orderReceiverIcIcon;

  @NonNull
  public final TextView orderReceiverIcText;

  @NonNull
  public final TextView orderReceiverTimeText;

  @NonNull
  public final FrameLayout orderStatusHeaderMain;

  @NonNull
  public final ImageView orderSuccedIcIcon;

  @NonNull
  public final TextView orderSuccedIcText;

  @NonNull
  public final ImageView orderSuccedInIcIcon;

  @NonNull
  public final TextView orderSuccedInIcText;

  @NonNull
  public final TextView orderSuccedInTimeText;

  @NonNull
  public final TextView orderSuccedTimeText;

  @NonNull
  public final LinearLayout orderTrackLayout;

  @NonNull
  public final RelativeLayout otherFeeLayout;

  @NonNull
  public final TextView otherMoneyText;

  /**
   * Its id is other_money_label, which lacks the _tv ending most text ids use. The field name
   * alone is not enough to find the element in the layout file.
   */
  @NonNull
  public final TextView otherMoneyLabelText;

  @NonNull
  public final TextView otherPayText;

  /**
   * partialRefundAmountText and partialRefundTimeText come from the ids partial_refund_amount and
   * partial_refund_time, again without the _tv ending.
   */
  @NonNull
  public final TextView partialRefundAmountText;

  @NonNull
  public final TextView partialRefundTimeText;

  @NonNull
  public final TextView payMoneyText;

  @NonNull
  public final TextView pickupNumText;

  @NonNull
  public final LinearLayout planIconLayout;

  @NonNull
  public final TextView putOrderNumText;

  @NonNull
  public final TextView putOrderTimeText;

  @NonNull
  public final TextView putPaywayText;

  @NonNull
  public final TextView reachMoneyText;

  /**
   * No layout manager or adapter is assigned to this RecyclerView anywhere in this class. Whatever
   * it shows depends on what the caller sets on it after binding.
   */
  @NonNull
  public final RecyclerView orderTrackRecycler;

  @NonNull
  public final TextView redMoneyNameText;

  @NonNull
  public final TextView redMoneyPayText;

  @NonNull
  public final RelativeLayout redMoneyUseLayout;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final LinearLayout runerrandsNumLayout;

  @NonNull
  public final TextView selfPayText;

  @NonNull
  public final TextView shippingFeeText;

  /**
   * Nested binding for the included layout with id status, built by StoreStatusBinding.bind inside
   * bind. Views inside that include are reached through this object, not through fields of this
   * class.
   */
  @NonNull
  public final StoreStatusBinding statusBar;

  @NonNull
  public final TextView submitBtnText;

  @NonNull
  public final LinearLayout supportChatLayout;

  @NonNull
  public final LinearLayout supportTelLayout;

  @NonNull
  public final TextView takeawayOpenTimeText;

  @NonNull
  public final LinearLayout takeawayOrderCommitLayout;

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

  @NonNull
  public final LinearLayout takeawayPartialRefund;

  @NonNull
  public final IListView takeawayPartialRefundList;

  @NonNull
  public final LinearLayout takeawaySenderLocation;

  /**
   * CircleImageView is a project image view. bind finds this one under the id spelled
   * takeaway_sotre_icon, and that spelling is what to search for in the layout.
   */
  @NonNull
  public final CircleImageView takeawayStoreIcon;

  @NonNull
  public final ImageView takeawayStoreCallIcon;

  @NonNull
  public final RelativeLayout takeawayStoreLayout;

  @NonNull
  public final ImageView takeawayStoreMessageIcon;

  /**
   * Despite the Icon ending, this field is a TextView, looked up under takeaway_store_name_iv. The
   * declared type is what the cast in bind checks, so the layout element must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView takeawayStoreNameIcon;

  /**
   * Nested binding for the included title_bar layout. It is distinct from baseTitlebar above,
   * which is a FrameLayout found under its own id, base_titlebar.
   */
  @NonNull
  public final BaseTitlebarBinding titleBar;

  @NonNull
  public final LinearLayout toSendAddressInfoLayout;

  @NonNull
  public final TextView toSendAddressText;

  @NonNull
  public final TextView toSendRemarksText;

  @NonNull
  public final TextView toSendTimeText;

  @NonNull
  public final LinearLayout tostoreInfoLayout;

  @NonNull
  public final LinearLayout tostoreTimeLayout;

  @NonNull
  public final TextView tostoreAddressText;

  /**
   * Declared as a LinearLayout although its id is tostore_location_tv. Turning the layout element
   * into a TextView would make bind fail at the cast, not at the null check.
   */
  @NonNull
  public final LinearLayout tostoreLocationLayout;

  @NonNull
  public final TextView tostorePhoneText;

  @NonNull
  public final TextView tostoreTimeText;

  @NonNull
  public final TextView postageMoneyText;

  @NonNull
  public final TextView verifyCodeText;

  /**
   * The three viewLine fields are plain View because bind asks for nothing more specific. Any view
   * class in the layout is accepted for view_line_1, view_line_2 and view_line_3.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final RelativeLayout vipFeeLayout;

  @NonNull
  public final TextView vipMoneyText;

  /**
   * Stores views that bind has already resolved and does no lookup or checking of its own. The
   * parameters are positional and many share a type. When a view is added, removed or reordered,
   * the field list, this parameter list, the assignments and the argument list at the end of bind
   * must all change together. Swapping two TextView arguments would still compile but would wire
   * the wrong views to the fields.
   */
  public OrderDetailsOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptNumText, @NonNull TextView acountPayMoneyText,
      @NonNull TextView actualMoneyText, @NonNull TextView actualPayMoneyText,
      @NonNull TextView alreadySendText, @NonNull TextureMapView amapView,
      @NonNull TextView balanceMoneyNameText, @NonNull TextView balanceMoneyPayText,
      @NonNull RelativeLayout balanceMoneyUseLayout, @NonNull FrameLayout baseTitlebar,
      @NonNull RelativeLayout bottomBarLayout, @NonNull LinearLayout bottomBarLayoutLl,
      @NonNull ImageView callPhoneIcon, @NonNull TextView cancelStatusText, @NonNull TextView copyText,
      @NonNull TextView costMoneyText, @NonNull TextView countDownNameText,
      @NonNull TextView countDownTimeText, @NonNull TextView countDownTitleText,
      @NonNull RelativeLayout countTimeLayout, @NonNull RelativeLayout deliveryFeeLayout,
      @NonNull TextView destineText, @NonNull LinearLayout dutyParagraphLayout,
      @NonNull TextView dutyParagraphText, @NonNull IListView flagInfoList,
      @NonNull LinearLayout invoiceHeadLayout, @NonNull TextView invoiceText,
      @NonNull TextView lookMoreText, @NonNull ImageView mapDingwe,
      @NonNull TextView modifyAddressText, @NonNull LinearLayout nocountTimeLayout,
      @NonNull ImageView orderCompleteIcIcon, @NonNull TextView orderCompleteIcText,
      @NonNull TextView orderCompleteTimeText,
      @NonNull PullToRefreshScrollView orderDetailScrollMain, @NonNull IListView orderNumberList,
      @NonNull TextView orderQrText, @NonNull ImageView orderReceiverIcIcon,
      @NonNull TextView orderReceiverIcText, @NonNull TextView orderReceiverTimeText,
      @NonNull FrameLayout orderStatusHeaderMain, @NonNull ImageView orderSuccedIcIcon,
      @NonNull TextView orderSuccedIcText, @NonNull ImageView orderSuccedInIcIcon,
      @NonNull TextView orderSuccedInIcText, @NonNull TextView orderSuccedInTimeText,
      @NonNull TextView orderSuccedTimeText, @NonNull LinearLayout orderTrackLayout,
      @NonNull RelativeLayout otherFeeLayout, @NonNull TextView otherMoneyText,
      @NonNull TextView otherMoneyLabelText, @NonNull TextView otherPayText,
      @NonNull TextView partialRefundAmountText, @NonNull TextView partialRefundTimeText,
      @NonNull TextView payMoneyText, @NonNull TextView pickupNumText,
      @NonNull LinearLayout planIconLayout, @NonNull TextView putOrderNumText,
      @NonNull TextView putOrderTimeText, @NonNull TextView putPaywayText,
      @NonNull TextView reachMoneyText, @NonNull RecyclerView orderTrackRecycler,
      @NonNull TextView redMoneyNameText, @NonNull TextView redMoneyPayText,
      @NonNull RelativeLayout redMoneyUseLayout, @NonNull LinearLayout remarksLayout,
      @NonNull LinearLayout runerrandsNumLayout, @NonNull TextView selfPayText,
      @NonNull TextView shippingFeeText, @NonNull StoreStatusBinding statusBar,
      @NonNull TextView submitBtnText, @NonNull LinearLayout supportChatLayout,
      @NonNull LinearLayout supportTelLayout, @NonNull TextView takeawayOpenTimeText,
      @NonNull LinearLayout takeawayOrderCommitLayout, @NonNull LinearLayout takeawayOrderSenderCall,
      @NonNull LinearLayout takeawayOrderSenderChat, @NonNull LinearLayout takeawayOrderSenderMain,
      @NonNull TextView takeawayOrderSenderNickname, @NonNull TextView takeawayOrderSenderPhone,
      @NonNull LinearLayout takeawayPartialRefund, @NonNull IListView takeawayPartialRefundList,
      @NonNull LinearLayout takeawaySenderLocation, @NonNull CircleImageView takeawayStoreIcon,
      @NonNull ImageView takeawayStoreCallIcon, @NonNull RelativeLayout takeawayStoreLayout,
      @NonNull ImageView takeawayStoreMessageIcon, @NonNull TextView takeawayStoreNameIcon,
      @NonNull BaseTitlebarBinding titleBar, @NonNull LinearLayout toSendAddressInfoLayout,
      @NonNull TextView toSendAddressText, @NonNull TextView toSendRemarksText,
      @NonNull TextView toSendTimeText, @NonNull LinearLayout tostoreInfoLayout,
      @NonNull LinearLayout tostoreTimeLayout, @NonNull TextView tostoreAddressText,
      @NonNull LinearLayout tostoreLocationLayout, @NonNull TextView tostorePhoneText,
      @NonNull TextView tostoreTimeText, @NonNull TextView postageMoneyText,
      @NonNull TextView verifyCodeText, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull RelativeLayout vipFeeLayout, @NonNull TextView vipMoneyText) {
    // Each assignment only copies a reference. No view is changed, so building the binding has no
    // visible effect on the tree.
    this.rootView = rootView;
    this.acceptNumText = acceptNumText;
    this.acountPayMoneyText = acountPayMoneyText;
    this.actualMoneyText = actualMoneyText;
    this.actualPayMoneyText = actualPayMoneyText;
    this.alreadySendText = alreadySendText;
    this.amapView = amapView;
    this.balanceMoneyNameText = balanceMoneyNameText;
    this.balanceMoneyPayText = balanceMoneyPayText;
    this.balanceMoneyUseLayout = balanceMoneyUseLayout;
    this.baseTitlebar = baseTitlebar;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarLayoutLl = bottomBarLayoutLl;
    this.callPhoneIcon = callPhoneIcon;
    this.cancelStatusText = cancelStatusText;
    this.copyText = copyText;
    this.costMoneyText = costMoneyText;
    this.countDownNameText = countDownNameText;
    this.countDownTimeText = countDownTimeText;
    this.countDownTitleText = countDownTitleText;
    this.countTimeLayout = countTimeLayout;
    this.deliveryFeeLayout = deliveryFeeLayout;
    this.destineText = destineText;
    this.dutyParagraphLayout = dutyParagraphLayout;
    this.dutyParagraphText = dutyParagraphText;
    this.flagInfoList = flagInfoList;
    this.invoiceHeadLayout = invoiceHeadLayout;
    this.invoiceText = invoiceText;
    this.lookMoreText = lookMoreText;
    this.mapDingwe = mapDingwe;
    this.modifyAddressText = modifyAddressText;
    this.nocountTimeLayout = nocountTimeLayout;
    this.orderCompleteIcIcon = orderCompleteIcIcon;
    this.orderCompleteIcText = orderCompleteIcText;
    this.orderCompleteTimeText = orderCompleteTimeText;
    this.orderDetailScrollMain = orderDetailScrollMain;
    this.orderNumberList = orderNumberList;
    this.orderQrText = orderQrText;
    this.orderReceiverIcIcon = orderReceiverIcIcon;
    this.orderReceiverIcText = orderReceiverIcText;
    this.orderReceiverTimeText = orderReceiverTimeText;
    this.orderStatusHeaderMain = orderStatusHeaderMain;
    this.orderSuccedIcIcon = orderSuccedIcIcon;
    this.orderSuccedIcText = orderSuccedIcText;
    this.orderSuccedInIcIcon = orderSuccedInIcIcon;
    this.orderSuccedInIcText = orderSuccedInIcText;
    this.orderSuccedInTimeText = orderSuccedInTimeText;
    this.orderSuccedTimeText = orderSuccedTimeText;
    this.orderTrackLayout = orderTrackLayout;
    this.otherFeeLayout = otherFeeLayout;
    this.otherMoneyText = otherMoneyText;
    this.otherMoneyLabelText = otherMoneyLabelText;
    this.otherPayText = otherPayText;
    this.partialRefundAmountText = partialRefundAmountText;
    this.partialRefundTimeText = partialRefundTimeText;
    this.payMoneyText = payMoneyText;
    this.pickupNumText = pickupNumText;
    this.planIconLayout = planIconLayout;
    this.putOrderNumText = putOrderNumText;
    this.putOrderTimeText = putOrderTimeText;
    this.putPaywayText = putPaywayText;
    this.reachMoneyText = reachMoneyText;
    this.orderTrackRecycler = orderTrackRecycler;
    this.redMoneyNameText = redMoneyNameText;
    this.redMoneyPayText = redMoneyPayText;
    this.redMoneyUseLayout = redMoneyUseLayout;
    this.remarksLayout = remarksLayout;
    this.runerrandsNumLayout = runerrandsNumLayout;
    this.selfPayText = selfPayText;
    this.shippingFeeText = shippingFeeText;
    this.statusBar = statusBar;
    this.submitBtnText = submitBtnText;
    this.supportChatLayout = supportChatLayout;
    this.supportTelLayout = supportTelLayout;
    this.takeawayOpenTimeText = takeawayOpenTimeText;
    this.takeawayOrderCommitLayout = takeawayOrderCommitLayout;
    this.takeawayOrderSenderCall = takeawayOrderSenderCall;
    this.takeawayOrderSenderChat = takeawayOrderSenderChat;
    this.takeawayOrderSenderMain = takeawayOrderSenderMain;
    this.takeawayOrderSenderNickname = takeawayOrderSenderNickname;
    this.takeawayOrderSenderPhone = takeawayOrderSenderPhone;
    this.takeawayPartialRefund = takeawayPartialRefund;
    this.takeawayPartialRefundList = takeawayPartialRefundList;
    this.takeawaySenderLocation = takeawaySenderLocation;
    this.takeawayStoreIcon = takeawayStoreIcon;
    this.takeawayStoreCallIcon = takeawayStoreCallIcon;
    this.takeawayStoreLayout = takeawayStoreLayout;
    this.takeawayStoreMessageIcon = takeawayStoreMessageIcon;
    this.takeawayStoreNameIcon = takeawayStoreNameIcon;
    this.titleBar = titleBar;
    this.toSendAddressInfoLayout = toSendAddressInfoLayout;
    this.toSendAddressText = toSendAddressText;
    this.toSendRemarksText = toSendRemarksText;
    this.toSendTimeText = toSendTimeText;
    this.tostoreInfoLayout = tostoreInfoLayout;
    this.tostoreTimeLayout = tostoreTimeLayout;
    this.tostoreAddressText = tostoreAddressText;
    this.tostoreLocationLayout = tostoreLocationLayout;
    this.tostorePhoneText = tostorePhoneText;
    this.tostoreTimeText = tostoreTimeText;
    this.postageMoneyText = postageMoneyText;
    this.verifyCodeText = verifyCodeText;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.vipFeeLayout = vipFeeLayout;
    this.vipMoneyText = vipMoneyText;
  }

  /**
   * Returns the same RelativeLayout that bind received, so callers can pass it wherever the
   * screen's content view is expected.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh tree from takeaway_activity_order_details_other_layout and binds it. parent may
   * be null only when attachToParent is false; when attachToParent is true and parent is null, the
   * addView call throws a NullPointerException before any lookup runs.
   */
  @NonNull
  public static OrderDetailsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so LayoutInflater can
    // generate the root's layout parameters for that parent, and attaching, when asked for, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.takeaway_activity_order_details_other_layout, parent, false);
    // Attaching happens before bind runs, so if a lookup then fails, the new root has already been
    // added to parent when the exception leaves this method.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so inflate throws the same exceptions bind does for an absent or
    // differently typed view.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding, or throws a
   * NullPointerException naming the first id that was not found. It works on any tree whose root
   * is a RelativeLayout holding all of these ids, not only on one made by inflate.
   */
  @NonNull
  public static OrderDetailsOtherBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error path below needs that value to build its message.
    int id;
    // Labeled block used as a single exit. Each failed lookup breaks out to the error path, and
    // only the return at the end of the block leaves bind successfully. As a result, no view
    // reaches the constructor unless every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if both
      // copy_tv and vip_money_tv were absent, the message would name copy_tv, because it is
      // checked first.
      id = R.id.accept_num_tv;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches. The result is cast to the declared local type, so a view of
      // another class under this id throws ClassCastException instead of taking the null path.
      TextView acceptNumText = ViewBindings.findChildViewById(rootView, id);
      if (acceptNumText == null) {
        break missingId;
      }

      id = R.id.acount_pay_money_tv;
      TextView acountPayMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (acountPayMoneyText == null) {
        break missingId;
      }

      id = R.id.actual_money_tv;
      TextView actualMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (actualMoneyText == null) {
        break missingId;
      }

      id = R.id.actual_pay_money_tv;
      TextView actualPayMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (actualPayMoneyText == null) {
        break missingId;
      }

      id = R.id.already_send_tv;
      TextView alreadySendText = ViewBindings.findChildViewById(rootView, id);
      if (alreadySendText == null) {
        break missingId;
      }

      id = R.id.amap_view;
      TextureMapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.balance_money_name_tv;
      TextView balanceMoneyNameText = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyNameText == null) {
        break missingId;
      }

      id = R.id.balance_money_pay_tv;
      TextView balanceMoneyPayText = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyPayText == null) {
        break missingId;
      }

      id = R.id.balance_money_use_layout;
      RelativeLayout balanceMoneyUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceMoneyUseLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar;
      FrameLayout baseTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebar == null) {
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

      id = R.id.call_phone_iv;
      ImageView callPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIcon == null) {
        break missingId;
      }

      id = R.id.cancel_status_tv;
      TextView cancelStatusText = ViewBindings.findChildViewById(rootView, id);
      if (cancelStatusText == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.cost_money_tv;
      TextView costMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (costMoneyText == null) {
        break missingId;
      }

      id = R.id.count_down_name_tv;
      TextView countDownNameText = ViewBindings.findChildViewById(rootView, id);
      if (countDownNameText == null) {
        break missingId;
      }

      id = R.id.count_down_time_tv;
      TextView countDownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeText == null) {
        break missingId;
      }

      id = R.id.count_down_title_tv;
      TextView countDownTitleText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTitleText == null) {
        break missingId;
      }

      id = R.id.count_time_layout;
      RelativeLayout countTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countTimeLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fee_layout;
      RelativeLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLayout == null) {
        break missingId;
      }

      id = R.id.destine_tv;
      TextView destineText = ViewBindings.findChildViewById(rootView, id);
      if (destineText == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_layout;
      LinearLayout dutyParagraphLayout = ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphLayout == null) {
        break missingId;
      }

      id = R.id.duty_paragraph_tv;
      TextView dutyParagraphText = ViewBindings.findChildViewById(rootView, id);
      if (dutyParagraphText == null) {
        break missingId;
      }

      // The cast here is to the project's IListView type. A plain ListView placed under
      // flag_info_lv would not pass it, because a superclass instance is not an instance of the
      // subclass.
      id = R.id.flag_info_lv;
      IListView flagInfoList = ViewBindings.findChildViewById(rootView, id);
      if (flagInfoList == null) {
        break missingId;
      }

      id = R.id.invoice_head_layout;
      LinearLayout invoiceHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeadLayout == null) {
        break missingId;
      }

      id = R.id.invoice_tv;
      TextView invoiceText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceText == null) {
        break missingId;
      }

      id = R.id.look_more_tv;
      TextView lookMoreText = ViewBindings.findChildViewById(rootView, id);
      if (lookMoreText == null) {
        break missingId;
      }

      id = R.id.map_dingwe;
      ImageView mapDingwe = ViewBindings.findChildViewById(rootView, id);
      if (mapDingwe == null) {
        break missingId;
      }

      id = R.id.modify_address_tv;
      TextView modifyAddressText = ViewBindings.findChildViewById(rootView, id);
      if (modifyAddressText == null) {
        break missingId;
      }

      id = R.id.nocount_time_layout;
      LinearLayout nocountTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nocountTimeLayout == null) {
        break missingId;
      }

      id = R.id.order_complete_ic_iv;
      ImageView orderCompleteIcIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteIcIcon == null) {
        break missingId;
      }

      id = R.id.order_complete_ic_tv;
      TextView orderCompleteIcText = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteIcText == null) {
        break missingId;
      }

      id = R.id.order_complete_time_tv;
      TextView orderCompleteTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderCompleteTimeText == null) {
        break missingId;
      }

      id = R.id.order_detail_scroll_main;
      PullToRefreshScrollView orderDetailScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailScrollMain == null) {
        break missingId;
      }

      id = R.id.order_number_lv;
      IListView orderNumberList = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberList == null) {
        break missingId;
      }

      id = R.id.order_qr_tv;
      TextView orderQrText = ViewBindings.findChildViewById(rootView, id);
      if (orderQrText == null) {
        break missingId;
      }

      id = R.id.order_receiver_ic_iv;
      ImageView orderReceiverIcIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverIcIcon == null) {
        break missingId;
      }

      id = R.id.order_receiver_ic_tv;
      TextView orderReceiverIcText = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverIcText == null) {
        break missingId;
      }

      id = R.id.order_receiver_time_tv;
      TextView orderReceiverTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiverTimeText == null) {
        break missingId;
      }

      id = R.id.order_status_header_main;
      FrameLayout orderStatusHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusHeaderMain == null) {
        break missingId;
      }

      id = R.id.order_succed_ic_iv;
      ImageView orderSuccedIcIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedIcIcon == null) {
        break missingId;
      }

      id = R.id.order_succed_ic_tv;
      TextView orderSuccedIcText = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedIcText == null) {
        break missingId;
      }

      id = R.id.order_succed_in_ic_iv;
      ImageView orderSuccedInIcIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedInIcIcon == null) {
        break missingId;
      }

      id = R.id.order_succed_in_ic_tv;
      TextView orderSuccedInIcText = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedInIcText == null) {
        break missingId;
      }

      id = R.id.order_succed_in_time_tv;
      TextView orderSuccedInTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedInTimeText == null) {
        break missingId;
      }

      id = R.id.order_succed_time_tv;
      TextView orderSuccedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccedTimeText == null) {
        break missingId;
      }

      id = R.id.order_track_ll;
      LinearLayout orderTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackLayout == null) {
        break missingId;
      }

      id = R.id.other_fee_layout;
      RelativeLayout otherFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFeeLayout == null) {
        break missingId;
      }

      id = R.id.other_money;
      TextView otherMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (otherMoneyText == null) {
        break missingId;
      }

      id = R.id.other_money_label;
      TextView otherMoneyLabelText = ViewBindings.findChildViewById(rootView, id);
      if (otherMoneyLabelText == null) {
        break missingId;
      }

      id = R.id.other_pay_tv;
      TextView otherPayText = ViewBindings.findChildViewById(rootView, id);
      if (otherPayText == null) {
        break missingId;
      }

      id = R.id.partial_refund_amount;
      TextView partialRefundAmountText = ViewBindings.findChildViewById(rootView, id);
      if (partialRefundAmountText == null) {
        break missingId;
      }

      id = R.id.partial_refund_time;
      TextView partialRefundTimeText = ViewBindings.findChildViewById(rootView, id);
      if (partialRefundTimeText == null) {
        break missingId;
      }

      id = R.id.pay_money_tv;
      TextView payMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (payMoneyText == null) {
        break missingId;
      }

      id = R.id.pickup_num_tv;
      TextView pickupNumText = ViewBindings.findChildViewById(rootView, id);
      if (pickupNumText == null) {
        break missingId;
      }

      id = R.id.plan_icon_layout;
      LinearLayout planIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (planIconLayout == null) {
        break missingId;
      }

      id = R.id.put_order_num_tv;
      TextView putOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (putOrderNumText == null) {
        break missingId;
      }

      id = R.id.put_order_time_tv;
      TextView putOrderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (putOrderTimeText == null) {
        break missingId;
      }

      id = R.id.put_payway_tv;
      TextView putPaywayText = ViewBindings.findChildViewById(rootView, id);
      if (putPaywayText == null) {
        break missingId;
      }

      id = R.id.reach_money_tv;
      TextView reachMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyText == null) {
        break missingId;
      }

      // The local and field orderTrackRecycler come from the id recyclerview_order_track.
      // Searching the layout for the field name will not find this element.
      id = R.id.recyclerview_order_track;
      RecyclerView orderTrackRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackRecycler == null) {
        break missingId;
      }

      id = R.id.red_money_name_tv;
      TextView redMoneyNameText = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyNameText == null) {
        break missingId;
      }

      id = R.id.red_money_pay_tv;
      TextView redMoneyPayText = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyPayText == null) {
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

      id = R.id.self_pay_tv;
      TextView selfPayText = ViewBindings.findChildViewById(rootView, id);
      if (selfPayText == null) {
        break missingId;
      }

      // The id is shipping_fee_769 and it binds to shippingFeeText. The numeric ending is part of
      // the resource name and must match the layout exactly.
      id = R.id.shipping_fee_769;
      TextView shippingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      // status is an included layout. It is first found as a plain View, since only its presence
      // is tested here, and is then wrapped by its own binding class on the next line.
      id = R.id.status;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // The wrapping happens inside StoreStatusBinding.bind, and whatever that call does with the
      // included layout's contents runs before any later id in this method is tried. It is only
      // reached after the null check, so it is never handed null.
      StoreStatusBinding statusBar = StoreStatusBinding.bind(statusView);

      id = R.id.submit_btn_tv;
      TextView submitBtnText = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnText == null) {
        break missingId;
      }

      id = R.id.support_chat_ll;
      LinearLayout supportChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportChatLayout == null) {
        break missingId;
      }

      id = R.id.support_tel_ll;
      LinearLayout supportTelLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportTelLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_open_time_tv;
      TextView takeawayOpenTimeText = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOpenTimeText == null) {
        break missingId;
      }

      id = R.id.takeaway_order_commit_layout;
      LinearLayout takeawayOrderCommitLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderCommitLayout == null) {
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

      id = R.id.takeaway_partial_refund;
      LinearLayout takeawayPartialRefund = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPartialRefund == null) {
        break missingId;
      }

      id = R.id.takeaway_partial_refund_lv;
      IListView takeawayPartialRefundList = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPartialRefundList == null) {
        break missingId;
      }

      id = R.id.takeaway_sender_location;
      LinearLayout takeawaySenderLocation = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderLocation == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_icon;
      CircleImageView takeawayStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_store_call_iv;
      ImageView takeawayStoreCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreCallIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_store_layout;
      RelativeLayout takeawayStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_store_message_iv;
      ImageView takeawayStoreMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreMessageIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_store_name_iv;
      TextView takeawayStoreNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayStoreNameIcon == null) {
        break missingId;
      }

      // Same pattern as status. The root of the included title_bar is tested for presence and then
      // handed to BaseTitlebarBinding.bind, which produces the nested binding stored in titleBar.
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      BaseTitlebarBinding titleBar = BaseTitlebarBinding.bind(titleBarView);

      id = R.id.to_send_address_info_layout;
      LinearLayout toSendAddressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressInfoLayout == null) {
        break missingId;
      }

      id = R.id.to_send_address_tv;
      TextView toSendAddressText = ViewBindings.findChildViewById(rootView, id);
      if (toSendAddressText == null) {
        break missingId;
      }

      id = R.id.to_send_remarks_tv;
      TextView toSendRemarksText = ViewBindings.findChildViewById(rootView, id);
      if (toSendRemarksText == null) {
        break missingId;
      }

      id = R.id.to_send_time_tv;
      TextView toSendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toSendTimeText == null) {
        break missingId;
      }

      // tostoreInfoLayout and tostoreTimeLayout are found under tosotre_info_layout and
      // tosotre_time_layout, while the ids that follow use tostore_. Both spellings must stay
      // exactly as they are in the layout.
      id = R.id.tosotre_info_layout;
      LinearLayout tostoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tostoreInfoLayout == null) {
        break missingId;
      }

      id = R.id.tosotre_time_layout;
      LinearLayout tostoreTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tostoreTimeLayout == null) {
        break missingId;
      }

      id = R.id.tostore_address_tv;
      TextView tostoreAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tostoreAddressText == null) {
        break missingId;
      }

      id = R.id.tostore_location_tv;
      LinearLayout tostoreLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (tostoreLocationLayout == null) {
        break missingId;
      }

      id = R.id.tostore_phone_tv;
      TextView tostorePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (tostorePhoneText == null) {
        break missingId;
      }

      id = R.id.tostore_time_tv;
      TextView tostoreTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tostoreTimeText == null) {
        break missingId;
      }

      // postageMoneyText comes from tv_postage_money. This is the one id in this method that
      // starts with a tv_ prefix rather than ending in _tv.
      id = R.id.tv_postage_money;
      TextView postageMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (postageMoneyText == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeText == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.vip_fee_layout;
      RelativeLayout vipFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipFeeLayout == null) {
        break missingId;
      }

      // Last lookup in the sequence. Getting past it means every required id was found and passed
      // its type cast.
      id = R.id.vip_money_tv;
      TextView vipMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (vipMoneyText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The cast of rootView to
      // RelativeLayout happens only here, after all lookups, so a root of the wrong type shows up
      // as a ClassCastException only once every child has been found.
      return new OrderDetailsOtherBinding((RelativeLayout) rootView, acceptNumText, acountPayMoneyText,
          actualMoneyText, actualPayMoneyText, alreadySendText, amapView, balanceMoneyNameText,
          balanceMoneyPayText, balanceMoneyUseLayout, baseTitlebar, bottomBarLayout, bottomBarLayoutLl,
          callPhoneIcon, cancelStatusText, copyText, costMoneyText, countDownNameText, countDownTimeText,
          countDownTitleText, countTimeLayout, deliveryFeeLayout, destineText, dutyParagraphLayout,
          dutyParagraphText, flagInfoList, invoiceHeadLayout, invoiceText, lookMoreText, mapDingwe,
          modifyAddressText, nocountTimeLayout, orderCompleteIcIcon, orderCompleteIcText,
          orderCompleteTimeText, orderDetailScrollMain, orderNumberList, orderQrText, orderReceiverIcIcon,
          orderReceiverIcText, orderReceiverTimeText, orderStatusHeaderMain, orderSuccedIcIcon,
          orderSuccedIcText, orderSuccedInIcIcon, orderSuccedInIcText, orderSuccedInTimeText,
          orderSuccedTimeText, orderTrackLayout, otherFeeLayout, otherMoneyText, otherMoneyLabelText,
          otherPayText, partialRefundAmountText, partialRefundTimeText, payMoneyText, pickupNumText,
          planIconLayout, putOrderNumText, putOrderTimeText, putPaywayText, reachMoneyText,
          orderTrackRecycler, redMoneyNameText, redMoneyPayText, redMoneyUseLayout, remarksLayout,
          runerrandsNumLayout, selfPayText, shippingFeeText, statusBar, submitBtnText, supportChatLayout,
          supportTelLayout, takeawayOpenTimeText, takeawayOrderCommitLayout, takeawayOrderSenderCall,
          takeawayOrderSenderChat, takeawayOrderSenderMain, takeawayOrderSenderNickname,
          takeawayOrderSenderPhone, takeawayPartialRefund, takeawayPartialRefundList,
          takeawaySenderLocation, takeawayStoreIcon, takeawayStoreCallIcon, takeawayStoreLayout,
          takeawayStoreMessageIcon, takeawayStoreNameIcon, titleBar, toSendAddressInfoLayout,
          toSendAddressText, toSendRemarksText, toSendTimeText, tostoreInfoLayout, tostoreTimeLayout,
          tostoreAddressText, tostoreLocationLayout, tostorePhoneText, tostoreTimeText, postageMoneyText,
          verifyCodeText, viewLine1, viewLine2, viewLine3, vipFeeLayout, vipMoneyText);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // the numeric id into its package:type/entry form, so an absent copy_tv yields a name ending
    // in id/copy_tv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception. It propagates to whoever called bind or
    // inflate, with a message that names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
