/*
 * Binds the uni_takeaway_prods_details_layout layout, whose FrameLayout root holds many text
 * fields, attribute FlowLayouts, an image ViewPager, a RecyclerView, a ViewStub and two included
 * sections. The inflate overloads inflate the layout, attach it to a parent only on request, and
 * pass it to bind. bind looks up every required id in one fixed sequence and stops at the first
 * that is missing. The views for bottom and store are not stored as raw views: each is passed to
 * its own binding class's bind, and the binding it returns is kept instead. The binding only holds
 * references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Instances are immutable holders: every field is final and is set once in the constructor. After
 * construction the class adds no behaviour, so callers change the views directly.
 */
public final class TakeawayProdDetailsBinding {
  /**
   * Typed as FrameLayout because bind casts the root it is given to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final NestedScrollView bodyLay;

  /**
   * Holds the binding returned by TakeawayShopMenuBottomBinding.bind for the view with id bottom,
   * not the view itself, so that section's children are reached through this object.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  @NonNull
  public final LinearLayout bottommenu;

  @NonNull
  public final RelativeLayout contentMainLayout;

  @NonNull
  public final FrameLayout flayoutExpand;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LoadDataView loadview;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final Button rightMsgNum;

  /**
   * Like bottom, this holds the binding built from the view with id store by
   * ShopCommodityItemBinding.bind.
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
   * An EditText rather than a TextView, so the user can type into it as well as code setting it.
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

  @NonNull
  public final RecyclerView takeawayProductExtendLabel;

  @NonNull
  public final TextView takeawayReduceTipsBottomTv;

  /**
   * Once a ViewStub is inflated, the platform takes it out of the hierarchy and puts the inflated
   * view in its place. This field still refers to the stub afterwards, so the inflated content has
   * to be taken from the stub's inflate call or looked up again.
   */
  @NonNull
  public final ViewStub takeawaySetmealViewstub;

  @NonNull
  public final FrameLayout takeawayShopcartFrameLayout;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentAddLayout;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentReduceLayout;

  /**
   * Declared as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View titleView;

  public TakeawayProdDetailsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout barLayout,
      @NonNull NestedScrollView bodyLay, @NonNull TakeawayShopMenuBottomBinding bottom,
      @NonNull LinearLayout bottommenu, @NonNull RelativeLayout contentMainLayout,
      @NonNull FrameLayout flayoutExpand, @NonNull ImageView ivExpand,
      @NonNull LoadDataView loadview, @NonNull ImageView returnBtn, @NonNull Button rightMsgNum,
      @NonNull ShopCommodityItemBinding store, @NonNull TextView takeawayCostpriceTv,
      @NonNull TextView takeawayDiscountTv, @NonNull LinearLayout takeawayMerchantMain,
      @NonNull TextView takeawayNotBottomTv, @NonNull FrameLayout takeawayOperateView,
      @NonNull TextView takeawayPackagingFee, @NonNull FrameLayout takeawayProdDetailImgLayout,
      @NonNull TextView takeawayProdImgNumTv, @NonNull ViewPager takeawayProdImgViewpager,
      @NonNull TextView takeawayProddetailFloridianTv, @NonNull TextView takeawayProddetailInfo,
      @NonNull LinearLayout takeawayProddetailMain, @NonNull TextView takeawayProddetailPrice,
      @NonNull TextView takeawayProddetailPriceLabel, @NonNull TextView takeawayProddetailSalecount,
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
      @NonNull ViewStub takeawaySetmealViewstub,
      @NonNull FrameLayout takeawayShopcartFrameLayout,
      @NonNull LinearLayout takeawayShopmenuListcontentAddLayout,
      @NonNull LinearLayout takeawayShopmenuListcontentReduceLayout, @NonNull View titleView) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.bodyLay = bodyLay;
    this.bottom = bottom;
    this.bottommenu = bottommenu;
    this.contentMainLayout = contentMainLayout;
    this.flayoutExpand = flayoutExpand;
    this.ivExpand = ivExpand;
    this.loadview = loadview;
    this.returnBtn = returnBtn;
    this.rightMsgNum = rightMsgNum;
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
    this.takeawaySetmealViewstub = takeawaySetmealViewstub;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuListcontentAddLayout = takeawayShopmenuListcontentAddLayout;
    this.takeawayShopmenuListcontentReduceLayout = takeawayShopmenuListcontentReduceLayout;
    this.titleView = titleView;
  }

  /**
   * The FrameLayout returned is the view that bind was given, so it is the one to put in an
   * activity or fragment.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so the
   * root's layout params come only from the layout itself.
   */
  @NonNull
  public static TakeawayProdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it before
   * bind runs.
   */
  @NonNull
  public static TakeawayProdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The parent is given only so the root's
    // layout params are built against it, and the attaching happens below.
    View root = inflater.inflate(R.layout.uni_takeaway_prods_details_layout, parent, false);
    // The root is added to the parent before bind checks it. If bind then throws for a missing id,
    // the view stays attached to the parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, such as one from an adapter or an activity's own
   * layout call. Each id is looked up among the views below rootView and checked for null before
   * the next one is tried. The first missing id ends the search. Because lookups run one after
   * another, a layout missing both store and title_view reports store, which comes earlier in the
   * sequence.
   */
  @NonNull
  public static TakeawayProdDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block has a single exit for failure. Every lookup shares the one id variable, so at the
    // break it holds the id that failed, and the code after the block turns it into a message.
    missingId: {
      id = R.id.bar_layout;
      RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.body_lay;
      NestedScrollView bodyLay = ViewBindings.findChildViewById(rootView, id);
      if (bodyLay == null) {
        break missingId;
      }

      // Fetched as a plain View because only its presence is checked here; the next line hands it
      // to the nested binding class.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later id is checked.
      // A failure inside TakeawayShopMenuBottomBinding.bind therefore happens before ids such as
      // bottommenu or title_view are looked at.
      TakeawayShopMenuBottomBinding bindingBottom = TakeawayShopMenuBottomBinding.bind(bottom);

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

      id = R.id.flayout_expand;
      FrameLayout flayoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (flayoutExpand == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      // Handled the same way as bottom: the view is only checked for null here, then wrapped by
      // ShopCommodityItemBinding.bind.
      id = R.id.store;
      View store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }
      // Built before takeaway_costprice_tv and the ids after it are looked up, so the nested bind
      // runs even if a later id turns out to be missing.
      ShopCommodityItemBinding bindingStore = ShopCommodityItemBinding.bind(store);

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

      id = R.id.takeaway_proddetail_shopnumber_add;
      LinearLayout takeawayProddetailShopnumberAdd = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberAdd == null) {
        break missingId;
      }

      // Found as a TextView even though its id ends in add_btn, so the field gives only TextView
      // methods; click handling goes through the View listener methods.
      id = R.id.takeaway_proddetail_shopnumber_add_btn;
      TextView takeawayProddetailShopnumberAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeawayProddetailShopnumberAddBtn == null) {
        break missingId;
      }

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

      // A ViewStub is only present in the tree before it is inflated. Calling bind on a root whose
      // stub has already been inflated fails here and names takeaway_setmeal_viewstub.
      id = R.id.takeaway_setmeal_viewstub;
      ViewStub takeawaySetmealViewstub = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySetmealViewstub == null) {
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

      id = R.id.takeaway_shopmenu_listcontent_reduce_layout;
      LinearLayout takeawayShopmenuListcontentReduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentReduceLayout == null) {
        break missingId;
      }

      // Last lookup in the sequence. Getting past it means every earlier id was found, so the
      // constructor call below receives no nulls.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Each argument takes the constructor position of its field, with the two nested bindings in
      // place of the raw bottom and store views. The cast of rootView throws ClassCastException if
      // the root is not a FrameLayout. That happens only after every lookup has succeeded, so a
      // root of the wrong type with missing children still reports the missing id.
      return new TakeawayProdDetailsBinding((FrameLayout) rootView, barLayout, bodyLay,
          bindingBottom, bottommenu, contentMainLayout, flayoutExpand, ivExpand, loadview,
          returnBtn, rightMsgNum, bindingStore, takeawayCostpriceTv, takeawayDiscountTv,
          takeawayMerchantMain, takeawayNotBottomTv, takeawayOperateView, takeawayPackagingFee,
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
          takeawayProductExtendLabel, takeawayReduceTipsBottomTv, takeawaySetmealViewstub,
          takeawayShopcartFrameLayout, takeawayShopmenuListcontentAddLayout,
          takeawayShopmenuListcontentReduceLayout, titleView);
    }
    // Only a break reaches here, so id is the one whose lookup gave null. For a missing title
    // view, getResourceName gives a full name ending in id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message names the view, so a layout that lacks a
    // required view fails at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
