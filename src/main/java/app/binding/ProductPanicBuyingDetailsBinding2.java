/*
 * Holds direct references to the child views of the panic-buying product details layout, so
 * callers can use them without repeated lookups. Creation runs one way: inflate builds the view
 * tree from the layout resource and optionally attaches it to a parent. It then hands the root to
 * bind, which finds each required child by id, casts it to its declared type and passes them all
 * to the constructor. Every field is final and set once, so an instance reflects exactly the tree
 * it was bound to. bind either returns a complete binding or throws, so a caller never sees a
 * partly filled instance.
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
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsVirtual;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

/**
 * Instances normally come from bind or inflate. The public constructor stores whatever it receives
 * without checks, so nothing ties the views together unless the caller passes views from one tree.
 */
public final class ProductPanicBuyingDetailsBinding2 {
  /**
   * The view handed to bind, cast to LinearLayout. getRoot returns it, and it is the object
   * inflate attaches to the parent.
   */
  public final LinearLayout rootView;

  public final TextView addShopcartTv;

  public final LinearLayout bottomBuyLl;

  public final TextView buyTv;

  public final ImageView cartIv;

  public final LinearLayout chatLl;

  public final ImageView collectIv;

  public final LinearLayout collectLl;

  public final TextView collectTv;

  public final TextView countdowmSec;

  public final TextView countdownDay;

  public final TextView countdownHour;

  public final LinearLayout countdownLayout;

  public final TextView countdownMin;

  public final TextView dateTv;

  /**
   * Typed as plain View rather than a widget subclass, so bind accepts whatever view class carries
   * detail_titlebar. The same holds for titleBarBg.
   */
  public final View detailTitlebar;

  /**
   * bind casts the found view to these exact classes. A layout that uses a different class under
   * the same id fails with ClassCastException rather than with the missing-view error.
   */
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

  public final LinearLayout indexLl;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final FlowLayout labelFl;

  public final LinearLayout limitLl;

  public final TextView limitTv;

  public final ImageView meanUp;

  public final TextView originalPriceTv;

  public final ImageView packageLabel;

  public final TextView pageindicator;

  public final LimitScrollerView panicBuyingBanner;

  public final ImageView panicBuyingIv;

  public final LinearLayout panicBuyingLl;

  public final TextView panicBuyingStatusTv;

  public final TextView pledgeTv;

  public final TextView posterTv;

  public final TextView priceTv;

  public final RelativeLayout productDetailImagesRl;

  public final MyNestViewPager productDetailImagesVp;

  public final TextView productDetailImgtxtBtn;

  public final PullToRefreshScrollView productDetailMainScrollview;

  public final LinearLayout productDetailsBottomLayout;

  public final TextView productNameTv;

  public final TextView promptTv;

  public final TextView salesCountTv;

  public final LinearLayout selfBuyLl;

  public final TextView selfBuyTv;

  public final TextView selfShareTv;

  public final View titleBarBg;

  public final TextView titleNameTv;

  public final FrameLayout videoContainer;

  /**
   * Assigns each argument to the field of the same name. Argument position matters because many
   * neighbours share a type: swapping buyTv and collectTv still compiles but binds the wrong text
   * views.
   */
  public ProductPanicBuyingDetailsBinding2(LinearLayout rootView,
      TextView addShopcartTv, LinearLayout bottomBuyLl, TextView buyTv,
      ImageView cartIv, LinearLayout chatLl, ImageView collectIv,
      LinearLayout collectLl, TextView collectTv, TextView countdowmSec,
      TextView countdownDay, TextView countdownHour,
      LinearLayout countdownLayout, TextView countdownMin,
      TextView dateTv, View detailTitlebar,
      EBussinessProductDetailsExpand ebProductDetailsExpand,
      EBussinessProductDetailsVirtual ebProductDetailsVirtual,
      LinearLayout indexLl, ImageView ivLeft, ImageView ivRight,
      FlowLayout labelFl, LinearLayout limitLl, TextView limitTv,
      ImageView meanUp, TextView originalPriceTv, ImageView packageLabel,
      TextView pageindicator, LimitScrollerView panicBuyingBanner,
      ImageView panicBuyingIv, LinearLayout panicBuyingLl,
      TextView panicBuyingStatusTv, TextView pledgeTv, TextView posterTv,
      TextView priceTv, RelativeLayout productDetailImagesRl,
      MyNestViewPager productDetailImagesVp, TextView productDetailImgtxtBtn,
      PullToRefreshScrollView productDetailMainScrollview,
      LinearLayout productDetailsBottomLayout, TextView productNameTv,
      TextView promptTv, TextView salesCountTv, LinearLayout selfBuyLl,
      TextView selfBuyTv, TextView selfShareTv, View titleBarBg,
      TextView titleNameTv, FrameLayout videoContainer) {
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
    this.countdownHour = countdownHour;
    this.countdownLayout = countdownLayout;
    this.countdownMin = countdownMin;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.ebProductDetailsVirtual = ebProductDetailsVirtual;
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.limitLl = limitLl;
    this.limitTv = limitTv;
    this.meanUp = meanUp;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageindicator = pageindicator;
    this.panicBuyingBanner = panicBuyingBanner;
    this.panicBuyingIv = panicBuyingIv;
    this.panicBuyingLl = panicBuyingLl;
    this.panicBuyingStatusTv = panicBuyingStatusTv;
    this.pledgeTv = pledgeTv;
    this.posterTv = posterTv;
    this.priceTv = priceTv;
    this.productDetailImagesRl = productDetailImagesRl;
    this.productDetailImagesVp = productDetailImagesVp;
    this.productDetailImgtxtBtn = productDetailImgtxtBtn;
    this.productDetailMainScrollview = productDetailMainScrollview;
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
   * Returns the root passed to bind, the top of the inflated tree, which is the view to place in a
   * window or container.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists in this class, so callers always pass parent and
   * attachToParent. parent must be non-null when attachToParent is true, since it receives
   * addView.
   */
  public static ProductPanicBuyingDetailsBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching on its own; a non-null parent still
    // supplies layout params for the root. With true, inflate would return parent instead of the
    // new root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.uni_ebussiness_product_panicbuying_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs before bind, a bind failure with attachToParent true leaves the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere. rootView must be a LinearLayout, because the final
   * cast throws ClassCastException otherwise, and that cast runs only after every lookup has
   * succeeded.
   */
  public static ProductPanicBuyingDetailsBinding2 bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block with a single exit: each null result breaks out, skipping the constructor call
    // and falling to the error path below. Lookup order decides which name is reported. If both
    // bottom_buy_ll and buy_tv are absent, id still holds R.id.bottom_buy_ll at the break, so only
    // that name appears and no later lookup runs.
    missingId: {
      // Each step reassigns id before its lookup, so id always names the view being searched when
      // null is seen.
      id = R.id.add_shopcart_tv;
      TextView addShopcartTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLl == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIv == null) {
        break missingId;
      }

      id = R.id.chat_ll;
      LinearLayout chatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLl == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.countdowm_sec;
      TextView countdowmSec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdowmSec == null) {
        break missingId;
      }

      id = R.id.countdown_day;
      TextView countdownDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownDay == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_min;
      TextView countdownMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownMin == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // No cast here, so any non-null view found under detail_titlebar is accepted.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // The cast is checked only at run time. A view with this id but another class throws
      // ClassCastException, not the missing-view error.
      EBussinessProductDetailsExpand ebProductDetailsExpand = (EBussinessProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      EBussinessProductDetailsVirtual ebProductDetailsVirtual = (EBussinessProductDetailsVirtual) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
        break missingId;
      }

      id = R.id.index_ll;
      LinearLayout indexLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexLl == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.limit_ll;
      LinearLayout limitLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (limitLl == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.package_label;
      ImageView packageLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      TextView pageindicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageindicator == null) {
        break missingId;
      }

      id = R.id.panic_buying_banner;
      LimitScrollerView panicBuyingBanner = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingBanner == null) {
        break missingId;
      }

      id = R.id.panic_buying_iv;
      ImageView panicBuyingIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingIv == null) {
        break missingId;
      }

      id = R.id.panic_buying_ll;
      LinearLayout panicBuyingLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingLl == null) {
        break missingId;
      }

      id = R.id.panic_buying_status_tv;
      TextView panicBuyingStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panicBuyingStatusTv == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pledgeTv == null) {
        break missingId;
      }

      id = R.id.poster_tv;
      TextView posterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (posterTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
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

      id = R.id.product_detail_imgtxt_btn;
      TextView productDetailImgtxtBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImgtxtBtn == null) {
        break missingId;
      }

      id = R.id.product_detail_main_scrollview;
      PullToRefreshScrollView productDetailMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.sales_count_tv;
      TextView salesCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesCountTv == null) {
        break missingId;
      }

      id = R.id.self_buy_ll;
      LinearLayout selfBuyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selfBuyLl == null) {
        break missingId;
      }

      id = R.id.self_buy_tv;
      TextView selfBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfBuyTv == null) {
        break missingId;
      }

      id = R.id.self_share_tv;
      TextView selfShareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfShareTv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // Like detail_titlebar, this is kept as plain View, so only its presence is checked.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      // Last lookup. Reaching the return below means every required id was found.
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast root is the same object as rootView, so getRoot later returns the view bind was
      // given. The argument order must match the constructor's parameter list exactly.
      return new ProductPanicBuyingDetailsBinding2((LinearLayout) rootView, addShopcartTv,
          bottomBuyLl, buyTv, cartIv, chatLl, collectIv, collectLl, collectTv, countdowmSec,
          countdownDay, countdownHour, countdownLayout, countdownMin, dateTv, detailTitlebar,
          ebProductDetailsExpand, ebProductDetailsVirtual, indexLl, ivLeft, ivRight, labelFl,
          limitLl, limitTv, meanUp, originalPriceTv, packageLabel, pageindicator, panicBuyingBanner,
          panicBuyingIv, panicBuyingLl, panicBuyingStatusTv, pledgeTv, posterTv, priceTv,
          productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailMainScrollview, productDetailsBottomLayout, productNameTv, promptTv,
          salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, titleBarBg, titleNameTv, videoContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry, and it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying that name, so a layout missing a required view
    // fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
