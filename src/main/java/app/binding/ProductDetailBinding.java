/*
 * Gives typed, final references to the views of one inflated layout whose root is a FrameLayout.
 * inflate builds the tree from R.layout.uni_fragment_takeaway_product_detail, attaches it to the
 * parent when asked, and hands the root to bind. bind looks up each required child by id in a
 * fixed order through nested null checks. It returns a fully populated binding only when every
 * child is found; otherwise it throws, naming the first id that was not found. Three children,
 * cart, setmeal and store, are wrapped in their own binding objects instead of being kept as
 * views.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class ProductDetailBinding {
  /**
   * The view passed to bind, cast to FrameLayout in the final return. That cast runs only after
   * every child lookup has succeeded, so a root of another class throws ClassCastException rather
   * than the missing-view exception.
   */
  public final FrameLayout rootView;

  /**
   * Looked up first, under R.id.body_lay. A layout lacking it fails with that id before any other
   * child is examined.
   */
  public final NestedScrollView bodyLay;

  /**
   * Second lookup. bind casts the view under R.id.bottommenu to LinearLayout, so the layout must
   * declare that class or a subclass there.
   */
  public final LinearLayout bottommenu;

  /**
   * Not a view but the nested binding produced by TakeawayShopMenuBottomBinding.bind from the
   * child with id cart. The included layout's views are reached through this object's fields.
   */
  public final TakeawayShopMenuBottomBinding cart;

  public final RelativeLayout contentMainLayout;

  /**
   * App-defined LoadDataView. The cast in bind needs the view under R.id.loadview to be that class
   * or a subclass; otherwise ClassCastException is thrown instead of the missing-view exception.
   */
  public final LoadDataView loadview;

  /**
   * Nested binding created by TakeawaySetmealBinding2.bind from the child with id setmeal, the
   * sixth lookup in bind.
   */
  public final TakeawaySetmealBinding2 setmeal;

  /**
   * Nested binding created from the child with id store. It is built right after setmeal and
   * before any takeaway_ view is checked.
   */
  public final ShopCommodityItemBinding store;

  public final TextView takeawayCostpriceTv;

  public final TextView takeawayDiscountTv;

  public final LinearLayout takeawayMerchantMain;

  public final TextView takeawayNotBottomTv;

  public final FrameLayout takeawayOperateView;

  public final TextView takeawayPackagingFee;

  public final FrameLayout takeawayProdDetailImgLayout;

  public final TextView takeawayProdImgNumTv;

  /**
   * ViewPager from androidx.viewpager. Like every typed field, its cast in bind succeeds only for
   * this class or a subclass.
   */
  public final ViewPager takeawayProdImgViewpager;

  public final TextView takeawayProddetailFloridianTv;

  public final TextView takeawayProddetailInfo;

  public final LinearLayout takeawayProddetailMain;

  public final TextView takeawayProddetailPrice;

  public final TextView takeawayProddetailPriceLabel;

  public final TextView takeawayProddetailSalecount;

  public final LinearLayout takeawayProddetailShopnumberAdd;

  public final TextView takeawayProddetailShopnumberAddBtn;

  /**
   * The only EditText among the fields. The cast in bind accepts EditText subclasses, but not a
   * plain TextView under this id.
   */
  public final EditText takeawayProddetailShopnumberEtcount;

  public final LinearLayout takeawayProddetailShopnumberMain;

  public final LinearLayout takeawayProddetailShopnumberReduce;

  public final TextView takeawayProddetailTitle;

  public final LinearLayout takeawayProductAdditionalAttributes;

  /**
   * App-defined FlowLayout, as are the two attrs FlowLayout fields. Each is cast without a type
   * check, so a differently typed view under the id throws ClassCastException.
   */
  public final FlowLayout takeawayProductAdditionalAttributesFl;

  public final TextView takeawayProductAdditionalAttributesTitle;

  public final FlowLayout takeawayProductAttrs1Fl;

  public final LinearLayout takeawayProductAttrs1Main;

  public final TextView takeawayProductAttrs1Title;

  public final FlowLayout takeawayProductAttrs2Fl;

  public final LinearLayout takeawayProductAttrs2Main;

  public final TextView takeawayProductAttrs2Title;

  public final LinearLayout takeawayProductAttrsMain;

  /**
   * bind only locates this RecyclerView. It sets no adapter or layout manager on it.
   */
  public final RecyclerView takeawayProductExtendLabel;

  public final TextView takeawayReduceTipsBottomTv;

  public final FrameLayout takeawayShopcartFrameLayout;

  public final LinearLayout takeawayShopmenuListcontentAddLayout;

  /**
   * Last child looked up. Only after it is found does bind construct the binding.
   */
  public final LinearLayout takeawayShopmenuListcontentReduceLayout;

  /**
   * Stores each argument with no checks, so a binding built here directly can hold nulls. bind is
   * the path that ensures every field is non-null, because it only reaches this constructor after
   * all its null checks pass.
   */
  public ProductDetailBinding(FrameLayout rootView, NestedScrollView bodyLay, LinearLayout bottommenu,
      TakeawayShopMenuBottomBinding cart, RelativeLayout contentMainLayout, LoadDataView loadview,
      TakeawaySetmealBinding2 setmeal, ShopCommodityItemBinding store, TextView takeawayCostpriceTv,
      TextView takeawayDiscountTv, LinearLayout takeawayMerchantMain, TextView takeawayNotBottomTv,
      FrameLayout takeawayOperateView, TextView takeawayPackagingFee,
      FrameLayout takeawayProdDetailImgLayout, TextView takeawayProdImgNumTv,
      ViewPager takeawayProdImgViewpager, TextView takeawayProddetailFloridianTv,
      TextView takeawayProddetailInfo, LinearLayout takeawayProddetailMain,
      TextView takeawayProddetailPrice, TextView takeawayProddetailPriceLabel,
      TextView takeawayProddetailSalecount, LinearLayout takeawayProddetailShopnumberAdd,
      TextView takeawayProddetailShopnumberAddBtn, EditText takeawayProddetailShopnumberEtcount,
      LinearLayout takeawayProddetailShopnumberMain, LinearLayout takeawayProddetailShopnumberReduce,
      TextView takeawayProddetailTitle, LinearLayout takeawayProductAdditionalAttributes,
      FlowLayout takeawayProductAdditionalAttributesFl,
      TextView takeawayProductAdditionalAttributesTitle, FlowLayout takeawayProductAttrs1Fl,
      LinearLayout takeawayProductAttrs1Main, TextView takeawayProductAttrs1Title,
      FlowLayout takeawayProductAttrs2Fl, LinearLayout takeawayProductAttrs2Main,
      TextView takeawayProductAttrs2Title, LinearLayout takeawayProductAttrsMain,
      RecyclerView takeawayProductExtendLabel, TextView takeawayReduceTipsBottomTv,
      FrameLayout takeawayShopcartFrameLayout, LinearLayout takeawayShopmenuListcontentAddLayout,
      LinearLayout takeawayShopmenuListcontentReduceLayout) {
    this.rootView = rootView;
    this.bodyLay = bodyLay;
    this.bottommenu = bottommenu;
    this.cart = cart;
    this.contentMainLayout = contentMainLayout;
    this.loadview = loadview;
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
   * Returns the root view given to bind. Every other view field was found by id beneath it.
   */
  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * viewGroup may be null when z2 is false. The root then gets no layout params from a parent.
   */
  public static ProductDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean z2) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // bind needs that root to cast it to FrameLayout. A non-null viewGroup still supplies layout
    // params.
    View view = layoutInflater.inflate(R.layout.uni_fragment_takeaway_product_detail, viewGroup, false);
    // Attachment is done here by hand. With z2 true, a null viewGroup makes addView throw
    // NullPointerException before bind runs.
    if (z2) {
      viewGroup.addView(view);
    }
    // The view is attached before bind runs. If bind throws, the view has already been added to
    // viewGroup.
    return bind(view);
  }

  public static ProductDetailBinding bind(View view) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id = R.id.body_lay;
    // id is reassigned just before each lookup and not changed when that lookup fails. At the
    // throw it therefore still holds the id whose search returned null.
    NestedScrollView bodyLay =
        (NestedScrollView) ViewBindings.findChildViewById(view, id);
    // Each if wraps the whole rest of bind, so one missing view skips all later lookups. For
    // example, if body_lay is absent, none of the other ids are queried at all.
    if (bodyLay != null) {
      id = R.id.bottommenu;
      LinearLayout bottommenu = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (bottommenu != null) {
        id = R.id.cart;
        // Included layouts are fetched as a plain View with no cast. The nested binding's bind
        // receives the child as is.
        View cartView = ViewBindings.findChildViewById(view, id);
        if (cartView != null) {
          // The nested bind runs as soon as cart is found, before content_main_layout and later
          // ids are checked. Any exception from it propagates out of this method first.
          TakeawayShopMenuBottomBinding cart = TakeawayShopMenuBottomBinding.bind(cartView);
          id = R.id.content_main_layout;
          RelativeLayout contentMainLayout =
              (RelativeLayout) ViewBindings.findChildViewById(view, id);
          if (contentMainLayout != null) {
            id = R.id.loadview;
            LoadDataView loadview =
                (LoadDataView) ViewBindings.findChildViewById(view, id);
            if (loadview != null) {
              id = R.id.setmeal;
              View setmealView = ViewBindings.findChildViewById(view, id);
              if (setmealView != null) {
                // Same pattern as cart: the setmeal child is wrapped by
                // TakeawaySetmealBinding2.bind once found.
                TakeawaySetmealBinding2 setmeal = TakeawaySetmealBinding2.bind(setmealView);
                id = R.id.store;
                View storeView = ViewBindings.findChildViewById(view, id);
                if (storeView != null) {
                  // Third and last nested binding. After it, only plain typed views are resolved.
                  ShopCommodityItemBinding store = ShopCommodityItemBinding.bind(storeView);
                  id = R.id.takeaway_costprice_tv;
                  // The cast is applied to the lookup result before the null check. A null result
                  // casts without error, but a present view of another class throws
                  // ClassCastException here.
                  TextView takeawayCostpriceTv = (TextView) ViewBindings.findChildViewById(view, id);
                  if (takeawayCostpriceTv != null) {
                    id = R.id.takeaway_discount_tv;
                    TextView takeawayDiscountTv =
                        (TextView) ViewBindings.findChildViewById(view, id);
                    if (takeawayDiscountTv != null) {
                      id = R.id.takeaway_merchant_main;
                      LinearLayout takeawayMerchantMain =
                          (LinearLayout) ViewBindings.findChildViewById(view, id);
                      if (takeawayMerchantMain != null) {
                        id = R.id.takeaway_not_bottom_tv;
                        TextView takeawayNotBottomTv =
                            (TextView) ViewBindings.findChildViewById(view, id);
                        if (takeawayNotBottomTv != null) {
                          id = R.id.takeaway_operate_view;
                          FrameLayout takeawayOperateView =
                              (FrameLayout) ViewBindings.findChildViewById(view, id);
                          if (takeawayOperateView != null) {
                            id = R.id.takeaway_packaging_fee;
                            TextView takeawayPackagingFee =
                                (TextView) ViewBindings.findChildViewById(view, id);
                            if (takeawayPackagingFee != null) {
                              id = R.id.takeaway_prod_detail_img_layout;
                              FrameLayout takeawayProdDetailImgLayout =
                                  (FrameLayout) ViewBindings.findChildViewById(view, id);
                              if (takeawayProdDetailImgLayout != null) {
                                id = R.id.takeaway_prod_img_num_tv;
                                TextView takeawayProdImgNumTv =
                                    (TextView) ViewBindings.findChildViewById(view, id);
                                if (takeawayProdImgNumTv != null) {
                                  id = R.id.takeaway_prod_img_viewpager;
                                  ViewPager takeawayProdImgViewpager =
                                      (ViewPager) ViewBindings.findChildViewById(view, id);
                                  if (takeawayProdImgViewpager != null) {
                                    id = R.id.takeaway_proddetail_floridian_tv;
                                    TextView takeawayProddetailFloridianTv =
                                        (TextView) ViewBindings.findChildViewById(view, id);
                                    if (takeawayProddetailFloridianTv != null) {
                                      id = R.id.takeaway_proddetail_info;
                                      TextView takeawayProddetailInfo =
                                          (TextView) ViewBindings.findChildViewById(view, id);
                                      if (takeawayProddetailInfo != null) {
                                        id = R.id.takeaway_proddetail_main;
                                        LinearLayout takeawayProddetailMain =
                                            (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (takeawayProddetailMain != null) {
                                          id = R.id.takeaway_proddetail_price;
                                          TextView takeawayProddetailPrice =
                                              (TextView) ViewBindings.findChildViewById(view, id);
                                          if (takeawayProddetailPrice != null) {
                                            id = R.id.takeaway_proddetail_price_label;
                                            TextView takeawayProddetailPriceLabel =
                                                (TextView) ViewBindings.findChildViewById(view, id);
                                            if (takeawayProddetailPriceLabel != null) {
                                              id = R.id.takeaway_proddetail_salecount;
                                              TextView takeawayProddetailSalecount =
                                                  (TextView) ViewBindings.findChildViewById(view, id);
                                              if (takeawayProddetailSalecount != null) {
                                                id = R.id.takeaway_proddetail_shopnumber_add;
                                                // The add and reduce rows and the count EditText
                                                // between them are resolved in the order add,
                                                // add_btn, etcount, main, reduce. Only this order
                                                // decides which id is reported when several are
                                                // missing.
                                                LinearLayout takeawayProddetailShopnumberAdd =
                                                    (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (takeawayProddetailShopnumberAdd != null) {
                                                  id = R.id.takeaway_proddetail_shopnumber_add_btn;
                                                  TextView takeawayProddetailShopnumberAddBtn =
                                                      (TextView) ViewBindings.findChildViewById(view, id);
                                                  if (takeawayProddetailShopnumberAddBtn != null) {
                                                    id = R.id.takeaway_proddetail_shopnumber_etcount;
                                                    EditText takeawayProddetailShopnumberEtcount =
                                                        (EditText) ViewBindings.findChildViewById(view, id);
                                                    if (takeawayProddetailShopnumberEtcount != null) {
                                                      id = R.id.takeaway_proddetail_shopnumber_main;
                                                      LinearLayout takeawayProddetailShopnumberMain =
                                                          (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                      if (takeawayProddetailShopnumberMain != null) {
                                                        id = R.id.takeaway_proddetail_shopnumber_reduce;
                                                        LinearLayout takeawayProddetailShopnumberReduce =
                                                            (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (takeawayProddetailShopnumberReduce != null) {
                                                          id = R.id.takeaway_proddetail_title;
                                                          TextView takeawayProddetailTitle =
                                                              (TextView) ViewBindings.findChildViewById(view, id);
                                                          if (takeawayProddetailTitle != null) {
                                                            // The additional-attributes group is resolved as
                                                            // container, FlowLayout, then title. If both the
                                                            // container and its _fl child are missing, only the
                                                            // container's id is named.
                                                            id = R.id.takeaway_product_additional_attributes;
                                                            LinearLayout takeawayProductAdditionalAttributes =
                                                                (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (takeawayProductAdditionalAttributes != null) {
                                                              id = R.id.takeaway_product_additional_attributes_fl;
                                                              FlowLayout takeawayProductAdditionalAttributesFl =
                                                                  (FlowLayout) ViewBindings.findChildViewById(view, id);
                                                              if (takeawayProductAdditionalAttributesFl != null) {
                                                                id = R.id.takeaway_product_additional_attributes_title;
                                                                TextView takeawayProductAdditionalAttributesTitle =
                                                                    (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (takeawayProductAdditionalAttributesTitle != null) {
                                                                  // The attrs1 and attrs2 groups use the order fl,
                                                                  // main, title, unlike the additional-attributes
                                                                  // group. A missing id is reported by this lookup
                                                                  // order, not by its position in the layout.
                                                                  id = R.id.takeaway_product_attrs1_fl;
                                                                  FlowLayout takeawayProductAttrs1Fl =
                                                                      (FlowLayout) ViewBindings.findChildViewById(view, id);
                                                                  if (takeawayProductAttrs1Fl != null) {
                                                                    id = R.id.takeaway_product_attrs1_main;
                                                                    LinearLayout takeawayProductAttrs1Main =
                                                                        (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (takeawayProductAttrs1Main != null) {
                                                                      id = R.id.takeaway_product_attrs1_title;
                                                                      TextView takeawayProductAttrs1Title =
                                                                          (TextView) ViewBindings.findChildViewById(view, id);
                                                                      if (takeawayProductAttrs1Title != null) {
                                                                        id = R.id.takeaway_product_attrs2_fl;
                                                                        FlowLayout takeawayProductAttrs2Fl =
                                                                            (FlowLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (takeawayProductAttrs2Fl != null) {
                                                                          id = R.id.takeaway_product_attrs2_main;
                                                                          LinearLayout takeawayProductAttrs2Main =
                                                                              (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                          if (takeawayProductAttrs2Main != null) {
                                                                            id = R.id.takeaway_product_attrs2_title;
                                                                            TextView takeawayProductAttrs2Title =
                                                                                (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (takeawayProductAttrs2Title != null) {
                                                                              id = R.id.takeaway_product_attrs_main;
                                                                              // The outer attrs container is checked only after
                                                                              // both attrs groups. Its absence is therefore
                                                                              // reported only when attrs1 and attrs2 are complete.
                                                                              LinearLayout takeawayProductAttrsMain =
                                                                                  (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                              if (takeawayProductAttrsMain != null) {
                                                                                id = R.id.takeaway_product_extend_label;
                                                                                RecyclerView takeawayProductExtendLabel =
                                                                                    (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                if (takeawayProductExtendLabel != null) {
                                                                                  id = R.id.takeaway_reduce_tips_bottom_tv;
                                                                                  TextView takeawayReduceTipsBottomTv =
                                                                                      (TextView) ViewBindings.findChildViewById(view, id);
                                                                                  if (takeawayReduceTipsBottomTv != null) {
                                                                                    id = R.id.takeaway_shopcart_frame_layout;
                                                                                    FrameLayout takeawayShopcartFrameLayout =
                                                                                        (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (takeawayShopcartFrameLayout != null) {
                                                                                      // The add layout and reduce layout are the last two
                                                                                      // checks. A layout missing only one of them fails at
                                                                                      // the very end of the chain.
                                                                                      id = R.id.takeaway_shopmenu_listcontent_add_layout;
                                                                                      LinearLayout takeawayShopmenuListcontentAddLayout =
                                                                                          (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                      if (takeawayShopmenuListcontentAddLayout != null) {
                                                                                        id = R.id.takeaway_shopmenu_listcontent_reduce_layout;
                                                                                        LinearLayout takeawayShopmenuListcontentReduceLayout =
                                                                                            (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (takeawayShopmenuListcontentReduceLayout != null) {
                                                                                          // Arguments are positional and many share a type
                                                                                          // such as TextView or LinearLayout. Swapping two
                                                                                          // still compiles but wires fields to the wrong
                                                                                          // views, so this list must follow the constructor's
                                                                                          // parameter order exactly.
                                                                                          return new ProductDetailBinding((FrameLayout) view, bodyLay, bottommenu, cart, contentMainLayout, loadview, setmeal, store, takeawayCostpriceTv, takeawayDiscountTv, takeawayMerchantMain, takeawayNotBottomTv, takeawayOperateView, takeawayPackagingFee, takeawayProdDetailImgLayout, takeawayProdImgNumTv, takeawayProdImgViewpager, takeawayProddetailFloridianTv, takeawayProddetailInfo, takeawayProddetailMain, takeawayProddetailPrice, takeawayProddetailPriceLabel, takeawayProddetailSalecount, takeawayProddetailShopnumberAdd, takeawayProddetailShopnumberAddBtn, takeawayProddetailShopnumberEtcount, takeawayProddetailShopnumberMain, takeawayProddetailShopnumberReduce, takeawayProddetailTitle, takeawayProductAdditionalAttributes, takeawayProductAdditionalAttributesFl, takeawayProductAdditionalAttributesTitle, takeawayProductAttrs1Fl, takeawayProductAttrs1Main, takeawayProductAttrs1Title, takeawayProductAttrs2Fl, takeawayProductAttrs2Main, takeawayProductAttrs2Title, takeawayProductAttrsMain, takeawayProductExtendLabel, takeawayReduceTipsBottomTv, takeawayShopcartFrameLayout, takeawayShopmenuListcontentAddLayout, takeawayShopmenuListcontentReduceLayout);
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null, because the single return sits in the innermost
    // block. A NullPointerException is raised even though nothing was dereferenced;
    // getResourceName turns the stored int id into its full resource name.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
