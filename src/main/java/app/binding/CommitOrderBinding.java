/*
 * Binds takeaway_activity_commit_order_layout, a RelativeLayout-rooted tree, to 163 typed child
 * references so code can reach each view through one object. inflate builds the tree and passes
 * its root to bind. bind resolves every id in the same sequence as the fields, inside one labeled
 * block, and either hands all references to the constructor or throws, naming the first id that
 * was absent. The holder has no behavior of its own: fields are final and set once, getRoot
 * returns the root, and no field read after a successful bind is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.PageIndicatorView;
import com.talsara.wodeshaoyang.view.TextViewDin;

/**
 * Holds the views of takeaway_activity_commit_order_layout.
 */
public final class CommitOrderBinding {
  /**
   * The root as bind received it, cast to RelativeLayout; the other 163 fields all lie below it in
   * the tree.
   */
  public final RelativeLayout rootView;

  /**
   * Fields follow the order in which bind looks their ids up, which is also the constructor's
   * parameter order; keeping the three in step lets a reader match each field to its lookup.
   */
  public final TextView takeawayPlatformAddressTv;

  public final TextView takeawayPlatformPhoneTv;

  /**
   * A plain TextView type is the only class check bind makes for fav_money_tv, so any TextView
   * subclass placed there is accepted as well.
   */
  public final TextView favMoneyTv;

  /**
   * One of six TextViewDin fields; the static type means bind requires the view at
   * takeaway_acount_price_tv to be a TextViewDin or subclass, not merely a TextView.
   */
  public final TextViewDin takeawayAcountPriceTv;

  /**
   * One of four CardView fields; the view at takeaway_otherfee_ly must be an androidx CardView or
   * subclass, and any other container under this id fails the implicit cast in bind.
   */
  public final CardView takeawayOtherfeeLy;

  public final TextViewDin tvCopeMoney;

  public final TextViewDin deliveryFeeTv;

  public final TextView takeawaySotreNameTv;

  /**
   * One of three IListView fields, with flagInfoLv and flagList; each comes from its own id, and
   * this class sets no adapter on any of them.
   */
  public final IListView orderDetailsLv;

  public final TextView mealNameTv;

  /**
   * Containers such as this RelativeLayout are bound like leaf widgets: bind fetches the container
   * and its children by separate ids, so each child a field needs must carry its own id.
   */
  public final RelativeLayout takeawayInvoiceLayout;

  public final ImageView takeawayInvoiceArrow;

  public final TextView takeawayOpenInvoiceTv;

  /**
   * Two RelativeLayout fields have similar names, this one and takeawayPlatformLocationLayout;
   * they come from distinct ids, takeaway_platform_location_layout_rl and
   * takeaway_platform_location_layout, and both must exist.
   */
  public final RelativeLayout takeawayPlatformLocationLayoutRl;

  public final CardView takeawayDeliveryWayCv;

  public final LinearLayout takeawayDeliveryWayLl;

  public final ImageView takeawayPlatformSendLayoutImg;

  public final ImageView takeawayToStoreGetLayoutImg;

  public final TextView takeawayToStoreGetAddressTv;

  public final TextView takeawayToStoreGetStoreName;

  /**
   * The only EditText in this binding; the binding stores view references, not values, so entered
   * text has to be read from this field when needed.
   */
  public final EditText takeawayToStoreGetPhoneEt;

  /**
   * CircleImageView comes from the app's view package; only a view of that class or a subclass at
   * takeaway_sotre_icon passes bind.
   */
  public final CircleImageView takeawaySotreIcon;

  public final TextView takeawaySotreDistanceTv;

  public final CardView takeawayDeliveryToStoreLayout;

  public final LinearLayout suspendedAddressLl;

  public final LinearLayout takeawayToStoreLayout;

  /**
   * Typed ImageView even though its id ends in send_name; bind needs an ImageView at that id.
   */
  public final ImageView takeawayPlatformSendName;

  public final LinearLayout mealMoenyLayout;

  public final TextViewDin mealMoneyTv;

  public final TextView takeawayPaywayTv;

  public final TextView takeawayOrderCommitTv;

  public final ImageView takeawayPaywayArrow;

  public final LinearLayout takeawayPaywayLayout;

  public final TextView takeawayPlatformSendTimeTv;

  public final TextView takeawayPlatformSendTimeTagTv;

  public final TextView tvSendType;

  public final RelativeLayout deliveryFeeLayout;

  public final TextView suspendedAddressTv;

  public final TextView suspendedPhoneTv;

  public final TextView takeawayLeaveMessageHintTv;

  public final TextView takeawayToStoreGetTimeTv;

  public final LinearLayout superMemberLl;

  /**
   * loadDataView and loadingView are both LoadDataView but come from load_data_view and
   * loading_view; the layout must contain both, since either one absent makes bind throw.
   */
  public final LoadDataView loadDataView;

  public final TextView reachMoneyTv;

  public final RelativeLayout takeawayCouponLayout;

  public final TextView shippingFee769;

  public final TextView mealNameUnitTv;

  public final TextView deliveryFeeUnitTv;

  public final TextView takeawayAcountPriceUnitTv;

  public final TextView copeMoneyUnitTv;

  public final ImageView suspendedAddressClosedIv;

  public final LinearLayout suspendedAddressDelLl;

  /**
   * Typed TextView although the id reads like a layout; bind therefore requires a TextView at
   * takeaway_platform_send_layout, and the same holds for takeawayToStoreGetLayout next.
   */
  public final TextView takeawayPlatformSendLayout;

  public final TextView takeawayToStoreGetLayout;

  public final RelativeLayout takeawayPlatformLocationLayout;

  public final RelativeLayout takeawayPlatformSendTimeLayout;

  public final TextView protocolAgreeTv;

  public final TextView protocolTv;

  public final RelativeLayout takeawayToStoreGetLocationLayout;

  public final RelativeLayout takeawayLeaveMessageLayout;

  public final RelativeLayout takeawayToStoreGetTimeLayout;

  public final RelativeLayout takeawayRemarksLayout;

  public final TextView couponExplainTv;

  public final TextView selfPayTv;

  public final TextView otherPayTv;

  public final TextView takeawayRemarksMessageTv;

  public final TextView takeawayInvoiceNumTv;

  public final TextView takeawayInvoiceTv;

  public final RelativeLayout rlNotice;

  public final TextView tvNotice;

  public final RelativeLayout takeawayBottomLayout;

  public final TextView takeawayNoOpenTv;

  public final ImageView takeawayCommentTitleLeftIcon;

  /**
   * Typed as plain View, so any widget class satisfies this lookup: it can fail only the null
   * check, never the cast, and callers get only View methods without casting.
   */
  public final View takeawayCommentHeadBg;

  public final View takeawayCommentTitleStabar;

  public final LinearLayout suspendedAddressBg;

  public final LinearLayout takeawayOrderCommitLayout;

  public final TextView takeawayOtherfeeLabelTv;

  public final TextViewDin takeawayOtherfeeTv;

  public final TextView takeawayOtherfeeUnitTv;

  /**
   * One of three CheckBox fields, with checkBox and joinVipCb; bind reads no checked state, so
   * each starts as the layout declares.
   */
  public final CheckBox protocolCheckIv;

  public final TextView takeawayCondition1;

  public final IListView flagInfoLv;

  public final LinearLayout llJoinVipTitle;

  /**
   * superMemberCv is a CardView from super_member_cv, while superMemberLl is a LinearLayout from
   * super_member_ll; they are separate views with separate ids.
   */
  public final CardView superMemberCv;

  public final TextView joinVipMoneyTv;

  public final TextView joinVipCouponDesTv;

  public final TextView joinVipShippingFeeTv;

  public final TextView joinVipDurationTv;

  public final LinearLayout usePackageLl;

  public final TextViewDin joinVipPriceTv;

  public final TextView joinVipOriginalPriceTv;

  public final TextView showMoreTv;

  /**
   * An androidx ViewPager; bind only fetches it, and this class sets no adapter on it.
   */
  public final ViewPager superMemberPager;

  /**
   * PageIndicatorView is a project class found by its own id; this class does not connect it to
   * superMemberPager.
   */
  public final PageIndicatorView superMemberIndicatorLayout;

  public final LinearLayout tablewareLayout;

  public final LinearLayout specialOfferLayout;

  public final CheckBox checkBox;

  public final LinearLayout vipLayout;

  public final View vipDivider;

  public final LinearLayout tipLayout;

  /**
   * firstTabIndicator through firstTabTip are seven references, five typed View and two TextView;
   * the View-typed ones accept any widget class under their ids.
   */
  public final View firstTabIndicator;

  public final View firstTabContent;

  public final View secondTabContent;

  public final View secondTabIndicator;

  public final TextView firstTabTitle;

  public final TextView secondTabTitle;

  public final View firstTabTip;

  public final LoadDataView loadingView;

  public final View selfPickupIndicator;

  public final LinearLayout selfPickupLayout;

  public final LinearLayout deliveryAddressLayout;

  public final LinearLayout deliveryTimeLayout;

  public final TextView deliveryTabText;

  public final TextView selfPickupTabText;

  public final LinearLayout sendNoticeDefaultLayout;

  public final TextView sendNoticeText;

  public final TextView couponPriceText;

  public final TextView sendTimeText;

  /**
   * Typed View, so the lookup for shipping_fee_surcharge_tip accepts any widget; only View methods
   * such as visibility are available without a cast.
   */
  public final View shippingFeeSurchargeTip;

  public final ImageView ivExplain;

  public final RelativeLayout rlHotProd;

  /**
   * An androidx RecyclerView; bind attaches no layout manager or adapter, so it shows no items
   * until code using the binding sets them.
   */
  public final RecyclerView recyclerviewCommand;

  public final TextView takeawayCouponTv;

  public final TextView takeawayPackageTv;

  public final TextView discountText;

  /**
   * flagList is the third IListView, from flag_list, separate from flagInfoLv at flag_info_lv.
   */
  public final IListView flagList;

  public final TextView originalFeeText;

  public final TextView feeReduceText;

  public final TextView feeText;

  public final TextView platformCouponMoney;

  public final TextView deliveryFeeOriginalTv;

  public final TextView joinVipPriceUnitTv;

  /**
   * Last of the three CheckBox fields; like the others it is only fetched, with no listener or
   * state applied here.
   */
  public final CheckBox joinVipCb;

  public final TextView confirmDialogTv;

  public final LinearLayout exchangeLl;

  public final ImageView takeawayCouponArrow;

  public final TextView exchangeTv;

  public final LinearLayout takeawayProtocolLayout;

  public final TextView deliveryFeeText;

  public final TextView shippingFeeText;

  public final TextView vipCouponText;

  public final LinearLayout vipCouponLayout;

  /**
   * vipCouponArrow and payWayArrow are typed View, unlike takeawayCouponArrow and the other
   * ImageView arrows, so ImageView methods on them need a cast.
   */
  public final View vipCouponArrow;

  public final TextView payWayText;

  /**
   * Typed TextView, not Button; click handling still works through View's listener methods, which
   * every TextView has.
   */
  public final TextView commitButton;

  public final LinearLayout payWayLayout;

  public final View payWayArrow;

  public final TextView sendTypeText;

  public final TextView addressText;

  public final TextView contactText;

  public final LinearLayout suggestAddressLayout;

  public final TextView sendHintText;

  public final LinearLayout sendTipLayout;

  public final TextView sendStrText;

  public final ImageView sendIcon;

  public final LinearLayout discountLayout;

  public final TextView discountNameText;

  public final TextView discountAmountText;

  public final TextView discountUnitText;

  public final LinearLayout addressLayout;

  public final TextView suggestAddressText;

  /**
   * The last field, matched by the last lookup; a field added after it must also go into the
   * constructor, the lookup sequence and the final constructor call, all in the same position.
   */
  public final TextView suggestContactText;

  /**
   * Takes the root plus 163 views positionally. Most parameters share the TextView type, so a
   * swapped pair compiles silently and binds each field to the other's view; the order here, in
   * the fields and in bind's final call must stay identical.
   */
  public CommitOrderBinding(RelativeLayout rootView, TextView takeawayPlatformAddressTv, TextView
      takeawayPlatformPhoneTv, TextView favMoneyTv, TextViewDin takeawayAcountPriceTv, CardView
      takeawayOtherfeeLy, TextViewDin tvCopeMoney, TextViewDin deliveryFeeTv, TextView
      takeawaySotreNameTv, IListView orderDetailsLv, TextView mealNameTv, RelativeLayout
      takeawayInvoiceLayout, ImageView takeawayInvoiceArrow, TextView takeawayOpenInvoiceTv,
      RelativeLayout takeawayPlatformLocationLayoutRl, CardView takeawayDeliveryWayCv, LinearLayout
      takeawayDeliveryWayLl, ImageView takeawayPlatformSendLayoutImg, ImageView
      takeawayToStoreGetLayoutImg, TextView takeawayToStoreGetAddressTv, TextView
      takeawayToStoreGetStoreName, EditText takeawayToStoreGetPhoneEt, CircleImageView
      takeawaySotreIcon, TextView takeawaySotreDistanceTv, CardView takeawayDeliveryToStoreLayout,
      LinearLayout suspendedAddressLl, LinearLayout takeawayToStoreLayout, ImageView
      takeawayPlatformSendName, LinearLayout mealMoenyLayout, TextViewDin mealMoneyTv, TextView
      takeawayPaywayTv, TextView takeawayOrderCommitTv, ImageView takeawayPaywayArrow, LinearLayout
      takeawayPaywayLayout, TextView takeawayPlatformSendTimeTv, TextView
      takeawayPlatformSendTimeTagTv, TextView tvSendType, RelativeLayout deliveryFeeLayout, TextView
      suspendedAddressTv, TextView suspendedPhoneTv, TextView takeawayLeaveMessageHintTv, TextView
      takeawayToStoreGetTimeTv, LinearLayout superMemberLl, LoadDataView loadDataView, TextView
      reachMoneyTv, RelativeLayout takeawayCouponLayout, TextView shippingFee769, TextView
      mealNameUnitTv, TextView deliveryFeeUnitTv, TextView takeawayAcountPriceUnitTv, TextView
      copeMoneyUnitTv, ImageView suspendedAddressClosedIv, LinearLayout suspendedAddressDelLl,
      TextView takeawayPlatformSendLayout, TextView takeawayToStoreGetLayout, RelativeLayout
      takeawayPlatformLocationLayout, RelativeLayout takeawayPlatformSendTimeLayout, TextView
      protocolAgreeTv, TextView protocolTv, RelativeLayout takeawayToStoreGetLocationLayout,
      RelativeLayout takeawayLeaveMessageLayout, RelativeLayout takeawayToStoreGetTimeLayout,
      RelativeLayout takeawayRemarksLayout, TextView couponExplainTv, TextView selfPayTv, TextView
      otherPayTv, TextView takeawayRemarksMessageTv, TextView takeawayInvoiceNumTv, TextView
      takeawayInvoiceTv, RelativeLayout rlNotice, TextView tvNotice, RelativeLayout
      takeawayBottomLayout, TextView takeawayNoOpenTv, ImageView takeawayCommentTitleLeftIcon, View
      takeawayCommentHeadBg, View takeawayCommentTitleStabar, LinearLayout suspendedAddressBg,
      LinearLayout takeawayOrderCommitLayout, TextView takeawayOtherfeeLabelTv, TextViewDin
      takeawayOtherfeeTv, TextView takeawayOtherfeeUnitTv, CheckBox protocolCheckIv, TextView
      takeawayCondition1, IListView flagInfoLv, LinearLayout llJoinVipTitle, CardView superMemberCv,
      TextView joinVipMoneyTv, TextView joinVipCouponDesTv, TextView joinVipShippingFeeTv, TextView
      joinVipDurationTv, LinearLayout usePackageLl, TextViewDin joinVipPriceTv, TextView
      joinVipOriginalPriceTv, TextView showMoreTv, ViewPager superMemberPager, PageIndicatorView
      superMemberIndicatorLayout, LinearLayout tablewareLayout, LinearLayout specialOfferLayout,
      CheckBox checkBox, LinearLayout vipLayout, View vipDivider, LinearLayout tipLayout, View
      firstTabIndicator, View firstTabContent, View secondTabContent, View secondTabIndicator,
      TextView firstTabTitle, TextView secondTabTitle, View firstTabTip, LoadDataView loadingView,
      View selfPickupIndicator, LinearLayout selfPickupLayout, LinearLayout deliveryAddressLayout,
      LinearLayout deliveryTimeLayout, TextView deliveryTabText, TextView selfPickupTabText,
      LinearLayout sendNoticeDefaultLayout, TextView sendNoticeText, TextView couponPriceText,
      TextView sendTimeText, View shippingFeeSurchargeTip, ImageView ivExplain, RelativeLayout
      rlHotProd, RecyclerView recyclerviewCommand, TextView takeawayCouponTv, TextView
      takeawayPackageTv, TextView discountText, IListView flagList, TextView originalFeeText,
      TextView feeReduceText, TextView feeText, TextView platformCouponMoney, TextView
      deliveryFeeOriginalTv, TextView joinVipPriceUnitTv, CheckBox joinVipCb, TextView
      confirmDialogTv, LinearLayout exchangeLl, ImageView takeawayCouponArrow, TextView exchangeTv,
      LinearLayout takeawayProtocolLayout, TextView deliveryFeeText, TextView shippingFeeText,
      TextView vipCouponText, LinearLayout vipCouponLayout, View vipCouponArrow, TextView
      payWayText, TextView commitButton, LinearLayout payWayLayout, View payWayArrow, TextView
      sendTypeText, TextView addressText, TextView contactText, LinearLayout suggestAddressLayout,
      TextView sendHintText, LinearLayout sendTipLayout, TextView sendStrText, ImageView sendIcon,
      LinearLayout discountLayout, TextView discountNameText, TextView discountAmountText, TextView
      discountUnitText, LinearLayout addressLayout, TextView suggestAddressText, TextView
      suggestContactText) {
    // Assignments only: no view is checked or configured here, so a caller using this constructor
    // directly gets exactly the references it passes, nulls included.
    this.rootView = rootView;
    this.takeawayPlatformAddressTv = takeawayPlatformAddressTv;
    this.takeawayPlatformPhoneTv = takeawayPlatformPhoneTv;
    this.favMoneyTv = favMoneyTv;
    this.takeawayAcountPriceTv = takeawayAcountPriceTv;
    this.takeawayOtherfeeLy = takeawayOtherfeeLy;
    this.tvCopeMoney = tvCopeMoney;
    this.deliveryFeeTv = deliveryFeeTv;
    this.takeawaySotreNameTv = takeawaySotreNameTv;
    this.orderDetailsLv = orderDetailsLv;
    this.mealNameTv = mealNameTv;
    this.takeawayInvoiceLayout = takeawayInvoiceLayout;
    this.takeawayInvoiceArrow = takeawayInvoiceArrow;
    this.takeawayOpenInvoiceTv = takeawayOpenInvoiceTv;
    this.takeawayPlatformLocationLayoutRl = takeawayPlatformLocationLayoutRl;
    this.takeawayDeliveryWayCv = takeawayDeliveryWayCv;
    this.takeawayDeliveryWayLl = takeawayDeliveryWayLl;
    this.takeawayPlatformSendLayoutImg = takeawayPlatformSendLayoutImg;
    this.takeawayToStoreGetLayoutImg = takeawayToStoreGetLayoutImg;
    this.takeawayToStoreGetAddressTv = takeawayToStoreGetAddressTv;
    this.takeawayToStoreGetStoreName = takeawayToStoreGetStoreName;
    this.takeawayToStoreGetPhoneEt = takeawayToStoreGetPhoneEt;
    this.takeawaySotreIcon = takeawaySotreIcon;
    this.takeawaySotreDistanceTv = takeawaySotreDistanceTv;
    this.takeawayDeliveryToStoreLayout = takeawayDeliveryToStoreLayout;
    this.suspendedAddressLl = suspendedAddressLl;
    this.takeawayToStoreLayout = takeawayToStoreLayout;
    this.takeawayPlatformSendName = takeawayPlatformSendName;
    this.mealMoenyLayout = mealMoenyLayout;
    this.mealMoneyTv = mealMoneyTv;
    this.takeawayPaywayTv = takeawayPaywayTv;
    this.takeawayOrderCommitTv = takeawayOrderCommitTv;
    this.takeawayPaywayArrow = takeawayPaywayArrow;
    this.takeawayPaywayLayout = takeawayPaywayLayout;
    this.takeawayPlatformSendTimeTv = takeawayPlatformSendTimeTv;
    this.takeawayPlatformSendTimeTagTv = takeawayPlatformSendTimeTagTv;
    this.tvSendType = tvSendType;
    this.deliveryFeeLayout = deliveryFeeLayout;
    this.suspendedAddressTv = suspendedAddressTv;
    this.suspendedPhoneTv = suspendedPhoneTv;
    this.takeawayLeaveMessageHintTv = takeawayLeaveMessageHintTv;
    this.takeawayToStoreGetTimeTv = takeawayToStoreGetTimeTv;
    this.superMemberLl = superMemberLl;
    this.loadDataView = loadDataView;
    this.reachMoneyTv = reachMoneyTv;
    this.takeawayCouponLayout = takeawayCouponLayout;
    this.shippingFee769 = shippingFee769;
    this.mealNameUnitTv = mealNameUnitTv;
    this.deliveryFeeUnitTv = deliveryFeeUnitTv;
    this.takeawayAcountPriceUnitTv = takeawayAcountPriceUnitTv;
    this.copeMoneyUnitTv = copeMoneyUnitTv;
    this.suspendedAddressClosedIv = suspendedAddressClosedIv;
    this.suspendedAddressDelLl = suspendedAddressDelLl;
    this.takeawayPlatformSendLayout = takeawayPlatformSendLayout;
    this.takeawayToStoreGetLayout = takeawayToStoreGetLayout;
    this.takeawayPlatformLocationLayout = takeawayPlatformLocationLayout;
    this.takeawayPlatformSendTimeLayout = takeawayPlatformSendTimeLayout;
    this.protocolAgreeTv = protocolAgreeTv;
    this.protocolTv = protocolTv;
    this.takeawayToStoreGetLocationLayout = takeawayToStoreGetLocationLayout;
    this.takeawayLeaveMessageLayout = takeawayLeaveMessageLayout;
    this.takeawayToStoreGetTimeLayout = takeawayToStoreGetTimeLayout;
    this.takeawayRemarksLayout = takeawayRemarksLayout;
    this.couponExplainTv = couponExplainTv;
    this.selfPayTv = selfPayTv;
    this.otherPayTv = otherPayTv;
    this.takeawayRemarksMessageTv = takeawayRemarksMessageTv;
    this.takeawayInvoiceNumTv = takeawayInvoiceNumTv;
    this.takeawayInvoiceTv = takeawayInvoiceTv;
    this.rlNotice = rlNotice;
    this.tvNotice = tvNotice;
    this.takeawayBottomLayout = takeawayBottomLayout;
    this.takeawayNoOpenTv = takeawayNoOpenTv;
    this.takeawayCommentTitleLeftIcon = takeawayCommentTitleLeftIcon;
    this.takeawayCommentHeadBg = takeawayCommentHeadBg;
    this.takeawayCommentTitleStabar = takeawayCommentTitleStabar;
    this.suspendedAddressBg = suspendedAddressBg;
    this.takeawayOrderCommitLayout = takeawayOrderCommitLayout;
    this.takeawayOtherfeeLabelTv = takeawayOtherfeeLabelTv;
    this.takeawayOtherfeeTv = takeawayOtherfeeTv;
    this.takeawayOtherfeeUnitTv = takeawayOtherfeeUnitTv;
    this.protocolCheckIv = protocolCheckIv;
    this.takeawayCondition1 = takeawayCondition1;
    this.flagInfoLv = flagInfoLv;
    this.llJoinVipTitle = llJoinVipTitle;
    this.superMemberCv = superMemberCv;
    this.joinVipMoneyTv = joinVipMoneyTv;
    this.joinVipCouponDesTv = joinVipCouponDesTv;
    this.joinVipShippingFeeTv = joinVipShippingFeeTv;
    this.joinVipDurationTv = joinVipDurationTv;
    this.usePackageLl = usePackageLl;
    this.joinVipPriceTv = joinVipPriceTv;
    this.joinVipOriginalPriceTv = joinVipOriginalPriceTv;
    this.showMoreTv = showMoreTv;
    this.superMemberPager = superMemberPager;
    this.superMemberIndicatorLayout = superMemberIndicatorLayout;
    this.tablewareLayout = tablewareLayout;
    this.specialOfferLayout = specialOfferLayout;
    this.checkBox = checkBox;
    this.vipLayout = vipLayout;
    this.vipDivider = vipDivider;
    this.tipLayout = tipLayout;
    this.firstTabIndicator = firstTabIndicator;
    this.firstTabContent = firstTabContent;
    this.secondTabContent = secondTabContent;
    this.secondTabIndicator = secondTabIndicator;
    this.firstTabTitle = firstTabTitle;
    this.secondTabTitle = secondTabTitle;
    this.firstTabTip = firstTabTip;
    this.loadingView = loadingView;
    this.selfPickupIndicator = selfPickupIndicator;
    this.selfPickupLayout = selfPickupLayout;
    this.deliveryAddressLayout = deliveryAddressLayout;
    this.deliveryTimeLayout = deliveryTimeLayout;
    this.deliveryTabText = deliveryTabText;
    this.selfPickupTabText = selfPickupTabText;
    this.sendNoticeDefaultLayout = sendNoticeDefaultLayout;
    this.sendNoticeText = sendNoticeText;
    this.couponPriceText = couponPriceText;
    this.sendTimeText = sendTimeText;
    this.shippingFeeSurchargeTip = shippingFeeSurchargeTip;
    this.ivExplain = ivExplain;
    this.rlHotProd = rlHotProd;
    this.recyclerviewCommand = recyclerviewCommand;
    this.takeawayCouponTv = takeawayCouponTv;
    this.takeawayPackageTv = takeawayPackageTv;
    this.discountText = discountText;
    this.flagList = flagList;
    this.originalFeeText = originalFeeText;
    this.feeReduceText = feeReduceText;
    this.feeText = feeText;
    this.platformCouponMoney = platformCouponMoney;
    this.deliveryFeeOriginalTv = deliveryFeeOriginalTv;
    this.joinVipPriceUnitTv = joinVipPriceUnitTv;
    this.joinVipCb = joinVipCb;
    this.confirmDialogTv = confirmDialogTv;
    this.exchangeLl = exchangeLl;
    this.takeawayCouponArrow = takeawayCouponArrow;
    this.exchangeTv = exchangeTv;
    this.takeawayProtocolLayout = takeawayProtocolLayout;
    this.deliveryFeeText = deliveryFeeText;
    this.shippingFeeText = shippingFeeText;
    this.vipCouponText = vipCouponText;
    this.vipCouponLayout = vipCouponLayout;
    this.vipCouponArrow = vipCouponArrow;
    this.payWayText = payWayText;
    this.commitButton = commitButton;
    this.payWayLayout = payWayLayout;
    this.payWayArrow = payWayArrow;
    this.sendTypeText = sendTypeText;
    this.addressText = addressText;
    this.contactText = contactText;
    this.suggestAddressLayout = suggestAddressLayout;
    this.sendHintText = sendHintText;
    this.sendTipLayout = sendTipLayout;
    this.sendStrText = sendStrText;
    this.sendIcon = sendIcon;
    this.discountLayout = discountLayout;
    this.discountNameText = discountNameText;
    this.discountAmountText = discountAmountText;
    this.discountUnitText = discountUnitText;
    this.addressLayout = addressLayout;
    this.suggestAddressText = suggestAddressText;
    // After this line every field is assigned; the fields are final and the class has no setters,
    // so the references stay fixed for the binding's lifetime.
    this.suggestContactText = suggestContactText;
  }

  /**
   * Returns the same RelativeLayout bind received; holding it, or this binding, keeps the whole
   * bound tree reachable.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so its XML layout width
   * and height take effect only once something adds it with params.
   */
  public static CommitOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommitOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent produce the root's layout params
    // while leaving the decision to attach to the next step.
    View root = inflater.inflate(R.layout.takeaway_activity_commit_order_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise addView throws
      // NullPointerException; the one-argument inflate passes null with false and never reaches
      // it.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; attaching does not change what the lookups
    // find, because each search starts from root.
    return bind(root);
  }

  /**
   * Resolves 163 ids below rootView in field order. It throws NullPointerException at the first
   * absent id, and ClassCastException if a found view has the wrong class or the root is not a
   * RelativeLayout; on success every argument passed to the constructor is non-null. Each lookup
   * is a separate tree search, so calling bind again repeats all 163 searches.
   */
  public static CommitOrderBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      // Each step assigns id before its lookup, and the break leaves that value in id for the
      // message after the block; a new step without this assignment would make its own absence
      // report the previous step's id.
      id = R.id.takeaway_platform_address_tv;
      // findChildViewById searches rootView's descendants, not rootView itself, and if two
      // descendants share an id, the one met first in child order is bound.
      TextView takeawayPlatformAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformAddressTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_phone_tv;
      TextView takeawayPlatformPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformPhoneTv == null) {
        break missingId;
      }

      id = R.id.fav_money_tv;
      TextView favMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (favMoneyTv == null) {
        break missingId;
      }

      id = R.id.takeaway_acount_price_tv;
      // The implicit cast to TextViewDin happens on this assignment; a plain TextView at
      // takeaway_acount_price_tv throws ClassCastException here, before the null check.
      TextViewDin takeawayAcountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayAcountPriceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_otherfee_ly;
      // takeaway_otherfee_ly must resolve to a CardView; because the search skips rootView itself,
      // it must also be a descendant, never the root.
      CardView takeawayOtherfeeLy = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOtherfeeLy == null) {
        break missingId;
      }

      id = R.id.tv_cope_money;
      TextViewDin tvCopeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCopeMoney == null) {
        break missingId;
      }

      id = R.id.delivery_fee_tv;
      TextViewDin deliveryFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_name_tv;
      TextView takeawaySotreNameTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreNameTv == null) {
        break missingId;
      }

      id = R.id.order_details_lv;
      // orderDetailsLv is only fetched here; filling the list is left to the code that holds the
      // binding.
      IListView orderDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLv == null) {
        break missingId;
      }

      id = R.id.meal_name_tv;
      TextView mealNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mealNameTv == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_layout;
      RelativeLayout takeawayInvoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_arrow;
      ImageView takeawayInvoiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceArrow == null) {
        break missingId;
      }

      id = R.id.takeaway_open_invoice_tv;
      TextView takeawayOpenInvoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOpenInvoiceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_location_layout_rl;
      // takeaway_platform_location_layout_rl is resolved here and its sibling id
      // takeaway_platform_location_layout much later; bind fails if either is absent.
      RelativeLayout takeawayPlatformLocationLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformLocationLayoutRl == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_way_cv;
      CardView takeawayDeliveryWayCv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryWayCv == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_way_ll;
      // takeaway_delivery_way_cv (CardView) and takeaway_delivery_way_ll (LinearLayout) are two
      // distinct views, checked in this order, so an absent card is reported before the inner
      // layout is checked.
      LinearLayout takeawayDeliveryWayLl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryWayLl == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_layout_img;
      ImageView takeawayPlatformSendLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendLayoutImg == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_layout_img;
      // An ImageView requirement enforced by an ordinary reference cast, so an ImageButton or
      // other ImageView subclass under this id passes.
      ImageView takeawayToStoreGetLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetLayoutImg == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_address_tv;
      TextView takeawayToStoreGetAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetAddressTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_store_name;
      TextView takeawayToStoreGetStoreName = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetStoreName == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_phone_et;
      // The single EditText lookup; any text field the layout puts at
      // takeaway_to_store_get_phone_et must be an EditText or a subclass.
      EditText takeawayToStoreGetPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetPhoneEt == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_icon;
      CircleImageView takeawaySotreIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_distance_tv;
      TextView takeawaySotreDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreDistanceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_to_store_layout;
      CardView takeawayDeliveryToStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryToStoreLayout == null) {
        break missingId;
      }

      id = R.id.suspended_address_ll;
      // suspended_address_ll is the first of the suspended_address ids; the tv, closed_iv, del_ll
      // and bg ids are checked at separate, later points in the sequence rather than together.
      LinearLayout suspendedAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressLl == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_layout;
      LinearLayout takeawayToStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_name;
      ImageView takeawayPlatformSendName = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendName == null) {
        break missingId;
      }

      id = R.id.meal_moeny_layout;
      LinearLayout mealMoenyLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealMoenyLayout == null) {
        break missingId;
      }

      id = R.id.meal_money_tv;
      // Another TextViewDin lookup; its failure modes differ from the neighbouring TextView
      // lookups only in the class the found view must have.
      TextViewDin mealMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (mealMoneyTv == null) {
        break missingId;
      }

      id = R.id.takeaway_payway_tv;
      TextView takeawayPaywayTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPaywayTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_commit_tv;
      TextView takeawayOrderCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderCommitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_payway_arrow;
      ImageView takeawayPaywayArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPaywayArrow == null) {
        break missingId;
      }

      id = R.id.takeaway_payway_layout;
      LinearLayout takeawayPaywayLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPaywayLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_time_tv;
      TextView takeawayPlatformSendTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendTimeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_time_tag_tv;
      TextView takeawayPlatformSendTimeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendTimeTagTv == null) {
        break missingId;
      }

      id = R.id.tv_send_type;
      TextView tvSendType = ViewBindings.findChildViewById(rootView, id);
      if (tvSendType == null) {
        break missingId;
      }

      id = R.id.delivery_fee_layout;
      RelativeLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLayout == null) {
        break missingId;
      }

      id = R.id.suspended_address_tv;
      TextView suspendedAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressTv == null) {
        break missingId;
      }

      id = R.id.suspended_phone_tv;
      TextView suspendedPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (suspendedPhoneTv == null) {
        break missingId;
      }

      id = R.id.takeaway_leave_message_hint_tv;
      TextView takeawayLeaveMessageHintTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveMessageHintTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_time_tv;
      TextView takeawayToStoreGetTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetTimeTv == null) {
        break missingId;
      }

      id = R.id.super_member_ll;
      // Example: super_member_ll is the 42nd id checked. If the 41 before it are present and it is
      // absent, the break leaves id = R.id.super_member_ll, the exception names it, and the 121
      // later lookups are never attempted.
      LinearLayout superMemberLl = ViewBindings.findChildViewById(rootView, id);
      if (superMemberLl == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // First of the two LoadDataView lookups; loading_view, the second, comes 66 lookups later,
      // and both are required.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.reach_money_tv;
      TextView reachMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyTv == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_layout;
      // takeaway_coupon_layout (RelativeLayout), takeaway_coupon_tv (TextView) and
      // takeaway_coupon_arrow (ImageView) are three separate lookups far apart in the sequence,
      // each enforcing its own class.
      RelativeLayout takeawayCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponLayout == null) {
        break missingId;
      }

      id = R.id.shipping_fee_769;
      TextView shippingFee769 = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee769 == null) {
        break missingId;
      }

      id = R.id.meal_name_unit_tv;
      TextView mealNameUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mealNameUnitTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_unit_tv;
      TextView deliveryFeeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeUnitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_acount_price_unit_tv;
      TextView takeawayAcountPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayAcountPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.cope_money_unit_tv;
      TextView copeMoneyUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (copeMoneyUnitTv == null) {
        break missingId;
      }

      id = R.id.suspended_address_closed_iv;
      ImageView suspendedAddressClosedIv = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressClosedIv == null) {
        break missingId;
      }

      id = R.id.suspended_address_del_ll;
      LinearLayout suspendedAddressDelLl = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressDelLl == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_layout;
      TextView takeawayPlatformSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_layout;
      // A TextView is required at takeaway_to_store_get_layout as well; a LinearLayout or other
      // ViewGroup there fails the cast on this line.
      TextView takeawayToStoreGetLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_location_layout;
      RelativeLayout takeawayPlatformLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformLocationLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_time_layout;
      RelativeLayout takeawayPlatformSendTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendTimeLayout == null) {
        break missingId;
      }

      id = R.id.protocol_agree_tv;
      // protocol_agree_tv and protocol_tv are adjacent lookups, while protocol_check_iv (CheckBox)
      // and takeaway_protocol_layout come much later; all four are required.
      TextView protocolAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeTv == null) {
        break missingId;
      }

      id = R.id.protocol_tv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_location_layout;
      RelativeLayout takeawayToStoreGetLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetLocationLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_leave_message_layout;
      RelativeLayout takeawayLeaveMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveMessageLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_time_layout;
      RelativeLayout takeawayToStoreGetTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetTimeLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_layout;
      RelativeLayout takeawayRemarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksLayout == null) {
        break missingId;
      }

      id = R.id.coupon_explain_tv;
      TextView couponExplainTv = ViewBindings.findChildViewById(rootView, id);
      if (couponExplainTv == null) {
        break missingId;
      }

      id = R.id.self_pay_tv;
      TextView selfPayTv = ViewBindings.findChildViewById(rootView, id);
      if (selfPayTv == null) {
        break missingId;
      }

      id = R.id.other_pay_tv;
      TextView otherPayTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPayTv == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_message_tv;
      TextView takeawayRemarksMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksMessageTv == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_num_tv;
      TextView takeawayInvoiceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceNumTv == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_tv;
      TextView takeawayInvoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceTv == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.takeaway_bottom_layout;
      // takeaway_bottom_layout is required like every other id; this method has no optional
      // lookup, so a layout variant lacking any one of these views cannot be bound by it.
      RelativeLayout takeawayBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_no_open_tv;
      TextView takeawayNoOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayNoOpenTv == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_left_icon;
      ImageView takeawayCommentTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_head_bg;
      // A View-typed lookup: the cast on this line cannot fail, so only an absent
      // takeaway_comment_head_bg stops bind here.
      View takeawayCommentHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentHeadBg == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_stabar;
      View takeawayCommentTitleStabar = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleStabar == null) {
        break missingId;
      }

      id = R.id.suspended_address_bg;
      LinearLayout suspendedAddressBg = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressBg == null) {
        break missingId;
      }

      id = R.id.takeaway_order_commit_layout;
      LinearLayout takeawayOrderCommitLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderCommitLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_otherfee_label_tv;
      TextView takeawayOtherfeeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOtherfeeLabelTv == null) {
        break missingId;
      }

      id = R.id.takeaway_otherfee_tv;
      TextViewDin takeawayOtherfeeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOtherfeeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_otherfee_unit_tv;
      TextView takeawayOtherfeeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOtherfeeUnitTv == null) {
        break missingId;
      }

      id = R.id.protocol_check_iv;
      // protocol_check_iv is typed CheckBox despite the iv in its id, so the layout must place a
      // CheckBox or subclass there.
      CheckBox protocolCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckIv == null) {
        break missingId;
      }

      id = R.id.takeaway_condition_1;
      TextView takeawayCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCondition1 == null) {
        break missingId;
      }

      id = R.id.flag_info_lv;
      IListView flagInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (flagInfoLv == null) {
        break missingId;
      }

      id = R.id.ll_join_vip_title;
      LinearLayout llJoinVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (llJoinVipTitle == null) {
        break missingId;
      }

      id = R.id.super_member_cv;
      CardView superMemberCv = ViewBindings.findChildViewById(rootView, id);
      if (superMemberCv == null) {
        break missingId;
      }

      id = R.id.join_vip_money_tv;
      TextView joinVipMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipMoneyTv == null) {
        break missingId;
      }

      id = R.id.join_vip_coupon_des_tv;
      TextView joinVipCouponDesTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipCouponDesTv == null) {
        break missingId;
      }

      id = R.id.join_vip_shipping_fee_tv;
      TextView joinVipShippingFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipShippingFeeTv == null) {
        break missingId;
      }

      id = R.id.join_vip_duration_tv;
      TextView joinVipDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipDurationTv == null) {
        break missingId;
      }

      id = R.id.use_package_ll;
      LinearLayout usePackageLl = ViewBindings.findChildViewById(rootView, id);
      if (usePackageLl == null) {
        break missingId;
      }

      id = R.id.join_vip_price_tv;
      // join_vip_price_tv must be a TextViewDin, while join_vip_original_price_tv next is a plain
      // TextView; swapping their view classes in the layout breaks the first of these casts.
      TextViewDin joinVipPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipPriceTv == null) {
        break missingId;
      }

      id = R.id.join_vip_original_price_tv;
      TextView joinVipOriginalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipOriginalPriceTv == null) {
        break missingId;
      }

      id = R.id.show_more_tv;
      TextView showMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTv == null) {
        break missingId;
      }

      id = R.id.super_member_pager;
      // ViewPager lookup; a different paging widget under super_member_pager fails the cast on
      // this assignment.
      ViewPager superMemberPager = ViewBindings.findChildViewById(rootView, id);
      if (superMemberPager == null) {
        break missingId;
      }

      id = R.id.super_member_indicator_layout;
      PageIndicatorView superMemberIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (superMemberIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.tableware_layout;
      LinearLayout tablewareLayout = ViewBindings.findChildViewById(rootView, id);
      if (tablewareLayout == null) {
        break missingId;
      }

      id = R.id.special_offer_layout;
      LinearLayout specialOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_divider;
      View vipDivider = ViewBindings.findChildViewById(rootView, id);
      if (vipDivider == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.first_tab_indicator;
      // The tab indicators and contents are View-typed, so these lookups reject only an absent id,
      // never a view of an unexpected class.
      View firstTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstTabIndicator == null) {
        break missingId;
      }

      id = R.id.first_tab_content;
      View firstTabContent = ViewBindings.findChildViewById(rootView, id);
      if (firstTabContent == null) {
        break missingId;
      }

      id = R.id.second_tab_content;
      View secondTabContent = ViewBindings.findChildViewById(rootView, id);
      if (secondTabContent == null) {
        break missingId;
      }

      id = R.id.second_tab_indicator;
      View secondTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondTabIndicator == null) {
        break missingId;
      }

      id = R.id.first_tab_title;
      TextView firstTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTabTitle == null) {
        break missingId;
      }

      id = R.id.second_tab_title;
      TextView secondTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTabTitle == null) {
        break missingId;
      }

      id = R.id.first_tab_tip;
      View firstTabTip = ViewBindings.findChildViewById(rootView, id);
      if (firstTabTip == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Second LoadDataView lookup, from loading_view; it is independent of load_data_view, and
      // each must exist.
      LoadDataView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.self_pickup_indicator;
      View selfPickupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupIndicator == null) {
        break missingId;
      }

      id = R.id.self_pickup_layout;
      LinearLayout selfPickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_layout;
      LinearLayout deliveryAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressLayout == null) {
        break missingId;
      }

      id = R.id.delivery_time_layout;
      // delivery_time_layout must be a LinearLayout here, unlike
      // takeaway_platform_send_time_layout, which must be a RelativeLayout; each lookup enforces
      // its own field's class.
      LinearLayout deliveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.delivery_tab_text;
      TextView deliveryTabText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTabText == null) {
        break missingId;
      }

      id = R.id.self_pickup_tab_text;
      TextView selfPickupTabText = ViewBindings.findChildViewById(rootView, id);
      if (selfPickupTabText == null) {
        break missingId;
      }

      id = R.id.send_notice_default_layout;
      LinearLayout sendNoticeDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendNoticeDefaultLayout == null) {
        break missingId;
      }

      id = R.id.send_notice_text;
      TextView sendNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (sendNoticeText == null) {
        break missingId;
      }

      id = R.id.coupon_price_text;
      TextView couponPriceText = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceText == null) {
        break missingId;
      }

      id = R.id.send_time_text;
      TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeText == null) {
        break missingId;
      }

      id = R.id.shipping_fee_surcharge_tip;
      View shippingFeeSurchargeTip = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeSurchargeTip == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.rl_hot_prod;
      RelativeLayout rlHotProd = ViewBindings.findChildViewById(rootView, id);
      if (rlHotProd == null) {
        break missingId;
      }

      id = R.id.recyclerview_command;
      // RecyclerView lookup; the class check covers RecyclerView and its subclasses only.
      RecyclerView recyclerviewCommand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCommand == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_tv;
      TextView takeawayCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponTv == null) {
        break missingId;
      }

      id = R.id.takeaway_package_tv;
      TextView takeawayPackageTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPackageTv == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.flag_list;
      IListView flagList = ViewBindings.findChildViewById(rootView, id);
      if (flagList == null) {
        break missingId;
      }

      id = R.id.original_fee_text;
      TextView originalFeeText = ViewBindings.findChildViewById(rootView, id);
      if (originalFeeText == null) {
        break missingId;
      }

      id = R.id.fee_reduce_text;
      TextView feeReduceText = ViewBindings.findChildViewById(rootView, id);
      if (feeReduceText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.platform_coupon_money;
      TextView platformCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (platformCouponMoney == null) {
        break missingId;
      }

      id = R.id.delivery_fee_original_tv;
      TextView deliveryFeeOriginalTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeOriginalTv == null) {
        break missingId;
      }

      id = R.id.join_vip_price_unit_tv;
      TextView joinVipPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.join_vip_cb;
      CheckBox joinVipCb = ViewBindings.findChildViewById(rootView, id);
      if (joinVipCb == null) {
        break missingId;
      }

      id = R.id.confirm_dialog_tv;
      TextView confirmDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogTv == null) {
        break missingId;
      }

      id = R.id.exchange_ll;
      LinearLayout exchangeLl = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLl == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_arrow;
      ImageView takeawayCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponArrow == null) {
        break missingId;
      }

      id = R.id.exchange_tv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_protocol_layout;
      LinearLayout takeawayProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProtocolLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fee_text;
      TextView deliveryFeeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeText == null) {
        break missingId;
      }

      id = R.id.shipping_fee_text;
      TextView shippingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.vip_coupon_text;
      TextView vipCouponText = ViewBindings.findChildViewById(rootView, id);
      if (vipCouponText == null) {
        break missingId;
      }

      id = R.id.vip_coupon_layout;
      LinearLayout vipCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCouponLayout == null) {
        break missingId;
      }

      id = R.id.vip_coupon_arrow;
      // vip_coupon_arrow is looked up as View, so any widget class under this id passes.
      View vipCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (vipCouponArrow == null) {
        break missingId;
      }

      id = R.id.pay_way_text;
      TextView payWayText = ViewBindings.findChildViewById(rootView, id);
      if (payWayText == null) {
        break missingId;
      }

      id = R.id.commit_button;
      // commit_button is the 146th id checked, so its absence is reported only when the first 145
      // lookups succeeded.
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.pay_way_layout;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.pay_way_arrow;
      View payWayArrow = ViewBindings.findChildViewById(rootView, id);
      if (payWayArrow == null) {
        break missingId;
      }

      id = R.id.send_type_text;
      TextView sendTypeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTypeText == null) {
        break missingId;
      }

      id = R.id.address_text;
      // address_text and address_layout are separate ids, looked up apart from each other; both
      // must exist for bind to succeed.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.suggest_address_layout;
      LinearLayout suggestAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestAddressLayout == null) {
        break missingId;
      }

      id = R.id.send_hint_text;
      TextView sendHintText = ViewBindings.findChildViewById(rootView, id);
      if (sendHintText == null) {
        break missingId;
      }

      id = R.id.send_tip_layout;
      LinearLayout sendTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTipLayout == null) {
        break missingId;
      }

      id = R.id.send_str_text;
      TextView sendStrText = ViewBindings.findChildViewById(rootView, id);
      if (sendStrText == null) {
        break missingId;
      }

      id = R.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_name_text;
      TextView discountNameText = ViewBindings.findChildViewById(rootView, id);
      if (discountNameText == null) {
        break missingId;
      }

      id = R.id.discount_amount_text;
      TextView discountAmountText = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountText == null) {
        break missingId;
      }

      id = R.id.discount_unit_text;
      TextView discountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (discountUnitText == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.suggest_address_text;
      TextView suggestAddressText = ViewBindings.findChildViewById(rootView, id);
      if (suggestAddressText == null) {
        break missingId;
      }

      id = R.id.suggest_contact_text;
      // The last lookup; only when it succeeds does control reach the constructor call below.
      TextView suggestContactText = ViewBindings.findChildViewById(rootView, id);
      if (suggestContactText == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all 163 lookups succeed, so a root of
      // another class throws ClassCastException even when every child exists.
      return new CommitOrderBinding((RelativeLayout) rootView, takeawayPlatformAddressTv,
          takeawayPlatformPhoneTv, favMoneyTv, takeawayAcountPriceTv, takeawayOtherfeeLy,
          tvCopeMoney, deliveryFeeTv, takeawaySotreNameTv, orderDetailsLv, mealNameTv,
          takeawayInvoiceLayout, takeawayInvoiceArrow, takeawayOpenInvoiceTv,
          takeawayPlatformLocationLayoutRl, takeawayDeliveryWayCv, takeawayDeliveryWayLl,
          takeawayPlatformSendLayoutImg, takeawayToStoreGetLayoutImg, takeawayToStoreGetAddressTv,
          takeawayToStoreGetStoreName, takeawayToStoreGetPhoneEt, takeawaySotreIcon,
          takeawaySotreDistanceTv, takeawayDeliveryToStoreLayout, suspendedAddressLl,
          takeawayToStoreLayout, takeawayPlatformSendName, mealMoenyLayout, mealMoneyTv,
          takeawayPaywayTv, takeawayOrderCommitTv, takeawayPaywayArrow, takeawayPaywayLayout,
          takeawayPlatformSendTimeTv, takeawayPlatformSendTimeTagTv, tvSendType, deliveryFeeLayout,
          suspendedAddressTv, suspendedPhoneTv, takeawayLeaveMessageHintTv,
          takeawayToStoreGetTimeTv, superMemberLl, loadDataView, reachMoneyTv, takeawayCouponLayout,
          shippingFee769, mealNameUnitTv, deliveryFeeUnitTv, takeawayAcountPriceUnitTv,
          copeMoneyUnitTv, suspendedAddressClosedIv, suspendedAddressDelLl,
          takeawayPlatformSendLayout, takeawayToStoreGetLayout, takeawayPlatformLocationLayout,
          takeawayPlatformSendTimeLayout, protocolAgreeTv, protocolTv,
          takeawayToStoreGetLocationLayout, takeawayLeaveMessageLayout,
          takeawayToStoreGetTimeLayout, takeawayRemarksLayout, couponExplainTv, selfPayTv,
          otherPayTv, takeawayRemarksMessageTv, takeawayInvoiceNumTv, takeawayInvoiceTv, rlNotice,
          tvNotice, takeawayBottomLayout, takeawayNoOpenTv, takeawayCommentTitleLeftIcon,
          takeawayCommentHeadBg, takeawayCommentTitleStabar, suspendedAddressBg,
          takeawayOrderCommitLayout, takeawayOtherfeeLabelTv, takeawayOtherfeeTv,
          takeawayOtherfeeUnitTv, protocolCheckIv, takeawayCondition1, flagInfoLv, llJoinVipTitle,
          superMemberCv, joinVipMoneyTv, joinVipCouponDesTv, joinVipShippingFeeTv,
          joinVipDurationTv, usePackageLl, joinVipPriceTv, joinVipOriginalPriceTv, showMoreTv,
          superMemberPager, superMemberIndicatorLayout, tablewareLayout, specialOfferLayout,
          checkBox, vipLayout, vipDivider, tipLayout, firstTabIndicator, firstTabContent,
          secondTabContent, secondTabIndicator, firstTabTitle, secondTabTitle, firstTabTip,
          loadingView, selfPickupIndicator, selfPickupLayout, deliveryAddressLayout,
          deliveryTimeLayout, deliveryTabText, selfPickupTabText, sendNoticeDefaultLayout,
          sendNoticeText, couponPriceText, sendTimeText, shippingFeeSurchargeTip, ivExplain,
          rlHotProd, recyclerviewCommand, takeawayCouponTv, takeawayPackageTv, discountText,
          flagList, originalFeeText, feeReduceText, feeText, platformCouponMoney,
          deliveryFeeOriginalTv, joinVipPriceUnitTv, joinVipCb, confirmDialogTv, exchangeLl,
          takeawayCouponArrow, exchangeTv, takeawayProtocolLayout, deliveryFeeText, shippingFeeText,
          vipCouponText, vipCouponLayout, vipCouponArrow, payWayText, commitButton, payWayLayout,
          payWayArrow, sendTypeText, addressText, contactText, suggestAddressLayout, sendHintText,
          sendTipLayout, sendStrText, sendIcon, discountLayout, discountNameText,
          discountAmountText, discountUnitText, addressLayout, suggestAddressText,
          suggestContactText);
    }
    // Reached only through a break. id holds the absent view's id, for example R.id.commit_button
    // if that lookup failed, and getResourceName supplies its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks a required view that was not found; bind never returns a partial
    // binding, so callers need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
