/*
 * Binds a detail-screen layout whose root is a RelativeLayout to 35 typed child references, two of
 * which are themselves bindings for included sub-layouts. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by resource ID, stops at the first one that is
 * absent, and otherwise assembles the holder through the constructor. The fields are final and
 * assigned once, so a holder stays tied to the view tree it was built from. Binding the same tree
 * again yields a second holder over the same views.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class ActivitySupplyOrderDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assembleBottomFrame;

  @NonNull
  public final LinearLayout callPhoneLayout;

  @NonNull
  public final TextView consumptionCodeTv;

  @NonNull
  public final LinearLayout contactSellerLayout;

  @NonNull
  public final TextView continuePay2Tv;

  @NonNull
  public final TextView continuePayTv;

  @NonNull
  public final TextView deliveryTimeTv;

  @NonNull
  public final LinearLayout detailsBottom2Layout;

  @NonNull
  public final FrameLayout detailsBottomFrameLayout;

  @NonNull
  public final LinearLayout detailsBottomLayout;

  @NonNull
  public final TextView distributionModeTv;

  @NonNull
  public final TextView evaluateOrderTv;

  @NonNull
  public final TextView freightPriceTv;

  @NonNull
  public final RelativeLayout freightTitleRl;

  @NonNull
  public final TextView freightTitleTv;

  /**
   * Holder for the sub-layout under ID head, built by HeadBarBinding.bind from the view found
   * there, so that sub-layout's own children are reached through it rather than through this
   * class.
   */
  @NonNull
  public final HeadBarBinding head;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView intoalNumTv;

  @NonNull
  public final LinearLayout intoalPriceLayout;

  @NonNull
  public final TextView intoalPriceTv;

  @NonNull
  public final TextView invoiceInfoTv;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView payTimeTv;

  @NonNull
  public final IListView prodLv;

  @NonNull
  public final TextView refundOrderTv;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView storeNameTv;

  /**
   * Holder for the sub-layout under ID top, built by AssembleStateBinding.bind in the same way as
   * head.
   */
  @NonNull
  public final AssembleStateBinding top;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPay;

  /**
   * Stores each reference as given, with no checks; the NonNull annotations are advisory, so a
   * direct caller passing null gets no error here, while bind null-checks every child view before
   * calling this.
   */
  public ActivitySupplyOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assembleBottomFrame, @NonNull LinearLayout callPhoneLayout,
      @NonNull TextView consumptionCodeTv, @NonNull LinearLayout contactSellerLayout,
      @NonNull TextView continuePay2Tv, @NonNull TextView continuePayTv,
      @NonNull TextView deliveryTimeTv, @NonNull LinearLayout detailsBottom2Layout,
      @NonNull FrameLayout detailsBottomFrameLayout, @NonNull LinearLayout detailsBottomLayout,
      @NonNull TextView distributionModeTv, @NonNull TextView evaluateOrderTv,
      @NonNull TextView freightPriceTv, @NonNull RelativeLayout freightTitleRl,
      @NonNull TextView freightTitleTv, @NonNull HeadBarBinding head, @NonNull ImageView iconIv,
      @NonNull TextView intoalNumTv, @NonNull LinearLayout intoalPriceLayout,
      @NonNull TextView intoalPriceTv, @NonNull TextView invoiceInfoTv,
      @NonNull LinearLayout llOperate, @NonNull LoadDataView loadDataView,
      @NonNull TextView orderNumberTv, @NonNull TextView orderTimeTv, @NonNull TextView payTimeTv,
      @NonNull IListView prodLv, @NonNull TextView refundOrderTv, @NonNull TextView remarksTv,
      @NonNull LinearLayout storeLayout, @NonNull TextView storeNameTv,
      @NonNull AssembleStateBinding top, @NonNull TextView totalPrice, @NonNull TextView tvCancel,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.assembleBottomFrame = assembleBottomFrame;
    this.callPhoneLayout = callPhoneLayout;
    this.consumptionCodeTv = consumptionCodeTv;
    this.contactSellerLayout = contactSellerLayout;
    this.continuePay2Tv = continuePay2Tv;
    this.continuePayTv = continuePayTv;
    this.deliveryTimeTv = deliveryTimeTv;
    this.detailsBottom2Layout = detailsBottom2Layout;
    this.detailsBottomFrameLayout = detailsBottomFrameLayout;
    this.detailsBottomLayout = detailsBottomLayout;
    this.distributionModeTv = distributionModeTv;
    this.evaluateOrderTv = evaluateOrderTv;
    this.freightPriceTv = freightPriceTv;
    this.freightTitleRl = freightTitleRl;
    this.freightTitleTv = freightTitleTv;
    this.head = head;
    this.iconIv = iconIv;
    this.intoalNumTv = intoalNumTv;
    this.intoalPriceLayout = intoalPriceLayout;
    this.intoalPriceTv = intoalPriceTv;
    this.invoiceInfoTv = invoiceInfoTv;
    this.llOperate = llOperate;
    this.loadDataView = loadDataView;
    this.orderNumberTv = orderNumberTv;
    this.orderTimeTv = orderTimeTv;
    this.payTimeTv = payTimeTv;
    this.prodLv = prodLv;
    this.refundOrderTv = refundOrderTv;
    this.remarksTv = remarksTv;
    this.storeLayout = storeLayout;
    this.storeNameTv = storeNameTv;
    this.top = top;
    this.totalPrice = totalPrice;
    this.tvCancel = tvCancel;
    this.tvPay = tvPay;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root instead of parent, which
    // the RelativeLayout cast in bind needs; parent is still used to create layout params. The
    // view is then added by hand when asked, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_supply_order_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplyOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID it just
    // tried, so the code after the block can name that view; a full pass never falls through,
    // because it ends in a return.
    missingId: {
      // Lookups run in the alphabetical order of their ID names, so when several views are absent,
      // the one whose name sorts first is reported.
      id = R.id.assemble_bottom_frame;
      LinearLayout assembleBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (assembleBottomFrame == null) {
        break missingId;
      }

      id = R.id.call_phone_layout;
      LinearLayout callPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLayout == null) {
        break missingId;
      }

      id = R.id.consumption_code_tv;
      TextView consumptionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (consumptionCodeTv == null) {
        break missingId;
      }

      id = R.id.contact_seller_layout;
      LinearLayout contactSellerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSellerLayout == null) {
        break missingId;
      }

      // continue_pay2_tv is tried before continue_pay_tv because the digit sorts before the
      // underscore; each ID fills its own field.
      id = R.id.continue_pay2_tv;
      TextView continuePay2Tv = ViewBindings.findChildViewById(rootView, id);
      if (continuePay2Tv == null) {
        break missingId;
      }

      id = R.id.continue_pay_tv;
      TextView continuePayTv = ViewBindings.findChildViewById(rootView, id);
      if (continuePayTv == null) {
        break missingId;
      }

      id = R.id.delivery_time_tv;
      TextView deliveryTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeTv == null) {
        break missingId;
      }

      id = R.id.details_bottom2_layout;
      LinearLayout detailsBottom2Layout = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottom2Layout == null) {
        break missingId;
      }

      id = R.id.details_bottom_frame_layout;
      FrameLayout detailsBottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.details_bottom_layout;
      LinearLayout detailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.distribution_mode_tv;
      TextView distributionModeTv = ViewBindings.findChildViewById(rootView, id);
      if (distributionModeTv == null) {
        break missingId;
      }

      id = R.id.evaluate_order_tv;
      TextView evaluateOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateOrderTv == null) {
        break missingId;
      }

      id = R.id.freight_price_tv;
      TextView freightPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (freightPriceTv == null) {
        break missingId;
      }

      id = R.id.freight_title_rl;
      RelativeLayout freightTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (freightTitleRl == null) {
        break missingId;
      }

      id = R.id.freight_title_tv;
      TextView freightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (freightTitleTv == null) {
        break missingId;
      }

      id = R.id.head;
      // Kept as a plain View because this ID names the root of a sub-layout with its own binding;
      // it is wrapped only after the null check.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // If HeadBarBinding.bind throws, that exception leaves this method unchanged before the
      // remaining lookups run, so a later missing view would go unreported in that case.
      HeadBarBinding binding_head = HeadBarBinding.bind(head);

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.intoal_num_tv;
      TextView intoalNumTv = ViewBindings.findChildViewById(rootView, id);
      if (intoalNumTv == null) {
        break missingId;
      }

      id = R.id.intoal_price_layout;
      LinearLayout intoalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (intoalPriceLayout == null) {
        break missingId;
      }

      id = R.id.intoal_price_tv;
      TextView intoalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (intoalPriceTv == null) {
        break missingId;
      }

      id = R.id.invoice_info_tv;
      TextView invoiceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoTv == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // The assignment casts the found view to LoadDataView, so a view of another class under this
      // ID throws ClassCastException here instead of reaching the missing-view message.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_time_tv;
      TextView payTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTv == null) {
        break missingId;
      }

      id = R.id.prod_lv;
      IListView prodLv = ViewBindings.findChildViewById(rootView, id);
      if (prodLv == null) {
        break missingId;
      }

      id = R.id.refund_order_tv;
      TextView refundOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (refundOrderTv == null) {
        break missingId;
      }

      id = R.id.remarks_tv;
      TextView remarksTv = ViewBindings.findChildViewById(rootView, id);
      if (remarksTv == null) {
        break missingId;
      }

      id = R.id.store_layout;
      LinearLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_name_tv;
      TextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Same pattern as head: the found view is wrapped by AssembleStateBinding.bind, and any
      // exception from it propagates before the last three lookups.
      AssembleStateBinding binding_top = AssembleStateBinding.bind(top);

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout, which no lookup above checks.
      return new ActivitySupplyOrderDetailBinding((RelativeLayout) rootView, assembleBottomFrame,
          callPhoneLayout, consumptionCodeTv, contactSellerLayout, continuePay2Tv, continuePayTv,
          deliveryTimeTv, detailsBottom2Layout, detailsBottomFrameLayout, detailsBottomLayout,
          distributionModeTv, evaluateOrderTv, freightPriceTv, freightTitleRl, freightTitleTv,
          binding_head, iconIv, intoalNumTv, intoalPriceLayout, intoalPriceTv, invoiceInfoTv,
          llOperate, loadDataView, orderNumberTv, orderTimeTv, payTimeTv, prodLv, refundOrderTv,
          remarksTv, storeLayout, storeNameTv, binding_top, totalPrice, tvCancel, tvPay);
    }
    // id is the last ID tried, which is the missing one. For example, with call_phone_layout
    // absent, assemble_bottom_frame is found and the second lookup breaks out. getResourceName
    // then yields a name of the form package:id/call_phone_layout, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
