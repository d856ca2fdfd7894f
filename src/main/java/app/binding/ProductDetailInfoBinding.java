/*
 * Gathers the product detail info layout's required child views, under a LinearLayout root, into
 * one holder of final fields. One of these is an included sub-layout exposed as its own binding.
 * inflate turns the layout resource into views and passes the root to bind, which resolves every
 * child by resource ID in a fixed sequence and builds the holder only when each lookup succeeds.
 * The first ID that cannot be found stops the sequence and is reported through a
 * NullPointerException whose message carries that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.PageIndicatorView;

public final class ProductDetailInfoBinding {
  /**
   * The layout root returned by getRoot; bind requires the inflated root to be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView attributeTv;

  /**
   * Binding of the layout included under R.id.detail, not a View; the include's children are
   * reached through this binding's own fields.
   */
  public final DiscussItemBinding detailInclude;

  public final TextView detailShare;

  /**
   * A plain LinearLayout found by discuss_layout, separate from detailInclude, which wraps the
   * included sub-layout.
   */
  public final LinearLayout discussLayout;

  public final TextView freeShippingTv;

  public final LinearLayout infoShowLayout;

  public final TextView infoTitle;

  public final TextView leftCountTv;

  public final TextView moneySymbolTv;

  public final TextView moreCommentAllcountTv;

  public final TextView moreCommentTv;

  public final TextView noCommentTv;

  /**
   * A custom view type found under the ID pageindicator, which is written without the underscore
   * the field name implies.
   */
  public final PageIndicatorView pageIndicator;

  public final TextView priceTv;

  public final TextView primeCostTv;

  public final TextView productCoupon1;

  public final TextView productCoupon2;

  /**
   * Bound from the ID product_coupon_lable; the field and the ID are spelled differently, so a
   * text search for one name will not find the other.
   */
  public final TextView productCouponLabel;

  public final RelativeLayout productCouponMain;

  public final LinearLayout productCouponMoreLy;

  public final TextView productCouponActivityDesc;

  public final TextView productCouponActivityLabel;

  public final RelativeLayout productCouponActivityMain;

  public final LinearLayout productCouponActivityMainLy;

  public final LinearLayout productCouponActivityMoreLy;

  /**
   * Bound from product_detail_baseinfo_main_scrollview; this is a pull-to-refresh scroll view, not
   * a platform ScrollView, and the field name drops the "main" part of the ID.
   */
  public final PullToRefreshScrollView productDetailBaseinfoScrollview;

  public final RelativeLayout productDetailImagesRl;

  /**
   * Typed as MyNestViewPager, so the lookup's cast fails if the layout declares another class
   * under product_detail_images_vp.
   */
  public final MyNestViewPager productDetailImagesVp;

  public final TextView productDetailImgtxtBtn;

  public final TextView productDetailLimittimeBuycount;

  public final TextView productDetailLimittimeEndtime;

  public final TextView productDetailLimittimeEndtimeLabel;

  public final LinearLayout productDetailLimittimeEndtimeMain;

  public final RelativeLayout productDetailLimittimeMain;

  public final TextView productDetailLimittimeTag;

  public final TextView productDetailServiceDescrip1;

  public final TextView productDetailServiceDescrip2;

  public final TextView productDetailServiceDescrip3;

  public final RelativeLayout productDetailServiceMain;

  public final LinearLayout productServiceinfoMoreLy;

  public final ImageView recommendIv;

  public final TextView soldShopTv;

  /**
   * Takes forty-three arguments in field order. Most of them share the TextView type, so swapping
   * two TextView arguments still compiles but binds each field to the wrong view. The order here
   * must match the argument order in bind's return statement.
   */
  public ProductDetailInfoBinding(LinearLayout rootView, TextView attributeTv,
      DiscussItemBinding detailInclude, TextView detailShare,
      LinearLayout discussLayout, TextView freeShippingTv,
      LinearLayout infoShowLayout, TextView infoTitle,
      TextView leftCountTv, TextView moneySymbolTv,
      TextView moreCommentAllcountTv, TextView moreCommentTv,
      TextView noCommentTv, PageIndicatorView pageIndicator,
      TextView priceTv, TextView primeCostTv, TextView productCoupon1,
      TextView productCoupon2, TextView productCouponLabel,
      RelativeLayout productCouponMain, LinearLayout productCouponMoreLy,
      TextView productCouponActivityDesc, TextView productCouponActivityLabel,
      RelativeLayout productCouponActivityMain,
      LinearLayout productCouponActivityMainLy,
      LinearLayout productCouponActivityMoreLy,
      PullToRefreshScrollView productDetailBaseinfoScrollview,
      RelativeLayout productDetailImagesRl, MyNestViewPager productDetailImagesVp,
      TextView productDetailImgtxtBtn,
      TextView productDetailLimittimeBuycount,
      TextView productDetailLimittimeEndtime,
      TextView productDetailLimittimeEndtimeLabel,
      LinearLayout productDetailLimittimeEndtimeMain,
      RelativeLayout productDetailLimittimeMain,
      TextView productDetailLimittimeTag,
      TextView productDetailServiceDescrip1,
      TextView productDetailServiceDescrip2,
      TextView productDetailServiceDescrip3,
      RelativeLayout productDetailServiceMain,
      LinearLayout productServiceinfoMoreLy, ImageView recommendIv,
      TextView soldShopTv) {
    this.rootView = rootView;
    this.attributeTv = attributeTv;
    this.detailInclude = detailInclude;
    this.detailShare = detailShare;
    this.discussLayout = discussLayout;
    this.freeShippingTv = freeShippingTv;
    this.infoShowLayout = infoShowLayout;
    this.infoTitle = infoTitle;
    this.leftCountTv = leftCountTv;
    this.moneySymbolTv = moneySymbolTv;
    this.moreCommentAllcountTv = moreCommentAllcountTv;
    this.moreCommentTv = moreCommentTv;
    this.noCommentTv = noCommentTv;
    this.pageIndicator = pageIndicator;
    this.priceTv = priceTv;
    this.primeCostTv = primeCostTv;
    this.productCoupon1 = productCoupon1;
    this.productCoupon2 = productCoupon2;
    this.productCouponLabel = productCouponLabel;
    this.productCouponMain = productCouponMain;
    this.productCouponMoreLy = productCouponMoreLy;
    this.productCouponActivityDesc = productCouponActivityDesc;
    this.productCouponActivityLabel = productCouponActivityLabel;
    this.productCouponActivityMain = productCouponActivityMain;
    this.productCouponActivityMainLy = productCouponActivityMainLy;
    this.productCouponActivityMoreLy = productCouponActivityMoreLy;
    this.productDetailBaseinfoScrollview = productDetailBaseinfoScrollview;
    this.productDetailImagesRl = productDetailImagesRl;
    this.productDetailImagesVp = productDetailImagesVp;
    this.productDetailImgtxtBtn = productDetailImgtxtBtn;
    this.productDetailLimittimeBuycount = productDetailLimittimeBuycount;
    this.productDetailLimittimeEndtime = productDetailLimittimeEndtime;
    this.productDetailLimittimeEndtimeLabel = productDetailLimittimeEndtimeLabel;
    this.productDetailLimittimeEndtimeMain = productDetailLimittimeEndtimeMain;
    this.productDetailLimittimeMain = productDetailLimittimeMain;
    this.productDetailLimittimeTag = productDetailLimittimeTag;
    this.productDetailServiceDescrip1 = productDetailServiceDescrip1;
    this.productDetailServiceDescrip2 = productDetailServiceDescrip2;
    this.productDetailServiceDescrip3 = productDetailServiceDescrip3;
    this.productDetailServiceMain = productDetailServiceMain;
    this.productServiceinfoMoreLy = productServiceinfoMoreLy;
    this.recommendIv = recommendIv;
    this.soldShopTv = soldShopTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductDetailInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which bind needs;
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.optimization_fragment_product_ordinary_details_detailinfo_layout, parent, false);
    // Attaching is done separately so the returned binding is always built from the layout root; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailInfoBinding bind(View rootView) {
    // Each failed lookup breaks out to report the missing view by its resource name.
    int id;
    missingId: {
      // Lookups follow the order of their ID names, which is also the constructor's argument
      // order, so the reported ID is the first absent one in that order.
      id = R.id.attribute_tv;
      TextView attributeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attributeTv == null) {
        break missingId;
      }

      id = R.id.detail;
      // Kept as a plain View because the included layout's root type is checked by its own
      // binding, not here.
      View detailInclude = ViewBindings.findChildViewById(rootView, id);
      if (detailInclude == null) {
        break missingId;
      }
      // DiscussItemBinding.bind resolves the include's own children; a view missing inside it is
      // reported from that method before any later ID here is checked.
      DiscussItemBinding binding_detailInclude = DiscussItemBinding.bind(detailInclude);

      id = R.id.detail_share;
      TextView detailShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailShare == null) {
        break missingId;
      }

      id = R.id.discuss_layout;
      LinearLayout discussLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discussLayout == null) {
        break missingId;
      }

      // freeShippingTv, leftCountTv and soldShopTv use camel-case IDs while the rest use snake
      // case; these three field names match their IDs exactly.
      id = R.id.freeShippingTv;
      TextView freeShippingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeShippingTv == null) {
        break missingId;
      }

      id = R.id.info_show_layout;
      LinearLayout infoShowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoShowLayout == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.leftCountTv;
      TextView leftCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftCountTv == null) {
        break missingId;
      }

      id = R.id.money_symbol_tv;
      TextView moneySymbolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneySymbolTv == null) {
        break missingId;
      }

      // The two "more comment" text views and no_comment_tv are all required, so a layout that
      // keeps only one of them fails to bind.
      id = R.id.more_comment_allcount_tv;
      TextView moreCommentAllcountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreCommentAllcountTv == null) {
        break missingId;
      }

      id = R.id.more_comment_tv;
      TextView moreCommentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreCommentTv == null) {
        break missingId;
      }

      id = R.id.no_comment_tv;
      TextView noCommentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noCommentTv == null) {
        break missingId;
      }

      // pageindicator is a custom view type, so the cast here fails if the layout places another
      // view class under this ID.
      id = R.id.pageindicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.prime_cost_tv;
      TextView primeCostTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primeCostTv == null) {
        break missingId;
      }

      // product_coupon1 and product_coupon2 are separate required TextViews; both must exist even
      // when fewer coupons are shown.
      id = R.id.product_coupon1;
      TextView productCoupon1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCoupon1 == null) {
        break missingId;
      }

      id = R.id.product_coupon2;
      TextView productCoupon2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCoupon2 == null) {
        break missingId;
      }

      id = R.id.product_coupon_lable;
      TextView productCouponLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCouponLabel == null) {
        break missingId;
      }

      id = R.id.product_coupon_main;
      RelativeLayout productCouponMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponMain == null) {
        break missingId;
      }

      id = R.id.product_coupon_more_ly;
      LinearLayout productCouponMoreLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponMoreLy == null) {
        break missingId;
      }

      // The IDs spell "couponactivity" as one word, while the fields split it as CouponActivity;
      // the five lookups from here to product_couponactivity_more_ly all follow that pattern.
      id = R.id.product_couponactivity_desc;
      TextView productCouponActivityDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCouponActivityDesc == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_lable;
      TextView productCouponActivityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCouponActivityLabel == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_main;
      RelativeLayout productCouponActivityMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponActivityMain == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_main_ly;
      LinearLayout productCouponActivityMainLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponActivityMainLy == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_more_ly;
      LinearLayout productCouponActivityMoreLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponActivityMoreLy == null) {
        break missingId;
      }

      // The ID carries "_main_" that the field name omits; the cast expects the pull-to-refresh
      // scroll view class.
      id = R.id.product_detail_baseinfo_main_scrollview;
      PullToRefreshScrollView productDetailBaseinfoScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailBaseinfoScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      MyNestViewPager productDetailImagesVp = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesVp == null) {
        break missingId;
      }

      // The images container, its pager and this button are looked up independently; their nesting
      // in the layout does not change the lookup, because findChildViewById searches all
      // descendants.
      id = R.id.product_detail_imgtxt_btn;
      TextView productDetailImgtxtBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImgtxtBtn == null) {
        break missingId;
      }

      // The six limittime lookups are independent and each is required. Views hidden with GONE are
      // still in the view tree, so they satisfy bind, but removing one from the layout makes bind
      // throw.
      id = R.id.product_detail_limittime_buycount;
      TextView productDetailLimittimeBuycount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeBuycount == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_endtime;
      TextView productDetailLimittimeEndtime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeEndtime == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_endtime_label;
      TextView productDetailLimittimeEndtimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeEndtimeLabel == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_endtime_main;
      LinearLayout productDetailLimittimeEndtimeMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeEndtimeMain == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_main;
      RelativeLayout productDetailLimittimeMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeMain == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_tag;
      TextView productDetailLimittimeTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailLimittimeTag == null) {
        break missingId;
      }

      // service_descrip1 to service_descrip3 are three separate required views; a fourth added to
      // the layout stays unbound until a field, a constructor parameter and a lookup are all added
      // here.
      id = R.id.product_detail_service_descrip1;
      TextView productDetailServiceDescrip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailServiceDescrip1 == null) {
        break missingId;
      }

      id = R.id.product_detail_service_descrip2;
      TextView productDetailServiceDescrip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailServiceDescrip2 == null) {
        break missingId;
      }

      id = R.id.product_detail_service_descrip3;
      TextView productDetailServiceDescrip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailServiceDescrip3 == null) {
        break missingId;
      }

      id = R.id.product_detail_service_main;
      RelativeLayout productDetailServiceMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailServiceMain == null) {
        break missingId;
      }

      id = R.id.product_serviceinfo_more_ly;
      LinearLayout productServiceinfoMoreLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productServiceinfoMoreLy == null) {
        break missingId;
      }

      // recommend_iv is the only ImageView in this holder; the cast fails if the layout uses a
      // non-ImageView class under that ID.
      id = R.id.recommend_iv;
      ImageView recommendIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      id = R.id.soldShopTv;
      TextView soldShopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soldShopTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and binding_detailInclude is passed in place of the
      // included View. The arguments must stay in constructor order, because neighbouring
      // TextViews would be swapped without any compile error.
      return new ProductDetailInfoBinding((LinearLayout) rootView, attributeTv,
          binding_detailInclude, detailShare, discussLayout, freeShippingTv, infoShowLayout,
          infoTitle, leftCountTv, moneySymbolTv, moreCommentAllcountTv, moreCommentTv, noCommentTv,
          pageIndicator, priceTv, primeCostTv, productCoupon1, productCoupon2,
          productCouponLabel, productCouponMain, productCouponMoreLy, productCouponActivityDesc,
          productCouponActivityLabel, productCouponActivityMain, productCouponActivityMainLy,
          productCouponActivityMoreLy, productDetailBaseinfoScrollview, productDetailImagesRl,
          productDetailImagesVp, productDetailImgtxtBtn, productDetailLimittimeBuycount,
          productDetailLimittimeEndtime, productDetailLimittimeEndtimeLabel,
          productDetailLimittimeEndtimeMain, productDetailLimittimeMain, productDetailLimittimeTag,
          productDetailServiceDescrip1, productDetailServiceDescrip2, productDetailServiceDescrip3,
          productDetailServiceMain, productServiceinfoMoreLy, recommendIv, soldShopTv);
    }
    // If both attribute_tv and soldShopTv are absent, only attribute_tv is reported, giving
    // "Missing required view with ID: " followed by the package name and ":id/attribute_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
