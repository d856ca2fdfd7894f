/*
 * Collects typed references to the views of the ebussiness_product_panicbuying_details_layout
 * layout, whose root is a LinearLayout. inflate creates the tree from that layout and passes its
 * root to bind. bind looks up every required child by id in a fixed order, wraps the view under
 * coupon in a CouponBinding, and hands all results to the constructor. Platform widgets,
 * RecyclerView, CardView, a pull-to-refresh scroll view and several app-specific view classes are
 * all reached the same way. Every field is final and set once, and the first id that cannot be
 * found aborts bind with an exception naming it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsVirtual;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

public final class ProductPanicBuyingDetailsBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, and getRoot hands back this same
   * reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addShopcartTv;

  @NonNull
  public final LinearLayout bottomBuyLl;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final ImageView cartIv;

  @NonNull
  public final LinearLayout chatLl;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView countdowmSec;

  @NonNull
  public final TextView countdownDay;

  @NonNull
  public final TextView countdownTitleText;

  @NonNull
  public final TextView countdownHour;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownMin;

  /**
   * Holds a CouponBinding rather than a view: bind wraps the view found under R.id.coupon, and
   * that raw view is not stored separately in this class.
   */
  @NonNull
  public final CouponBinding coupon;

  @NonNull
  public final TextView dateTv;

  /**
   * Declared as plain View, so bind accepts any view class under detail_titlebar and checks only
   * that it exists; titleBarBg is handled the same way.
   */
  @NonNull
  public final View detailTitlebar;

  /**
   * The view under eb_product_details_expand must be this class or a subclass at runtime, because
   * bind's assignment casts to it. The same holds for ebProductDetailsVirtual.
   */
  @NonNull
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  @NonNull
  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

  @NonNull
  public final TextView imgsTv;

  @NonNull
  public final LinearLayout indexLl;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Must be the app's FlowLayout or a subclass under label_fl; any other class fails the cast in
   * bind.
   */
  @NonNull
  public final FlowLayout labelFl;

  @NonNull
  public final LinearLayout limitLl;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final RelativeLayout operateTabRl;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  @NonNull
  public final TextView pageindicator;

  /**
   * Typed as the app's LimitScrollerView, so the layout must place that class, or a subclass,
   * under panic_buying_banner.
   */
  @NonNull
  public final LimitScrollerView panicBuyingBanner;

  @NonNull
  public final ImageView panicBuyingIv;

  @NonNull
  public final LinearLayout panicBuyingLl;

  @NonNull
  public final TextView panicBuyingStatusTv;

  @NonNull
  public final TextView pledgeTv;

  @NonNull
  public final TextView posterTv;

  @NonNull
  public final RecyclerView praiseRv;

  @NonNull
  public final TextView praiseTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout productDetailImagesRl;

  /**
   * Must be a MyNestViewPager or subclass under product_detail_images_vp, for the same cast reason
   * as the other custom views.
   */
  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  /**
   * Typed as the pull-to-refresh library's PullToRefreshScrollView, so the layout must place that
   * class, or a subclass, under product_detail_main_scrollview.
   */
  @NonNull
  public final PullToRefreshScrollView productDetailMainScrollview;

  /**
   * Comes from the androidx CardView class; a plain FrameLayout under product_detail_praise_cv
   * would fail the cast in bind.
   */
  @NonNull
  public final CardView productDetailPraiseCv;

  @NonNull
  public final RelativeLayout productDetailPraiseRl;

  @NonNull
  public final LinearLayout productDetailsBottomLayout;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView salesCountTv;

  @NonNull
  public final LinearLayout selfBuyLl;

  @NonNull
  public final TextView selfBuyTv;

  @NonNull
  public final TextView selfShareTv;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Filled by the last lookup in bind, so its id is named in the error only when every earlier
   * view was found.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Parameters are positional, and many share a type (TextView, LinearLayout, ImageView). A
   * swapped argument in the call from bind would still compile and bind the wrong widget, so the
   * call's order must match this list exactly.
   */
  public ProductPanicBuyingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShopcartTv, @NonNull LinearLayout bottomBuyLl, @NonNull TextView buyTv,
      @NonNull ImageView cartIv, @NonNull LinearLayout chatLl, @NonNull ImageView collectIv,
      @NonNull LinearLayout collectLl, @NonNull TextView collectTv, @NonNull TextView countdowmSec,
      @NonNull TextView countdownDay, @NonNull TextView countdownTitleText, @NonNull TextView countdownHour,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownMin,
      @NonNull CouponBinding coupon, @NonNull TextView dateTv, @NonNull View detailTitlebar,
      @NonNull EBussinessProductDetailsExpand ebProductDetailsExpand,
      @NonNull EBussinessProductDetailsVirtual ebProductDetailsVirtual, @NonNull TextView imgsTv,
      @NonNull LinearLayout indexLl, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull FlowLayout labelFl, @NonNull LinearLayout limitLl, @NonNull TextView limitTv,
      @NonNull ImageView meanUp, @NonNull RelativeLayout operateTabRl,
      @NonNull TextView originalPriceTv, @NonNull ImageView packageLabel,
      @NonNull TextView pageindicator, @NonNull LimitScrollerView panicBuyingBanner,
      @NonNull ImageView panicBuyingIv, @NonNull LinearLayout panicBuyingLl,
      @NonNull TextView panicBuyingStatusTv, @NonNull TextView pledgeTv, @NonNull TextView posterTv,
      @NonNull RecyclerView praiseRv, @NonNull TextView praiseTv, @NonNull TextView priceTv,
      @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull CardView productDetailPraiseCv, @NonNull RelativeLayout productDetailPraiseRl,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull View titleBarBg,
      @NonNull TextView titleNameTv, @NonNull FrameLayout videoContainer) {
    // Each argument is stored as given, without a lookup of its own; bind is the path that ensures
    // all came from the same root.
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.countdowmSec = countdowmSec;
    this.countdownDay = countdownDay;
    this.countdownTitleText = countdownTitleText;
    this.countdownHour = countdownHour;
    this.countdownLayout = countdownLayout;
    this.countdownMin = countdownMin;
    this.coupon = coupon;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.ebProductDetailsVirtual = ebProductDetailsVirtual;
    this.imgsTv = imgsTv;
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.limitLl = limitLl;
    this.limitTv = limitTv;
    this.meanUp = meanUp;
    this.operateTabRl = operateTabRl;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageindicator = pageindicator;
    this.panicBuyingBanner = panicBuyingBanner;
    this.panicBuyingIv = panicBuyingIv;
    this.panicBuyingLl = panicBuyingLl;
    this.panicBuyingStatusTv = panicBuyingStatusTv;
    this.pledgeTv = pledgeTv;
    this.posterTv = posterTv;
    this.praiseRv = praiseRv;
    this.praiseTv = praiseTv;
    this.priceTv = priceTv;
    this.productDetailImagesRl = productDetailImagesRl;
    this.productDetailImagesVp = productDetailImagesVp;
    this.productDetailImgtxtBtn = productDetailImgtxtBtn;
    this.productDetailMainScrollview = productDetailMainScrollview;
    this.productDetailPraiseCv = productDetailPraiseCv;
    this.productDetailPraiseRl = productDetailPraiseRl;
    this.productDetailsBottomLayout = productDetailsBottomLayout;
    this.productNameTv = productNameTv;
    this.promptTv = promptTv;
    this.salesCountTv = salesCountTv;
    this.selfBuyLl = selfBuyLl;
    this.selfBuyTv = selfBuyTv;
    this.selfShareTv = selfShareTv;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same LinearLayout that bind received, not a new lookup.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPanicBuyingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false, so inflate returns the layout's own root
    // instead of parent. parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ebussiness_product_panicbuying_details_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, so getRoot later returns the layout root even after
    // it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ProductPanicBuyingDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.add_shopcart_tv;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of another class under add_shopcart_tv raises ClassCastException here, before the
      // missing-view check.
      TextView addShopcartTv = ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLl == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartIv = ViewBindings.findChildViewById(rootView, id);
      if (cartIv == null) {
        break missingId;
      }

      id = R.id.chat_ll;
      LinearLayout chatLl = ViewBindings.findChildViewById(rootView, id);
      if (chatLl == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectIv = ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      // The countdown group is looked up as sec, day, title text, hour, layout, then min. When
      // several of these are missing, the error names the earliest in that sequence.
      id = R.id.countdowm_sec;
      TextView countdowmSec = ViewBindings.findChildViewById(rootView, id);
      if (countdowmSec == null) {
        break missingId;
      }

      id = R.id.countdown_day;
      TextView countdownDay = ViewBindings.findChildViewById(rootView, id);
      if (countdownDay == null) {
        break missingId;
      }

      id = R.id.countdown_title_text;
      TextView countdownTitleText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitleText == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = ViewBindings.findChildViewById(rootView, id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_min;
      TextView countdownMin = ViewBindings.findChildViewById(rootView, id);
      if (countdownMin == null) {
        break missingId;
      }

      id = R.id.coupon;
      // The local couponBinding holds the raw view, while the local coupon below holds the binding
      // built from it. Only the latter reaches the constructor.
      View couponBinding = ViewBindings.findChildViewById(rootView, id);
      if (couponBinding == null) {
        break missingId;
      }
      CouponBinding coupon = CouponBinding.bind(couponBinding);

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // There is no cast beyond View here, so any view class passes. Only an absent id stops bind
      // at this step.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // The cast to the custom class happens at this assignment, so a different class under this
      // id fails with ClassCastException instead of the missing-view exception.
      EBussinessProductDetailsExpand ebProductDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      EBussinessProductDetailsVirtual ebProductDetailsVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
        break missingId;
      }

      id = R.id.imgs_tv;
      TextView imgsTv = ViewBindings.findChildViewById(rootView, id);
      if (imgsTv == null) {
        break missingId;
      }

      id = R.id.index_ll;
      LinearLayout indexLl = ViewBindings.findChildViewById(rootView, id);
      if (indexLl == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.limit_ll;
      LinearLayout limitLl = ViewBindings.findChildViewById(rootView, id);
      if (limitLl == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.operate_tab_rl;
      RelativeLayout operateTabRl = ViewBindings.findChildViewById(rootView, id);
      if (operateTabRl == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.package_label;
      ImageView packageLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      TextView pageindicator = ViewBindings.findChildViewById(rootView, id);
      if (pageindicator == null) {
        break missingId;
      }

      id = R.id.panic_buying_banner;
      LimitScrollerView panicBuyingBanner = ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingBanner == null) {
        break missingId;
      }

      id = R.id.panic_buying_iv;
      ImageView panicBuyingIv = ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingIv == null) {
        break missingId;
      }

      id = R.id.panic_buying_ll;
      LinearLayout panicBuyingLl = ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingLl == null) {
        break missingId;
      }

      id = R.id.panic_buying_status_tv;
      TextView panicBuyingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingStatusTv == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeTv = ViewBindings.findChildViewById(rootView, id);
      if (pledgeTv == null) {
        break missingId;
      }

      id = R.id.poster_tv;
      TextView posterTv = ViewBindings.findChildViewById(rootView, id);
      if (posterTv == null) {
        break missingId;
      }

      id = R.id.praise_rv;
      RecyclerView praiseRv = ViewBindings.findChildViewById(rootView, id);
      if (praiseRv == null) {
        break missingId;
      }

      id = R.id.praise_tv;
      TextView praiseTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesRl = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      MyNestViewPager productDetailImagesVp = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesVp == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView productDetailImgtxtBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImgtxtBtn == null) {
        break missingId;
      }

      id = R.id.product_detail_main_scrollview;
      // The pull-to-refresh scroll view is found and cast the same way as the platform widgets,
      // with no extra setup in bind.
      PullToRefreshScrollView productDetailMainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_cv;
      CardView productDetailPraiseCv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPraiseCv == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_rl;
      RelativeLayout productDetailPraiseRl = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPraiseRl == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.sales_count_tv;
      TextView salesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (salesCountTv == null) {
        break missingId;
      }

      id = R.id.self_buy_ll;
      LinearLayout selfBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (selfBuyLl == null) {
        break missingId;
      }

      id = R.id.self_buy_tv;
      TextView selfBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (selfBuyTv == null) {
        break missingId;
      }

      id = R.id.self_share_tv;
      TextView selfShareTv = ViewBindings.findChildViewById(rootView, id);
      if (selfShareTv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      // Last required lookup; passing it means every child id in the layout was present with a
      // compatible class.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast to LinearLayout still fails with
      // ClassCastException if the layout root is any other class, even though all children were
      // found.
      return new ProductPanicBuyingDetailsBinding((LinearLayout) rootView, addShopcartTv,
          bottomBuyLl, buyTv, cartIv, chatLl, collectIv, collectLl, collectTv, countdowmSec,
          countdownDay, countdownTitleText, countdownHour, countdownLayout, countdownMin, coupon, dateTv, detailTitlebar,
          ebProductDetailsExpand, ebProductDetailsVirtual, imgsTv, indexLl, ivLeft, ivRight,
          labelFl, limitLl, limitTv, meanUp, operateTabRl, originalPriceTv, packageLabel,
          pageindicator, panicBuyingBanner, panicBuyingIv, panicBuyingLl, panicBuyingStatusTv,
          pledgeTv, posterTv, praiseRv, praiseTv, priceTv, productDetailImagesRl,
          productDetailImagesVp, productDetailImgtxtBtn, productDetailMainScrollview,
          productDetailPraiseCv, productDetailPraiseRl, productDetailsBottomLayout, productNameTv,
          promptTv, salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, titleBarBg, titleNameTv,
          videoContainer);
    }
    // Example: with both cart_iv and price_tv absent, the break at cart_iv happens first, so id
    // holds R.id.cart_iv and the message ends in id/cart_iv. price_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
