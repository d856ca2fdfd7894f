/*
 * Holds typed references to the widgets of the layout uni_takeaway_activity_commit_order_layout,
 * so screen code can reach each one through a field instead of repeated id lookups. The two
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up
 * every required id among the root's descendants, throws a NullPointerException naming the first
 * id it cannot find, and otherwise hands all found views to the constructor. An instance keeps
 * nothing but these final references and the root: the view tree owns the widgets, and the binding
 * only points at them. getRoot returns the RelativeLayout to set as content or add to a parent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TextViewDin;

public final class TakeawayCommitOrderBinding {
  /**
   * Outermost view of the layout. bind casts the view it receives to RelativeLayout only after all
   * id lookups succeed, so a layout whose top element is another class fails with a
   * ClassCastException at that point, not with the missing-view error. getRoot returns this same
   * reference.
   */
  public final RelativeLayout rootView;

  /**
   * Found under R.id.cope_money_unit_tv. It is the first id bind checks, so a root that lacks it
   * reports this id even when later ids are missing too.
   */
  public final TextView copeMoneyUnitTv;

  public final TextView couponExplainTv;

  /**
   * deliveryFeeLayout through deliveryFeeUnitTv come from the four delivery_fee_* ids, in the same
   * order bind checks them. bind looks up every field in the order the fields are declared, so the
   * declaration order here also decides which missing id gets reported first.
   */
  public final RelativeLayout deliveryFeeLayout;

  public final TextView deliveryFeeOriginalTv;

  /**
   * Declared as TextViewDin, as are mealMoneyTv, joinVipPriceTv, takeawayAcountPriceTv,
   * takeawayOtherfeeTv, takeawayUpstairsFeeTv and tvCopeMoney. bind assigns the found view to this
   * type, so a view with the delivery_fee_tv id that is of another class throws ClassCastException
   * instead of the missing-view NullPointerException.
   */
  public final TextViewDin deliveryFeeTv;

  public final TextView deliveryFeeUnitTv;

  public final TextView favMoneyTv;

  /**
   * IListView, as is orderDetailsLv. This class sets no adapter or content on either one; it only
   * stores the references that bind found.
   */
  public final IListView flagInfoLv;

  /**
   * One of three CheckBox fields, with protocolCheckIv and takeawayUpstairsCb. Their checked state
   * lives in the widgets themselves, so a read through these final references always gives the
   * widget's current value and never a copy taken at bind time.
   */
  public final CheckBox joinVipCb;

  /**
   * joinVipCouponDesTv through joinVipTitleTv map the join_vip_* ids one to one. Only
   * joinVipPriceTv among them is a TextViewDin; the rest are plain TextViews. bind checks them
   * consecutively, right after joinVipCb.
   */
  public final TextView joinVipCouponDesTv;

  public final TextView joinVipDurationTv;

  public final TextView joinVipMoneyTv;

  public final TextView joinVipOriginalPriceTv;

  public final TextViewDin joinVipPriceTv;

  public final TextView joinVipPriceUnitTv;

  public final TextView joinVipShippingFeeTv;

  public final TextView joinVipTitleTv;

  /**
   * LoadDataView found under R.id.load_data_view. Like every field here it is required, so any
   * layout variant without this id cannot be bound at all.
   */
  public final LoadDataView loadDataView;

  /**
   * bind fills this from R.id.meal_moeny_layout, whose spelling differs from the field name.
   * Renaming either the XML id or the R reference in bind must keep the two matched, or the lookup
   * reports a missing view.
   */
  public final RelativeLayout mealMoneyLayout;

  public final TextViewDin mealMoneyTv;

  public final TextView mealNameTv;

  public final TextView mealNameUnitTv;

  public final IListView orderDetailsLv;

  public final TextView protocolAgreeTv;

  /**
   * Typed CheckBox although the name ends in Iv. bind's assignment requires the view under
   * R.id.protocol_check_iv to be a CheckBox, or a ClassCastException results.
   */
  public final CheckBox protocolCheckIv;

  public final TextView protocolTv;

  public final TextView reachMoneyTv;

  public final RelativeLayout rlCopeName;

  /**
   * Bound from R.id.shipping_fee_769. The field keeps the same numeric suffix as the id, and it is
   * a plain TextView like its neighbour shippingFeeDesTv.
   */
  public final TextView shippingFee769;

  public final TextView shippingFeeDesTv;

  public final TextView showMoreTv;

  /**
   * The first of five CardView fields, together with takeawayDeliveryToStoreLayout,
   * takeawayDeliveryWayCv, takeawayOtherfeeLy and takeawayUpstairsFeeLy.
   */
  public final CardView superMemberCv;

  /**
   * suspendedAddressBg through suspendedPhoneTv come from the suspended_address_* ids and
   * suspended_phone_tv: three LinearLayouts, one ImageView and two TextViews, checked in this
   * order.
   */
  public final LinearLayout suspendedAddressBg;

  public final ImageView suspendedAddressClosedIv;

  public final LinearLayout suspendedAddressDelLl;

  public final LinearLayout suspendedAddressLl;

  public final TextView suspendedAddressTv;

  public final TextView suspendedPhoneTv;

  /**
   * Spelled Acount to match R.id.takeaway_acount_price_tv. It pairs with
   * takeawayAcountPriceUnitTv, which is bound right after it, so the two parts are set through two
   * separate references.
   */
  public final TextViewDin takeawayAcountPriceTv;

  public final TextView takeawayAcountPriceUnitTv;

  public final RelativeLayout takeawayBottomLayout;

  /**
   * Declared as plain View, as is takeawayCommentTitleStabar. Any view class carrying this id
   * binds, and only View methods are reachable through the field without a cast.
   */
  public final View takeawayCommentHeadBg;

  /**
   * takeawayCommentTitleBarLayout, takeawayCommentTitleCenterTxt, takeawayCommentTitleLeftIcon and
   * takeawayCommentTitleLl map the takeaway_comment_title_* ids. They are a RelativeLayout, a
   * TextView, an ImageView and a LinearLayout, in that order.
   */
  public final RelativeLayout takeawayCommentTitleBarLayout;

  public final TextView takeawayCommentTitleCenterTxt;

  public final ImageView takeawayCommentTitleLeftIcon;

  public final LinearLayout takeawayCommentTitleLl;

  public final View takeawayCommentTitleStabar;

  public final TextView takeawayCondition1;

  public final ImageView takeawayCouponArrow;

  /**
   * takeawayCouponLayout and takeawayCouponOneLayout are separate RelativeLayouts with different
   * ids. Because both share a type, swapping them in bind or in the constructor call would still
   * compile and bind the wrong one.
   */
  public final RelativeLayout takeawayCouponLayout;

  public final TextView takeawayCouponNameTv;

  public final RelativeLayout takeawayCouponOneLayout;

  public final TextView takeawayCouponTv;

  /**
   * A CardView even though its name ends in Layout. bind requires the view under
   * R.id.takeaway_delivery_to_store_layout to be a CardView.
   */
  public final CardView takeawayDeliveryToStoreLayout;

  public final CardView takeawayDeliveryWayCv;

  public final LinearLayout takeawayDeliveryWayLl;

  public final ImageView takeawayInvoiceArrow;

  /**
   * takeawayInvoiceArrow, takeawayInvoiceLayout, takeawayInvoiceNumTv and takeawayInvoiceTv map
   * the takeaway_invoice_* ids. takeawayOpenInvoiceTv and takeawayNoOpenTv are found under their
   * own ids further down.
   */
  public final RelativeLayout takeawayInvoiceLayout;

  public final TextView takeawayInvoiceNumTv;

  public final TextView takeawayInvoiceTv;

  public final ImageView takeawayLeaveMessageArrow;

  /**
   * takeawayLeaveMessageArrow, takeawayLeaveMessageHintTv, takeawayLeaveMessageLayout and
   * takeawayLeaveMessageTv come from the takeaway_leave_message_* ids. The hint and message are
   * two separate TextViews, so each one's text is set on its own.
   */
  public final TextView takeawayLeaveMessageHintTv;

  public final RelativeLayout takeawayLeaveMessageLayout;

  public final TextView takeawayLeaveMessageTv;

  public final LinearLayout takeawayLeaveRightLayout;

  public final TextView takeawayNoOpenTv;

  public final TextView takeawayOpenInvoiceTv;

  public final TextView takeawayOrderCommitTv;

  public final TextView takeawayOtherfeeLabelTv;

  /**
   * A CardView that sits among the takeaway_otherfee_* views: the label is a TextView, the amount
   * a TextViewDin and the unit a TextView, so updating the card means touching three references.
   */
  public final CardView takeawayOtherfeeLy;

  public final TextViewDin takeawayOtherfeeTv;

  public final TextView takeawayOtherfeeUnitTv;

  public final ImageView takeawayPackageArrow;

  public final TextView takeawayPackageTv;

  public final ImageView takeawayPaywayArrow;

  /**
   * A LinearLayout, unlike most *_layout ids here, which bind as RelativeLayout. Changing the XML
   * element of any of these views requires changing its field type to match.
   */
  public final LinearLayout takeawayPaywayLayout;

  public final TextView takeawayPaywayTv;

  public final TextView takeawayPlatformAddressTv;

  public final RelativeLayout takeawayPlatformLocationLayout;

  /**
   * A RelativeLayout separate from takeawayPlatformLocationLayout; the two ids differ only by the
   * _rl suffix. Both share a type, so mixing them up would compile.
   */
  public final RelativeLayout takeawayPlatformLocationLayoutRl;

  public final TextView takeawayPlatformPhoneTv;

  /**
   * A TextView, not a container, despite the Layout suffix. The same holds for
   * takeawayToStoreGetLayout.
   */
  public final TextView takeawayPlatformSendLayout;

  public final ImageView takeawayPlatformSendLayoutImg;

  public final ImageView takeawayPlatformSendMoreIv;

  /**
   * An ImageView despite the Name suffix. bind requires the view under
   * R.id.takeaway_platform_send_name to be an ImageView.
   */
  public final ImageView takeawayPlatformSendName;

  public final RelativeLayout takeawayPlatformSendTimeLayout;

  /**
   * takeawayPlatformSendTimeTagTv and takeawayPlatformSendTimeTv are two TextViews inside the
   * takeaway_platform_send_time_* group. The to-store group below repeats the same tag/time pair
   * with its own ids.
   */
  public final TextView takeawayPlatformSendTimeTagTv;

  public final TextView takeawayPlatformSendTimeTv;

  public final LinearLayout takeawayProtocolLayout;

  public final ImageView takeawayRemarksArrowIv;

  public final RelativeLayout takeawayRemarksLayout;

  public final TextView takeawayRemarksMessageTv;

  public final TextView takeawayRemarksTitleTv;

  /**
   * The Sotre spelling follows the takeaway_sotre_* ids. Of the three fields using it, only
   * takeawaySotreIcon is a CircleImageView; the other two are TextViews.
   */
  public final TextView takeawaySotreDistanceTv;

  public final CircleImageView takeawaySotreIcon;

  public final TextView takeawaySotreNameTv;

  public final RelativeLayout takeawayToPayLayout;

  public final TextView takeawayToStoreGetAddressTv;

  public final TextView takeawayToStoreGetLayout;

  public final ImageView takeawayToStoreGetLayoutImg;

  public final RelativeLayout takeawayToStoreGetLocationLayout;

  /**
   * The only EditText. Text the user types stays in the widget and is read through this reference
   * when needed.
   */
  public final EditText takeawayToStoreGetPhoneEt;

  public final LinearLayout takeawayToStoreGetPhoneLayout;

  public final TextView takeawayToStoreGetStoreName;

  /**
   * takeawayToStoreGetTimeLayout, takeawayToStoreGetTimeMoreIv, takeawayToStoreGetTimeTagTv and
   * takeawayToStoreGetTimeTv follow the same RelativeLayout, ImageView and two-TextView pattern as
   * the platform send-time views.
   */
  public final RelativeLayout takeawayToStoreGetTimeLayout;

  public final ImageView takeawayToStoreGetTimeMoreIv;

  public final TextView takeawayToStoreGetTimeTagTv;

  public final TextView takeawayToStoreGetTimeTv;

  public final LinearLayout takeawayToStoreLayout;

  public final CheckBox takeawayUpstairsCb;

  public final TextView takeawayUpstairsDescTv;

  /**
   * takeawayUpstairsFeeLy is a CardView holding the takeaway_upstairs_* views. Next to the
   * CheckBox takeawayUpstairsCb are a LinearLayout subview, a TextViewDin amount, a unit TextView,
   * a label TextView and a description TextView.
   */
  public final CardView takeawayUpstairsFeeLy;

  public final LinearLayout takeawayUpstairsFeeSubview;

  public final TextViewDin takeawayUpstairsFeeTv;

  public final TextView takeawayUpstairsFeeUnitTv;

  public final TextView takeawayUpstairsLabelTv;

  /**
   * Bound from tv_cope_money. This id and tv_cope_name and rl_cope_name use tv_ and rl_ prefixes
   * rather than takeaway_, but bind treats them like every other required view.
   */
  public final TextViewDin tvCopeMoney;

  public final TextView tvCopeName;

  /**
   * The last id bind checks. Reaching its lookup means every earlier lookup succeeded, so a null
   * here reports use_package_ll alone.
   */
  public final LinearLayout usePackageLl;


  /**
   * Stores each reference as given and performs no null or type checks, so a binding built
   * directly through this public constructor is only as complete as its arguments; bind is the
   * path that first confirms every view was found. The parameter order must match the argument
   * list in bind exactly. Many neighbouring parameters share a type, so a swapped pair compiles
   * and silently binds the wrong widget.
   */
  public TakeawayCommitOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copeMoneyUnitTv, @NonNull TextView couponExplainTv,
      RelativeLayout deliveryFeeLayout,
      TextView deliveryFeeOriginalTv, TextViewDin deliveryFeeTv,
      TextView deliveryFeeUnitTv, TextView favMoneyTv, IListView flagInfoLv,
      CheckBox joinVipCb, TextView joinVipCouponDesTv, TextView joinVipDurationTv,
      TextView joinVipMoneyTv, TextView joinVipOriginalPriceTv, TextViewDin joinVipPriceTv,
      TextView joinVipPriceUnitTv, TextView joinVipShippingFeeTv, TextView joinVipTitleTv,
      LoadDataView loadDataView, RelativeLayout mealMoneyLayout, TextViewDin mealMoneyTv,
      TextView mealNameTv, TextView mealNameUnitTv, IListView orderDetailsLv,
      TextView protocolAgreeTv, CheckBox protocolCheckIv, TextView protocolTv,
      TextView reachMoneyTv, RelativeLayout rlCopeName, TextView shippingFee769,
      TextView shippingFeeDesTv, TextView showMoreTv, CardView superMemberCv,
      LinearLayout suspendedAddressBg, ImageView suspendedAddressClosedIv,
      LinearLayout suspendedAddressDelLl, LinearLayout suspendedAddressLl,
      TextView suspendedAddressTv, TextView suspendedPhoneTv,
      TextViewDin takeawayAcountPriceTv, @NonNull TextView takeawayAcountPriceUnitTv,
      @NonNull RelativeLayout takeawayBottomLayout, @NonNull View takeawayCommentHeadBg,
      @NonNull RelativeLayout takeawayCommentTitleBarLayout,
      @NonNull TextView takeawayCommentTitleCenterTxt, @NonNull ImageView takeawayCommentTitleLeftIcon,
      @NonNull LinearLayout takeawayCommentTitleLl, @NonNull View takeawayCommentTitleStabar,
      @NonNull TextView takeawayCondition1, @NonNull ImageView takeawayCouponArrow,
      @NonNull RelativeLayout takeawayCouponLayout, @NonNull TextView takeawayCouponNameTv,
      @NonNull RelativeLayout takeawayCouponOneLayout, @NonNull TextView takeawayCouponTv,
      @NonNull CardView takeawayDeliveryToStoreLayout, @NonNull CardView takeawayDeliveryWayCv,
      @NonNull LinearLayout takeawayDeliveryWayLl, @NonNull ImageView takeawayInvoiceArrow,
      @NonNull RelativeLayout takeawayInvoiceLayout, @NonNull TextView takeawayInvoiceNumTv,
      @NonNull TextView takeawayInvoiceTv, @NonNull ImageView takeawayLeaveMessageArrow,
      @NonNull TextView takeawayLeaveMessageHintTv,
      @NonNull RelativeLayout takeawayLeaveMessageLayout,
      @NonNull TextView takeawayLeaveMessageTv,
      @NonNull LinearLayout takeawayLeaveRightLayout, @NonNull TextView takeawayNoOpenTv,
      @NonNull TextView takeawayOpenInvoiceTv, @NonNull TextView takeawayOrderCommitTv,
      @NonNull TextView takeawayOtherfeeLabelTv, @NonNull CardView takeawayOtherfeeLy,
      @NonNull TextViewDin takeawayOtherfeeTv, @NonNull TextView takeawayOtherfeeUnitTv,
      @NonNull ImageView takeawayPackageArrow, @NonNull TextView takeawayPackageTv,
      @NonNull ImageView takeawayPaywayArrow, @NonNull LinearLayout takeawayPaywayLayout,
      @NonNull TextView takeawayPaywayTv, @NonNull TextView takeawayPlatformAddressTv,
      @NonNull RelativeLayout takeawayPlatformLocationLayout,
      @NonNull RelativeLayout takeawayPlatformLocationLayoutRl,
      @NonNull TextView takeawayPlatformPhoneTv, @NonNull TextView takeawayPlatformSendLayout,
      @NonNull ImageView takeawayPlatformSendLayoutImg, @NonNull ImageView takeawayPlatformSendMoreIv,
      @NonNull ImageView takeawayPlatformSendName, @NonNull RelativeLayout takeawayPlatformSendTimeLayout,
      @NonNull TextView takeawayPlatformSendTimeTagTv, @NonNull TextView takeawayPlatformSendTimeTv,
      @NonNull LinearLayout takeawayProtocolLayout, @NonNull ImageView takeawayRemarksArrowIv,
      @NonNull RelativeLayout takeawayRemarksLayout, @NonNull TextView takeawayRemarksMessageTv,
      @NonNull TextView takeawayRemarksTitleTv, @NonNull TextView takeawaySotreDistanceTv,
      @NonNull CircleImageView takeawaySotreIcon, @NonNull TextView takeawaySotreNameTv,
      @NonNull RelativeLayout takeawayToPayLayout, @NonNull TextView takeawayToStoreGetAddressTv,
      @NonNull TextView takeawayToStoreGetLayout, @NonNull ImageView takeawayToStoreGetLayoutImg,
      @NonNull RelativeLayout takeawayToStoreGetLocationLayout,
      @NonNull EditText takeawayToStoreGetPhoneEt,
      @NonNull LinearLayout takeawayToStoreGetPhoneLayout,
      @NonNull TextView takeawayToStoreGetStoreName,
      @NonNull RelativeLayout takeawayToStoreGetTimeLayout,
      @NonNull ImageView takeawayToStoreGetTimeMoreIv,
      @NonNull TextView takeawayToStoreGetTimeTagTv, @NonNull TextView takeawayToStoreGetTimeTv,
      @NonNull LinearLayout takeawayToStoreLayout, @NonNull CheckBox takeawayUpstairsCb,
      @NonNull TextView takeawayUpstairsDescTv, @NonNull CardView takeawayUpstairsFeeLy,
      @NonNull LinearLayout takeawayUpstairsFeeSubview, @NonNull TextViewDin takeawayUpstairsFeeTv,
      @NonNull TextView takeawayUpstairsFeeUnitTv, @NonNull TextView takeawayUpstairsLabelTv,
      TextViewDin tvCopeMoney, TextView tvCopeName, LinearLayout usePackageLl) {
    // The assignments follow the field declaration order. Every field is final, so these
    // references cannot be replaced after construction, and a different view tree needs a new
    // binding.
    this.rootView = rootView;
    this.copeMoneyUnitTv = copeMoneyUnitTv;
    this.couponExplainTv = couponExplainTv;
    this.deliveryFeeLayout = deliveryFeeLayout;
    this.deliveryFeeOriginalTv = deliveryFeeOriginalTv;
    this.deliveryFeeTv = deliveryFeeTv;
    this.deliveryFeeUnitTv = deliveryFeeUnitTv;
    this.favMoneyTv = favMoneyTv;
    this.flagInfoLv = flagInfoLv;
    this.joinVipCb = joinVipCb;
    this.joinVipCouponDesTv = joinVipCouponDesTv;
    this.joinVipDurationTv = joinVipDurationTv;
    this.joinVipMoneyTv = joinVipMoneyTv;
    this.joinVipOriginalPriceTv = joinVipOriginalPriceTv;
    this.joinVipPriceTv = joinVipPriceTv;
    this.joinVipPriceUnitTv = joinVipPriceUnitTv;
    this.joinVipShippingFeeTv = joinVipShippingFeeTv;
    this.joinVipTitleTv = joinVipTitleTv;
    this.loadDataView = loadDataView;
    this.mealMoneyLayout = mealMoneyLayout;
    this.mealMoneyTv = mealMoneyTv;
    this.mealNameTv = mealNameTv;
    this.mealNameUnitTv = mealNameUnitTv;
    this.orderDetailsLv = orderDetailsLv;
    this.protocolAgreeTv = protocolAgreeTv;
    this.protocolCheckIv = protocolCheckIv;
    this.protocolTv = protocolTv;
    this.reachMoneyTv = reachMoneyTv;
    this.rlCopeName = rlCopeName;
    this.shippingFee769 = shippingFee769;
    this.shippingFeeDesTv = shippingFeeDesTv;
    this.showMoreTv = showMoreTv;
    this.superMemberCv = superMemberCv;
    this.suspendedAddressBg = suspendedAddressBg;
    this.suspendedAddressClosedIv = suspendedAddressClosedIv;
    this.suspendedAddressDelLl = suspendedAddressDelLl;
    this.suspendedAddressLl = suspendedAddressLl;
    this.suspendedAddressTv = suspendedAddressTv;
    this.suspendedPhoneTv = suspendedPhoneTv;
    this.takeawayAcountPriceTv = takeawayAcountPriceTv;
    this.takeawayAcountPriceUnitTv = takeawayAcountPriceUnitTv;
    this.takeawayBottomLayout = takeawayBottomLayout;
    this.takeawayCommentHeadBg = takeawayCommentHeadBg;
    this.takeawayCommentTitleBarLayout = takeawayCommentTitleBarLayout;
    this.takeawayCommentTitleCenterTxt = takeawayCommentTitleCenterTxt;
    this.takeawayCommentTitleLeftIcon = takeawayCommentTitleLeftIcon;
    this.takeawayCommentTitleLl = takeawayCommentTitleLl;
    this.takeawayCommentTitleStabar = takeawayCommentTitleStabar;
    this.takeawayCondition1 = takeawayCondition1;
    this.takeawayCouponArrow = takeawayCouponArrow;
    this.takeawayCouponLayout = takeawayCouponLayout;
    this.takeawayCouponNameTv = takeawayCouponNameTv;
    this.takeawayCouponOneLayout = takeawayCouponOneLayout;
    this.takeawayCouponTv = takeawayCouponTv;
    this.takeawayDeliveryToStoreLayout = takeawayDeliveryToStoreLayout;
    this.takeawayDeliveryWayCv = takeawayDeliveryWayCv;
    this.takeawayDeliveryWayLl = takeawayDeliveryWayLl;
    this.takeawayInvoiceArrow = takeawayInvoiceArrow;
    this.takeawayInvoiceLayout = takeawayInvoiceLayout;
    this.takeawayInvoiceNumTv = takeawayInvoiceNumTv;
    this.takeawayInvoiceTv = takeawayInvoiceTv;
    this.takeawayLeaveMessageArrow = takeawayLeaveMessageArrow;
    this.takeawayLeaveMessageHintTv = takeawayLeaveMessageHintTv;
    this.takeawayLeaveMessageLayout = takeawayLeaveMessageLayout;
    this.takeawayLeaveMessageTv = takeawayLeaveMessageTv;
    this.takeawayLeaveRightLayout = takeawayLeaveRightLayout;
    this.takeawayNoOpenTv = takeawayNoOpenTv;
    this.takeawayOpenInvoiceTv = takeawayOpenInvoiceTv;
    this.takeawayOrderCommitTv = takeawayOrderCommitTv;
    this.takeawayOtherfeeLabelTv = takeawayOtherfeeLabelTv;
    this.takeawayOtherfeeLy = takeawayOtherfeeLy;
    this.takeawayOtherfeeTv = takeawayOtherfeeTv;
    this.takeawayOtherfeeUnitTv = takeawayOtherfeeUnitTv;
    this.takeawayPackageArrow = takeawayPackageArrow;
    this.takeawayPackageTv = takeawayPackageTv;
    this.takeawayPaywayArrow = takeawayPaywayArrow;
    this.takeawayPaywayLayout = takeawayPaywayLayout;
    this.takeawayPaywayTv = takeawayPaywayTv;
    this.takeawayPlatformAddressTv = takeawayPlatformAddressTv;
    this.takeawayPlatformLocationLayout = takeawayPlatformLocationLayout;
    this.takeawayPlatformLocationLayoutRl = takeawayPlatformLocationLayoutRl;
    this.takeawayPlatformPhoneTv = takeawayPlatformPhoneTv;
    this.takeawayPlatformSendLayout = takeawayPlatformSendLayout;
    this.takeawayPlatformSendLayoutImg = takeawayPlatformSendLayoutImg;
    this.takeawayPlatformSendMoreIv = takeawayPlatformSendMoreIv;
    this.takeawayPlatformSendName = takeawayPlatformSendName;
    this.takeawayPlatformSendTimeLayout = takeawayPlatformSendTimeLayout;
    this.takeawayPlatformSendTimeTagTv = takeawayPlatformSendTimeTagTv;
    this.takeawayPlatformSendTimeTv = takeawayPlatformSendTimeTv;
    this.takeawayProtocolLayout = takeawayProtocolLayout;
    this.takeawayRemarksArrowIv = takeawayRemarksArrowIv;
    this.takeawayRemarksLayout = takeawayRemarksLayout;
    this.takeawayRemarksMessageTv = takeawayRemarksMessageTv;
    this.takeawayRemarksTitleTv = takeawayRemarksTitleTv;
    this.takeawaySotreDistanceTv = takeawaySotreDistanceTv;
    this.takeawaySotreIcon = takeawaySotreIcon;
    this.takeawaySotreNameTv = takeawaySotreNameTv;
    this.takeawayToPayLayout = takeawayToPayLayout;
    this.takeawayToStoreGetAddressTv = takeawayToStoreGetAddressTv;
    this.takeawayToStoreGetLayout = takeawayToStoreGetLayout;
    this.takeawayToStoreGetLayoutImg = takeawayToStoreGetLayoutImg;
    this.takeawayToStoreGetLocationLayout = takeawayToStoreGetLocationLayout;
    this.takeawayToStoreGetPhoneEt = takeawayToStoreGetPhoneEt;
    this.takeawayToStoreGetPhoneLayout = takeawayToStoreGetPhoneLayout;
    this.takeawayToStoreGetStoreName = takeawayToStoreGetStoreName;
    this.takeawayToStoreGetTimeLayout = takeawayToStoreGetTimeLayout;
    this.takeawayToStoreGetTimeMoreIv = takeawayToStoreGetTimeMoreIv;
    this.takeawayToStoreGetTimeTagTv = takeawayToStoreGetTimeTagTv;
    this.takeawayToStoreGetTimeTv = takeawayToStoreGetTimeTv;
    this.takeawayToStoreLayout = takeawayToStoreLayout;
    this.takeawayUpstairsCb = takeawayUpstairsCb;
    this.takeawayUpstairsDescTv = takeawayUpstairsDescTv;
    this.takeawayUpstairsFeeLy = takeawayUpstairsFeeLy;
    this.takeawayUpstairsFeeSubview = takeawayUpstairsFeeSubview;
    this.takeawayUpstairsFeeTv = takeawayUpstairsFeeTv;
    this.takeawayUpstairsFeeUnitTv = takeawayUpstairsFeeUnitTv;
    this.takeawayUpstairsLabelTv = takeawayUpstairsLabelTv;
    this.tvCopeMoney = tvCopeMoney;
    this.tvCopeName = tvCopeName;
    this.usePackageLl = usePackageLl;
  }

  /**
   * Returns the stored root with no lookup or cast. It is the same object bind received, so for a
   * binding made by inflate it is the inflater's root view, already added to the parent when
   * attachToParent was true.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks every required id under rootView in field order and builds a binding only when all of
   * them are present. Each step writes the id into id before its lookup, so at the first null,
   * break missingId leaves the block with id naming the view that was not found. Example: if only
   * R.id.fav_money_tv is absent, the first six lookups succeed, the seventh returns null, the
   * break skips every later lookup and the constructor, and the code after the block throws for
   * fav_money_tv.
   */
  @NonNull
  public static TakeawayCommitOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the last id
    // tried. Each break comes after an assignment to id, so the compiler accepts it as definitely
    // assigned where getResourceName uses it.
    int id;
    // The label missingId names this block for the break statements. Labels live in a separate
    // namespace from local variables, so it does not clash with the String missingId declared
    // after the block.
    missingId: {
      // Setting id before the call, not after, is what lets the failure path name this view.
      // Moving the assignment below the null check would report the previous id instead.
      id = R.id.cope_money_unit_tv;
      // findChildViewById searches the views inside rootView, skipping rootView itself, and
      // returns null when rootView is not a ViewGroup or no descendant has the id. Its generic
      // result is cast to the declared local type on assignment, so a view of the wrong class
      // throws ClassCastException here rather than breaking out.
      TextView copeMoneyUnitTv = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. Breaking here skips every later lookup,
      // so only the first missing id is ever reported, however many others are also absent.
      if (copeMoneyUnitTv == null) {
        break missingId;
      }

      id = R.id.coupon_explain_tv;
      TextView couponExplainTv = ViewBindings.findChildViewById(rootView, id);
      if (couponExplainTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_layout;
      // Container views are looked up the same way as leaf views. Finding the RelativeLayout does
      // not imply its children exist; each child id is still checked on its own.
      RelativeLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fee_original_tv;
      TextView deliveryFeeOriginalTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeOriginalTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_tv;
      TextViewDin deliveryFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeTv == null) {
        break missingId;
      }

      id = R.id.delivery_fee_unit_tv;
      TextView deliveryFeeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeeUnitTv == null) {
        break missingId;
      }

      id = R.id.fav_money_tv;
      TextView favMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (favMoneyTv == null) {
        break missingId;
      }

      id = R.id.flag_info_lv;
      // The assignment casts to the app's IListView class, so the view under flag_info_lv must be
      // that class or a subclass.
      IListView flagInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (flagInfoLv == null) {
        break missingId;
      }

      id = R.id.join_vip_cb;
      CheckBox joinVipCb = ViewBindings.findChildViewById(rootView, id);
      if (joinVipCb == null) {
        break missingId;
      }

      id = R.id.join_vip_coupon_des_tv;
      TextView joinVipCouponDesTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipCouponDesTv == null) {
        break missingId;
      }

      id = R.id.join_vip_duration_tv;
      TextView joinVipDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipDurationTv == null) {
        break missingId;
      }

      id = R.id.join_vip_money_tv;
      TextView joinVipMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipMoneyTv == null) {
        break missingId;
      }

      id = R.id.join_vip_original_price_tv;
      TextView joinVipOriginalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipOriginalPriceTv == null) {
        break missingId;
      }

      id = R.id.join_vip_price_tv;
      TextViewDin joinVipPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipPriceTv == null) {
        break missingId;
      }

      id = R.id.join_vip_price_unit_tv;
      TextView joinVipPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.join_vip_shipping_fee_tv;
      TextView joinVipShippingFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipShippingFeeTv == null) {
        break missingId;
      }

      id = R.id.join_vip_title_tv;
      TextView joinVipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (joinVipTitleTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The id meal_moeny_layout is checked here, and its result is kept in the local
      // mealMoneyLayout, which is the name the constructor call passes on.
      id = R.id.meal_moeny_layout;
      RelativeLayout mealMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealMoneyLayout == null) {
        break missingId;
      }

      id = R.id.meal_money_tv;
      TextViewDin mealMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (mealMoneyTv == null) {
        break missingId;
      }

      id = R.id.meal_name_tv;
      TextView mealNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mealNameTv == null) {
        break missingId;
      }

      id = R.id.meal_name_unit_tv;
      TextView mealNameUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mealNameUnitTv == null) {
        break missingId;
      }

      id = R.id.order_details_lv;
      IListView orderDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLv == null) {
        break missingId;
      }

      id = R.id.protocol_agree_tv;
      TextView protocolAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeTv == null) {
        break missingId;
      }

      id = R.id.protocol_check_iv;
      // The view under protocol_check_iv must be a CheckBox for this assignment to succeed,
      // whatever its name suggests.
      CheckBox protocolCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckIv == null) {
        break missingId;
      }

      id = R.id.protocol_tv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.reach_money_tv;
      TextView reachMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (reachMoneyTv == null) {
        break missingId;
      }

      id = R.id.rl_cope_name;
      RelativeLayout rlCopeName = ViewBindings.findChildViewById(rootView, id);
      if (rlCopeName == null) {
        break missingId;
      }

      id = R.id.shipping_fee_769;
      // Same null check as every other step; the numeric part of shipping_fee_769 plays no role in
      // the lookup beyond being part of the id name.
      TextView shippingFee769 = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee769 == null) {
        break missingId;
      }

      id = R.id.shipping_fee_des_tv;
      TextView shippingFeeDesTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDesTv == null) {
        break missingId;
      }

      id = R.id.show_more_tv;
      TextView showMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTv == null) {
        break missingId;
      }

      id = R.id.super_member_cv;
      CardView superMemberCv = ViewBindings.findChildViewById(rootView, id);
      if (superMemberCv == null) {
        break missingId;
      }

      id = R.id.suspended_address_bg;
      LinearLayout suspendedAddressBg = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressBg == null) {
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

      id = R.id.suspended_address_ll;
      LinearLayout suspendedAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAddressLl == null) {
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

      id = R.id.takeaway_acount_price_tv;
      TextViewDin takeawayAcountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayAcountPriceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_acount_price_unit_tv;
      TextView takeawayAcountPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayAcountPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_bottom_layout;
      RelativeLayout takeawayBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_head_bg;
      // Typed as View, so this lookup can fail only when the id is absent, never on the view's
      // class; takeaway_comment_title_stabar below behaves the same.
      View takeawayCommentHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentHeadBg == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_bar_layout;
      RelativeLayout takeawayCommentTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_center_txt;
      TextView takeawayCommentTitleCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleCenterTxt == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_left_icon;
      ImageView takeawayCommentTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_ll;
      LinearLayout takeawayCommentTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleLl == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_title_stabar;
      View takeawayCommentTitleStabar = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentTitleStabar == null) {
        break missingId;
      }

      id = R.id.takeaway_condition_1;
      TextView takeawayCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCondition1 == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_arrow;
      ImageView takeawayCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponArrow == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_layout;
      RelativeLayout takeawayCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_name_tv;
      TextView takeawayCouponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponNameTv == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_one_layout;
      RelativeLayout takeawayCouponOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponOneLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_coupon_tv;
      TextView takeawayCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCouponTv == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_to_store_layout;
      CardView takeawayDeliveryToStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryToStoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_way_cv;
      CardView takeawayDeliveryWayCv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryWayCv == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_way_ll;
      LinearLayout takeawayDeliveryWayLl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryWayLl == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_arrow;
      ImageView takeawayInvoiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceArrow == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_layout;
      RelativeLayout takeawayInvoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceLayout == null) {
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

      id = R.id.takeaway_leave_message_arrow;
      ImageView takeawayLeaveMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveMessageArrow == null) {
        break missingId;
      }

      id = R.id.takeaway_leave_message_hint_tv;
      TextView takeawayLeaveMessageHintTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveMessageHintTv == null) {
        break missingId;
      }

      id = R.id.takeaway_leave_message_layout;
      RelativeLayout takeawayLeaveMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveMessageLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_leave_message_tv;
      TextView takeawayLeaveMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveMessageTv == null) {
        break missingId;
      }

      id = R.id.takeaway_leave_right_layout;
      LinearLayout takeawayLeaveRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLeaveRightLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_no_open_tv;
      TextView takeawayNoOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayNoOpenTv == null) {
        break missingId;
      }

      id = R.id.takeaway_open_invoice_tv;
      TextView takeawayOpenInvoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOpenInvoiceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_commit_tv;
      TextView takeawayOrderCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderCommitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_otherfee_label_tv;
      TextView takeawayOtherfeeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOtherfeeLabelTv == null) {
        break missingId;
      }

      id = R.id.takeaway_otherfee_ly;
      CardView takeawayOtherfeeLy = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOtherfeeLy == null) {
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

      id = R.id.takeaway_package_arrow;
      ImageView takeawayPackageArrow = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPackageArrow == null) {
        break missingId;
      }

      id = R.id.takeaway_package_tv;
      TextView takeawayPackageTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPackageTv == null) {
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

      id = R.id.takeaway_payway_tv;
      TextView takeawayPaywayTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPaywayTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_address_tv;
      TextView takeawayPlatformAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformAddressTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_location_layout;
      RelativeLayout takeawayPlatformLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformLocationLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_location_layout_rl;
      RelativeLayout takeawayPlatformLocationLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformLocationLayoutRl == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_phone_tv;
      TextView takeawayPlatformPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformPhoneTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_layout;
      // The view under takeaway_platform_send_layout must be a TextView here, although its id ends
      // in layout; a container with this id would throw ClassCastException.
      TextView takeawayPlatformSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_layout_img;
      ImageView takeawayPlatformSendLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendLayoutImg == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_more_iv;
      ImageView takeawayPlatformSendMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendMoreIv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_name;
      // The view under takeaway_platform_send_name must be an ImageView for this assignment to
      // succeed.
      ImageView takeawayPlatformSendName = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendName == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_time_layout;
      RelativeLayout takeawayPlatformSendTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendTimeLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_time_tag_tv;
      TextView takeawayPlatformSendTimeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendTimeTagTv == null) {
        break missingId;
      }

      id = R.id.takeaway_platform_send_time_tv;
      TextView takeawayPlatformSendTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPlatformSendTimeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_protocol_layout;
      LinearLayout takeawayProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProtocolLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_arrow_iv;
      ImageView takeawayRemarksArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksArrowIv == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_layout;
      RelativeLayout takeawayRemarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_message_tv;
      TextView takeawayRemarksMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksMessageTv == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_title_tv;
      TextView takeawayRemarksTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksTitleTv == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_distance_tv;
      TextView takeawaySotreDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreDistanceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_icon;
      // The assignment casts to CircleImageView, the only use of that class in this binding.
      CircleImageView takeawaySotreIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreIcon == null) {
        break missingId;
      }

      id = R.id.takeaway_sotre_name_tv;
      TextView takeawaySotreNameTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySotreNameTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_pay_layout;
      RelativeLayout takeawayToPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToPayLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_address_tv;
      TextView takeawayToStoreGetAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetAddressTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_layout;
      TextView takeawayToStoreGetLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_layout_img;
      ImageView takeawayToStoreGetLayoutImg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetLayoutImg == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_location_layout;
      RelativeLayout takeawayToStoreGetLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetLocationLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_phone_et;
      // The view under takeaway_to_store_get_phone_et must be an EditText. Its text is not read
      // here; bind only checks that it is present.
      EditText takeawayToStoreGetPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetPhoneEt == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_phone_layout;
      LinearLayout takeawayToStoreGetPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetPhoneLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_store_name;
      TextView takeawayToStoreGetStoreName = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetStoreName == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_time_layout;
      RelativeLayout takeawayToStoreGetTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetTimeLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_time_more_iv;
      ImageView takeawayToStoreGetTimeMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetTimeMoreIv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_time_tag_tv;
      TextView takeawayToStoreGetTimeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetTimeTagTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_get_time_tv;
      TextView takeawayToStoreGetTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreGetTimeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_to_store_layout;
      LinearLayout takeawayToStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayToStoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_cb;
      CheckBox takeawayUpstairsCb = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsCb == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_desc_tv;
      TextView takeawayUpstairsDescTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsDescTv == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_fee_ly;
      CardView takeawayUpstairsFeeLy = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsFeeLy == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_fee_subview;
      LinearLayout takeawayUpstairsFeeSubview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsFeeSubview == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_fee_tv;
      TextViewDin takeawayUpstairsFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsFeeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_fee_unit_tv;
      TextView takeawayUpstairsFeeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsFeeUnitTv == null) {
        break missingId;
      }

      id = R.id.takeaway_upstairs_label_tv;
      TextView takeawayUpstairsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayUpstairsLabelTv == null) {
        break missingId;
      }

      id = R.id.tv_cope_money;
      TextViewDin tvCopeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCopeMoney == null) {
        break missingId;
      }

      id = R.id.tv_cope_name;
      TextView tvCopeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCopeName == null) {
        break missingId;
      }

      id = R.id.use_package_ll;
      LinearLayout usePackageLl = ViewBindings.findChildViewById(rootView, id);
      if (usePackageLl == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null here. The cast of rootView
      // to RelativeLayout is the last check and throws ClassCastException, not the missing-view
      // error, when the layout's top element is of another class. The argument order must line up
      // with the constructor's parameters one for one.
      return new TakeawayCommitOrderBinding((RelativeLayout) rootView, copeMoneyUnitTv,
          couponExplainTv, deliveryFeeLayout, deliveryFeeOriginalTv, deliveryFeeTv,
          deliveryFeeUnitTv, favMoneyTv, flagInfoLv, joinVipCb, joinVipCouponDesTv,
          joinVipDurationTv, joinVipMoneyTv, joinVipOriginalPriceTv, joinVipPriceTv,
          joinVipPriceUnitTv, joinVipShippingFeeTv, joinVipTitleTv, loadDataView, mealMoneyLayout,
          mealMoneyTv, mealNameTv, mealNameUnitTv, orderDetailsLv, protocolAgreeTv,
          protocolCheckIv, protocolTv, reachMoneyTv, rlCopeName, shippingFee769, shippingFeeDesTv,
          showMoreTv, superMemberCv, suspendedAddressBg, suspendedAddressClosedIv,
          suspendedAddressDelLl, suspendedAddressLl, suspendedAddressTv, suspendedPhoneTv,
          takeawayAcountPriceTv, takeawayAcountPriceUnitTv, takeawayBottomLayout,
          takeawayCommentHeadBg, takeawayCommentTitleBarLayout, takeawayCommentTitleCenterTxt,
          takeawayCommentTitleLeftIcon, takeawayCommentTitleLl, takeawayCommentTitleStabar,
          takeawayCondition1, takeawayCouponArrow, takeawayCouponLayout, takeawayCouponNameTv,
          takeawayCouponOneLayout, takeawayCouponTv, takeawayDeliveryToStoreLayout,
          takeawayDeliveryWayCv, takeawayDeliveryWayLl, takeawayInvoiceArrow,
          takeawayInvoiceLayout, takeawayInvoiceNumTv, takeawayInvoiceTv, takeawayLeaveMessageArrow,
          takeawayLeaveMessageHintTv, takeawayLeaveMessageLayout, takeawayLeaveMessageTv,
          takeawayLeaveRightLayout, takeawayNoOpenTv, takeawayOpenInvoiceTv, takeawayOrderCommitTv,
          takeawayOtherfeeLabelTv, takeawayOtherfeeLy, takeawayOtherfeeTv, takeawayOtherfeeUnitTv,
          takeawayPackageArrow, takeawayPackageTv, takeawayPaywayArrow, takeawayPaywayLayout,
          takeawayPaywayTv, takeawayPlatformAddressTv, takeawayPlatformLocationLayout,
          takeawayPlatformLocationLayoutRl, takeawayPlatformPhoneTv, takeawayPlatformSendLayout,
          takeawayPlatformSendLayoutImg, takeawayPlatformSendMoreIv, takeawayPlatformSendName,
          takeawayPlatformSendTimeLayout, takeawayPlatformSendTimeTagTv, takeawayPlatformSendTimeTv,
          takeawayProtocolLayout, takeawayRemarksArrowIv, takeawayRemarksLayout,
          takeawayRemarksMessageTv, takeawayRemarksTitleTv, takeawaySotreDistanceTv,
          takeawaySotreIcon, takeawaySotreNameTv, takeawayToPayLayout, takeawayToStoreGetAddressTv,
          takeawayToStoreGetLayout, takeawayToStoreGetLayoutImg, takeawayToStoreGetLocationLayout,
          takeawayToStoreGetPhoneEt, takeawayToStoreGetPhoneLayout, takeawayToStoreGetStoreName,
          takeawayToStoreGetTimeLayout, takeawayToStoreGetTimeMoreIv, takeawayToStoreGetTimeTagTv,
          takeawayToStoreGetTimeTv, takeawayToStoreLayout, takeawayUpstairsCb,
          takeawayUpstairsDescTv, takeawayUpstairsFeeLy, takeawayUpstairsFeeSubview,
          takeawayUpstairsFeeTv, takeawayUpstairsFeeUnitTv, takeawayUpstairsLabelTv, tvCopeMoney,
          tvCopeName, usePackageLl);
    }
    // getResourceName turns the numeric id left by the failed step into its full
    // package:type/entry name, such as one ending in id/fav_money_tv for the earlier example, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced. Code that wraps bind
    // must catch this type to handle an incomplete layout, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against
   * and are not applied as LayoutParams. The result stays detached until the caller sets it as
   * content or adds it to a container.
   */
  @NonNull
  public static TakeawayCommitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the three-argument form is
    // never taken and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. parent may be null only when
   * attachToParent is false; with true and a null parent, parent.addView throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static TakeawayCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the inflater uses parent only
    // to build LayoutParams and returns the layout's own root rather than parent. The addView call
    // below does any attaching.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_commit_order_layout, parent, false);
    // Attaching happens before bind runs, so if bind throws for a missing id, the inflated view
    // has already been added to parent.
    if (attachToParent) {
      // addView keeps the LayoutParams the inflater derived from parent, so the root's
      // layout_width, layout_height and similar attributes take effect in this branch.
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups stay inside this layout even when
    // parent holds other views with the same ids.
    return bind(root);
  }
}
