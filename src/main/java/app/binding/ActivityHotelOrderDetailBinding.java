/*
 * Holds typed references to the views of the activity_hotel_order_detail_layout layout, so callers
 * can reach them without their own lookups. Either inflate overload inflates that layout and hands
 * the root to bind. bind resolves every required child by id in a fixed order, wraps the included
 * title bar in its own TitleBarBinding, and passes everything to the constructor. The first id
 * that matches no view stops the lookups and becomes a NullPointerException carrying that id's
 * resource name. The instance keeps no state beyond its final fields, all set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.talsara.wodeshaoyang.R;

public final class ActivityHotelOrderDetailBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to LinearLayout, so the
   * layout's top element must be a LinearLayout, or bind fails with ClassCastException after every
   * lookup has already succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actTitleRl;

  @NonNull
  public final TextView actualFeeTv;

  @NonNull
  public final TextView addTimeTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView balanceTv;

  /**
   * Not a view but the binding of the included title bar. bind builds it from the view found under
   * base_titlebar_layout, and the title bar's own children are reached through it.
   */
  @NonNull
  public final TitleBarBinding baseTitlebarLayout;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView cancelOrderTv;

  @NonNull
  public final CardView cancelRulerCv;

  @NonNull
  public final TextView cancelRulerTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout confirmLl;

  @NonNull
  public final RelativeLayout couponRl;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final TextView dayNumTv;

  @NonNull
  public final RelativeLayout discountRl;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView evaTv;

  @NonNull
  public final TextView feeTv;

  /**
   * Map view from the map SDK, found like any other view; bind only looks it up and does nothing
   * with its lifecycle.
   */
  @NonNull
  public final TextureMapView locationMap;

  @NonNull
  public final TextView maohaoTv;

  @NonNull
  public final TextView min1Tv;

  @NonNull
  public final TextView min2Tv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final CardView modifyOrderRecordCv;

  /**
   * bind attaches no adapter or layout manager to this RecyclerView, so the caller must set them
   * before it can show items.
   */
  @NonNull
  public final RecyclerView modifyRecordRv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderPriceTv;

  @NonNull
  public final LinearLayout payLl;

  @NonNull
  public final TextView payWayTv;

  @NonNull
  public final TextView redTv;

  @NonNull
  public final TextView roomInfoTv;

  @NonNull
  public final TextView sec1Tv;

  @NonNull
  public final TextView sec2Tv;

  @NonNull
  public final TextView shouxuFeeDescTv;

  @NonNull
  public final TextView shouxuFeeTv;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final TextView timeDescTv1;

  @NonNull
  public final TextView timeDescTv2;

  @NonNull
  public final TextView weixinTv;

  /**
   * This is the last view bind looks up, so a layout missing only this view still runs every other
   * lookup before failing.
   */
  @NonNull
  public final LinearLayout discountSummaryLayout;

  /**
   * Stores each argument as is, with no checks. bind is the usual way in, because it calls this
   * only after every view was found, and that is what backs the NonNull marks on the fields.
   */
  public ActivityHotelOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actTitleRl, @NonNull TextView actualFeeTv,
      @NonNull TextView addTimeTv, @NonNull TextView addressTv, @NonNull TextView balanceTv,
      @NonNull TitleBarBinding baseTitlebarLayout, @NonNull RelativeLayout bottomRl,
      @NonNull TextView cancelOrderTv, @NonNull CardView cancelRulerCv,
      @NonNull TextView cancelRulerTv, @NonNull TextView cancelTv, @NonNull LinearLayout confirmLl,
      @NonNull RelativeLayout couponRl, @NonNull TextView couponTv, @NonNull TextView dayNumTv,
      @NonNull RelativeLayout discountRl, @NonNull TextView discountTv, @NonNull TextView endDateTv,
      @NonNull TextView evaTv, @NonNull TextView feeTv, @NonNull TextureMapView locationMap,
      @NonNull TextView maohaoTv, @NonNull TextView min1Tv, @NonNull TextView min2Tv,
      @NonNull TextView mobileTv, @NonNull CardView modifyOrderRecordCv,
      @NonNull RecyclerView modifyRecordRv, @NonNull TextView nameTv, @NonNull TextView orderNoTv,
      @NonNull TextView orderPriceTv, @NonNull LinearLayout payLl, @NonNull TextView payWayTv,
      @NonNull TextView redTv, @NonNull TextView roomInfoTv, @NonNull TextView sec1Tv,
      @NonNull TextView sec2Tv, @NonNull TextView shouxuFeeDescTv, @NonNull TextView shouxuFeeTv,
      @NonNull TextView startDateTv, @NonNull TextView timeDescTv1, @NonNull TextView timeDescTv2,
      @NonNull TextView weixinTv, @NonNull LinearLayout discountSummaryLayout) {
    this.rootView = rootView;
    this.actTitleRl = actTitleRl;
    this.actualFeeTv = actualFeeTv;
    this.addTimeTv = addTimeTv;
    this.addressTv = addressTv;
    this.balanceTv = balanceTv;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.bottomRl = bottomRl;
    this.cancelOrderTv = cancelOrderTv;
    this.cancelRulerCv = cancelRulerCv;
    this.cancelRulerTv = cancelRulerTv;
    this.cancelTv = cancelTv;
    this.confirmLl = confirmLl;
    this.couponRl = couponRl;
    this.couponTv = couponTv;
    this.dayNumTv = dayNumTv;
    this.discountRl = discountRl;
    this.discountTv = discountTv;
    this.endDateTv = endDateTv;
    this.evaTv = evaTv;
    this.feeTv = feeTv;
    this.locationMap = locationMap;
    this.maohaoTv = maohaoTv;
    this.min1Tv = min1Tv;
    this.min2Tv = min2Tv;
    this.mobileTv = mobileTv;
    this.modifyOrderRecordCv = modifyOrderRecordCv;
    this.modifyRecordRv = modifyRecordRv;
    this.nameTv = nameTv;
    this.orderNoTv = orderNoTv;
    this.orderPriceTv = orderPriceTv;
    this.payLl = payLl;
    this.payWayTv = payWayTv;
    this.redTv = redTv;
    this.roomInfoTv = roomInfoTv;
    this.sec1Tv = sec1Tv;
    this.sec2Tv = sec2Tv;
    this.shouxuFeeDescTv = shouxuFeeDescTv;
    this.shouxuFeeTv = shouxuFeeTv;
    this.startDateTv = startDateTv;
    this.timeDescTv1 = timeDescTv1;
    this.timeDescTv2 = timeDescTv2;
    this.weixinTv = weixinTv;
    this.discountSummaryLayout = discountSummaryLayout;
  }

  /**
   * Returns the root stored at construction. After inflate(inflater) it has no parent yet, so the
   * caller still has to place it, for example with setContentView.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * must be placed by the caller.
   */
  @NonNull
  public static ActivityHotelOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityHotelOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. Passing parent still lets the root take
    // layout params from it, and leaving the attaching to the step below keeps the returned view
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_hotel_order_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view turns out to be missing, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate. Lookups run in field
   * order and stop at the first miss, so only one missing id is reported even when several are
   * absent.
   */
  @NonNull
  public static ActivityHotelOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the error. Finishing
    // all lookups returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.act_title_rl;
      // findChildViewById searches the children of rootView, not rootView itself, and its result
      // takes the type of the variable. A view with this id but another class therefore throws
      // ClassCastException here instead of breaking out.
      RelativeLayout actTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (actTitleRl == null) {
        break missingId;
      }

      id = R.id.actual_fee_tv;
      TextView actualFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeTv == null) {
        break missingId;
      }

      id = R.id.add_time_tv;
      TextView addTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      // Kept as a plain View because it is the root of an included layout, which
      // TitleBarBinding.bind then wraps.
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // Whatever TitleBarBinding.bind does with this view happens before any of the lookups that
      // follow, so the title bar is bound even if a later id proves missing.
      TitleBarBinding binding_baseTitlebarLayout = TitleBarBinding.bind(baseTitlebarLayout);

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.cancel_order_tv;
      TextView cancelOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTv == null) {
        break missingId;
      }

      id = R.id.cancel_ruler_cv;
      CardView cancelRulerCv = ViewBindings.findChildViewById(rootView, id);
      if (cancelRulerCv == null) {
        break missingId;
      }

      id = R.id.cancel_ruler_tv;
      TextView cancelRulerTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelRulerTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_ll;
      LinearLayout confirmLl = ViewBindings.findChildViewById(rootView, id);
      if (confirmLl == null) {
        break missingId;
      }

      id = R.id.coupon_rl;
      RelativeLayout couponRl = ViewBindings.findChildViewById(rootView, id);
      if (couponRl == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.day_num_tv;
      TextView dayNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dayNumTv == null) {
        break missingId;
      }

      id = R.id.discount_rl;
      RelativeLayout discountRl = ViewBindings.findChildViewById(rootView, id);
      if (discountRl == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.eva_tv;
      TextView evaTv = ViewBindings.findChildViewById(rootView, id);
      if (evaTv == null) {
        break missingId;
      }

      id = R.id.fee_tv;
      TextView feeTv = ViewBindings.findChildViewById(rootView, id);
      if (feeTv == null) {
        break missingId;
      }

      id = R.id.location_map;
      TextureMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.maohao_tv;
      TextView maohaoTv = ViewBindings.findChildViewById(rootView, id);
      if (maohaoTv == null) {
        break missingId;
      }

      id = R.id.min1_tv;
      TextView min1Tv = ViewBindings.findChildViewById(rootView, id);
      if (min1Tv == null) {
        break missingId;
      }

      id = R.id.min2_tv;
      TextView min2Tv = ViewBindings.findChildViewById(rootView, id);
      if (min2Tv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.modify_order_record_cv;
      CardView modifyOrderRecordCv = ViewBindings.findChildViewById(rootView, id);
      if (modifyOrderRecordCv == null) {
        break missingId;
      }

      id = R.id.modify_record_rv;
      RecyclerView modifyRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (modifyRecordRv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_price_tv;
      TextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.pay_ll;
      LinearLayout payLl = ViewBindings.findChildViewById(rootView, id);
      if (payLl == null) {
        break missingId;
      }

      id = R.id.pay_way_tv;
      TextView payWayTv = ViewBindings.findChildViewById(rootView, id);
      if (payWayTv == null) {
        break missingId;
      }

      id = R.id.red_tv;
      TextView redTv = ViewBindings.findChildViewById(rootView, id);
      if (redTv == null) {
        break missingId;
      }

      id = R.id.room_info_tv;
      TextView roomInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoTv == null) {
        break missingId;
      }

      id = R.id.sec1_tv;
      TextView sec1Tv = ViewBindings.findChildViewById(rootView, id);
      if (sec1Tv == null) {
        break missingId;
      }

      id = R.id.sec2_tv;
      TextView sec2Tv = ViewBindings.findChildViewById(rootView, id);
      if (sec2Tv == null) {
        break missingId;
      }

      id = R.id.shouxu_fee_desc_tv;
      TextView shouxuFeeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (shouxuFeeDescTv == null) {
        break missingId;
      }

      id = R.id.shouxu_fee_tv;
      TextView shouxuFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (shouxuFeeTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.time_desc_tv1;
      TextView timeDescTv1 = ViewBindings.findChildViewById(rootView, id);
      if (timeDescTv1 == null) {
        break missingId;
      }

      id = R.id.time_desc_tv2;
      TextView timeDescTv2 = ViewBindings.findChildViewById(rootView, id);
      if (timeDescTv2 == null) {
        break missingId;
      }

      id = R.id.weixin_tv;
      TextView weixinTv = ViewBindings.findChildViewById(rootView, id);
      if (weixinTv == null) {
        break missingId;
      }

      id = R.id.discount_summary_layout;
      LinearLayout discountSummaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountSummaryLayout == null) {
        break missingId;
      }
      // Reached only when every lookup found its view. The arguments must follow the constructor's
      // parameter order exactly: most of them are TextViews, so a swapped pair would still compile
      // and bind the wrong views.
      return new ActivityHotelOrderDetailBinding((LinearLayout) rootView, actTitleRl, actualFeeTv,
          addTimeTv, addressTv, balanceTv, binding_baseTitlebarLayout, bottomRl, cancelOrderTv,
          cancelRulerCv, cancelRulerTv, cancelTv, confirmLl, couponRl, couponTv, dayNumTv,
          discountRl, discountTv, endDateTv, evaTv, feeTv, locationMap, maohaoTv, min1Tv, min2Tv,
          mobileTv, modifyOrderRecordCv, modifyRecordRv, nameTv, orderNoTv, orderPriceTv, payLl,
          payWayTv, redTv, roomInfoTv, sec1Tv, sec2Tv, shouxuFeeDescTv, shouxuFeeTv, startDateTv,
          timeDescTv1, timeDescTv2, weixinTv, discountSummaryLayout);
    }
    // getResourceName turns the saved id into its full package:type/entry name. For example, if
    // only cancel_tv is absent, the ten lookups before it succeed, id is left at R.id.cancel_tv,
    // and the name ends in id/cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a null being returned, so bind and both inflate
    // overloads give a result only when the whole layout is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
