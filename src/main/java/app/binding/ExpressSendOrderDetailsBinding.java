/*
 * Turns the express-send order details layout into one object that holds typed references to its
 * child views, so callers need no per-view lookups. Callers start either with inflate, which
 * inflates R.layout.express_send_activity_order_details and can attach it to a parent, or with
 * bind on a root that is already inflated; both paths end in bind. bind looks up each required ID
 * in a fixed order inside a labeled block and calls the constructor only after all of them are
 * found; the constructor stores them in final fields. A nested binding for the included fee view
 * is built during the same pass. A missing ID ends the pass with a NullPointerException naming
 * that resource, so bind never returns a partly filled binding.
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


/**
 * Instances are fixed holders: every field is final and set once by the constructor, so a layout
 * inflated again needs a new binding object.
 */
public final class ExpressSendOrderDetailsBinding {
  /**
   * Root of the layout. bind fills it by casting the view it was given, so the layout's top-level
   * element must be a RelativeLayout or bind fails with ClassCastException at its final step.
   */
  public final RelativeLayout rootLayout;

  public final TextView actuallyMoneyTv;

  public final TextView addOrderTimeTv;

  public final RelativeLayout bfeeRl;

  public final TextView bfeeTv;

  public final LinearLayout bottomLayout;

  public final LinearLayout btnLl;

  public final RelativeLayout couponFeeRl;

  public final TextView couponFeeTv;

  public final TextView deliveryCountTv;

  public final TextView deliveryGoodsInfoTv;

  public final TextView deliveryJiFeeTv;

  public final TextView deliveryJiTimeTv;

  public final LinearLayout deliveryLl;

  public final TextView deliveryNameTv;

  public final TextView deliverySendOrderNoTv;

  public final TextView deliverySendOrderStatusTv;

  public final TextView deliverySendOrderTimeTv;

  public final TextView deliveryServiceTv;

  public final TextView deliverySpecialTv;

  public final TextView deliveryTypeTv;

  public final RelativeLayout difFeeRl;

  public final TextView difFeeTv;

  public final RelativeLayout distanceFeeRl;

  public final TextView distanceFeeTv;

  /**
   * Holds a nested binding rather than a view. bind finds the view with ID fee and passes it to
   * DifferenceMoneyBinding.bind, so the views inside that included layout are reached through this
   * object.
   */
  public final DifferenceMoneyBinding feeBinding;

  public final RelativeLayout firstFeeRl;

  public final TextView firstFeeTv;

  public final RelativeLayout getAddressImportRl;

  public final RelativeLayout getAddressRl;

  public final TextView getAddressTv;

  public final ImageView getImg;

  public final TextView getNameTv;

  public final TextView getPhoneTv;

  public final TextView goodsTypeTv;

  public final ImageView ivArrow;

  public final TextView kefuPhoneTv;

  /**
   * bind casts the view with ID kefu_rl to LinearLayout, so changing that element's class in the
   * layout needs a matching change to this field and to the cast.
   */
  public final LinearLayout kefuRl;

  public final TextView kefuStrTv;

  public final TextView orderBtnTv1;

  public final TextView orderBtnTv2;

  public final TextView orderNoTv;

  public final TextView orderStateDescribeTv;

  public final ImageView orderStateImg;

  public final RelativeLayout orderStateRl;

  public final TextView orderStateTv;

  public final TextView payWayTv;

  public final LinearLayout paymentLl;

  /**
   * Pull-to-refresh container from the handmark library, bound from the ID refreshlayout. bind
   * casts to PullToRefreshScrollView, so the layout element must be that class or a subclass.
   */
  public final PullToRefreshScrollView refreshLayout;

  public final RelativeLayout remarkRl;

  public final TextView remarkStrTv;

  public final TextView remarkTv;

  public final RelativeLayout rlExpressSendStatus;

  public final RelativeLayout sendAddressImportRl;

  public final RelativeLayout sendAddressRl;

  public final TextView sendAddressTv;

  public final TextView sendNameTv;

  public final TextView sendPhoneTv;

  public final ImageView senderChatIv;

  public final LinearLayout senderChatLy;

  public final TextView senderNameTv;

  public final TextView senderPhoneTv;

  public final RelativeLayout senderRl;

  public final TextView senderStrTv;

  public final TextView serviceOrderTimeTv;

  /**
   * Bound from the ID shipping_fee_769. The field name drops the _769 suffix, so renaming either
   * the field or the ID needs the other kept in step.
   */
  public final TextView shippingFee;

  /**
   * Bound from the ID sned_img, and the field keeps that spelling. A rename on one side needs the
   * matching change on the other.
   */
  public final ImageView snedImg;

  public final RelativeLayout speciallyFeeRl;

  public final TextView speciallyFeeTv;

  public final LinearLayout supportChatLl;

  public final LinearLayout supportTelLl;

  public final RelativeLayout tipFeeRl;

  public final TextView tipFeeTv;

  public final TextView totalMoneyTv;

  public final ImageView voucherIv;

  public final RelativeLayout voucherRl;

  public final TextView voucherStrTv;

  public final TextView voucherTv;

  public final RelativeLayout weightFeeRl;

  public final TextView weightFeeTv;

  /**
   * Does no checking of its own and only stores its arguments. bind calls it only after every
   * lookup has returned non-null, so a binding made by bind has each view field set, while a
   * direct caller could pass null. Arguments are positional and many share a type, so two swapped
   * TextViews would still compile and silently bind the wrong views.
   */
  public ExpressSendOrderDetailsBinding(RelativeLayout rootView,
      TextView actuallyMoneyTv, TextView addOrderTimeTv,
      RelativeLayout bfeeRl, TextView bfeeTv,
      LinearLayout bottomLayout, LinearLayout btnLl,
      RelativeLayout couponFeeRl, TextView couponFeeTv,
      TextView deliveryCountTv, TextView deliveryGoodsInfoTv,
      TextView deliveryJiFeeTv, TextView deliveryJiTimeTv,
      LinearLayout deliveryLl, TextView deliveryNameTv,
      TextView deliverySendOrderNoTv, TextView deliverySendOrderStatusTv,
      TextView deliverySendOrderTimeTv, TextView deliveryServiceTv,
      TextView deliverySpecialTv, TextView deliveryTypeTv,
      RelativeLayout difFeeRl, TextView difFeeTv,
      RelativeLayout distanceFeeRl, TextView distanceFeeTv,
      DifferenceMoneyBinding feeBinding, RelativeLayout firstFeeRl,
      TextView firstFeeTv, RelativeLayout getAddressImportRl,
      RelativeLayout getAddressRl, TextView getAddressTv,
      ImageView getImg, TextView getNameTv, TextView getPhoneTv,
      TextView goodsTypeTv, ImageView ivArrow, TextView kefuPhoneTv,
      LinearLayout kefuRl, TextView kefuStrTv, TextView orderBtnTv1,
      TextView orderBtnTv2, TextView orderNoTv,
      TextView orderStateDescribeTv, ImageView orderStateImg,
      RelativeLayout orderStateRl, TextView orderStateTv,
      TextView payWayTv, LinearLayout paymentLl,
      PullToRefreshScrollView refreshLayout, RelativeLayout remarkRl,
      TextView remarkStrTv, TextView remarkTv,
      RelativeLayout rlExpressSendStatus, RelativeLayout sendAddressImportRl,
      RelativeLayout sendAddressRl, TextView sendAddressTv,
      TextView sendNameTv, TextView sendPhoneTv, ImageView senderChatIv,
      LinearLayout senderChatLy, TextView senderNameTv,
      TextView senderPhoneTv, RelativeLayout senderRl,
      TextView senderStrTv, TextView serviceOrderTimeTv,
      TextView shippingFee, ImageView snedImg,
      RelativeLayout speciallyFeeRl, TextView speciallyFeeTv,
      LinearLayout supportChatLl, LinearLayout supportTelLl,
      RelativeLayout tipFeeRl, TextView tipFeeTv,
      TextView totalMoneyTv, ImageView voucherIv,
      RelativeLayout voucherRl, TextView voucherStrTv,
      TextView voucherTv, RelativeLayout weightFeeRl,
      TextView weightFeeTv) {
    // The rootView parameter is stored under the name rootLayout, which getRoot returns.
    this.rootLayout = rootView;
    this.actuallyMoneyTv = actuallyMoneyTv;
    this.addOrderTimeTv = addOrderTimeTv;
    this.bfeeRl = bfeeRl;
    this.bfeeTv = bfeeTv;
    this.bottomLayout = bottomLayout;
    this.btnLl = btnLl;
    this.couponFeeRl = couponFeeRl;
    this.couponFeeTv = couponFeeTv;
    this.deliveryCountTv = deliveryCountTv;
    this.deliveryGoodsInfoTv = deliveryGoodsInfoTv;
    this.deliveryJiFeeTv = deliveryJiFeeTv;
    this.deliveryJiTimeTv = deliveryJiTimeTv;
    this.deliveryLl = deliveryLl;
    this.deliveryNameTv = deliveryNameTv;
    this.deliverySendOrderNoTv = deliverySendOrderNoTv;
    this.deliverySendOrderStatusTv = deliverySendOrderStatusTv;
    this.deliverySendOrderTimeTv = deliverySendOrderTimeTv;
    this.deliveryServiceTv = deliveryServiceTv;
    this.deliverySpecialTv = deliverySpecialTv;
    this.deliveryTypeTv = deliveryTypeTv;
    this.difFeeRl = difFeeRl;
    this.difFeeTv = difFeeTv;
    this.distanceFeeRl = distanceFeeRl;
    this.distanceFeeTv = distanceFeeTv;
    // Stores the nested binding object for the fee view, not a View.
    this.feeBinding = feeBinding;
    this.firstFeeRl = firstFeeRl;
    this.firstFeeTv = firstFeeTv;
    this.getAddressImportRl = getAddressImportRl;
    this.getAddressRl = getAddressRl;
    this.getAddressTv = getAddressTv;
    this.getImg = getImg;
    this.getNameTv = getNameTv;
    this.getPhoneTv = getPhoneTv;
    this.goodsTypeTv = goodsTypeTv;
    this.ivArrow = ivArrow;
    this.kefuPhoneTv = kefuPhoneTv;
    this.kefuRl = kefuRl;
    this.kefuStrTv = kefuStrTv;
    this.orderBtnTv1 = orderBtnTv1;
    this.orderBtnTv2 = orderBtnTv2;
    this.orderNoTv = orderNoTv;
    this.orderStateDescribeTv = orderStateDescribeTv;
    this.orderStateImg = orderStateImg;
    this.orderStateRl = orderStateRl;
    this.orderStateTv = orderStateTv;
    this.payWayTv = payWayTv;
    this.paymentLl = paymentLl;
    this.refreshLayout = refreshLayout;
    this.remarkRl = remarkRl;
    this.remarkStrTv = remarkStrTv;
    this.remarkTv = remarkTv;
    this.rlExpressSendStatus = rlExpressSendStatus;
    this.sendAddressImportRl = sendAddressImportRl;
    this.sendAddressRl = sendAddressRl;
    this.sendAddressTv = sendAddressTv;
    this.sendNameTv = sendNameTv;
    this.sendPhoneTv = sendPhoneTv;
    this.senderChatIv = senderChatIv;
    this.senderChatLy = senderChatLy;
    this.senderNameTv = senderNameTv;
    this.senderPhoneTv = senderPhoneTv;
    this.senderRl = senderRl;
    this.senderStrTv = senderStrTv;
    this.serviceOrderTimeTv = serviceOrderTimeTv;
    this.shippingFee = shippingFee;
    this.snedImg = snedImg;
    this.speciallyFeeRl = speciallyFeeRl;
    this.speciallyFeeTv = speciallyFeeTv;
    this.supportChatLl = supportChatLl;
    this.supportTelLl = supportTelLl;
    this.tipFeeRl = tipFeeRl;
    this.tipFeeTv = tipFeeTv;
    this.totalMoneyTv = totalMoneyTv;
    this.voucherIv = voucherIv;
    this.voucherRl = voucherRl;
    this.voucherStrTv = voucherStrTv;
    this.voucherTv = voucherTv;
    this.weightFeeRl = weightFeeRl;
    this.weightFeeTv = weightFeeTv;
  }

  /**
   * Returns the RelativeLayout that bind received, so the caller gets the root as its concrete
   * type without a cast.
   */
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. Because no parent is given, the root element's
   * layout_ attributes are not turned into layout params, and the caller must add the root to a
   * view hierarchy itself.
   */
  public static ExpressSendOrderDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used
   * directly for addView.
   */
  public static ExpressSendOrderDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the inflated root itself
    // rather than the parent. A non-null parent still supplies layout params for that root.
    // Attaching is done by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.express_send_activity_order_details, parent, false);
    // Adding after inflation has the same effect as inflating with attachToRoot true, while root
    // still points at the new view and not at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here. If a required ID is missing, bind throws after addView has
    // already run, so the half-set-up view stays attached to parent.
    return bind(root);
  }

  // Looks up every required child view; the first missing one aborts with its resource name.
  public static ExpressSendOrderDetailsBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed. Each step assigns it before searching.
    int id;
    // Labeled block used as a forward jump. Any break missingId skips the remaining lookups and
    // the constructor call and lands at the error path after the block. The return at the end is
    // the only way out of the block other than the break.
    missingId: {
      // Lookups run in a fixed order that matches the field list, so when several IDs are missing
      // only the first in this sequence is reported. For example, with both bfee_tv and voucher_tv
      // absent, the message names bfee_tv.
      id = R.id.actually_money_tv;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view has the ID. A found view of another class fails this cast with
      // ClassCastException instead of reaching the missing-ID message.
      TextView actuallyMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actuallyMoneyTv == null) {
        break missingId;
      }

      id = R.id.add_order_time_tv;
      TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrderTimeTv == null) {
        break missingId;
      }

      // Trace of the failure path: if actually_money_tv and add_order_time_tv are found but
      // bfee_rl is not, id holds R.id.bfee_rl when the break runs, and the thrown message ends
      // with that resource's name.
      id = R.id.bfee_rl;
      RelativeLayout bfeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bfeeRl == null) {
        break missingId;
      }

      id = R.id.bfee_tv;
      TextView bfeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bfeeTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.coupon_fee_rl;
      RelativeLayout couponFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponFeeRl == null) {
        break missingId;
      }

      id = R.id.coupon_fee_tv;
      TextView couponFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponFeeTv == null) {
        break missingId;
      }

      id = R.id.delivery_count_tv;
      TextView deliveryCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryCountTv == null) {
        break missingId;
      }

      id = R.id.delivery_goods_info_tv;
      TextView deliveryGoodsInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryGoodsInfoTv == null) {
        break missingId;
      }

      id = R.id.delivery_ji_fee_tv;
      TextView deliveryJiFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryJiFeeTv == null) {
        break missingId;
      }

      id = R.id.delivery_ji_time_tv;
      TextView deliveryJiTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryJiTimeTv == null) {
        break missingId;
      }

      id = R.id.delivery_ll;
      LinearLayout deliveryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryLl == null) {
        break missingId;
      }

      id = R.id.delivery_name_tv;
      TextView deliveryNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryNameTv == null) {
        break missingId;
      }

      id = R.id.delivery_send_order_no_tv;
      TextView deliverySendOrderNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliverySendOrderNoTv == null) {
        break missingId;
      }

      id = R.id.delivery_send_order_status_tv;
      TextView deliverySendOrderStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliverySendOrderStatusTv == null) {
        break missingId;
      }

      id = R.id.delivery_send_order_time_tv;
      TextView deliverySendOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliverySendOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.delivery_service_tv;
      TextView deliveryServiceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryServiceTv == null) {
        break missingId;
      }

      id = R.id.delivery_special_tv;
      TextView deliverySpecialTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliverySpecialTv == null) {
        break missingId;
      }

      id = R.id.delivery_type_tv;
      TextView deliveryTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeTv == null) {
        break missingId;
      }

      id = R.id.dif_fee_rl;
      RelativeLayout difFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (difFeeRl == null) {
        break missingId;
      }

      id = R.id.dif_fee_tv;
      TextView difFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (difFeeTv == null) {
        break missingId;
      }

      id = R.id.distance_fee_rl;
      RelativeLayout distanceFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (distanceFeeRl == null) {
        break missingId;
      }

      id = R.id.distance_fee_tv;
      TextView distanceFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceFeeTv == null) {
        break missingId;
      }

      // The fee ID is looked up as a plain View because it is the root of an included layout with
      // its own binding class. The null check comes before the nested bind, so a missing include
      // is reported here under the fee ID.
      id = R.id.fee;
      View feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises leaves this
      // method directly, bypassing the break and the message built after the block.
      DifferenceMoneyBinding feeBinding = DifferenceMoneyBinding.bind(feeView);

      id = R.id.first_fee_rl;
      RelativeLayout firstFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFeeRl == null) {
        break missingId;
      }

      id = R.id.first_fee_tv;
      TextView firstFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstFeeTv == null) {
        break missingId;
      }

      id = R.id.get_address_import_rl;
      RelativeLayout getAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (getAddressImportRl == null) {
        break missingId;
      }

      id = R.id.get_address_rl;
      RelativeLayout getAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (getAddressRl == null) {
        break missingId;
      }

      id = R.id.get_address_tv;
      TextView getAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getAddressTv == null) {
        break missingId;
      }

      id = R.id.get_img;
      ImageView getImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (getImg == null) {
        break missingId;
      }

      id = R.id.get_name_tv;
      TextView getNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getNameTv == null) {
        break missingId;
      }

      id = R.id.get_phone_tv;
      TextView getPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getPhoneTv == null) {
        break missingId;
      }

      id = R.id.goods_type_tv;
      TextView goodsTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.kefu_phone_tv;
      TextView kefuPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kefuPhoneTv == null) {
        break missingId;
      }

      // The view with ID kefu_rl is cast to LinearLayout here, matching the field's declared type.
      id = R.id.kefu_rl;
      LinearLayout kefuRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (kefuRl == null) {
        break missingId;
      }

      id = R.id.kefu_str_tv;
      TextView kefuStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kefuStrTv == null) {
        break missingId;
      }

      id = R.id.order_btn_tv1;
      TextView orderBtnTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderBtnTv1 == null) {
        break missingId;
      }

      id = R.id.order_btn_tv2;
      TextView orderBtnTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderBtnTv2 == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_state_describe_tv;
      TextView orderStateDescribeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderStateDescribeTv == null) {
        break missingId;
      }

      id = R.id.order_state_img;
      ImageView orderStateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderStateImg == null) {
        break missingId;
      }

      id = R.id.order_state_rl;
      RelativeLayout orderStateRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderStateRl == null) {
        break missingId;
      }

      id = R.id.order_state_tv;
      TextView orderStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderStateTv == null) {
        break missingId;
      }

      id = R.id.pay_way_tv;
      TextView payWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payWayTv == null) {
        break missingId;
      }

      id = R.id.payment_ll;
      LinearLayout paymentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentLl == null) {
        break missingId;
      }

      // The ID is refreshlayout, all lowercase, while the field is refreshLayout. The cast
      // requires the element to be a PullToRefreshScrollView or a subclass.
      id = R.id.refreshlayout;
      PullToRefreshScrollView refreshLayout = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remark_rl;
      RelativeLayout remarkRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (remarkRl == null) {
        break missingId;
      }

      id = R.id.remark_str_tv;
      TextView remarkStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkStrTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.rl_express_send_status;
      RelativeLayout rlExpressSendStatus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExpressSendStatus == null) {
        break missingId;
      }

      id = R.id.send_address_import_rl;
      RelativeLayout sendAddressImportRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendAddressImportRl == null) {
        break missingId;
      }

      id = R.id.send_address_rl;
      RelativeLayout sendAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendAddressRl == null) {
        break missingId;
      }

      id = R.id.send_address_tv;
      TextView sendAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAddressTv == null) {
        break missingId;
      }

      id = R.id.send_name_tv;
      TextView sendNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendNameTv == null) {
        break missingId;
      }

      id = R.id.send_phone_tv;
      TextView sendPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneTv == null) {
        break missingId;
      }

      id = R.id.sender_chat_iv;
      ImageView senderChatIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (senderChatIv == null) {
        break missingId;
      }

      id = R.id.sender_chat_ly;
      LinearLayout senderChatLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (senderChatLy == null) {
        break missingId;
      }

      id = R.id.sender_name_tv;
      TextView senderNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderNameTv == null) {
        break missingId;
      }

      id = R.id.sender_phone_tv;
      TextView senderPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderPhoneTv == null) {
        break missingId;
      }

      id = R.id.sender_rl;
      RelativeLayout senderRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (senderRl == null) {
        break missingId;
      }

      id = R.id.sender_str_tv;
      TextView senderStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderStrTv == null) {
        break missingId;
      }

      id = R.id.service_order_time_tv;
      TextView serviceOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderTimeTv == null) {
        break missingId;
      }

      // This ID carries a _769 suffix that the field name shippingFee drops. A rename of the ID in
      // the layout must be reflected here as well.
      id = R.id.shipping_fee_769;
      TextView shippingFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      // The ID sned_img is used exactly as it is spelled in R.
      id = R.id.sned_img;
      ImageView snedImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (snedImg == null) {
        break missingId;
      }

      id = R.id.specially_fee_rl;
      RelativeLayout speciallyFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (speciallyFeeRl == null) {
        break missingId;
      }

      id = R.id.specially_fee_tv;
      TextView speciallyFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speciallyFeeTv == null) {
        break missingId;
      }

      id = R.id.support_chat_ll;
      LinearLayout supportChatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (supportChatLl == null) {
        break missingId;
      }

      id = R.id.support_tel_ll;
      LinearLayout supportTelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (supportTelLl == null) {
        break missingId;
      }

      id = R.id.tip_fee_rl;
      RelativeLayout tipFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipFeeRl == null) {
        break missingId;
      }

      id = R.id.tip_fee_tv;
      TextView tipFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipFeeTv == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      id = R.id.voucher_iv;
      ImageView voucherIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voucherIv == null) {
        break missingId;
      }

      id = R.id.voucher_rl;
      RelativeLayout voucherRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (voucherRl == null) {
        break missingId;
      }

      id = R.id.voucher_str_tv;
      TextView voucherStrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherStrTv == null) {
        break missingId;
      }

      id = R.id.voucher_tv;
      TextView voucherTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherTv == null) {
        break missingId;
      }

      id = R.id.weight_fee_rl;
      RelativeLayout weightFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightFeeRl == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required child view was found and cast.
      id = R.id.weight_fee_tv;
      TextView weightFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightFeeTv == null) {
        break missingId;
      }

      // The root cast happens only here, after all child lookups, so a root of the wrong class is
      // caught last and raises ClassCastException rather than the missing-ID message. The
      // arguments follow the constructor's parameter order exactly.
      return new ExpressSendOrderDetailsBinding((RelativeLayout) rootView, actuallyMoneyTv,
          addOrderTimeTv, bfeeRl, bfeeTv, bottomLayout, btnLl, couponFeeRl, couponFeeTv,
          deliveryCountTv, deliveryGoodsInfoTv, deliveryJiFeeTv, deliveryJiTimeTv, deliveryLl,
          deliveryNameTv, deliverySendOrderNoTv, deliverySendOrderStatusTv, deliverySendOrderTimeTv,
          deliveryServiceTv, deliverySpecialTv, deliveryTypeTv, difFeeRl, difFeeTv, distanceFeeRl,
          distanceFeeTv, feeBinding, firstFeeRl, firstFeeTv, getAddressImportRl, getAddressRl,
          getAddressTv, getImg, getNameTv, getPhoneTv, goodsTypeTv, ivArrow, kefuPhoneTv, kefuRl,
          kefuStrTv, orderBtnTv1, orderBtnTv2, orderNoTv, orderStateDescribeTv, orderStateImg,
          orderStateRl, orderStateTv, payWayTv, paymentLl, refreshLayout, remarkRl, remarkStrTv,
          remarkTv, rlExpressSendStatus, sendAddressImportRl, sendAddressRl, sendAddressTv,
          sendNameTv, sendPhoneTv, senderChatIv, senderChatLy, senderNameTv, senderPhoneTv,
          senderRl, senderStrTv, serviceOrderTimeTv, shippingFee, snedImg, speciallyFeeRl,
          speciallyFeeTv, supportChatLl, supportTelLl, tipFeeRl, tipFeeTv, totalMoneyTv, voucherIv,
          voucherRl, voucherStrTv, voucherTv, weightFeeRl, weightFeeTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form, for example one ending in id/bfee_rl, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a binding with unset views. Catching
    // this exception is the only way a caller can carry on after binding a layout that lacks a
    // required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
