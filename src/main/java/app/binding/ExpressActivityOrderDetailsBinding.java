/*
 * Binds the views of the express_activity_order_details layout to typed final fields, so callers
 * can reach each widget without looking it up again. Control enters through one of the two inflate
 * overloads, which inflate the layout and pass its root to bind, or goes straight to bind when a
 * view tree already exists. bind resolves each child id in a fixed order and casts each hit to its
 * declared widget type. It then hands the root and all sixty-three children to the constructor,
 * which only stores them. The object holds no other state, and every field is final once built.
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


/**
 * Holds one reference for each required view of the layout. bind is the path that checks every
 * lookup before it calls the public constructor; code that calls the constructor directly must
 * supply valid views itself.
 */
public final class ExpressActivityOrderDetailsBinding {
  /**
   * The layout's top view. bind casts the given root to RelativeLayout, so a layout whose top
   * element is another type fails with a ClassCastException rather than with the missing-ID error.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView actuallyMoneyTv;

  @NonNull
  public final TextView addOrderTimeTv;

  @NonNull
  public final RelativeLayout bfeeRl;

  @NonNull
  public final TextView bfeeTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final RelativeLayout couponFeeRl;

  @NonNull
  public final TextView couponFeeTv;

  @NonNull
  public final TextView deliveryCountTv;

  @NonNull
  public final LinearLayout deliveryLl;

  @NonNull
  public final TextView deliveryTypeTv;

  @NonNull
  public final RelativeLayout difFeeRl;

  @NonNull
  public final TextView difFeeTv;

  @NonNull
  public final RelativeLayout distanceFeeRl;

  @NonNull
  public final TextView distanceFeeTv;

  @NonNull
  public final RelativeLayout firstFeeRl;

  @NonNull
  public final TextView firstFeeTv;

  @NonNull
  public final RelativeLayout getAddressImportRl;

  @NonNull
  public final RelativeLayout getAddressRl;

  @NonNull
  public final TextView getAddressTv;

  @NonNull
  public final ImageView getImg;

  @NonNull
  public final TextView goodsTypeTv;

  @NonNull
  public final TextView kefuPhoneTv;

  /**
   * Declared as LinearLayout even though the name ends in Rl. bind casts the kefu_rl view to
   * LinearLayout, so changing that element's type in the layout means changing this field, the
   * constructor parameter and the cast in bind together.
   */
  @NonNull
  public final LinearLayout kefuRl;

  @NonNull
  public final TextView kefuStrTv;

  /**
   * order_btn_tv1 and order_btn_tv2 are separate ids that are looked up independently. Both must
   * exist in the layout, or bind fails on whichever comes first.
   */
  @NonNull
  public final TextView orderBtnTv1;

  @NonNull
  public final TextView orderBtnTv2;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderStateDescribeTv;

  @NonNull
  public final ImageView orderStateImg;

  @NonNull
  public final RelativeLayout orderStateRl;

  @NonNull
  public final TextView orderStateTv;

  @NonNull
  public final TextView payWayTv;

  @NonNull
  public final LinearLayout paymentLl;

  /**
   * Bound from R.id.refreshlayout, which is spelled all in lowercase, unlike this field. It is the
   * only field whose type comes from the pull-to-refresh library rather than from the platform
   * widgets.
   */
  @NonNull
  public final PullToRefreshScrollView refreshLayout;

  @NonNull
  public final RelativeLayout remarkRl;

  @NonNull
  public final TextView remarkStrTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final RelativeLayout sendAddressImportRl;

  @NonNull
  public final RelativeLayout sendAddressRl;

  @NonNull
  public final TextView sendAddressTv;

  @NonNull
  public final TextView sendNameTv;

  @NonNull
  public final TextView sendPhoneTv;

  @NonNull
  public final ImageView senderChatIv;

  @NonNull
  public final LinearLayout senderChatLy;

  @NonNull
  public final TextView senderNameTv;

  @NonNull
  public final TextView senderPhoneTv;

  @NonNull
  public final RelativeLayout senderRl;

  @NonNull
  public final TextView senderStrTv;

  @NonNull
  public final TextView serviceOrderTimeTv;

  /**
   * Bound from R.id.shipping_fee_769, whose name lacks the _tv suffix that the field carries. A
   * search of the layout for shipping_fee_769_tv therefore finds nothing.
   */
  @NonNull
  public final TextView shippingFee769Tv;

  /**
   * Bound from R.id.sned_img; the field keeps that spelling as snedImg, so renaming either side
   * means updating the lookup in bind.
   */
  @NonNull
  public final ImageView snedImg;

  /**
   * Bound from R.id.specially_fee_rl; the field name drops the ly. specialFeeTv below pairs with
   * specially_fee_tv in the same way.
   */
  @NonNull
  public final RelativeLayout specialFeeRl;

  @NonNull
  public final TextView specialFeeTv;

  @NonNull
  public final RelativeLayout tipFeeRl;

  @NonNull
  public final TextView tipFeeTv;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final ImageView voucherIv;

  @NonNull
  public final RelativeLayout voucherRl;

  @NonNull
  public final TextView voucherStrTv;

  @NonNull
  public final TextView voucherTv;

  @NonNull
  public final RelativeLayout weightFeeRl;

  @NonNull
  public final TextView weightFeeTv;

  public ExpressActivityOrderDetailsBinding(@NonNull RelativeLayout root,
      @NonNull TextView actuallyMoneyTv, @NonNull TextView addOrderTimeTv,
      @NonNull RelativeLayout bfeeRl, @NonNull TextView bfeeTv,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout btnLl,
      @NonNull RelativeLayout couponFeeRl, @NonNull TextView couponFeeTv,
      @NonNull TextView deliveryCountTv, @NonNull LinearLayout deliveryLl,
      @NonNull TextView deliveryTypeTv, @NonNull RelativeLayout difFeeRl, @NonNull TextView difFeeTv,
      @NonNull RelativeLayout distanceFeeRl, @NonNull TextView distanceFeeTv,
      @NonNull RelativeLayout firstFeeRl, @NonNull TextView firstFeeTv,
      @NonNull RelativeLayout getAddressImportRl, @NonNull RelativeLayout getAddressRl,
      @NonNull TextView getAddressTv, @NonNull ImageView getImg, @NonNull TextView goodsTypeTv,
      @NonNull TextView kefuPhoneTv, @NonNull LinearLayout kefuRl, @NonNull TextView kefuStrTv,
      @NonNull TextView orderBtnTv1, @NonNull TextView orderBtnTv2, @NonNull TextView orderNoTv,
      @NonNull TextView orderStateDescribeTv, @NonNull ImageView orderStateImg,
      @NonNull RelativeLayout orderStateRl, @NonNull TextView orderStateTv,
      @NonNull TextView payWayTv, @NonNull LinearLayout paymentLl,
      @NonNull PullToRefreshScrollView refreshLayout, @NonNull RelativeLayout remarkRl,
      @NonNull TextView remarkStrTv, @NonNull TextView remarkTv,
      @NonNull RelativeLayout sendAddressImportRl, @NonNull RelativeLayout sendAddressRl,
      @NonNull TextView sendAddressTv, @NonNull TextView sendNameTv, @NonNull TextView sendPhoneTv,
      @NonNull ImageView senderChatIv, @NonNull LinearLayout senderChatLy,
      @NonNull TextView senderNameTv, @NonNull TextView senderPhoneTv,
      @NonNull RelativeLayout senderRl, @NonNull TextView senderStrTv,
      @NonNull TextView serviceOrderTimeTv, @NonNull TextView shippingFee769Tv,
      @NonNull ImageView snedImg, @NonNull RelativeLayout specialFeeRl,
      @NonNull TextView specialFeeTv, @NonNull RelativeLayout tipFeeRl, @NonNull TextView tipFeeTv,
      @NonNull TextView totalMoneyTv, @NonNull ImageView voucherIv,
      @NonNull RelativeLayout voucherRl, @NonNull TextView voucherStrTv,
      @NonNull TextView voucherTv, @NonNull RelativeLayout weightFeeRl,
      @NonNull TextView weightFeeTv) {
    // The assignments follow the parameter order, which must also match the argument order of the
    // constructor call in bind.
    this.root = root;
    this.actuallyMoneyTv = actuallyMoneyTv;
    this.addOrderTimeTv = addOrderTimeTv;
    this.bfeeRl = bfeeRl;
    this.bfeeTv = bfeeTv;
    this.bottomLayout = bottomLayout;
    this.btnLl = btnLl;
    this.couponFeeRl = couponFeeRl;
    this.couponFeeTv = couponFeeTv;
    this.deliveryCountTv = deliveryCountTv;
    this.deliveryLl = deliveryLl;
    this.deliveryTypeTv = deliveryTypeTv;
    this.difFeeRl = difFeeRl;
    this.difFeeTv = difFeeTv;
    this.distanceFeeRl = distanceFeeRl;
    this.distanceFeeTv = distanceFeeTv;
    this.firstFeeRl = firstFeeRl;
    this.firstFeeTv = firstFeeTv;
    this.getAddressImportRl = getAddressImportRl;
    this.getAddressRl = getAddressRl;
    this.getAddressTv = getAddressTv;
    this.getImg = getImg;
    this.goodsTypeTv = goodsTypeTv;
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
    this.shippingFee769Tv = shippingFee769Tv;
    this.snedImg = snedImg;
    this.specialFeeRl = specialFeeRl;
    this.specialFeeTv = specialFeeTv;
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
   * Returns the same root the constructor received, typed as RelativeLayout. After inflate, this
   * is the freshly inflated view, which can be passed to setContentView or added to a container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. The inflated root
   * stays detached, and without a parent the layout_ attributes on the root element are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ExpressActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the real parent so that the root's layout_ attributes become LayoutParams for
   * that parent type, but always with attachToRoot false. With true, LayoutInflater would return
   * the parent instead of the inflated view, and bind would search the wrong tree. Attaching is
   * done by hand afterwards. When attachToParent is true, the parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static ExpressActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, inflation still succeeds, but the root gets no LayoutParams until
    // something else adds it to a container.
    View root = inflater.inflate(R.layout.express_activity_order_details, parent, false);
    // addView with no index appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and that holds all sixty-three ids below
   * it. A view that is found but has another class fails its cast with a ClassCastException. An id
   * that is not found at all ends in the NullPointerException after the block.
   */
  @NonNull
  public static ExpressActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an error.
    int id;
    // The labeled block works as a forward jump. Each break missingId skips the constructor call
    // and lands on the error code after the block, with id still holding the id whose lookup
    // failed. That is why id is assigned before each lookup rather than passed inline.
    missingId: {
      // Lookups run in a fixed order that follows the field names, and only the first absent id is
      // reported. For example, if bfee_tv and tip_fee_tv are both absent, the chain stops at
      // bfee_tv and the message names only that one, so repairing a layout may take several runs.
      id = R.id.actually_money_tv;
      TextView actuallyMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant of rootView carries the id. The id of
      // rootView itself is not matched, so a required id placed on the root element would still
      // count as missing.
      if (actuallyMoneyTv == null) {
        break missingId;
      }

      id = R.id.add_order_time_tv;
      TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrderTimeTv == null) {
        break missingId;
      }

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

      id = R.id.delivery_ll;
      LinearLayout deliveryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryLl == null) {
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

      id = R.id.goods_type_tv;
      TextView goodsTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeTv == null) {
        break missingId;
      }

      id = R.id.kefu_phone_tv;
      TextView kefuPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kefuPhoneTv == null) {
        break missingId;
      }

      // kefu_rl is cast to LinearLayout, matching the field type rather than its Rl suffix. A
      // RelativeLayout with this id would throw a ClassCastException here.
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

      // The id here is refreshlayout in lowercase. The cast requires the library scroll view, so a
      // plain ScrollView declared under this id fails with a ClassCastException instead of the
      // missing-ID error.
      id = R.id.refreshlayout;
      PullToRefreshScrollView refreshLayout =
          (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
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

      // Note the id shipping_fee_769 without a _tv suffix; it feeds the shippingFee769Tv field.
      id = R.id.shipping_fee_769;
      TextView shippingFee769Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFee769Tv == null) {
        break missingId;
      }

      id = R.id.sned_img;
      ImageView snedImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (snedImg == null) {
        break missingId;
      }

      // The layout ids use specially_ while the fields use special, for both this RelativeLayout
      // and the TextView below.
      id = R.id.specially_fee_rl;
      RelativeLayout specialFeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (specialFeeRl == null) {
        break missingId;
      }

      id = R.id.specially_fee_tv;
      TextView specialFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialFeeTv == null) {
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

      // This is the last lookup. Reaching the return below means all sixty-three children were
      // found and cast to their declared types.
      id = R.id.weight_fee_tv;
      TextView weightFeeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightFeeTv == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child lookup has succeeded. A
      // root of the wrong type therefore passes all the lookups and then throws a
      // ClassCastException at this point. The argument order must match the constructor's
      // parameter list exactly.
      return new ExpressActivityOrderDetailsBinding((RelativeLayout) rootView, actuallyMoneyTv,
          addOrderTimeTv, bfeeRl, bfeeTv, bottomLayout, btnLl, couponFeeRl, couponFeeTv,
          deliveryCountTv, deliveryLl, deliveryTypeTv, difFeeRl, difFeeTv, distanceFeeRl,
          distanceFeeTv, firstFeeRl, firstFeeTv, getAddressImportRl, getAddressRl, getAddressTv,
          getImg, goodsTypeTv, kefuPhoneTv, kefuRl, kefuStrTv, orderBtnTv1, orderBtnTv2, orderNoTv,
          orderStateDescribeTv, orderStateImg, orderStateRl, orderStateTv, payWayTv, paymentLl,
          refreshLayout, remarkRl, remarkStrTv, remarkTv, sendAddressImportRl, sendAddressRl,
          sendAddressTv, sendNameTv, sendPhoneTv, senderChatIv, senderChatLy, senderNameTv,
          senderPhoneTv, senderRl, senderStrTv, serviceOrderTimeTv, shippingFee769Tv, snedImg,
          specialFeeRl, specialFeeTv, tipFeeRl, tipFeeTv, totalMoneyTv, voucherIv, voucherRl,
          voucherStrTv, voucherTv, weightFeeRl, weightFeeTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, ending for example in id/bfee_tv, which is easier to match to the
    // layout than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException. Callers that catch it around inflate or bind
    // should read it as a layout lacking a required id, not as a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
