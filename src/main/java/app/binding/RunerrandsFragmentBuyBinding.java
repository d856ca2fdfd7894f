/*
 * Gives typed, final references to the root RelativeLayout of the layout resource
 * runerrands_fragment_buy_layout and to 81 views inside it, so callers can reach them without
 * their own findViewById calls and casts. Callers start at inflate, which inflates the layout and
 * may attach it to a parent, or at bind when they already hold an inflated view; inflate hands its
 * result to bind. bind looks up each id in a fixed order and casts each result to its declared
 * type. Only when every lookup succeeds does it pass all references to the constructor. The first
 * id that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException, so a built object holds no null view from bind.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

/**
 * Immutable holder of view references: it has 82 public final fields and no other state, so an
 * instance stays tied to the one view tree it was bound against. If the layout is inflated again,
 * a new instance must be built with inflate or bind, or these fields go on pointing at the old
 * views.
 */
public final class RunerrandsFragmentBuyBinding {
  /**
   * Root of the bound tree, taken from the view passed to bind and cast to RelativeLayout; every
   * other field refers to a descendant of this view.
   */
  public final RelativeLayout rootLayout;

  public final RelativeLayout addPictureRl;

  public final TextView addPictureTv;

  public final TextView appointBuyTv;

  public final LinearLayout bottomRl;

  public final EditText buyAddressEt;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast and never
   * fails here on a type mismatch, only on a missing id.
   */
  public final View buyAddressFenge;

  public final LinearLayout buyAddressLl;

  public final EditText buyAddressSetEt;

  public final TextView buyAddressTv;

  public final LinearLayout buyWay;

  public final TextView buyWayTv;

  public final RelativeLayout carouselViewLayout;

  /**
   * Custom pager type from the app's own view package; bind casts to it, so the layout must
   * declare this class or a subclass at carousel_view_pager or binding throws ClassCastException.
   */
  public final WindowStateViewPager carouselViewPager;

  public final TextView closeHintTv;

  public final LinearLayout closeTisLl;

  public final LinearLayout closeTisOtherLl;

  public final TextView closeTisTv;

  public final TextView costDetailTv;

  public final TextView costTv;

  public final ImageView couponArrowIm;

  public final RelativeLayout couponMoneyRl;

  public final TextView couponMoneyTv;

  /**
   * Held as an androidx CardView, so the layout must use that class or a subclass at
   * cv_specialist_courier for the cast in bind to succeed.
   */
  public final CardView cvSpecialistCourier;

  public final TextView deliveryTimeTv;

  public final TextView distanceTv;

  public final TextView firstOrderPriceTv;

  public final RelativeLayout firstOrderRl;

  public final EditText goodsCostEt;

  public final RelativeLayout goodsCostRl;

  public final TextView goodsCostTv;

  public final EditText goodsEt;

  public final ImageView goodsFeeIv;

  public final LinearLayout helpAddressLl;

  public final TextView helpAddressTv;

  public final RelativeLayout helpTimeRl;

  /**
   * Custom grid type from the app's own view package; the cast in bind needs the layout to declare
   * exactly this class or a subclass at img_templete_gv.
   */
  public final IGridView imgTempleteGv;

  public final ImageView inputRecordIv;

  public final ImageView inputTextIv;

  public final ImageView ivAppointRight;

  public final ImageView ivRight;

  public final ImageView ivSpecialistCourier;

  public final LinearLayout llHelp;

  public final LinearLayout llHelpAddress;

  public final LinearLayout llNear;

  public final LinearLayout llNearAndAppoint;

  /**
   * Custom view type from the app's own view package; bind casts the view found at load_data_view
   * to it, so a layout change to another class breaks binding.
   */
  public final LoadDataView loadDataView;

  /**
   * Custom layout type from the app's own view package; the view at minor_fl must be this class or
   * a subclass.
   */
  public final FlowLayout minorFl;

  public final TextView nearbyBuyTv;

  /**
   * Like buyAddressFenge, kept as a plain View with no cast, so only a missing null_view id can
   * stop binding at this step.
   */
  public final View nullView;

  public final TextView numberPeopleTv;

  public final RelativeLayout orderFreeRl;

  public final ImageView pictureIv;

  public final TextView pictureTv;

  /**
   * Held as an androidx RecyclerView although its id reads primary_lv; the cast in bind follows
   * the declared type, so the layout must hold a RecyclerView there.
   */
  public final RecyclerView primaryLv;

  public final TextView reRecordingTv;

  public final RelativeLayout sendAddressImportRl;

  public final RelativeLayout sendAddressRl;

  public final TextView sendAddressTv;

  public final TextView sendNameTv;

  public final TextView sendPhoneTv;

  public final TextView snedEmptyHint;

  public final TextView snedView;

  /**
   * Held as CheckBox, so callers can use its checked state directly; the view at
   * specialist_courier_checkbox must be a CheckBox or subclass.
   */
  public final CheckBox specialistCourierCheckbox;

  public final ImageView specialistCourierExplain;

  public final RelativeLayout specialistCourierRl;

  public final TextView specialistCourierStr;

  public final TextView specialistCourierTv;

  public final RelativeLayout speechInputRl;

  public final TextView submitTv;

  public final TextView surchargeTipTv;

  public final RelativeLayout textInputRl;

  public final ImageView tipArrowIm;

  public final RelativeLayout tipMoneyRl;

  public final TextView tipMoneyTv;

  public final TextView tvAppointClear;

  public final TextView tvErrandsTips;

  public final TextView tvPeople;

  public final TextView tvTimeDesc;

  public final TextView tvTimeHint;

  public final RelativeLayout unknownRl;

  /**
   * Custom view type from the app's own view package; it is the last view bind looks up, so it is
   * checked only after all 80 earlier ids resolved.
   */
  public final VoiceView voiceview;

  /**
   * Stores the given references as they are, with no null or type checks; the non-null guarantee
   * comes only from bind. Parameters follow the field order, and many neighbours share a type such
   * as TextView, so swapping two same-typed arguments still compiles but wires the wrong view to a
   * field.
   */
  public RunerrandsFragmentBuyBinding(RelativeLayout rootLayout,
      RelativeLayout addPictureRl, TextView addPictureTv,
      TextView appointBuyTv, LinearLayout bottomRl,
      EditText buyAddressEt, View buyAddressFenge,
      LinearLayout buyAddressLl, EditText buyAddressSetEt,
      TextView buyAddressTv, LinearLayout buyWay, TextView buyWayTv,
      RelativeLayout carouselViewLayout, WindowStateViewPager carouselViewPager,
      TextView closeHintTv, LinearLayout closeTisLl,
      LinearLayout closeTisOtherLl, TextView closeTisTv,
      TextView costDetailTv, TextView costTv, ImageView couponArrowIm,
      RelativeLayout couponMoneyRl, TextView couponMoneyTv,
      CardView cvSpecialistCourier, TextView deliveryTimeTv,
      TextView distanceTv, TextView firstOrderPriceTv,
      RelativeLayout firstOrderRl, EditText goodsCostEt,
      RelativeLayout goodsCostRl, TextView goodsCostTv,
      EditText goodsEt, ImageView goodsFeeIv, LinearLayout helpAddressLl,
      TextView helpAddressTv, RelativeLayout helpTimeRl,
      IGridView imgTempleteGv, ImageView inputRecordIv,
      ImageView inputTextIv, ImageView ivAppointRight,
      ImageView ivRight, ImageView ivSpecialistCourier,
      LinearLayout llHelp, LinearLayout llHelpAddress,
      LinearLayout llNear, LinearLayout llNearAndAppoint,
      LoadDataView loadDataView, FlowLayout minorFl,
      TextView nearbyBuyTv, View nullView, TextView numberPeopleTv,
      RelativeLayout orderFreeRl, ImageView pictureIv, TextView pictureTv,
      RecyclerView primaryLv, TextView reRecordingTv,
      RelativeLayout sendAddressImportRl, RelativeLayout sendAddressRl,
      TextView sendAddressTv, TextView sendNameTv, TextView sendPhoneTv,
      TextView snedEmptyHint, TextView snedView,
      CheckBox specialistCourierCheckbox, ImageView specialistCourierExplain,
      RelativeLayout specialistCourierRl, TextView specialistCourierStr,
      TextView specialistCourierTv, RelativeLayout speechInputRl,
      TextView submitTv, TextView surchargeTipTv,
      RelativeLayout textInputRl, ImageView tipArrowIm,
      RelativeLayout tipMoneyRl, TextView tipMoneyTv,
      TextView tvAppointClear, TextView tvErrandsTips, TextView tvPeople,
      TextView tvTimeDesc, TextView tvTimeHint, RelativeLayout unknownRl,
      VoiceView voiceview) {
    // Each assignment copies one parameter into the field of the same name; as all fields are
    // final, this is the only place they can be set.
    this.rootLayout = rootLayout;
    this.addPictureRl = addPictureRl;
    this.addPictureTv = addPictureTv;
    this.appointBuyTv = appointBuyTv;
    this.bottomRl = bottomRl;
    this.buyAddressEt = buyAddressEt;
    this.buyAddressFenge = buyAddressFenge;
    this.buyAddressLl = buyAddressLl;
    this.buyAddressSetEt = buyAddressSetEt;
    this.buyAddressTv = buyAddressTv;
    this.buyWay = buyWay;
    this.buyWayTv = buyWayTv;
    this.carouselViewLayout = carouselViewLayout;
    this.carouselViewPager = carouselViewPager;
    this.closeHintTv = closeHintTv;
    this.closeTisLl = closeTisLl;
    this.closeTisOtherLl = closeTisOtherLl;
    this.closeTisTv = closeTisTv;
    this.costDetailTv = costDetailTv;
    this.costTv = costTv;
    this.couponArrowIm = couponArrowIm;
    this.couponMoneyRl = couponMoneyRl;
    this.couponMoneyTv = couponMoneyTv;
    this.cvSpecialistCourier = cvSpecialistCourier;
    this.deliveryTimeTv = deliveryTimeTv;
    this.distanceTv = distanceTv;
    this.firstOrderPriceTv = firstOrderPriceTv;
    this.firstOrderRl = firstOrderRl;
    this.goodsCostEt = goodsCostEt;
    this.goodsCostRl = goodsCostRl;
    this.goodsCostTv = goodsCostTv;
    this.goodsEt = goodsEt;
    this.goodsFeeIv = goodsFeeIv;
    this.helpAddressLl = helpAddressLl;
    this.helpAddressTv = helpAddressTv;
    this.helpTimeRl = helpTimeRl;
    this.imgTempleteGv = imgTempleteGv;
    this.inputRecordIv = inputRecordIv;
    this.inputTextIv = inputTextIv;
    this.ivAppointRight = ivAppointRight;
    this.ivRight = ivRight;
    this.ivSpecialistCourier = ivSpecialistCourier;
    this.llHelp = llHelp;
    this.llHelpAddress = llHelpAddress;
    this.llNear = llNear;
    this.llNearAndAppoint = llNearAndAppoint;
    this.loadDataView = loadDataView;
    this.minorFl = minorFl;
    this.nearbyBuyTv = nearbyBuyTv;
    this.nullView = nullView;
    this.numberPeopleTv = numberPeopleTv;
    this.orderFreeRl = orderFreeRl;
    this.pictureIv = pictureIv;
    this.pictureTv = pictureTv;
    this.primaryLv = primaryLv;
    this.reRecordingTv = reRecordingTv;
    this.sendAddressImportRl = sendAddressImportRl;
    this.sendAddressRl = sendAddressRl;
    this.sendAddressTv = sendAddressTv;
    this.sendNameTv = sendNameTv;
    this.sendPhoneTv = sendPhoneTv;
    this.snedEmptyHint = snedEmptyHint;
    this.snedView = snedView;
    this.specialistCourierCheckbox = specialistCourierCheckbox;
    this.specialistCourierExplain = specialistCourierExplain;
    this.specialistCourierRl = specialistCourierRl;
    this.specialistCourierStr = specialistCourierStr;
    this.specialistCourierTv = specialistCourierTv;
    this.speechInputRl = speechInputRl;
    this.submitTv = submitTv;
    this.surchargeTipTv = surchargeTipTv;
    this.textInputRl = textInputRl;
    this.tipArrowIm = tipArrowIm;
    this.tipMoneyRl = tipMoneyRl;
    this.tipMoneyTv = tipMoneyTv;
    this.tvAppointClear = tvAppointClear;
    this.tvErrandsTips = tvErrandsTips;
    this.tvPeople = tvPeople;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTimeHint = tvTimeHint;
    this.unknownRl = unknownRl;
    this.voiceview = voiceview;
  }

  /**
   * Returns the same RelativeLayout that bind received, so a caller such as a fragment can return
   * it as its content view and the fields below stay inside that tree.
   */
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. When attachToParent is true,
   * parent must be non-null, or parent.addView throws NullPointerException after inflation. When
   * parent is null and attachToParent is false, LayoutInflater gets no parent to build the root's
   * layout params from, so those params are not generated.
   */
  public static RunerrandsFragmentBuyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose: with true, LayoutInflater would return the
    // parent instead of the inflated root, and bind would then search and cast the wrong view.
    // Passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.runerrands_fragment_buy_layout, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own top view while
    // still giving the caller the attached result they asked for.
    if (attachToParent) {
      // Adds the root as the last child of parent with the layout params built during inflation;
      // addView throws if root already has a parent, which cannot be the case here since it was
      // just inflated unattached.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing id still throws even though the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Binds an inflated view. rootView must be a RelativeLayout that contains every listed id, each
   * as the declared view class or a subclass. A missing id ends in a NullPointerException naming
   * it. A wrong type ends in ClassCastException at that lookup, or at the final root cast when
   * rootView itself is not a RelativeLayout.
   */
  public static RunerrandsFragmentBuyBinding bind(View rootView) {
    // Holds the id being looked up; it is assigned before each lookup so that, after a break, it
    // still names the view that was not found.
    int id;
    // Labeled block used as a single exit for all 81 failure checks: any break jumps past the
    // return to the error code below, while full success returns from inside the block.
    missingId: {
      // Ids are looked up in a fixed order; only the first missing one is reported. Example: if
      // add_picture_rl is found but add_picture_tv is missing, id holds R.id.add_picture_tv when
      // the break runs and no later id is checked.
      id = R.id.add_picture_rl;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // returns null when none has this id; the cast runs on the result, so a null passes the cast
      // and is caught by the check below.
      RelativeLayout addPictureRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      // Each null check runs before the next lookup, so id is never overwritten before the failing
      // one is reported.
      if (addPictureRl == null) {
        break missingId;
      }

      id = R.id.add_picture_tv;
      TextView addPictureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPictureTv == null) {
        break missingId;
      }

      id = R.id.appoint_buy_tv;
      TextView appointBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appointBuyTv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      LinearLayout bottomRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.buy_address_et;
      EditText buyAddressEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (buyAddressEt == null) {
        break missingId;
      }

      id = R.id.buy_address_fenge;
      // No cast on this lookup, because the field is a plain View; only the null check can fail
      // here.
      View buyAddressFenge = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressFenge == null) {
        break missingId;
      }

      id = R.id.buy_address_ll;
      LinearLayout buyAddressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyAddressLl == null) {
        break missingId;
      }

      id = R.id.buy_address_set_et;
      EditText buyAddressSetEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (buyAddressSetEt == null) {
        break missingId;
      }

      id = R.id.buy_address_tv;
      TextView buyAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyAddressTv == null) {
        break missingId;
      }

      id = R.id.buy_way;
      LinearLayout buyWay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyWay == null) {
        break missingId;
      }

      id = R.id.buy_way_tv;
      TextView buyWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyWayTv == null) {
        break missingId;
      }

      id = R.id.carousel_view_layout;
      RelativeLayout carouselViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (carouselViewLayout == null) {
        break missingId;
      }

      id = R.id.carousel_view_pager;
      // Cast to the app's custom pager type; a view of another class at this id throws
      // ClassCastException here rather than the NullPointerException used for missing ids.
      WindowStateViewPager carouselViewPager = (WindowStateViewPager) ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.close_hint_tv;
      TextView closeHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      id = R.id.close_tis_ll;
      LinearLayout closeTisLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeTisLl == null) {
        break missingId;
      }

      id = R.id.close_tis_other_ll;
      LinearLayout closeTisOtherLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeTisOtherLl == null) {
        break missingId;
      }

      id = R.id.close_tis_tv;
      TextView closeTisTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTisTv == null) {
        break missingId;
      }

      id = R.id.cost_detail_tv;
      TextView costDetailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (costDetailTv == null) {
        break missingId;
      }

      id = R.id.cost_tv;
      TextView costTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.coupon_arrow_im;
      ImageView couponArrowIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponArrowIm == null) {
        break missingId;
      }

      id = R.id.coupon_money_rl;
      RelativeLayout couponMoneyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponMoneyRl == null) {
        break missingId;
      }

      id = R.id.coupon_money_tv;
      TextView couponMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponMoneyTv == null) {
        break missingId;
      }

      id = R.id.cv_specialist_courier;
      // The cast requires an androidx CardView; a plain FrameLayout or other class at
      // cv_specialist_courier fails here.
      CardView cvSpecialistCourier = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSpecialistCourier == null) {
        break missingId;
      }

      id = R.id.delivery_time_tv;
      TextView deliveryTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.first_order_price_tv;
      TextView firstOrderPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPriceTv == null) {
        break missingId;
      }

      id = R.id.first_order_rl;
      RelativeLayout firstOrderRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstOrderRl == null) {
        break missingId;
      }

      id = R.id.goods_cost_et;
      EditText goodsCostEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (goodsCostEt == null) {
        break missingId;
      }

      id = R.id.goods_cost_rl;
      RelativeLayout goodsCostRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsCostRl == null) {
        break missingId;
      }

      id = R.id.goods_cost_tv;
      TextView goodsCostTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsCostTv == null) {
        break missingId;
      }

      id = R.id.goods_et;
      EditText goodsEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (goodsEt == null) {
        break missingId;
      }

      id = R.id.goods_fee_iv;
      ImageView goodsFeeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsFeeIv == null) {
        break missingId;
      }

      id = R.id.help_address_ll;
      LinearLayout helpAddressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpAddressLl == null) {
        break missingId;
      }

      id = R.id.help_address_tv;
      TextView helpAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpAddressTv == null) {
        break missingId;
      }

      id = R.id.help_time_rl;
      RelativeLayout helpTimeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (helpTimeRl == null) {
        break missingId;
      }

      id = R.id.img_templete_gv;
      // Cast to the app's custom grid type; if the layout holds a different grid class at
      // img_templete_gv, binding fails at this step even though the id exists.
      IGridView imgTempleteGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (imgTempleteGv == null) {
        break missingId;
      }

      id = R.id.input_record_iv;
      ImageView inputRecordIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputRecordIv == null) {
        break missingId;
      }

      id = R.id.input_text_iv;
      ImageView inputTextIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputTextIv == null) {
        break missingId;
      }

      id = R.id.iv_appoint_right;
      ImageView ivAppointRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppointRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_specialist_courier;
      ImageView ivSpecialistCourier = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialistCourier == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_help_address;
      LinearLayout llHelpAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelpAddress == null) {
        break missingId;
      }

      id = R.id.ll_near;
      LinearLayout llNear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNear == null) {
        break missingId;
      }

      id = R.id.ll_near_and_appoint;
      LinearLayout llNearAndAppoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNearAndAppoint == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // Cast to the app's custom view type; like the other custom types, a class mismatch throws
      // ClassCastException instead of breaking out of the block.
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.minor_fl;
      // Cast to the app's custom layout type at minor_fl; a mismatch fails before any of the later
      // ids are looked up.
      FlowLayout minorFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (minorFl == null) {
        break missingId;
      }

      id = R.id.nearby_buy_tv;
      TextView nearbyBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyBuyTv == null) {
        break missingId;
      }

      id = R.id.null_view;
      // Second plain View lookup without a cast; only absence of null_view stops binding here.
      View nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      id = R.id.number_people_tv;
      TextView numberPeopleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberPeopleTv == null) {
        break missingId;
      }

      id = R.id.order_free_rl;
      RelativeLayout orderFreeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderFreeRl == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ImageView pictureIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.picture_tv;
      TextView pictureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureTv == null) {
        break missingId;
      }

      id = R.id.primary_lv;
      // Cast to RecyclerView despite the primary_lv id; a ListView at this id would throw
      // ClassCastException here.
      RecyclerView primaryLv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (primaryLv == null) {
        break missingId;
      }

      id = R.id.re_recording_tv;
      TextView reRecordingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reRecordingTv == null) {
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

      id = R.id.sned_empty_hint;
      TextView snedEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snedEmptyHint == null) {
        break missingId;
      }

      id = R.id.sned_view;
      TextView snedView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snedView == null) {
        break missingId;
      }

      id = R.id.specialist_courier_checkbox;
      // CheckBox cast; any other compound button class at this id that is not a CheckBox subclass
      // fails here.
      CheckBox specialistCourierCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (specialistCourierCheckbox == null) {
        break missingId;
      }

      id = R.id.specialist_courier_explain;
      ImageView specialistCourierExplain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specialistCourierExplain == null) {
        break missingId;
      }

      id = R.id.specialist_courier_rl;
      RelativeLayout specialistCourierRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (specialistCourierRl == null) {
        break missingId;
      }

      id = R.id.specialist_courier_str;
      TextView specialistCourierStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialistCourierStr == null) {
        break missingId;
      }

      id = R.id.specialist_courier_tv;
      TextView specialistCourierTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialistCourierTv == null) {
        break missingId;
      }

      id = R.id.speech_input_rl;
      RelativeLayout speechInputRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (speechInputRl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.surcharge_tip_tv;
      TextView surchargeTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surchargeTipTv == null) {
        break missingId;
      }

      id = R.id.text_input_rl;
      RelativeLayout textInputRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputRl == null) {
        break missingId;
      }

      id = R.id.tip_arrow_im;
      ImageView tipArrowIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipArrowIm == null) {
        break missingId;
      }

      id = R.id.tip_money_rl;
      RelativeLayout tipMoneyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipMoneyRl == null) {
        break missingId;
      }

      id = R.id.tip_money_tv;
      TextView tipMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipMoneyTv == null) {
        break missingId;
      }

      id = R.id.tv_appoint_clear;
      TextView tvAppointClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppointClear == null) {
        break missingId;
      }

      id = R.id.tv_errands_tips;
      TextView tvErrandsTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrandsTips == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHint == null) {
        break missingId;
      }

      id = R.id.unknown_rl;
      RelativeLayout unknownRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (unknownRl == null) {
        break missingId;
      }

      id = R.id.voiceview;
      // Last lookup; once this check passes, all 81 child views are present and of their declared
      // types.
      VoiceView voiceview = (VoiceView) ViewBindings.findChildViewById(rootView, id);
      if (voiceview == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child lookup succeeded, so a
      // wrong root type surfaces as ClassCastException after all ids were found. The argument
      // order must match the constructor's parameter order.
      return new RunerrandsFragmentBuyBinding((RelativeLayout) rootView, addPictureRl,
          addPictureTv, appointBuyTv, bottomRl, buyAddressEt, buyAddressFenge, buyAddressLl,
          buyAddressSetEt, buyAddressTv, buyWay, buyWayTv, carouselViewLayout, carouselViewPager,
          closeHintTv, closeTisLl, closeTisOtherLl, closeTisTv, costDetailTv, costTv,
          couponArrowIm, couponMoneyRl, couponMoneyTv, cvSpecialistCourier, deliveryTimeTv,
          distanceTv, firstOrderPriceTv, firstOrderRl, goodsCostEt, goodsCostRl, goodsCostTv,
          goodsEt, goodsFeeIv, helpAddressLl, helpAddressTv, helpTimeRl, imgTempleteGv,
          inputRecordIv, inputTextIv, ivAppointRight, ivRight, ivSpecialistCourier, llHelp,
          llHelpAddress, llNear, llNearAndAppoint, loadDataView, minorFl, nearbyBuyTv, nullView,
          numberPeopleTv, orderFreeRl, pictureIv, pictureTv, primaryLv, reRecordingTv,
          sendAddressImportRl, sendAddressRl, sendAddressTv, sendNameTv, sendPhoneTv,
          snedEmptyHint, snedView, specialistCourierCheckbox, specialistCourierExplain,
          specialistCourierRl, specialistCourierStr, specialistCourierTv, speechInputRl, submitTv,
          surchargeTipTv, textInputRl, tipArrowIm, tipMoneyRl, tipMoneyTv, tvAppointClear,
          tvErrandsTips, tvPeople, tvTimeDesc, tvTimeHint, unknownRl, voiceview);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // gives the full name in package:type/entry form, such as package:id/add_picture_tv, and would
    // itself throw Resources.NotFoundException if id were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing id by name as a NullPointerException, so a layout that drops or renames
    // any listed id fails at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
