/*
 * Builds a typed holder of direct references to the views of one inflated product-details layout,
 * so callers reach each child without repeated id lookups. Control enters through inflate, which
 * creates the view tree from the layout resource and optionally attaches it to a parent, and then
 * through bind, which looks up every required child under the root by id. Only once all lookups
 * succeed does bind call the constructor, which stores each reference in a public final field.
 * After that the instance holds no further state or logic; getRoot hands back the top view for
 * whatever hosts the layout.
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
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

/**
 * Instances carry no behaviour beyond holding references. Every field is final and set once in the
 * constructor, so a binding always describes exactly the view tree it was built from; inflating
 * again yields a separate binding.
 */
public final class DirectProductDetailsBinding {
  /**
   * The same object passed to bind as rootView, cast to LinearLayout. Child fields below are all
   * descendants of it, found by bind's lookups beneath it.
   */
  public final LinearLayout root;

  public final TextView addCarTv;

  public final ImageView arrowRightIv;

  public final ImageView cartIv;

  public final RelativeLayout commentsRl;

  public final TextView commentsTv;

  /**
   * Declared as plain View because bind applies no cast to this lookup, so the element with this
   * id may be of any view class; the same holds for detailTitlebar, detailView, serviceView and
   * titleBarBg.
   */
  public final View commentsView;

  public final LinearLayout couponLl;

  public final CardView cvComments;

  public final CardView cvDetail;

  public final CardView cvGuige;

  public final CardView cvService;

  public final RelativeLayout detailRl;

  public final View detailTitlebar;

  public final TextView detailTv;

  public final View detailView;

  public final RelativeLayout directReserRl;

  public final TextView evaluateTv;

  /**
   * Typed as the project's own SingleLineFlowLayout. If the layout put a different class under
   * this id, bind would fail with a ClassCastException at the cast rather than the missing-view
   * exception.
   */
  public final SingleLineFlowLayout flowlayoutCoupon;

  public final LinearLayout guigeLl;

  public final LinearLayout headLl;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final RelativeLayout joinVipRl;

  public final TextView markTv;

  public final ImageView meanUp;

  public final RelativeLayout normalRl;

  public final TextView pageindicator;

  public final RelativeLayout productDetailImagesRl;

  public final MyNestViewPager productDetailImagesVp;

  public final TextView productDetailImgtxtBtn;

  public final PullToRefreshScrollView productDetailMainScrollview;

  public final LinearLayout productDetailsBottomLayout;

  public final TextView projectNameTv;

  public final TextView promptTv;

  public final LinearLayout receiveLl;

  public final TextView receiveTv;

  /**
   * The four RecyclerView fields are only located by bind; nothing here sets an adapter or layout
   * manager, so calling code must attach them before any items appear.
   */
  public final RecyclerView recyclerviewGoodsType;

  public final RecyclerView recyclerviewGuige;

  public final RecyclerView recyclerviewProdComments;

  public final RecyclerView recyclerviewProdImg;

  public final TextView reserDescTv;

  public final TextView reserTv;

  public final RelativeLayout selectTimeRl;

  public final TextView selectTimeValue;

  public final RelativeLayout serviceRl;

  public final TextView serviceTv;

  public final View serviceView;

  public final ImageView shopcarIv;

  public final ImageView timeArrowIv;

  public final View titleBarBg;

  public final LinearLayout titleNameLl;

  public final TextView titleNameTv;

  public final ImageView toShopIv;

  public final FrameLayout videoContainer;

  public final TextView vipDescTv;

  /**
   * Stores the arguments as given, with no null or type checks; bind is the path that guarantees
   * each one is non-null. Many parameters share a type (TextView, ImageView, RelativeLayout), so
   * swapping two of them in a call would still compile yet bind the wrong views, which makes the
   * argument order in bind's call significant.
   */
  public DirectProductDetailsBinding(LinearLayout rootView, TextView addCarTv,
      ImageView arrowRightIv, ImageView cartIv, RelativeLayout commentsRl, TextView commentsTv,
      View commentsView, LinearLayout couponLl, CardView cvComments, CardView cvDetail,
      CardView cvGuige, CardView cvService, RelativeLayout detailRl, View detailTitlebar,
      TextView detailTv, View detailView, RelativeLayout directReserRl, TextView evaluateTv,
      SingleLineFlowLayout flowlayoutCoupon, LinearLayout guigeLl, LinearLayout headLl,
      ImageView ivLeft, ImageView ivRight, RelativeLayout joinVipRl, TextView markTv,
      ImageView meanUp, RelativeLayout normalRl, TextView pageindicator,
      RelativeLayout productDetailImagesRl, MyNestViewPager productDetailImagesVp,
      TextView productDetailImgtxtBtn, PullToRefreshScrollView productDetailMainScrollview,
      LinearLayout productDetailsBottomLayout, TextView projectNameTv, TextView promptTv,
      LinearLayout receiveLl, TextView receiveTv, RecyclerView recyclerviewGoodsType,
      RecyclerView recyclerviewGuige, RecyclerView recyclerviewProdComments,
      RecyclerView recyclerviewProdImg, TextView reserDescTv, TextView reserTv,
      RelativeLayout selectTimeRl, TextView selectTimeValue, RelativeLayout serviceRl,
      TextView serviceTv, View serviceView, ImageView shopcarIv, ImageView timeArrowIv,
      View titleBarBg, LinearLayout titleNameLl, TextView titleNameTv, ImageView toShopIv,
      FrameLayout videoContainer, TextView vipDescTv) {
    // The root parameter is named rootView but kept in the field root, which getRoot returns.
    this.root = rootView;
    this.addCarTv = addCarTv;
    this.arrowRightIv = arrowRightIv;
    this.cartIv = cartIv;
    this.commentsRl = commentsRl;
    this.commentsTv = commentsTv;
    this.commentsView = commentsView;
    this.couponLl = couponLl;
    this.cvComments = cvComments;
    this.cvDetail = cvDetail;
    this.cvGuige = cvGuige;
    this.cvService = cvService;
    this.detailRl = detailRl;
    this.detailTitlebar = detailTitlebar;
    this.detailTv = detailTv;
    this.detailView = detailView;
    this.directReserRl = directReserRl;
    this.evaluateTv = evaluateTv;
    this.flowlayoutCoupon = flowlayoutCoupon;
    this.guigeLl = guigeLl;
    this.headLl = headLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.joinVipRl = joinVipRl;
    this.markTv = markTv;
    this.meanUp = meanUp;
    this.normalRl = normalRl;
    this.pageindicator = pageindicator;
    this.productDetailImagesRl = productDetailImagesRl;
    this.productDetailImagesVp = productDetailImagesVp;
    this.productDetailImgtxtBtn = productDetailImgtxtBtn;
    this.productDetailMainScrollview = productDetailMainScrollview;
    this.productDetailsBottomLayout = productDetailsBottomLayout;
    this.projectNameTv = projectNameTv;
    this.promptTv = promptTv;
    this.receiveLl = receiveLl;
    this.receiveTv = receiveTv;
    this.recyclerviewGoodsType = recyclerviewGoodsType;
    this.recyclerviewGuige = recyclerviewGuige;
    this.recyclerviewProdComments = recyclerviewProdComments;
    this.recyclerviewProdImg = recyclerviewProdImg;
    this.reserDescTv = reserDescTv;
    this.reserTv = reserTv;
    this.selectTimeRl = selectTimeRl;
    this.selectTimeValue = selectTimeValue;
    this.serviceRl = serviceRl;
    this.serviceTv = serviceTv;
    this.serviceView = serviceView;
    this.shopcarIv = shopcarIv;
    this.timeArrowIv = timeArrowIv;
    this.titleBarBg = titleBarBg;
    this.titleNameLl = titleNameLl;
    this.titleNameTv = titleNameTv;
    this.toShopIv = toShopIv;
    this.videoContainer = videoContainer;
    this.vipDescTv = vipDescTv;
  }

  /**
   * Returns the top LinearLayout of the inflated tree, the one view a host needs in order to
   * display the whole layout.
   */
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout resource and binds its children in one call. When attachToParent is true,
   * parent must be non-null, since it receives addView; when false, parent may be null or be used
   * only for layout parameters.
   */
  public static DirectProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // with true, LayoutInflater would return parent, and bind would then search and cast the wrong
    // view. A non-null parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.gohome_direct_product_details_layout, parent, false);
    // Attachment happens before bind runs, so if a child is missing the exception is thrown with
    // the new tree already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the freshly inflated root to bind, which either returns a complete binding or throws.
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView with ViewBindings.findChildViewById, which
   * searches the children of rootView rather than rootView itself, and returns null when no match
   * exists. Works on any already-inflated tree, not only one produced by inflate.
   */
  public static DirectProductDetailsBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Labeled block used as an early exit: each null check breaks to the code after the block,
    // skipping the return. On success the method returns from inside the block, so the lines after
    // it run only when a view is missing.
    missingId: {
      // Lookups run in alphabetical order of resource name, and id is overwritten before each one.
      // If add_car_tv and arrow_right_iv are found but cart_iv is not, id still holds R.id.cart_iv
      // when the break fires, so that name is the one reported even if later views are also
      // absent.
      id = R.id.add_car_tv;
      // The cast happens before the null check; a view found under this id but of another class
      // raises ClassCastException here instead of reaching the missing-view path.
      TextView addCarTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addCarTv == null) {
        break missingId;
      }

      id = R.id.arrow_right_iv;
      ImageView arrowRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIv == null) {
        break missingId;
      }

      id = R.id.comments_rl;
      RelativeLayout commentsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentsRl == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      TextView commentsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.comments_view;
      // No cast, matching the plain View field, so any view class with this id is accepted.
      View commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.coupon_ll;
      LinearLayout couponLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.cv_comments;
      CardView cvComments = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvComments == null) {
        break missingId;
      }

      id = R.id.cv_detail;
      CardView cvDetail = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvDetail == null) {
        break missingId;
      }

      id = R.id.cv_guige;
      CardView cvGuige = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvGuige == null) {
        break missingId;
      }

      id = R.id.cv_service;
      CardView cvService = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvService == null) {
        break missingId;
      }

      id = R.id.detail_rl;
      RelativeLayout detailRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailRl == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.detail_view;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.direct_reser_rl;
      RelativeLayout directReserRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (directReserRl == null) {
        break missingId;
      }

      id = R.id.evaluate_tv;
      TextView evaluateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateTv == null) {
        break missingId;
      }

      id = R.id.flowlayout_coupon;
      // Cast to a project-defined class; the layout must declare exactly this class, or a subclass
      // of it, under this id.
      SingleLineFlowLayout flowlayoutCoupon = (SingleLineFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCoupon == null) {
        break missingId;
      }

      id = R.id.guige_ll;
      LinearLayout guigeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (guigeLl == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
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

      id = R.id.join_vip_rl;
      RelativeLayout joinVipRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinVipRl == null) {
        break missingId;
      }

      id = R.id.mark_tv;
      TextView markTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.normal_rl;
      RelativeLayout normalRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (normalRl == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      TextView pageindicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageindicator == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      // Same rule for the project's MyNestViewPager: the element under this id must be that class
      // or a subclass.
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
      // Cast to the pull-to-refresh library's scroll view type, so the layout must use that class,
      // not a plain ScrollView.
      PullToRefreshScrollView productDetailMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.project_name_tv;
      TextView projectNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (projectNameTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.receive_ll;
      LinearLayout receiveLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (receiveLl == null) {
        break missingId;
      }

      id = R.id.receive_tv;
      TextView receiveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.recyclerview_goods_type;
      RecyclerView recyclerviewGoodsType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGoodsType == null) {
        break missingId;
      }

      id = R.id.recyclerview_guige;
      RecyclerView recyclerviewGuige = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGuige == null) {
        break missingId;
      }

      id = R.id.recyclerview_prod_comments;
      RecyclerView recyclerviewProdComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProdComments == null) {
        break missingId;
      }

      id = R.id.recyclerview_prod_img;
      RecyclerView recyclerviewProdImg = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProdImg == null) {
        break missingId;
      }

      id = R.id.reser_desc_tv;
      TextView reserDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserDescTv == null) {
        break missingId;
      }

      id = R.id.reser_tv;
      TextView reserTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserTv == null) {
        break missingId;
      }

      id = R.id.select_time_rl;
      RelativeLayout selectTimeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeRl == null) {
        break missingId;
      }

      id = R.id.select_time_value;
      TextView selectTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeValue == null) {
        break missingId;
      }

      id = R.id.service_rl;
      RelativeLayout serviceRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceRl == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.service_view;
      View serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.id.shopcar_iv;
      ImageView shopcarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcarIv == null) {
        break missingId;
      }

      id = R.id.time_arrow_iv;
      ImageView timeArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeArrowIv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_ll;
      LinearLayout titleNameLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleNameLl == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.to_shop_iv;
      ImageView toShopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toShopIv == null) {
        break missingId;
      }

      // This resource id is already written in camelCase, unlike the snake_case ids around it, so
      // the field name matches it unchanged.
      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.vip_desc_tv;
      TextView vipDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDescTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to LinearLayout
      // happens here, after all child lookups, so a root of another class fails with
      // ClassCastException even though all its children were found. Argument order must match the
      // constructor's parameter order exactly.
      return new DirectProductDetailsBinding((LinearLayout) rootView, addCarTv, arrowRightIv,
          cartIv, commentsRl, commentsTv, commentsView, couponLl, cvComments, cvDetail, cvGuige,
          cvService, detailRl, detailTitlebar, detailTv, detailView, directReserRl, evaluateTv,
          flowlayoutCoupon, guigeLl, headLl, ivLeft, ivRight, joinVipRl, markTv, meanUp, normalRl,
          pageindicator, productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailMainScrollview, productDetailsBottomLayout, projectNameTv, promptTv,
          receiveLl, receiveTv, recyclerviewGoodsType, recyclerviewGuige, recyclerviewProdComments,
          recyclerviewProdImg, reserDescTv, reserTv, selectTimeRl, selectTimeValue, serviceRl,
          serviceTv, serviceView, shopcarIv, timeArrowIv, titleBarBg, titleNameLl, titleNameTv,
          toShopIv, videoContainer, vipDescTv);
    }
    // Turns the numeric id left by the failing step into its full resource name, in the form
    // package:id/entry, for example ending in id/cart_iv for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout lacking a required view must catch
    // NullPointerException; the message is the fixed prefix followed by the resource name from the
    // line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
