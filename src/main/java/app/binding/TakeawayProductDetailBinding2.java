/*
 * Holds typed references to a product-detail layout rooted in a FrameLayout: forty-two plain views
 * plus three nested bindings, bottom, setmeal and store, built from included sub-layouts. inflate
 * builds the tree from R.layout.fragment_takeaway_product_detail and passes its root to bind. bind
 * searches for each required id in a fixed order; for the three included ids it hands the found
 * view to that layout's own bind and keeps the resulting binding instead of the raw view. If any
 * search comes back empty, bind throws, naming that id; otherwise the constructor stores all
 * forty-six references once in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class TakeawayProductDetailBinding2 {
  /**
   * Root of the tree; bind casts to FrameLayout only after every lookup has succeeded, so a root
   * of another type fails last with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView bodyLay;

  /**
   * A nested binding rather than a view: callers reach the included layout's children through it,
   * and its own root is the view found under R.id.bottom.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  @NonNull
  public final LinearLayout bottommenu;

  @NonNull
  public final RelativeLayout contentMainLayout;

  @NonNull
  public final FlowLayout flagLayout;

  @NonNull
  public final LinearLayout llShowNum;

  @NonNull
  public final LoadDataView loadview;

  /**
   * Nested binding for the view under R.id.setmeal, created by TakeawaySetmealBinding2.bind.
   */
  @NonNull
  public final TakeawaySetmealBinding2 setmeal;

  /**
   * Nested binding for the view under R.id.store, created by ShopCommodityItemBinding.bind, so its
   * type comes from a layout other than this one.
   */
  @NonNull
  public final ShopCommodityItemBinding store;

  @NonNull
  public final TextView takeawayCostpriceTv;

  @NonNull
  public final TextView takeawayDiscountTv;

  @NonNull
  public final LinearLayout takeawayMerchantMain;

  @NonNull
  public final TextView takeawayNotBottomTv;

  @NonNull
  public final FrameLayout takeawayOperateView;

  @NonNull
  public final TextView takeawayPackagingFee;

  @NonNull
  public final FrameLayout takeawayProdDetailImgLayout;

  @NonNull
  public final TextView takeawayProdImgNumTv;

  /**
   * The image pager; any adapter or paging state is set by callers, since bind only finds the
   * view.
   */
  @NonNull
  public final ViewPager takeawayProdImgViewpager;

  @NonNull
  public final TextView takeawayProddetailFloridianTv;

  @NonNull
  public final TextView takeawayProddetailInfo;

  @NonNull
  public final LinearLayout takeawayProddetailMain;

  @NonNull
  public final TextView takeawayProddetailPrice;

  @NonNull
  public final TextView takeawayProddetailPriceLabel;

  @NonNull
  public final TextView takeawayProddetailSalecount;

  @NonNull
  public final LinearLayout takeawayProddetailShopnumberAdd;

  @NonNull
  public final TextView takeawayProddetailShopnumberAddBtn;

  /**
   * The only editable view in this holder; its text is whatever the user or caller last set, and
   * bind does not read or reset it.
   */
  @NonNull
  public final EditText takeawayProddetailShopnumberEtcount;

  @NonNull
  public final LinearLayout takeawayProddetailShopnumberMain;

  @NonNull
  public final LinearLayout takeawayProddetailShopnumberReduce;

  @NonNull
  public final TextView takeawayProddetailTitle;

  @NonNull
  public final LinearLayout takeawayProductAdditionalAttributes;

  /**
   * Three FlowLayout fields (additional attributes, attrs1, attrs2) each sit beside a LinearLayout
   * and a TextView sharing the same name prefix; bind finds each one separately, so one can be
   * missing while its neighbours are present.
   */
  @NonNull
  public final FlowLayout takeawayProductAdditionalAttributesFl;

  @NonNull
  public final TextView takeawayProductAdditionalAttributesTitle;

  @NonNull
  public final FlowLayout takeawayProductAttrs1Fl;

  @NonNull
  public final LinearLayout takeawayProductAttrs1Main;

  @NonNull
  public final TextView takeawayProductAttrs1Title;

  @NonNull
  public final FlowLayout takeawayProductAttrs2Fl;

  @NonNull
  public final LinearLayout takeawayProductAttrs2Main;

  @NonNull
  public final TextView takeawayProductAttrs2Title;

  @NonNull
  public final LinearLayout takeawayProductAttrsMain;

  /**
   * A RecyclerView found by id only; bind attaches no adapter or layout manager, so callers must
   * do that before it shows items.
   */
  @NonNull
  public final RecyclerView takeawayProductExtendLabel;

  @NonNull
  public final TextView takeawayReduceTipsBottomTv;

  @NonNull
  public final FrameLayout takeawayShopcartFrameLayout;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentAddLayout;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentReduceLayout;

  /**
   * Stores references as given, with no null checks at run time despite the annotations. The long
   * parameter list repeats TextView, LinearLayout and FrameLayout many times, so any change must
   * keep its order in step with the call at the end of bind; a swapped pair of same-typed
   * arguments would compile and silently bind the wrong views.
   */
  public TakeawayProductDetailBinding2(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView bodyLay, @NonNull TakeawayShopMenuBottomBinding bottom,
      @NonNull LinearLayout bottommenu, @NonNull RelativeLayout contentMainLayout,
      @NonNull FlowLayout flagLayout, @NonNull LinearLayout llShowNum,
      @NonNull LoadDataView loadview, @NonNull TakeawaySetmealBinding2 setmeal,
      @NonNull ShopCommodityItemBinding store, @NonNull TextView takeawayCostpriceTv,
      @NonNull TextView takeawayDiscountTv, @NonNull LinearLayout takeawayMerchantMain,
      @NonNull TextView takeawayNotBottomTv, @NonNull FrameLayout takeawayOperateView,
      @NonNull TextView takeawayPackagingFee, @NonNull FrameLayout takeawayProdDetailImgLayout,
      @NonNull TextView takeawayProdImgNumTv, @NonNull ViewPager takeawayProdImgViewpager,
      @NonNull TextView takeawayProddetailFloridianTv, @NonNull TextView takeawayProddetailInfo,
      @NonNull LinearLayout takeawayProddetailMain, @NonNull TextView takeawayProddetailPrice,
      @NonNull TextView takeawayProddetailPriceLabel,
      @NonNull TextView takeawayProddetailSalecount,
      @NonNull LinearLayout takeawayProddetailShopnumberAdd,
      @NonNull TextView takeawayProddetailShopnumberAddBtn,
      @NonNull EditText takeawayProddetailShopnumberEtcount,
      @NonNull LinearLayout takeawayProddetailShopnumberMain,
      @NonNull LinearLayout takeawayProddetailShopnumberReduce,
      @NonNull TextView takeawayProddetailTitle,
      @NonNull LinearLayout takeawayProductAdditionalAttributes,
      @NonNull FlowLayout takeawayProductAdditionalAttributesFl,
      @NonNull TextView takeawayProductAdditionalAttributesTitle,
      @NonNull FlowLayout takeawayProductAttrs1Fl,
      @NonNull LinearLayout takeawayProductAttrs1Main,
      @NonNull TextView takeawayProductAttrs1Title,
      @NonNull FlowLayout takeawayProductAttrs2Fl,
      @NonNull LinearLayout takeawayProductAttrs2Main,
      @NonNull TextView takeawayProductAttrs2Title,
      @NonNull LinearLayout takeawayProductAttrsMain,
      @NonNull RecyclerView takeawayProductExtendLabel,
      @NonNull TextView takeawayReduceTipsBottomTv,
      @NonNull FrameLayout takeawayShopcartFrameLayout,
      @NonNull LinearLayout takeawayShopmenuListcontentAddLayout,
      @NonNull LinearLayout takeawayShopmenuListcontentReduceLayout) {
    this.rootView = rootView;
    this.bodyLay = bodyLay;
    this.bottom = bottom;
    this.bottommenu = bottommenu;
    this.contentMainLayout = contentMainLayout;
    this.flagLayout = flagLayout;
    this.llShowNum = llShowNum;
    this.loadview = loadview;
    // setmeal and store hold binding objects, not views; their roots are reached through those
    // bindings.
    this.setmeal = setmeal;
    this.store = store;
    this.takeawayCostpriceTv = takeawayCostpriceTv;
    this.takeawayDiscountTv = takeawayDiscountTv;
    this.takeawayMerchantMain = takeawayMerchantMain;
    this.takeawayNotBottomTv = takeawayNotBottomTv;
    this.takeawayOperateView = takeawayOperateView;
    this.takeawayPackagingFee = takeawayPackagingFee;
    this.takeawayProdDetailImgLayout = takeawayProdDetailImgLayout;
    this.takeawayProdImgNumTv = takeawayProdImgNumTv;
    this.takeawayProdImgViewpager = takeawayProdImgViewpager;
    this.takeawayProddetailFloridianTv = takeawayProddetailFloridianTv;
    this.takeawayProddetailInfo = takeawayProddetailInfo;
    this.takeawayProddetailMain = takeawayProddetailMain;
    this.takeawayProddetailPrice = takeawayProddetailPrice;
    this.takeawayProddetailPriceLabel = takeawayProddetailPriceLabel;
    this.takeawayProddetailSalecount = takeawayProddetailSalecount;
    this.takeawayProddetailShopnumberAdd = takeawayProddetailShopnumberAdd;
    this.takeawayProddetailShopnumberAddBtn = takeawayProddetailShopnumberAddBtn;
    this.takeawayProddetailShopnumberEtcount = takeawayProddetailShopnumberEtcount;
    this.takeawayProddetailShopnumberMain = takeawayProddetailShopnumberMain;
    this.takeawayProddetailShopnumberReduce = takeawayProddetailShopnumberReduce;
    this.takeawayProddetailTitle = takeawayProddetailTitle;
    this.takeawayProductAdditionalAttributes = takeawayProductAdditionalAttributes;
    this.takeawayProductAdditionalAttributesFl = takeawayProductAdditionalAttributesFl;
    this.takeawayProductAdditionalAttributesTitle = takeawayProductAdditionalAttributesTitle;
    this.takeawayProductAttrs1Fl = takeawayProductAttrs1Fl;
    this.takeawayProductAttrs1Main = takeawayProductAttrs1Main;
    this.takeawayProductAttrs1Title = takeawayProductAttrs1Title;
    this.takeawayProductAttrs2Fl = takeawayProductAttrs2Fl;
    this.takeawayProductAttrs2Main = takeawayProductAttrs2Main;
    this.takeawayProductAttrs2Title = takeawayProductAttrs2Title;
    this.takeawayProductAttrsMain = takeawayProductAttrsMain;
    this.takeawayProductExtendLabel = takeawayProductExtendLabel;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuListcontentAddLayout = takeawayShopmenuListcontentAddLayout;
    this.takeawayShopmenuListcontentReduceLayout = takeawayShopmenuListcontentReduceLayout;
  }

  /**
   * Returns the same FrameLayout held in rootView.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayProductDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the new tree detached until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_takeaway_product_detail, parent, false);
    // With attachToParent true, parent must be non-null because it is dereferenced; with false, a
    // null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TakeawayProductDetailBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break in this block skips the constructor and drops to the error path with id holding
    // the id just searched for, so the order of lookups below decides which id is reported when
    // several are absent.
    missingId: {
      // The first lookup; if body_lay is absent, nothing later is checked and the message names
      // body_lay.
      id = R.id.body_lay;
      NestedScrollView bodyLay = ViewBindings.findChildViewById(rootView, id);
      if (bodyLay == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Held as a plain View because only its presence is checked here; its type is decided by the
      // nested bind below.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested bind is called immediately, before later ids are searched, so any exception it
      // raises leaves this method before later lookups run, and id is not updated to report it.
      TakeawayShopMenuBottomBinding bottomBinding = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.bottommenu;
      LinearLayout bottommenu = ViewBindings.findChildViewById(rootView, id);
      if (bottommenu == null) {
        break missingId;
      }

      id = R.id.content_main_layout;
      RelativeLayout contentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentMainLayout == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      FlowLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_num;
      LinearLayout llShowNum = ViewBindings.findChildViewById(rootView, id);
      if (llShowNum == null) {
        break missingId;
      }

      // The loading view; like every other lookup it is required, and its absence ends the method
      // here.
      id = R.id.loadview;
      LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.setmeal;
      // Same pattern as bottom: check presence, then delegate to the included layout's bind.
      View setmeal = ViewBindings.findChildViewById(rootView, id);
      if (setmeal == null) {
        break missingId;
      }
      // Once this returns, later lookups still run; a failure further down discards this nested
      // binding along with everything else found so far.
      TakeawaySetmealBinding2 setmealBinding = TakeawaySetmealBinding2.bind(setmeal);

      id = R.id.store;
      // Same pattern again for the store include; the found view becomes the root of storeBinding.
      View store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }
      ShopCommodityItemBinding storeBinding = ShopCommodityItemBinding.bind(store);

      // From here on every lookup is a direct child search with no nested binding; each still sets
      // id first so a miss is reported under its own name.
      id = R.id.takeaway_costprice_tv;
      TextView takeawayCostpriceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCostpriceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_discount_tv;
      TextView takeawayDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDiscountTv == null) {
        break missingId;
      }

      id = R.id.takeaway_merchant_main;
      LinearLayout takeawayMerchantMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayMerchantMain == null) {
        break missingId;
      }

      id = R.id.takeaway_not_bottom_tv;
      TextView takeawayNotBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayNotBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_operate_view;
      FrameLayout takeawayOperateView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOperateView == null) {
        break missingId;
      }

      id = R.id.takeaway_packaging_fee;
      TextView takeawayPackagingFee = ViewBindings.findChildViewById(rootView, id);
      if (takeawayPackagingFee == null) {
        break missingId;
      }

      id = R.id.takeaway_prod_detail_img_layout;
      FrameLayout takeawayProdDetailImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProdDetailImgLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_prod_img_num_tv;
      TextView takeawayProdImgNumTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProdImgNumTv == null) {
        break missingId;
      }

      id = R.id.takeaway_prod_img_viewpager;
      ViewPager takeawayProdImgViewpager = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProdImgViewpager == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_floridian_tv;
      TextView takeawayProddetailFloridianTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailFloridianTv == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_info;
      TextView takeawayProddetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailInfo == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_main;
      LinearLayout takeawayProddetailMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailMain == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_price;
      TextView takeawayProddetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailPrice == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_price_label;
      TextView takeawayProddetailPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailPriceLabel == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_salecount;
      TextView takeawayProddetailSalecount = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailSalecount == null) {
        break missingId;
      }

      // The add container and its button text use separate ids and are checked separately; either
      // can be missing alone and the message names that one.
      id = R.id.takeaway_proddetail_shopnumber_add;
      LinearLayout takeawayProddetailShopnumberAdd = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberAdd == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_add_btn;
      TextView takeawayProddetailShopnumberAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberAddBtn == null) {
        break missingId;
      }

      // For example, if every id before this one is found but shopnumber_etcount is not, id equals
      // R.id.takeaway_proddetail_shopnumber_etcount at the break and the exception names it.
      id = R.id.takeaway_proddetail_shopnumber_etcount;
      EditText takeawayProddetailShopnumberEtcount = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberEtcount == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_main;
      LinearLayout takeawayProddetailShopnumberMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberMain == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_shopnumber_reduce;
      LinearLayout takeawayProddetailShopnumberReduce = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberReduce == null) {
        break missingId;
      }

      id = R.id.takeaway_proddetail_title;
      TextView takeawayProddetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailTitle == null) {
        break missingId;
      }

      // The additional-attributes block is found in three parts (container, flow layout, title),
      // each required; the container is checked first, so if all three are absent only the
      // container is reported.
      id = R.id.takeaway_product_additional_attributes;
      LinearLayout takeawayProductAdditionalAttributes = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAdditionalAttributes == null) {
        break missingId;
      }

      id = R.id.takeaway_product_additional_attributes_fl;
      FlowLayout takeawayProductAdditionalAttributesFl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAdditionalAttributesFl == null) {
        break missingId;
      }

      id = R.id.takeaway_product_additional_attributes_title;
      TextView takeawayProductAdditionalAttributesTitle = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAdditionalAttributesTitle == null) {
        break missingId;
      }

      // The attrs1 group is searched in the order flow layout, main, title; attrs2 repeats that
      // order below, and the shared attrs_main container comes after both.
      id = R.id.takeaway_product_attrs1_fl;
      FlowLayout takeawayProductAttrs1Fl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs1Fl == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs1_main;
      LinearLayout takeawayProductAttrs1Main = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs1Main == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs1_title;
      TextView takeawayProductAttrs1Title = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs1Title == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs2_fl;
      FlowLayout takeawayProductAttrs2Fl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs2Fl == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs2_main;
      LinearLayout takeawayProductAttrs2Main = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs2Main == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs2_title;
      TextView takeawayProductAttrs2Title = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrs2Title == null) {
        break missingId;
      }

      id = R.id.takeaway_product_attrs_main;
      LinearLayout takeawayProductAttrsMain = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductAttrsMain == null) {
        break missingId;
      }

      // Only finding the RecyclerView is required here; its content is left to callers.
      id = R.id.takeaway_product_extend_label;
      RecyclerView takeawayProductExtendLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProductExtendLabel == null) {
        break missingId;
      }

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView takeawayReduceTipsBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayReduceTipsBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout takeawayShopcartFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_listcontent_add_layout;
      LinearLayout takeawayShopmenuListcontentAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentAddLayout == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all forty-five ids were found and all
      // three nested bindings were built.
      id = R.id.takeaway_shopmenu_listcontent_reduce_layout;
      LinearLayout takeawayShopmenuListcontentReduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentReduceLayout == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list one to one, passing the three
      // nested bindings where their fields expect them rather than the raw views found above.
      return new TakeawayProductDetailBinding2((FrameLayout) rootView, bodyLay, bottomBinding,
          bottommenu, contentMainLayout, flagLayout, llShowNum, loadview, setmealBinding,
          storeBinding, takeawayCostpriceTv, takeawayDiscountTv, takeawayMerchantMain,
          takeawayNotBottomTv, takeawayOperateView, takeawayPackagingFee,
          takeawayProdDetailImgLayout, takeawayProdImgNumTv, takeawayProdImgViewpager,
          takeawayProddetailFloridianTv, takeawayProddetailInfo, takeawayProddetailMain,
          takeawayProddetailPrice, takeawayProddetailPriceLabel, takeawayProddetailSalecount,
          takeawayProddetailShopnumberAdd, takeawayProddetailShopnumberAddBtn,
          takeawayProddetailShopnumberEtcount, takeawayProddetailShopnumberMain,
          takeawayProddetailShopnumberReduce, takeawayProddetailTitle,
          takeawayProductAdditionalAttributes, takeawayProductAdditionalAttributesFl,
          takeawayProductAdditionalAttributesTitle, takeawayProductAttrs1Fl,
          takeawayProductAttrs1Main, takeawayProductAttrs1Title, takeawayProductAttrs2Fl,
          takeawayProductAttrs2Main, takeawayProductAttrs2Title, takeawayProductAttrsMain,
          takeawayProductExtendLabel, takeawayReduceTipsBottomTv, takeawayShopcartFrameLayout,
          takeawayShopmenuListcontentAddLayout, takeawayShopmenuListcontentReduceLayout);
    }
    // Built only on the error path; getResourceName gives the full package:type/entry name, so a
    // missing bottommenu yields a message ending in "<package>:id/bottommenu".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and bind declare nothing, and any
    // caller that needs to recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
