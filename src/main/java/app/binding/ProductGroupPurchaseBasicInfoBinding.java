/*
 * Maps the optimization_fragment_product_grouppurchase_basicinfo_layout tree onto forty-three
 * final fields plus its LinearLayout root. inflate creates the tree without attaching it, adds it
 * to the parent when asked, and passes it to bind. bind looks up each id in a fixed order, casts
 * each view to its expected widget class, and builds the holder with one constructor call. One id,
 * detail, is wrapped in a nested DiscussItemBinding instead of being kept as a raw view. The first
 * absent id aborts the whole bind, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.PageIndicatorView;

/**
 * Instances are immutable holders. Every field is final and set once by the constructor, so a
 * binding stays tied to the tree it was built from; showing a different tree means binding again.
 */
public final class ProductGroupPurchaseBasicInfoBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that class. getRoot hands out this
   * same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  /**
   * Unlike the other fields, this is a binding, not a View. bind wraps the view found under
   * R.id.detail with DiscussItemBinding.bind, so code reaches that sub-tree's views through this
   * object.
   */
  @NonNull
  public final DiscussItemBinding detail;

  @NonNull
  public final ProgressBar detailProgressbar;

  @NonNull
  public final TextView detailShare;

  @NonNull
  public final LinearLayout discussLayout;

  @NonNull
  public final LinearLayout infoShowLayout;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView moneySymbolTv;

  @NonNull
  public final TextView moreCommentAllcountTv;

  @NonNull
  public final TextView moreCommentTv;

  @NonNull
  public final TextView noCommentTv;

  /**
   * Custom PageIndicatorView. The cast in bind requires the view under R.id.pageindicator to be
   * that class or a subclass.
   */
  @NonNull
  public final PageIndicatorView pageindicator;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView primeCostTv;

  /**
   * productCoupon1 and productCoupon2 are separate TextViews of the same type. Both ids must be
   * present, and the constructor would accept them swapped without a compile error.
   */
  @NonNull
  public final TextView productCoupon1;

  @NonNull
  public final TextView productCoupon2;

  @NonNull
  public final TextView productCouponLable;

  @NonNull
  public final RelativeLayout productCouponMain;

  @NonNull
  public final LinearLayout productCouponMoreLy;

  @NonNull
  public final TextView productCouponactivityDesc;

  @NonNull
  public final TextView productCouponactivityLable;

  @NonNull
  public final RelativeLayout productCouponactivityMain;

  /**
   * productCouponactivityMain and productCouponactivityMainLy are distinct ids of different
   * classes, RelativeLayout and LinearLayout. Each must resolve to its own class.
   */
  @NonNull
  public final LinearLayout productCouponactivityMainLy;

  @NonNull
  public final LinearLayout productCouponactivityMoreLy;

  /**
   * Typed as the pull-to-refresh library's PullToRefreshScrollView, so the layout entry for this
   * id must use that class. It is found like any other child, by id under the root.
   */
  @NonNull
  public final PullToRefreshScrollView productDetailBaseinfoMainScrollview;

  @NonNull
  public final LinearLayout productDetailGroupPlay;

  @NonNull
  public final ImageView productDetailGroupPlayIv;

  @NonNull
  public final RelativeLayout productDetailImagesRl;

  /**
   * bind casts to MyNestViewPager, so a plain ViewPager under this id would fail the cast.
   */
  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  @NonNull
  public final TextView productDetailLimittimeBuycount;

  @NonNull
  public final TextView productDetailLimittimeEndtime;

  @NonNull
  public final TextView productDetailLimittimeEndtimeLabel;

  @NonNull
  public final LinearLayout productDetailLimittimeEndtimeMain;

  @NonNull
  public final RelativeLayout productDetailLimittimeMain;

  @NonNull
  public final TextView productDetailLimittimeTag;

  /**
   * Three parallel TextViews looked up one after another. If the second is missing, the thrown
   * message names product_detail_service_descrip2, which tells the three apart.
   */
  @NonNull
  public final TextView productDetailServiceDescrip1;

  @NonNull
  public final TextView productDetailServiceDescrip2;

  @NonNull
  public final TextView productDetailServiceDescrip3;

  @NonNull
  public final RelativeLayout productDetailServiceMain;

  @NonNull
  public final LinearLayout productServiceinfoMoreLy;

  @NonNull
  public final TextView remainCountTv;

  @NonNull
  public final TextView soldCountTv;

  public ProductGroupPurchaseBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaTv, @NonNull DiscussItemBinding detail,
      @NonNull ProgressBar detailProgressbar, @NonNull TextView detailShare,
      @NonNull LinearLayout discussLayout, @NonNull LinearLayout infoShowLayout,
      @NonNull TextView infoTitle, @NonNull TextView moneySymbolTv,
      @NonNull TextView moreCommentAllcountTv, @NonNull TextView moreCommentTv,
      @NonNull TextView noCommentTv, @NonNull PageIndicatorView pageindicator,
      @NonNull TextView priceTv, @NonNull TextView primeCostTv, @NonNull TextView productCoupon1,
      @NonNull TextView productCoupon2, @NonNull TextView productCouponLable,
      @NonNull RelativeLayout productCouponMain, @NonNull LinearLayout productCouponMoreLy,
      @NonNull TextView productCouponactivityDesc, @NonNull TextView productCouponactivityLable,
      @NonNull RelativeLayout productCouponactivityMain,
      @NonNull LinearLayout productCouponactivityMainLy,
      @NonNull LinearLayout productCouponactivityMoreLy,
      @NonNull PullToRefreshScrollView productDetailBaseinfoMainScrollview,
      @NonNull LinearLayout productDetailGroupPlay, @NonNull ImageView productDetailGroupPlayIv,
      @NonNull RelativeLayout productDetailImagesRl, @NonNull MyNestViewPager productDetailImagesVp,
      @NonNull TextView productDetailImgtxtBtn, @NonNull TextView productDetailLimittimeBuycount,
      @NonNull TextView productDetailLimittimeEndtime,
      @NonNull TextView productDetailLimittimeEndtimeLabel,
      @NonNull LinearLayout productDetailLimittimeEndtimeMain,
      @NonNull RelativeLayout productDetailLimittimeMain,
      @NonNull TextView productDetailLimittimeTag,
      @NonNull TextView productDetailServiceDescrip1,
      @NonNull TextView productDetailServiceDescrip2,
      @NonNull TextView productDetailServiceDescrip3,
      @NonNull RelativeLayout productDetailServiceMain,
      @NonNull LinearLayout productServiceinfoMoreLy, @NonNull TextView remainCountTv,
      @NonNull TextView soldCountTv) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.detail = detail;
    this.detailProgressbar = detailProgressbar;
    this.detailShare = detailShare;
    this.discussLayout = discussLayout;
    this.infoShowLayout = infoShowLayout;
    this.infoTitle = infoTitle;
    this.moneySymbolTv = moneySymbolTv;
    this.moreCommentAllcountTv = moreCommentAllcountTv;
    this.moreCommentTv = moreCommentTv;
    this.noCommentTv = noCommentTv;
    this.pageindicator = pageindicator;
    this.priceTv = priceTv;
    this.primeCostTv = primeCostTv;
    this.productCoupon1 = productCoupon1;
    this.productCoupon2 = productCoupon2;
    this.productCouponLable = productCouponLable;
    this.productCouponMain = productCouponMain;
    this.productCouponMoreLy = productCouponMoreLy;
    this.productCouponactivityDesc = productCouponactivityDesc;
    this.productCouponactivityLable = productCouponactivityLable;
    this.productCouponactivityMain = productCouponactivityMain;
    this.productCouponactivityMainLy = productCouponactivityMainLy;
    this.productCouponactivityMoreLy = productCouponactivityMoreLy;
    this.productDetailBaseinfoMainScrollview = productDetailBaseinfoMainScrollview;
    this.productDetailGroupPlay = productDetailGroupPlay;
    this.productDetailGroupPlayIv = productDetailGroupPlayIv;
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
    this.remainCountTv = remainCountTv;
    this.soldCountTv = soldCountTv;
  }

  /**
   * Returns the inflated root itself, the view a caller adds to a container when inflate was
   * called with attachToParent false.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false, because the true branch calls
   * addView on it.
   */
  @NonNull
  public static ProductGroupPurchaseBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params for the root, but
    // leaves the adding to the explicit step below. That way the value returned here is the
    // inflated layout and not the parent.
    View root = inflater.inflate(R.layout.optimization_fragment_product_grouppurchase_basicinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-built tree, not only one made by inflate. rootView must be a LinearLayout
   * and must contain all forty-three ids below, each of the matching widget class.
   */
  @NonNull
  public static ProductGroupPurchaseBasicInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error lines after it can still read the last id
    // that was tried.
    int id;
    // Each break jumps past the return to the error lines at the end. The block itself completes
    // only by returning a binding.
    missingId: {
      // Lookups run in alphabetical id order and stop at the first null. For example, with area_tv
      // present and detail absent, id is R.id.detail when the break fires, and no later id is
      // checked.
      id = R.id.area_tv;
      TextView areaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.detail;
      // Fetched as a plain View because it is passed to DiscussItemBinding.bind rather than stored
      // directly.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent R.id.detail is reported under its own id. Any
      // exception from inside the nested bind propagates from that method, not from this block's
      // error path.
      DiscussItemBinding binding_detail = DiscussItemBinding.bind(detail);

      id = R.id.detail_progressbar;
      ProgressBar detailProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (detailProgressbar == null) {
        break missingId;
      }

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

      id = R.id.money_symbol_tv;
      TextView moneySymbolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneySymbolTv == null) {
        break missingId;
      }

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

      id = R.id.pageindicator;
      // A wrong class here surfaces as ClassCastException, not as the missing-view message, since
      // only a null result takes the break.
      PageIndicatorView pageindicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageindicator == null) {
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
      TextView productCouponLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCouponLable == null) {
        break missingId;
      }

      id = R.id.product_coupon_main;
      // Cast to RelativeLayout, matching the field type. The same id holding a LinearLayout would
      // fail this cast.
      RelativeLayout productCouponMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponMain == null) {
        break missingId;
      }

      id = R.id.product_coupon_more_ly;
      LinearLayout productCouponMoreLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponMoreLy == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_desc;
      TextView productCouponactivityDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCouponactivityDesc == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_lable;
      TextView productCouponactivityLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productCouponactivityLable == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_main;
      RelativeLayout productCouponactivityMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponactivityMain == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_main_ly;
      LinearLayout productCouponactivityMainLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponactivityMainLy == null) {
        break missingId;
      }

      id = R.id.product_couponactivity_more_ly;
      LinearLayout productCouponactivityMoreLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productCouponactivityMoreLy == null) {
        break missingId;
      }

      id = R.id.product_detail_baseinfo_main_scrollview;
      PullToRefreshScrollView productDetailBaseinfoMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailBaseinfoMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_group_play;
      LinearLayout productDetailGroupPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailGroupPlay == null) {
        break missingId;
      }

      id = R.id.product_detail_group_play_iv;
      ImageView productDetailGroupPlayIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailGroupPlayIv == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      // Needs the custom MyNestViewPager class under this id for the cast to pass.
      MyNestViewPager productDetailImagesVp = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesVp == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView productDetailImgtxtBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImgtxtBtn == null) {
        break missingId;
      }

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
      // The label, the end time and their container are three separate ids. Removing any one from
      // the layout stops the whole bind.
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

      id = R.id.remain_count_tv;
      TextView remainCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainCountTv == null) {
        break missingId;
      }

      // The last lookup. Once soldCountTv is non-null, every id has been found and the constructor
      // call below can run.
      id = R.id.sold_count_tv;
      TextView soldCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soldCountTv == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list one to one. rootView is cast here,
      // so a root of another class fails with ClassCastException only after all child lookups have
      // passed.
      return new ProductGroupPurchaseBasicInfoBinding((LinearLayout) rootView, areaTv,
          binding_detail, detailProgressbar, detailShare, discussLayout, infoShowLayout, infoTitle,
          moneySymbolTv, moreCommentAllcountTv, moreCommentTv, noCommentTv, pageindicator, priceTv,
          primeCostTv, productCoupon1, productCoupon2, productCouponLable, productCouponMain,
          productCouponMoreLy, productCouponactivityDesc, productCouponactivityLable,
          productCouponactivityMain, productCouponactivityMainLy, productCouponactivityMoreLy,
          productDetailBaseinfoMainScrollview, productDetailGroupPlay, productDetailGroupPlayIv,
          productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailLimittimeBuycount, productDetailLimittimeEndtime,
          productDetailLimittimeEndtimeLabel, productDetailLimittimeEndtimeMain,
          productDetailLimittimeMain, productDetailLimittimeTag, productDetailServiceDescrip1,
          productDetailServiceDescrip2, productDetailServiceDescrip3, productDetailServiceMain,
          productServiceinfoMoreLy, remainCountTv, soldCountTv);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/entry
    // string, for example one ending in id/sold_count_tv when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so callers of bind get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
