/*
 * Binds the views of the runerrands_new_help_layout resource to typed final fields, so callers
 * reach each widget without repeated findViewById calls. Creation runs inflate, then bind, then
 * the constructor. inflate builds the view tree and can add it to a parent. bind looks up every
 * child ID in a fixed order and casts each match to its expected widget class. The constructor
 * only stores the results. bind either returns an instance with every field set or throws, so a
 * caller never receives a binding with an absent view; getRoot hands back the top-level
 * RelativeLayout.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.WindowStateViewPager;

/**
 * Holds nothing but view references: every field is final and assigned once in the constructor, so
 * the references never change for the binding's lifetime and never follow later changes to the
 * view tree.
 */
public final class RunErrandsNewHelpBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class; a layout whose root
   * is another ViewGroup passes every child lookup and only then fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView addressSwitchIv;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * Although the name ends in Rl, bind casts the view under R.id.bottom_rl to LinearLayout, so the
   * layout must declare that ID on a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout bottomRl;

  @NonNull
  public final RelativeLayout carouselViewLayout;

  /**
   * Typed with the project's WindowStateViewPager class; bind's cast requires the element under
   * R.id.carousel_view_pager to be that class or a subclass, so a plain ViewPager there throws
   * ClassCastException.
   */
  @NonNull
  public final WindowStateViewPager carouselViewPager;

  /**
   * checkIv is bound as a CheckBox despite its suffix, so its checked state can be read and set
   * directly without any cast by the caller.
   */
  @NonNull
  public final CheckBox checkIv;

  @NonNull
  public final LinearLayout checkIvLy;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView closeHintTv;

  /**
   * closeHintTv1 is a separate view with its own ID, close_hint_tv1, not an alias of closeHintTv;
   * firstOrderPriceTv1 and loadDataView1 likewise each have their own ID.
   */
  @NonNull
  public final TextView closeHintTv1;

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
  public final TextView expensesTv;

  /**
   * Uses PullToRefreshScrollView from the pull-to-refresh library; the view under
   * R.id.express_send_main_scrollview must be that class or the cast in bind throws.
   */
  @NonNull
  public final PullToRefreshScrollView expressSendMainScrollview;

  @NonNull
  public final LinearLayout firstOrderLl;

  @NonNull
  public final TextView firstOrderPriceTv;

  @NonNull
  public final TextView firstOrderPriceTv1;

  @NonNull
  public final RelativeLayout firstOrderRl;

  /**
   * The get_ prefixed fields match the send_ and sned_ prefixed ones type for type (address
   * layouts, address text, empty hint, name list, name, phone, image), except getGoodsTimeLl and
   * getGoodsTimeTv, which have no counterpart.
   */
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

  /**
   * getView is a field holding the ImageView found under R.id.get_view, not a getter method,
   * despite its name.
   */
  @NonNull
  public final ImageView getView;

  @NonNull
  public final LinearLayout goodsWeightLl;

  @NonNull
  public final TextView goodsWeightTv;

  @NonNull
  public final ImageView ivSpecialistCourier;

  /**
   * loadDataView and loadDataView1 are two LoadDataView instances found under distinct IDs,
   * load_data_view and load_data_view1; calls made on one leave the other untouched.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LoadDataView loadDataView1;

  /**
   * Declared as plain View, so bind applies no cast and accepts whatever widget class the layout
   * uses for R.id.null_view; topLl is treated the same way.
   */
  @NonNull
  public final View nullView;

  @NonNull
  public final TextView numberPeopleTv;

  /**
   * orderFreeRl is bound as a LinearLayout, as bind's cast requires, despite the Rl suffix.
   */
  @NonNull
  public final LinearLayout orderFreeRl;

  @NonNull
  public final TextView placeOrderTv;

  @NonNull
  public final TextView priva;

  /**
   * remarkEt is the only EditText among the fields, so it is the one view here whose text the user
   * can edit directly.
   */
  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final RelativeLayout remarkRl;

  /**
   * A plain ScrollView under R.id.scroll_view, separate from the pull-to-refresh
   * expressSendMainScrollview above; each is found by its own ID.
   */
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
  public final TextView serveInfoTv;

  @NonNull
  public final TextView servePrivacyTv;

  @NonNull
  public final LinearLayout shopTypeLy;

  /**
   * shopTypePageindicator and shopTypePager are stored independently; bind links the indicator to
   * the pager in no way, so any coupling between them is left to the code that uses this binding.
   */
  @NonNull
  public final CarouselPageIndicatorView shopTypePageindicator;

  @NonNull
  public final ViewPager shopTypePager;

  @NonNull
  public final TextView snedEmptyHint;

  @NonNull
  public final ImageView snedView;

  /**
   * The second CheckBox besides checkIv; each is found under its own ID, so their checked states
   * are independent.
   */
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

  @NonNull
  public final View topLl;

  @NonNull
  public final TextView totalPriceTv;

  /**
   * unknownRl is the last ID looked up in bind, so it is reported as missing only when every other
   * view was found.
   */
  @NonNull
  public final RelativeLayout unknownRl;

  /**
   * Stores the given references with no lookup or checking; bind is the path that ensures every
   * argument is non-null, so a direct caller must supply real views itself. Argument order must
   * match the bind call exactly, because many adjacent parameters share a type and a swap would
   * still compile.
   */
  public RunErrandsNewHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addressSwitchIv, @NonNull LinearLayout bottomLl,
      @NonNull LinearLayout bottomRl, @NonNull RelativeLayout carouselViewLayout,
      @NonNull WindowStateViewPager carouselViewPager, @NonNull CheckBox checkIv,
      @NonNull LinearLayout checkIvLy, @NonNull TextView checkTv, @NonNull TextView closeHintTv,
      @NonNull TextView closeHintTv1, @NonNull LinearLayout closeTisLl,
      @NonNull LinearLayout closeTisOtherLl, @NonNull TextView closeTisTv,
      @NonNull TextView costDetailTv, @NonNull TextView costTv, @NonNull ImageView couponArrowIm,
      @NonNull RelativeLayout couponMoneyRl, @NonNull TextView couponMoneyTv,
      @NonNull TextView deliveryTimeTv, @NonNull TextView distanceTv, @NonNull TextView expensesTv,
      @NonNull PullToRefreshScrollView expressSendMainScrollview,
      @NonNull LinearLayout firstOrderLl, @NonNull TextView firstOrderPriceTv,
      @NonNull TextView firstOrderPriceTv1, @NonNull RelativeLayout firstOrderRl,
      @NonNull RelativeLayout getAddressImportRl, @NonNull RelativeLayout getAddressRl,
      @NonNull TextView getAddressTv, @NonNull TextView getEmptyHint,
      @NonNull LinearLayout getGoodsTimeLl, @NonNull TextView getGoodsTimeTv,
      @NonNull LinearLayout getNameNormallistLy, @NonNull TextView getNameNormallistTv,
      @NonNull TextView getNameTv, @NonNull TextView getPhoneTv, @NonNull ImageView getView,
      @NonNull LinearLayout goodsWeightLl, @NonNull TextView goodsWeightTv,
      @NonNull ImageView ivSpecialistCourier, @NonNull LoadDataView loadDataView,
      @NonNull LoadDataView loadDataView1, @NonNull View nullView,
      @NonNull TextView numberPeopleTv, @NonNull LinearLayout orderFreeRl,
      @NonNull TextView placeOrderTv, @NonNull TextView priva, @NonNull EditText remarkEt,
      @NonNull RelativeLayout remarkRl, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout sendAddressImportRl, @NonNull RelativeLayout sendAddressRl,
      @NonNull TextView sendAddressTv, @NonNull LinearLayout sendNameNormallistLy,
      @NonNull TextView sendNameNormallistTv, @NonNull TextView sendNameTv,
      @NonNull TextView sendPhoneTv, @NonNull TextView serveInfoTv,
      @NonNull TextView servePrivacyTv, @NonNull LinearLayout shopTypeLy,
      @NonNull CarouselPageIndicatorView shopTypePageindicator, @NonNull ViewPager shopTypePager,
      @NonNull TextView snedEmptyHint, @NonNull ImageView snedView,
      @NonNull CheckBox specialistCourierCheckbox, @NonNull ImageView specialistCourierExplain,
      @NonNull RelativeLayout specialistCourierRl, @NonNull TextView specialistCourierStr,
      @NonNull TextView specialistCourierTv, @NonNull TextView submitTv,
      @NonNull TextView surchargeTipTv, @NonNull ImageView tipArrowIm,
      @NonNull RelativeLayout tipMoneyRl, @NonNull TextView tipMoneyTv, @NonNull View topLl,
      @NonNull TextView totalPriceTv, @NonNull RelativeLayout unknownRl) {
    // rootView is the same object bind received, now held under its RelativeLayout type.
    this.root = rootView;
    this.addressSwitchIv = addressSwitchIv;
    this.bottomLl = bottomLl;
    this.bottomRl = bottomRl;
    this.carouselViewLayout = carouselViewLayout;
    this.carouselViewPager = carouselViewPager;
    this.checkIv = checkIv;
    this.checkIvLy = checkIvLy;
    this.checkTv = checkTv;
    this.closeHintTv = closeHintTv;
    this.closeHintTv1 = closeHintTv1;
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
    this.expensesTv = expensesTv;
    this.expressSendMainScrollview = expressSendMainScrollview;
    this.firstOrderLl = firstOrderLl;
    this.firstOrderPriceTv = firstOrderPriceTv;
    this.firstOrderPriceTv1 = firstOrderPriceTv1;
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
    this.ivSpecialistCourier = ivSpecialistCourier;
    this.loadDataView = loadDataView;
    this.loadDataView1 = loadDataView1;
    this.nullView = nullView;
    this.numberPeopleTv = numberPeopleTv;
    this.orderFreeRl = orderFreeRl;
    this.placeOrderTv = placeOrderTv;
    this.priva = priva;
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
    this.serveInfoTv = serveInfoTv;
    this.servePrivacyTv = servePrivacyTv;
    this.shopTypeLy = shopTypeLy;
    this.shopTypePageindicator = shopTypePageindicator;
    this.shopTypePager = shopTypePager;
    this.snedEmptyHint = snedEmptyHint;
    this.snedView = snedView;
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
    this.totalPriceTv = totalPriceTv;
    this.unknownRl = unknownRl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // After inflate with attachToParent true, this is the inflated child that was added to the
    // parent, not the parent itself.
    return root;
  }

  /**
   * Builds a fresh view tree from runerrands_new_help_layout on every call and binds it; parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static RunErrandsNewHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies layout parameters for the new root; the return value is therefore the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.runerrands_new_help_layout, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here after the root may already have been added
    // to parent, so the parent keeps that child even though no binding is returned.
    return bind(root);
  }

  /**
   * Only looks views up and never inflates, so it also serves a tree built elsewhere, as long as
   * that tree contains every ID with a matching class. Each call returns a new instance.
   */
  @NonNull
  public static RunErrandsNewHelpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the message below needs.
    int id;
    // Labeled block used as the single failure exit: a null lookup breaks out, which skips the
    // remaining lookups and the return, and control resumes at the message code after the block.
    missingId: {
      // Lookups run in alphabetical order of ID names, and that order decides which ID is reported
      // when several are absent. Example: if both bottom_ll and cost_tv are missing,
      // address_switch_iv is found, bottom_ll returns null and the break fires, so only bottom_ll
      // is named.
      id = R.id.address_switch_iv;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup; a non-ViewGroup root therefore fails right here with
      // address_switch_iv reported missing.
      ImageView addressSwitchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant carries the ID; a view that exists with the wrong class never
      // reaches this check, because the cast on the line above already throws ClassCastException.
      if (addressSwitchIv == null) {
        break missingId;
      }

      // Each block repeats the same three steps: store the ID in id, look it up and cast it, and
      // break on null. Keeping the id assignment first in every block is what makes the error
      // message name the right view.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      LinearLayout bottomRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.carousel_view_layout;
      RelativeLayout carouselViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (carouselViewLayout == null) {
        break missingId;
      }

      id = R.id.carousel_view_pager;
      WindowStateViewPager carouselViewPager = (WindowStateViewPager) ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_iv_ly;
      LinearLayout checkIvLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkIvLy == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.close_hint_tv;
      TextView closeHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      id = R.id.close_hint_tv1;
      TextView closeHintTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv1 == null) {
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

      id = R.id.expenses_tv;
      TextView expensesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expensesTv == null) {
        break missingId;
      }

      id = R.id.express_send_main_scrollview;
      PullToRefreshScrollView expressSendMainScrollview =
          (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (expressSendMainScrollview == null) {
        break missingId;
      }

      id = R.id.first_order_ll;
      LinearLayout firstOrderLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstOrderLl == null) {
        break missingId;
      }

      id = R.id.first_order_price_tv;
      TextView firstOrderPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPriceTv == null) {
        break missingId;
      }

      id = R.id.first_order_price_tv1;
      TextView firstOrderPriceTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPriceTv1 == null) {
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

      id = R.id.iv_specialist_courier;
      ImageView ivSpecialistCourier = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialistCourier == null) {
        break missingId;
      }

      // When several descendants share one ID, findChildViewById returns the first match in child
      // order, so a duplicated ID binds the earliest view; load_data_view1 is a distinct ID and is
      // looked up separately.
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.load_data_view1;
      LoadDataView loadDataView1 = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView1 == null) {
        break missingId;
      }

      // No cast here: the result stays a plain View, so any widget class under R.id.null_view is
      // accepted and only its absence fails.
      id = R.id.null_view;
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
      LinearLayout orderFreeRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderFreeRl == null) {
        break missingId;
      }

      id = R.id.place_order_tv;
      TextView placeOrderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTv == null) {
        break missingId;
      }

      id = R.id.priva;
      TextView priva = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priva == null) {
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

      id = R.id.serve_info_tv;
      TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.serve_privacy_tv;
      TextView servePrivacyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (servePrivacyTv == null) {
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

      id = R.id.sned_empty_hint;
      TextView snedEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snedEmptyHint == null) {
        break missingId;
      }

      id = R.id.sned_view;
      ImageView snedView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (snedView == null) {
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

      // Like nullView, kept as a plain View with no cast, so only a missing top_ll can fail this
      // step.
      id = R.id.top_ll;
      View topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below proves that every earlier lookup found a view of
      // the expected class.
      id = R.id.unknown_rl;
      RelativeLayout unknownRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (unknownRl == null) {
        break missingId;
      }

      // The root cast happens only now, after all child lookups, so a ViewGroup root that is not a
      // RelativeLayout throws ClassCastException here. Arguments follow the constructor's
      // parameter order exactly.
      return new RunErrandsNewHelpBinding((RelativeLayout) rootView, addressSwitchIv, bottomLl,
          bottomRl, carouselViewLayout, carouselViewPager, checkIv, checkIvLy, checkTv, closeHintTv,
          closeHintTv1, closeTisLl, closeTisOtherLl, closeTisTv, costDetailTv, costTv,
          couponArrowIm, couponMoneyRl, couponMoneyTv, deliveryTimeTv, distanceTv, expensesTv,
          expressSendMainScrollview, firstOrderLl, firstOrderPriceTv, firstOrderPriceTv1,
          firstOrderRl, getAddressImportRl, getAddressRl, getAddressTv, getEmptyHint,
          getGoodsTimeLl, getGoodsTimeTv, getNameNormallistLy, getNameNormallistTv, getNameTv,
          getPhoneTv, getView, goodsWeightLl, goodsWeightTv, ivSpecialistCourier, loadDataView,
          loadDataView1, nullView, numberPeopleTv, orderFreeRl, placeOrderTv, priva, remarkEt,
          remarkRl, scrollView, sendAddressImportRl, sendAddressRl, sendAddressTv,
          sendNameNormallistLy, sendNameNormallistTv, sendNameTv, sendPhoneTv, serveInfoTv,
          servePrivacyTv, shopTypeLy, shopTypePageindicator, shopTypePager, snedEmptyHint, snedView,
          specialistCourierCheckbox, specialistCourierExplain, specialistCourierRl,
          specialistCourierStr, specialistCourierTv, submitTv, surchargeTipTv, tipArrowIm,
          tipMoneyRl, tipMoneyTv, topLl, totalPriceTv, unknownRl);
    }
    // Reached only through a break, with id holding the failed lookup's ID; getResourceName turns
    // it into the full resource name in package:type/entry form, so a missing bottom_rl gives a
    // name ending in id/bottom_rl.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as an unchecked NullPointerException, so callers need no throws
    // clause; catching it is the only way for a caller to go on after a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
