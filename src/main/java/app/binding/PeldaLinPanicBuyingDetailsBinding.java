/*
 * Binds the peldalin_product_panicbuying_details_layout view tree to one object that has a final,
 * typed field for each named child, so screen code reaches every view without its own lookups.
 * inflate creates the tree and hands its root to bind. bind resolves 57 child IDs one after
 * another, and only when every one is present does it pass them, with the root, to the
 * constructor. The object holds nothing but these references and does no work after construction,
 * so each inflation needs a new binding.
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
import com.talsara.wodeshaoyang.view.peldalin.PeldaLinProductDetailsExpand;
import com.talsara.wodeshaoyang.view.peldalin.PeldaLinProductDetailsVirtual;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

public final class PeldaLinPanicBuyingDetailsBinding {
  /**
   * Filled by casting bind's argument, so the top element of the layout must be a LinearLayout or
   * a subclass of it.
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
  public final TextView closeTipTv;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView countdownSec;

  @NonNull
  public final TextView countdownDay;

  @NonNull
  public final TextView countdownHour;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownMin;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed as plain View, so bind stores whatever view carries detail_titlebar without a cast, and
   * any caller needing more than View's methods has to cast it itself.
   */
  @NonNull
  public final View detailTitlebar;

  /**
   * This field and the next hold project view classes. The layout must declare these classes, or
   * subclasses of them, under the matching eb_ IDs for bind to accept them.
   */
  @NonNull
  public final PeldaLinProductDetailsExpand ebProductDetailsExpand;

  @NonNull
  public final PeldaLinProductDetailsVirtual ebProductDetailsVirtual;

  @NonNull
  public final TextView imgsTv;

  @NonNull
  public final LinearLayout indexLl;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FlowLayout labelFl;

  @NonNull
  public final LinearLayout limitLl;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final TextView openFlagTv;

  @NonNull
  public final RelativeLayout operateTabRl;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  @NonNull
  public final TextView pageindicator;

  /**
   * Holds the project LimitScrollerView widget. Its cast accepts that class or any subclass.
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

  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  /**
   * The type comes from the handmark pull-to-refresh library, so the layout must use that class or
   * a subclass for product_detail_main_scrollview.
   */
  @NonNull
  public final PullToRefreshScrollView productDetailMainScrollview;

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

  /**
   * Like detailTitlebar, stored as plain View with no cast, so any view class under title_bar_bg
   * satisfies bind.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final TextView toRemarkTv;

  @NonNull
  public final FrameLayout videoContainer;

  public PeldaLinPanicBuyingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShopcartTv, @NonNull LinearLayout bottomBuyLl, @NonNull TextView buyTv,
      @NonNull ImageView cartIv, @NonNull LinearLayout chatLl, @NonNull TextView closeTipTv,
      @NonNull ImageView collectIv, @NonNull LinearLayout collectLl, @NonNull TextView collectTv,
      @NonNull TextView countdownSec, @NonNull TextView countdownDay,
      @NonNull TextView countdownHour, @NonNull LinearLayout countdownLayout,
      @NonNull TextView countdownMin, @NonNull TextView dateTv, @NonNull View detailTitlebar,
      @NonNull PeldaLinProductDetailsExpand ebProductDetailsExpand,
      @NonNull PeldaLinProductDetailsVirtual ebProductDetailsVirtual, @NonNull TextView imgsTv,
      @NonNull LinearLayout indexLl, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull FlowLayout labelFl, @NonNull LinearLayout limitLl, @NonNull TextView limitTv,
      @NonNull ImageView meanUp, @NonNull TextView openFlagTv,
      @NonNull RelativeLayout operateTabRl, @NonNull TextView originalPriceTv,
      @NonNull ImageView packageLabel, @NonNull TextView pageindicator,
      @NonNull LimitScrollerView panicBuyingBanner, @NonNull ImageView panicBuyingIv,
      @NonNull LinearLayout panicBuyingLl, @NonNull TextView panicBuyingStatusTv,
      @NonNull TextView pledgeTv, @NonNull TextView posterTv, @NonNull RecyclerView praiseRv,
      @NonNull TextView praiseTv, @NonNull TextView priceTv,
      @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp,
      @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull CardView productDetailPraiseCv,
      @NonNull RelativeLayout productDetailPraiseRl,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv,
      @NonNull LinearLayout selfBuyLl, @NonNull TextView selfBuyTv,
      @NonNull TextView selfShareTv, @NonNull View titleBarBg, @NonNull TextView titleNameTv,
      @NonNull TextView toRemarkTv, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.closeTipTv = closeTipTv;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.countdownSec = countdownSec;
    this.countdownDay = countdownDay;
    this.countdownHour = countdownHour;
    this.countdownLayout = countdownLayout;
    this.countdownMin = countdownMin;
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
    this.openFlagTv = openFlagTv;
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
    this.toRemarkTv = toRemarkTv;
    // All fields are final, so a binding keeps pointing at the views it was built with for its
    // whole life.
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to place into a window or
   * parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeldaLinPanicBuyingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false keeps the returned view the
    // layout's own root rather than parent, so the LinearLayout cast in bind sees the right
    // object.
    View root = inflater.inflate(R.layout.peldalin_product_panicbuying_details_layout, parent, false);
    // Attaching is done here, after inflating, so that bind still receives root. When
    // attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated tree and looks up each required ID in a fixed order. A null result
   * from ViewBindings.findChildViewById for any of them ends in a NullPointerException naming that ID, so a layout
   * lacking even one of these views cannot be bound. A view with the right ID but a different
   * class fails with ClassCastException at its cast instead.
   */
  @NonNull
  public static PeldaLinPanicBuyingDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it can still read the last ID that
    // was tried.
    int id;
    // Every null lookup breaks to just past this block, skipping the constructor call. When two
    // views are absent, the one checked first is reported; for example, add_shopcart_tv would be
    // named before videoContainer.
    missingId: {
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

      id = R.id.close_tip_tv;
      TextView closeTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTipTv == null) {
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

      // The ID name countdowm_sec is used as it stands. Because it sorts before countdown_day ('m'
      // before 'n'), the seconds view is checked before the day, hour, layout and min views, and
      // the constructor's parameters follow that same order.
      id = R.id.countdowm_sec;
      TextView countdownSec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownSec == null) {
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
      // Has no cast, since the field is plain View. A null result is the only way this step can
      // fail.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // The cast target is a project class, so renaming or moving that class means updating both
      // this line and the layout.
      PeldaLinProductDetailsExpand ebProductDetailsExpand = (PeldaLinProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      PeldaLinProductDetailsVirtual ebProductDetailsVirtual = (PeldaLinProductDetailsVirtual) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
        break missingId;
      }

      id = R.id.imgs_tv;
      TextView imgsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgsTv == null) {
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
      // FlowLayout is the project's own class, not a platform one, and the layout's label_fl
      // element must use it.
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

      id = R.id.open_flag_tv;
      TextView openFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openFlagTv == null) {
        break missingId;
      }

      id = R.id.operate_tab_rl;
      RelativeLayout operateTabRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (operateTabRl == null) {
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
      // The cast accepts LimitScrollerView or any subclass under panic_buying_banner.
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

      id = R.id.praise_rv;
      RecyclerView praiseRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (praiseRv == null) {
        break missingId;
      }

      id = R.id.praise_tv;
      TextView praiseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (praiseTv == null) {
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
      // MyNestViewPager is a project class, and the layout's product_detail_images_vp element must
      // declare it.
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
      // The lookup finds the pull-to-refresh wrapper itself, not the scroll view it hosts, so the
      // field refers to that outer widget.
      PullToRefreshScrollView productDetailMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_cv;
      // CardView comes from the androidx cardview library, so the layout must use that class, not
      // a different card implementation.
      CardView productDetailPraiseCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailPraiseCv == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_rl;
      RelativeLayout productDetailPraiseRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailPraiseRl == null) {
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
      // Another uncast lookup, so only a missing title_bar_bg can stop binding at this step.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.to_remark_tv;
      TextView toRemarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toRemarkTv == null) {
        break missingId;
      }

      // This is the only ID here written in camelCase, so the R constant is R.id.videoContainer.
      // Renaming it in the layout to snake case would require changing this line.
      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Reordering adjacent
      // views of the same type would compile but silently swap fields.
      return new PeldaLinPanicBuyingDetailsBinding((LinearLayout) rootView, addShopcartTv,
          bottomBuyLl, buyTv, cartIv, chatLl, closeTipTv, collectIv, collectLl, collectTv,
          countdownSec, countdownDay, countdownHour, countdownLayout, countdownMin, dateTv,
          detailTitlebar, ebProductDetailsExpand, ebProductDetailsVirtual, imgsTv, indexLl, ivLeft,
          ivRight, labelFl, limitLl, limitTv, meanUp, openFlagTv, operateTabRl, originalPriceTv,
          packageLabel, pageindicator, panicBuyingBanner, panicBuyingIv, panicBuyingLl,
          panicBuyingStatusTv, pledgeTv, posterTv, praiseRv, praiseTv, priceTv,
          productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailMainScrollview, productDetailPraiseCv, productDetailPraiseRl,
          productDetailsBottomLayout, productNameTv, promptTv, salesCountTv, selfBuyLl, selfBuyTv,
          selfShareTv, titleBarBg, titleNameTv, toRemarkTv, videoContainer);
    }
    // Turns the int ID into its full resource name, in the form package:id/buy_tv, so the message
    // shows which view is absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes up through inflate to the caller, and no binding
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
