/*
 * Gathers the views of a product package detail screen into one object: the root plus 43 children,
 * one of which is wrapped in its own nested binding. The single inflate builds the tree and passes
 * its root to bind. bind looks up the ids in a fixed order that runs alphabetically by id,
 * checking each for null. If every lookup succeeds, bind passes all values to the constructor in
 * the same order as the fields; the first failure throws instead. Every field is final, so a built
 * binding never changes which views it refers to.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsVirtual;

/**
 * A view binding for the layout ebussiness_product_package_details_layout.xml
 */
@SuppressWarnings("all")
public final class ProductPackageDetailsBinding {
  /**
   * This is the tree's top view, cast in bind from whatever view it receives. It is not looked up
   * by id, so none of the per-child checks apply to it.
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

  /**
   * This is a nested binding over the child with id coupon, not a view. Views inside that child
   * are reached through it rather than through fields here.
   */
  public final CouponBinding couponBinding;

  public final TextView dateTv;

  /**
   * Declared as plain View, so bind only checks that some view with this id exists. Any class is
   * accepted, and callers must cast it to use subclass methods.
   */
  public final View detailTitlebar;

  /**
   * Declared with a custom class. The generic lookup result is checked against that class when
   * assigned, so a layout holding another class under this id makes bind throw ClassCastException
   * instead of returning.
   */
  public final EBussinessProductDetailsExpand productDetailsExpand;

  public final EBussinessProductDetailsVirtual productDetailsVirtual;

  public final TextView imgsTv;

  public final LinearLayout indexLl;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final FlowLayout labelFl;

  public final ImageView meanUp;

  public final RelativeLayout operateTabRl;

  public final TextView originalPriceTv;

  public final ImageView packageLabel;

  public final TextView pageIndicator;

  public final TextView pledgeTv;

  public final RecyclerView praiseRv;

  public final TextView praiseTv;

  public final TextView priceTv;

  public final RelativeLayout productDetailImagesRl;

  public final MyNestViewPager productDetailImagesVp;

  public final TextView productDetailImgtxtBtn;

  public final PullToRefreshScrollView productDetailMainScrollview;

  public final CardView productDetailPraiseCv;

  public final RelativeLayout productDetailPraiseRl;

  public final LinearLayout productDetailsBottomLayout;

  public final TextView productNameTv;

  public final TextView promptTv;

  public final TextView salesCountTv;

  public final LinearLayout selfBuyLl;

  public final TextView selfBuyTv;

  public final TextView selfShareTv;

  /**
   * Like detailTitlebar, this is a plain View: only its presence is checked, never its class.
   */
  public final View titleBarBg;

  public final TextView titleNameTv;

  public final FrameLayout videoContainer;

  /**
   * The arguments are positional, and many share a type such as TextView or LinearLayout. Swapping
   * two of them still compiles but binds the wrong views, so the order must match bind's call and
   * the field list.
   */
  public ProductPackageDetailsBinding(LinearLayout rootView, TextView addShopcartTv,
      LinearLayout bottomBuyLl, TextView buyTv, ImageView cartIv, LinearLayout chatLl,
      ImageView collectIv, LinearLayout collectLl, TextView collectTv,
      CouponBinding couponBinding, TextView dateTv, View detailTitlebar,
      EBussinessProductDetailsExpand productDetailsExpand,
      EBussinessProductDetailsVirtual productDetailsVirtual, TextView imgsTv, LinearLayout indexLl,
      ImageView ivLeft, ImageView ivRight, FlowLayout labelFl, ImageView meanUp,
      RelativeLayout operateTabRl, TextView originalPriceTv, ImageView packageLabel,
      TextView pageIndicator, TextView pledgeTv, RecyclerView praiseRv, TextView praiseTv,
      TextView priceTv, RelativeLayout productDetailImagesRl,
      MyNestViewPager productDetailImagesVp, TextView productDetailImgtxtBtn,
      PullToRefreshScrollView productDetailMainScrollview, CardView productDetailPraiseCv,
      RelativeLayout productDetailPraiseRl, LinearLayout productDetailsBottomLayout,
      TextView productNameTv, TextView promptTv, TextView salesCountTv, LinearLayout selfBuyLl,
      TextView selfBuyTv, TextView selfShareTv, View titleBarBg, TextView titleNameTv,
      FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.couponBinding = couponBinding;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.productDetailsExpand = productDetailsExpand;
    this.productDetailsVirtual = productDetailsVirtual;
    this.imgsTv = imgsTv;
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.meanUp = meanUp;
    this.operateTabRl = operateTabRl;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageIndicator = pageIndicator;
    this.pledgeTv = pledgeTv;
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
   * Returns LinearLayout rather than View, matching the cast in bind.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers wanting a detached tree pass null and
   * false.
   */
  public static ProductPackageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false leaves attaching to the lines below; the inflater uses parent only for layout params.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ebussiness_product_package_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductPackageDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.add_shopcart_tv;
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

      // The coupon child is first fetched as a plain View and checked here. A missing coupon view
      // is therefore reported with this class's message and the coupon id.
      id = R.id.coupon;
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If it throws, bind stops before date_tv and every
      // later id is checked, and that exception passes straight out of bind.
      CouponBinding couponBinding = CouponBinding.bind(couponView);

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // Only existence is tested here; no class is enforced because the field is a plain View.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // Assigning to this custom class adds a class check. A view of another class under this id
      // throws here, before the null test.
      EBussinessProductDetailsExpand productDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      EBussinessProductDetailsVirtual productDetailsVirtual = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsVirtual == null) {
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
      // Same rule for FlowLayout: the id must name a view of that class or a subclass.
      FlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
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

      // The lookup uses the id exactly as written, pageindicator, while the field is
      // pageIndicator. Renaming either one must keep this line in step with the layout.
      id = R.id.pageindicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeTv = ViewBindings.findChildViewById(rootView, id);
      if (pledgeTv == null) {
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
      // Another custom-class lookup, so the layout must hold a MyNestViewPager or a subclass under
      // this id.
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
      // The type comes from the pull-to-refresh library, so the view under this id must be that
      // scroll view class, not a plain ScrollView.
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
      // Like detailTitlebar, this field is a plain View, so any class passes as long as the id is
      // present.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // Checked last, so a missing videoContainer is reported only when all 42 earlier children
      // were found.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast only after all 43 lookups. A root that is not a LinearLayout therefore
      // surfaces as ClassCastException only when every child exists.
      return new ProductPackageDetailsBinding((LinearLayout) rootView, addShopcartTv, bottomBuyLl,
          buyTv, cartIv, chatLl, collectIv, collectLl, collectTv, couponBinding, dateTv,
          detailTitlebar, productDetailsExpand, productDetailsVirtual, imgsTv, indexLl, ivLeft,
          ivRight, labelFl, meanUp, operateTabRl, originalPriceTv, packageLabel, pageIndicator,
          pledgeTv, praiseRv, praiseTv, priceTv, productDetailImagesRl, productDetailImagesVp,
          productDetailImgtxtBtn, productDetailMainScrollview, productDetailPraiseCv,
          productDetailPraiseRl, productDetailsBottomLayout, productNameTv, promptTv,
          salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, titleBarBg, titleNameTv, videoContainer);
    }
    // Only one id is named per failure. For example, if both praise_rv and price_tv are absent,
    // the break happens at praise_rv, so the message ends in ":id/praise_rv"; price_tv is reported
    // only once praise_rv is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
