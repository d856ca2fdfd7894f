/*
 * Binds the errand-sending layout, R.layout.runerrands_fragment_send_layout, so callers get direct
 * references to its views without repeating lookups. inflate builds the layout, attaches it to a
 * parent only if asked, and passes the root to bind. bind can also be used on a root inflated some
 * other way. bind looks up each required child ID in turn, and the constructor, which copies each
 * reference into a public final field, runs only when every lookup has succeeded. The first absent
 * ID stops the lookups and throws a NullPointerException that names it, so a partly filled binding
 * is never returned.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, so each
 * inflated or bound root needs its own binding.
 */
public final class RunErrandsSendBinding {
  /**
   * The layout's top-level view, which bind casts to RelativeLayout; getRoot returns this same
   * reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPictureRl;

  @NonNull
  public final TextView addPictureTv;

  @NonNull
  public final ImageView addressSwitchIv;

  /**
   * Filled from R.id.bottom_rl, even though the field ends in Ll and is typed LinearLayout; any
   * rename in the layout has to follow that ID, not this field name.
   */
  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final RelativeLayout carouselViewLayout;

  /**
   * A custom ViewPager subclass; bind casts to this class, so the layout must declare
   * WindowStateViewPager or a subclass of it under R.id.carousel_view_pager.
   */
  @NonNull
  public final WindowStateViewPager carouselViewPager;

  @NonNull
  public final TextView closeHintTv;

  @NonNull
  public final LinearLayout closeTisLl;

  @NonNull
  public final LinearLayout closeTisOtherLl;

  @NonNull
  public final TextView closeTisTv;

  @NonNull
  public final TextView costDetailTv;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final ImageView couponArrowIm;

  @NonNull
  public final RelativeLayout couponMoneyRl;

  @NonNull
  public final TextView couponMoneyTv;

  @NonNull
  public final TextView deliveryTimeTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView firstOrderPriceTv;

  @NonNull
  public final RelativeLayout firstOrderRl;

  @NonNull
  public final RelativeLayout getAddressImportRl;

  @NonNull
  public final RelativeLayout getAddressRl;

  @NonNull
  public final TextView getAddressTv;

  @NonNull
  public final TextView getEmptyHint;

  @NonNull
  public final LinearLayout getGoodsTimeLl;

  @NonNull
  public final TextView getGoodsTimeTv;

  @NonNull
  public final LinearLayout getNameNormallistLy;

  @NonNull
  public final TextView getNameNormallistTv;

  @NonNull
  public final TextView getNameTv;

  @NonNull
  public final TextView getPhoneTv;

  @NonNull
  public final ImageView getView;

  @NonNull
  public final LinearLayout goodsWeightLl;

  @NonNull
  public final TextView goodsWeightTv;

  /**
   * Like LoadDataView and CarouselPageIndicatorView, this is an app-specific view class, and bind
   * casts to it directly; a different class in the layout fails with ClassCastException, not with
   * the missing-ID message.
   */
  @NonNull
  public final IGridView imgTempleteGv;

  @NonNull
  public final ImageView ivSpecialistCourier;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Typed as plain View, so bind applies no cast and accepts any widget class under
   * R.id.null_view.
   */
  @NonNull
  public final View nullView;

  @NonNull
  public final TextView numberPeopleTv;

  /**
   * A LinearLayout despite the Rl suffix; bind casts to LinearLayout, so the layout entry for
   * R.id.order_free_rl must be that class.
   */
  @NonNull
  public final LinearLayout orderFreeRl;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final TextView pictureTv;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final RelativeLayout remarkRl;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout sendAddressImportRl;

  @NonNull
  public final RelativeLayout sendAddressRl;

  @NonNull
  public final TextView sendAddressTv;

  @NonNull
  public final LinearLayout sendNameNormallistLy;

  @NonNull
  public final TextView sendNameNormallistTv;

  @NonNull
  public final TextView sendNameTv;

  @NonNull
  public final TextView sendPhoneTv;

  @NonNull
  public final LinearLayout shopTypeLy;

  @NonNull
  public final CarouselPageIndicatorView shopTypePageindicator;

  @NonNull
  public final ViewPager shopTypePager;

  /**
   * Looked up under R.id.sned_empty_hint, and sendView below under R.id.sned_view; the layout must
   * contain those ID spellings, not send_.
   */
  @NonNull
  public final TextView sendEmptyHint;

  @NonNull
  public final ImageView sendView;

  @NonNull
  public final CheckBox specialistCourierCheckbox;

  @NonNull
  public final ImageView specialistCourierExplain;

  @NonNull
  public final RelativeLayout specialistCourierRl;

  @NonNull
  public final TextView specialistCourierStr;

  @NonNull
  public final TextView specialistCourierTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView surchargeTipTv;

  @NonNull
  public final ImageView tipArrowIm;

  @NonNull
  public final RelativeLayout tipMoneyRl;

  @NonNull
  public final TextView tipMoneyTv;

  /**
   * Like nullView, a plain View that bind stores without a cast.
   */
  @NonNull
  public final View topLl;

  @NonNull
  public final RelativeLayout unknownRl;

  public RunErrandsSendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPictureRl, @NonNull TextView addPictureTv,
      @NonNull ImageView addressSwitchIv, @NonNull LinearLayout bottomLl,
      @NonNull RelativeLayout carouselViewLayout, @NonNull WindowStateViewPager carouselViewPager,
      @NonNull TextView closeHintTv, @NonNull LinearLayout closeTisLl,
      @NonNull LinearLayout closeTisOtherLl, @NonNull TextView closeTisTv,
      @NonNull TextView costDetailTv, @NonNull TextView costTv, @NonNull ImageView couponArrowIm,
      @NonNull RelativeLayout couponMoneyRl, @NonNull TextView couponMoneyTv,
      @NonNull TextView deliveryTimeTv, @NonNull TextView distanceTv,
      @NonNull TextView firstOrderPriceTv, @NonNull RelativeLayout firstOrderRl,
      @NonNull RelativeLayout getAddressImportRl, @NonNull RelativeLayout getAddressRl,
      @NonNull TextView getAddressTv, @NonNull TextView getEmptyHint,
      @NonNull LinearLayout getGoodsTimeLl, @NonNull TextView getGoodsTimeTv,
      @NonNull LinearLayout getNameNormallistLy, @NonNull TextView getNameNormallistTv,
      @NonNull TextView getNameTv, @NonNull TextView getPhoneTv, @NonNull ImageView getView,
      @NonNull LinearLayout goodsWeightLl, @NonNull TextView goodsWeightTv,
      @NonNull IGridView imgTempleteGv, @NonNull ImageView ivSpecialistCourier,
      @NonNull LoadDataView loadDataView, @NonNull View nullView,
      @NonNull TextView numberPeopleTv, @NonNull LinearLayout orderFreeRl,
      @NonNull ImageView pictureIv, @NonNull TextView pictureTv, @NonNull EditText remarkEt,
      @NonNull RelativeLayout remarkRl, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout sendAddressImportRl, @NonNull RelativeLayout sendAddressRl,
      @NonNull TextView sendAddressTv, @NonNull LinearLayout sendNameNormallistLy,
      @NonNull TextView sendNameNormallistTv, @NonNull TextView sendNameTv,
      @NonNull TextView sendPhoneTv, @NonNull LinearLayout shopTypeLy,
      @NonNull CarouselPageIndicatorView shopTypePageindicator, @NonNull ViewPager shopTypePager,
      @NonNull TextView sendEmptyHint, @NonNull ImageView sendView,
      @NonNull CheckBox specialistCourierCheckbox, @NonNull ImageView specialistCourierExplain,
      @NonNull RelativeLayout specialistCourierRl, @NonNull TextView specialistCourierStr,
      @NonNull TextView specialistCourierTv, @NonNull TextView submitTv,
      @NonNull TextView surchargeTipTv, @NonNull ImageView tipArrowIm,
      @NonNull RelativeLayout tipMoneyRl, @NonNull TextView tipMoneyTv, @NonNull View topLl,
      @NonNull RelativeLayout unknownRl) {
    // Each argument goes to the field of the same name by position. Most parameters share a type
    // such as TextView, so two swapped arguments in a call would still compile and quietly attach
    // the wrong widget to a field.
    this.rootView = rootView;
    this.addPictureRl = addPictureRl;
    this.addPictureTv = addPictureTv;
    this.addressSwitchIv = addressSwitchIv;
    this.bottomLl = bottomLl;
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
    this.deliveryTimeTv = deliveryTimeTv;
    this.distanceTv = distanceTv;
    this.firstOrderPriceTv = firstOrderPriceTv;
    this.firstOrderRl = firstOrderRl;
    this.getAddressImportRl = getAddressImportRl;
    this.getAddressRl = getAddressRl;
    this.getAddressTv = getAddressTv;
    this.getEmptyHint = getEmptyHint;
    this.getGoodsTimeLl = getGoodsTimeLl;
    this.getGoodsTimeTv = getGoodsTimeTv;
    this.getNameNormallistLy = getNameNormallistLy;
    this.getNameNormallistTv = getNameNormallistTv;
    this.getNameTv = getNameTv;
    this.getPhoneTv = getPhoneTv;
    this.getView = getView;
    this.goodsWeightLl = goodsWeightLl;
    this.goodsWeightTv = goodsWeightTv;
    this.imgTempleteGv = imgTempleteGv;
    this.ivSpecialistCourier = ivSpecialistCourier;
    this.loadDataView = loadDataView;
    this.nullView = nullView;
    this.numberPeopleTv = numberPeopleTv;
    this.orderFreeRl = orderFreeRl;
    this.pictureIv = pictureIv;
    this.pictureTv = pictureTv;
    this.remarkEt = remarkEt;
    this.remarkRl = remarkRl;
    this.scrollView = scrollView;
    this.sendAddressImportRl = sendAddressImportRl;
    this.sendAddressRl = sendAddressRl;
    this.sendAddressTv = sendAddressTv;
    this.sendNameNormallistLy = sendNameNormallistLy;
    this.sendNameNormallistTv = sendNameNormallistTv;
    this.sendNameTv = sendNameTv;
    this.sendPhoneTv = sendPhoneTv;
    this.shopTypeLy = shopTypeLy;
    this.shopTypePageindicator = shopTypePageindicator;
    this.shopTypePager = shopTypePager;
    this.sendEmptyHint = sendEmptyHint;
    this.sendView = sendView;
    this.specialistCourierCheckbox = specialistCourierCheckbox;
    this.specialistCourierExplain = specialistCourierExplain;
    this.specialistCourierRl = specialistCourierRl;
    this.specialistCourierStr = specialistCourierStr;
    this.specialistCourierTv = specialistCourierTv;
    this.submitTv = submitTv;
    this.surchargeTipTv = surchargeTipTv;
    this.tipArrowIm = tipArrowIm;
    this.tipMoneyRl = tipMoneyRl;
    this.tipMoneyTv = tipMoneyTv;
    this.topLl = topLl;
    this.unknownRl = unknownRl;
  }

  /**
   * Returns the root stored at construction, the same object bind received, so it can be attached
   * or returned as a screen's content view.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout and binds it in one step; the result matches what bind returns for a root
   * inflated elsewhere.
   */
  @NonNull
  public static RunErrandsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root, and leaves the decision to attach to the next step.
    View root = inflater.inflate(R.layout.runerrands_fragment_send_layout, parent, false);
    // With attachToParent true the root is appended as the last child of parent, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, but the lookups search only below root, so the result is
    // the same whether or not the root was added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated root and returns the binding; it throws
   * instead of returning when any child is missing.
   */
  @NonNull
  public static RunErrandsSendBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into the error message.
    int id;
    // Every step below follows the same pattern: set id, search the descendants of rootView, and
    // break out on null. A break skips the constructor call and falls through to the throw. The
    // checks run top to bottom, so when several IDs are absent only the first, in this order, is
    // reported.
    missingId: {
      id = R.id.add_picture_rl;
      // If a view exists under the ID but is of another class, this cast throws ClassCastException
      // and never reaches the missing-ID path; the same holds for every cast below.
      RelativeLayout addPictureRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPictureRl == null) {
        break missingId;
      }

      id = R.id.add_picture_tv;
      TextView addPictureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPictureTv == null) {
        break missingId;
      }

      id = R.id.address_switch_iv;
      ImageView addressSwitchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressSwitchIv == null) {
        break missingId;
      }

      // The ID is bottom_rl while the local and the field are named bottomLl.
      id = R.id.bottom_rl;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.carousel_view_layout;
      RelativeLayout carouselViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (carouselViewLayout == null) {
        break missingId;
      }

      id = R.id.carousel_view_pager;
      // The cast targets the custom pager class, so a plain ViewPager under this ID fails here.
      WindowStateViewPager carouselViewPager =
          (WindowStateViewPager) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.get_empty_hint;
      TextView getEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getEmptyHint == null) {
        break missingId;
      }

      id = R.id.get_goods_time_ll;
      LinearLayout getGoodsTimeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (getGoodsTimeLl == null) {
        break missingId;
      }

      id = R.id.get_goods_time_tv;
      TextView getGoodsTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getGoodsTimeTv == null) {
        break missingId;
      }

      id = R.id.get_name_normallist_ly;
      LinearLayout getNameNormallistLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (getNameNormallistLy == null) {
        break missingId;
      }

      id = R.id.get_name_normallist_tv;
      TextView getNameNormallistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getNameNormallistTv == null) {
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

      id = R.id.get_view;
      ImageView getView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (getView == null) {
        break missingId;
      }

      id = R.id.goods_weight_ll;
      LinearLayout goodsWeightLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsWeightLl == null) {
        break missingId;
      }

      id = R.id.goods_weight_tv;
      TextView goodsWeightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsWeightTv == null) {
        break missingId;
      }

      id = R.id.img_templete_gv;
      IGridView imgTempleteGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (imgTempleteGv == null) {
        break missingId;
      }

      id = R.id.iv_specialist_courier;
      ImageView ivSpecialistCourier = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialistCourier == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.null_view;
      // No cast because the field is a plain View; a null result still counts as missing and
      // breaks out.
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
      // Cast to LinearLayout although the name ends in Rl, matching the field type.
      LinearLayout orderFreeRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.remark_et;
      EditText remarkEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.remark_rl;
      RelativeLayout remarkRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (remarkRl == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.send_name_normallist_ly;
      LinearLayout sendNameNormallistLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendNameNormallistLy == null) {
        break missingId;
      }

      id = R.id.send_name_normallist_tv;
      TextView sendNameNormallistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendNameNormallistTv == null) {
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

      id = R.id.shop_type_ly;
      LinearLayout shopTypeLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopTypeLy == null) {
        break missingId;
      }

      id = R.id.shop_type_pageindicator;
      CarouselPageIndicatorView shopTypePageindicator =
          (CarouselPageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (shopTypePageindicator == null) {
        break missingId;
      }

      id = R.id.shop_type_pager;
      ViewPager shopTypePager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (shopTypePager == null) {
        break missingId;
      }

      // The sned_ spelling belongs to the layout ID; the local variable and the field use send.
      id = R.id.sned_empty_hint;
      TextView sendEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendEmptyHint == null) {
        break missingId;
      }

      id = R.id.sned_view;
      ImageView sendView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.specialist_courier_checkbox;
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

      id = R.id.top_ll;
      // Another uncast plain View, handled the same way as nullView.
      View topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.unknown_rl;
      RelativeLayout unknownRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (unknownRl == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast to RelativeLayout
      // only here, after all the child checks, so a root of another class throws
      // ClassCastException only once every child has been found.
      return new RunErrandsSendBinding((RelativeLayout) rootView, addPictureRl, addPictureTv,
          addressSwitchIv, bottomLl, carouselViewLayout, carouselViewPager, closeHintTv, closeTisLl,
          closeTisOtherLl, closeTisTv, costDetailTv, costTv, couponArrowIm, couponMoneyRl,
          couponMoneyTv, deliveryTimeTv, distanceTv, firstOrderPriceTv, firstOrderRl,
          getAddressImportRl, getAddressRl, getAddressTv, getEmptyHint, getGoodsTimeLl,
          getGoodsTimeTv, getNameNormallistLy, getNameNormallistTv, getNameTv, getPhoneTv, getView,
          goodsWeightLl, goodsWeightTv, imgTempleteGv, ivSpecialistCourier, loadDataView, nullView,
          numberPeopleTv, orderFreeRl, pictureIv, pictureTv, remarkEt, remarkRl, scrollView,
          sendAddressImportRl, sendAddressRl, sendAddressTv, sendNameNormallistLy,
          sendNameNormallistTv, sendNameTv, sendPhoneTv, shopTypeLy, shopTypePageindicator,
          shopTypePager, sendEmptyHint, sendView, specialistCourierCheckbox, specialistCourierExplain,
          specialistCourierRl, specialistCourierStr, specialistCourierTv, submitTv, surchargeTipTv,
          tipArrowIm, tipMoneyRl, tipMoneyTv, topLl, unknownRl);
    }
    // getResourceName gives the full entry name in package:id/entry form. For example, if
    // close_tis_ll is absent, id still holds R.id.close_tis_ll, and the message ends in
    // :id/close_tis_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a binding
    // that is missing any view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
