/*
 * Holds typed references to the views of the ebussiness_product_ordinary_details_layout layout,
 * rooted in a LinearLayout. inflate builds that layout and passes its root to bind. bind finds
 * each required descendant by id, wraps the coupon child in CouponBinding, and hands the results
 * to the constructor in one fixed argument order. Nothing is returned unless every lookup
 * succeeds; the first missing id ends bind with an exception naming it. The fields are final and
 * set only by the constructor, so an instance describes one inflated tree and is never rebound.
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

public final class ProductOrdinaryDetailsBinding {
  /**
   * The view given to bind, cast to LinearLayout there; bind must receive this layout's root or
   * another LinearLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addShopcartTv;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout attributesLl;

  @NonNull
  public final TextView attributesTv;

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

  /**
   * Not a view: the binding that CouponBinding.bind built from the child with id coupon, through
   * which that child's own views are reached.
   */
  @NonNull
  public final CouponBinding coupon;

  /**
   * Typed as plain View, so whatever class the layout uses under detail_titlebar is accepted
   * without a cast; titleBarBg works the same way.
   */
  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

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
  public final ImageView meanUp;

  @NonNull
  public final RelativeLayout operateTabRl;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  /**
   * Keeps the id name pageindicator as written, all lower case, unlike the camel-cased fields
   * around it.
   */
  @NonNull
  public final TextView pageindicator;

  @NonNull
  public final TextView pledgeTv;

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

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Its id is videoContainer in camel case, the same as the field, unlike the snake_case ids used
   * by every other lookup here.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Assigns each parameter to the field of the same name and checks nothing. Most parameters share
   * a type such as TextView or LinearLayout, so a caller that swaps two of them still compiles but
   * binds the wrong views; keep the declared order exactly.
   */
  public ProductOrdinaryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShopcartTv, @NonNull LinearLayout addressLl,
      @NonNull TextView addressTv, @NonNull LinearLayout attributesLl,
      @NonNull TextView attributesTv, @NonNull LinearLayout bottomBuyLl, @NonNull TextView buyTv,
      @NonNull ImageView cartIv, @NonNull LinearLayout chatLl, @NonNull ImageView collectIv,
      @NonNull LinearLayout collectLl, @NonNull TextView collectTv, @NonNull CouponBinding coupon,
      @NonNull View detailTitlebar,
      @NonNull EBussinessProductDetailsExpand ebProductDetailsExpand, @NonNull TextView imgsTv,
      @NonNull LinearLayout indexLl, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull FlowLayout labelFl, @NonNull ImageView meanUp,
      @NonNull RelativeLayout operateTabRl, @NonNull TextView originalPriceTv,
      @NonNull ImageView packageLabel, @NonNull TextView pageindicator, @NonNull TextView pledgeTv,
      @NonNull RecyclerView praiseRv, @NonNull TextView praiseTv, @NonNull TextView priceTv,
      @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull CardView productDetailPraiseCv, @NonNull RelativeLayout productDetailPraiseRl,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull View titleBarBg,
      @NonNull TextView titleNameTv, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.addressLl = addressLl;
    this.addressTv = addressTv;
    this.attributesLl = attributesLl;
    this.attributesTv = attributesTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.coupon = coupon;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.imgsTv = imgsTv;
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.meanUp = meanUp;
    this.operateTabRl = operateTabRl;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageindicator = pageindicator;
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
   * Returns the LinearLayout given to bind; every view that bind found lies below it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed only so the root gets layout parameters suited to it; attaching is left to
   * addView so that inflate returns the layout root, which bind needs, rather than parent.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ProductOrdinaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_product_ordinary_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id name, from add_shopcart_tv to videoContainer, not in
   * layout order. When several views are absent, the error names the one that sorts first: with
   * both price_tv and buy_tv missing, the block stops at buy_tv and reports it.
   */
  @NonNull
  public static ProductOrdinaryDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup searches the children of rootView and their subtrees; the root itself is not
      // matched. If an id occurs more than once below the root, the first match reached in child
      // order is kept.
      id = R.id.add_shopcart_tv;
      TextView addShopcartTv = ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.address_ll;
      LinearLayout addressLl = ViewBindings.findChildViewById(rootView, id);
      if (addressLl == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.attributes_ll;
      LinearLayout attributesLl = ViewBindings.findChildViewById(rootView, id);
      if (attributesLl == null) {
        break missingId;
      }

      id = R.id.attributes_tv;
      TextView attributesTv = ViewBindings.findChildViewById(rootView, id);
      if (attributesTv == null) {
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

      id = R.id.coupon;
      View coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }
      // Built as soon as coupon is found, before the remaining lookups; if a later id is missing,
      // this binding is thrown away with the views found so far.
      CouponBinding couponBinding = CouponBinding.bind(coupon);

      id = R.id.detail_titlebar;
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // findChildViewById returns whatever type the variable asks for, so if the layout put
      // another class under eb_product_details_expand, this assignment would throw
      // ClassCastException instead of reaching the missing-view error.
      EBussinessProductDetailsExpand ebProductDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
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
      // The same cast rule holds for the custom FlowLayout: a different class under label_fl fails
      // here with ClassCastException.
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

      id = R.id.pageindicator;
      TextView pageindicator = ViewBindings.findChildViewById(rootView, id);
      if (pageindicator == null) {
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
      // Another custom class, MyNestViewPager, bound under the same cast rule as
      // eb_product_details_expand and label_fl.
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
      // Kept as a plain View, like detail_titlebar, so any view class under title_bar_bg passes;
      // only a null result stops the bind.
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
      // The last lookup; once it succeeds, every required view has been found and the constructor
      // call can no longer hit a missing-view error.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. couponBinding goes where
      // the coupon parameter expects the nested binding, not the raw coupon view, and the cast
      // holds only when rootView is a LinearLayout.
      return new ProductOrdinaryDetailsBinding((LinearLayout) rootView, addShopcartTv, addressLl,
          addressTv, attributesLl, attributesTv, bottomBuyLl, buyTv, cartIv, chatLl, collectIv,
          collectLl, collectTv, couponBinding, detailTitlebar, ebProductDetailsExpand, imgsTv,
          indexLl, ivLeft, ivRight, labelFl, meanUp, operateTabRl, originalPriceTv, packageLabel,
          pageindicator, pledgeTv, praiseRv, praiseTv, priceTv, productDetailImagesRl,
          productDetailImagesVp, productDetailImgtxtBtn, productDetailMainScrollview,
          productDetailPraiseCv, productDetailPraiseRl, productDetailsBottomLayout, productNameTv,
          promptTv, salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, titleBarBg, titleNameTv,
          videoContainer);
    }
    // id still holds the value set just before the failed check; after a failed title_name_tv
    // lookup it is R.id.title_name_tv, and getResourceName turns it into the package-qualified id
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
