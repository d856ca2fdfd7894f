/*
 * Gives typed access to the forty id-bearing views of supply_product_ordinary_details_layout; one
 * of them is held as a nested binding for an included coupon block. inflate creates the tree and
 * passes its root to bind. bind looks up each id in a fixed order, wraps the coupon view in its
 * own binding, and either returns a complete instance or throws an exception naming the first
 * absent id. Besides platform widgets, the lookups expect a pull-to-refresh scroll view, a
 * MyNestViewPager, a FlowLayout and a SupplyProductDetailsExpand at their ids.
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
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.ebussiness.SupplyProductDetailsExpand;


public final class SupplyProductDetailsBinding {
  /**
   * Root of the tree. bind casts its argument to LinearLayout, so the layout's top element must be
   * one.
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
   * Held as a nested binding rather than a view. bind finds the included block's root under coupon
   * and builds this object from it, so code reaches that block through this object rather than
   * through a single view.
   */
  @NonNull
  public final CouponBinding coupon;

  /**
   * Kept as a plain View, like titleBarBg, so bind applies no cast and any view type under
   * detail_titlebar is accepted.
   */
  @NonNull
  public final View detailTitlebar;

  /**
   * bind casts the view under eb_product_details_expand to this custom class, so the layout must
   * declare that class or a subclass.
   */
  @NonNull
  public final SupplyProductDetailsExpand ebProductDetailsExpand;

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
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  @NonNull
  public final TextView pageindicator;

  @NonNull
  public final TextView pledgeTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout productDetailImagesRl;

  /**
   * Typed as MyNestViewPager, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  /**
   * The cast in bind requires this exact pull-to-refresh scroll view class or a subclass; a plain
   * ScrollView under this id would throw ClassCastException.
   */
  @NonNull
  public final PullToRefreshScrollView productDetailMainScrollview;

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

  @NonNull
  public final ImageView toShopIv;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Takes all forty views by position, so the parameter order must match the argument order in
   * bind. Many neighbouring parameters share a type, such as runs of TextView, so a swapped pair
   * would still compile and bind the wrong view.
   */
  public SupplyProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShopcartTv, @NonNull LinearLayout addressLl, @NonNull TextView addressTv,
      @NonNull LinearLayout attributesLl, @NonNull TextView attributesTv,
      @NonNull LinearLayout bottomBuyLl, @NonNull TextView buyTv, @NonNull ImageView cartIv,
      @NonNull LinearLayout chatLl, @NonNull ImageView collectIv, @NonNull LinearLayout collectLl,
      @NonNull TextView collectTv, @NonNull CouponBinding coupon, @NonNull View detailTitlebar,
      @NonNull SupplyProductDetailsExpand ebProductDetailsExpand, @NonNull LinearLayout indexLl,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull FlowLayout labelFl,
      @NonNull ImageView meanUp, @NonNull TextView originalPriceTv,
      @NonNull ImageView packageLabel, @NonNull TextView pageindicator, @NonNull TextView pledgeTv,
      @NonNull TextView priceTv, @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull View titleBarBg,
      @NonNull TextView titleNameTv, @NonNull ImageView toShopIv,
      @NonNull FrameLayout videoContainer) {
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
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.meanUp = meanUp;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageindicator = pageindicator;
    this.pledgeTv = pledgeTv;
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
    this.toShopIv = toShopIv;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout read here is supply_product_ordinary_details_layout. Any view added to or removed
    // from that file, or given a new id there, must also be changed in bind and in the fields.
    View root = inflater.inflate(R.layout.supply_product_ordinary_details_layout, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The view
    // is attached before bind runs, so a missing id still throws after the view has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new layout's root, not parent, because the inflater was told not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static SupplyProductDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read which id
    // failed.
    int id;
    // Each lookup assigns id before searching, and a null result breaks out of this block. The
    // first absent view in this order is therefore the one reported; for example, with both
    // address_tv and price_tv missing, the break happens at address_tv.
    missingId: {
      id = R.id.add_shopcart_tv;
      TextView addShopcartTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.address_ll;
      LinearLayout addressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLl == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.attributes_ll;
      LinearLayout attributesLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attributesLl == null) {
        break missingId;
      }

      id = R.id.attributes_tv;
      TextView attributesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attributesTv == null) {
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

      id = R.id.coupon;
      // Left untyped because the found view is only passed on to CouponBinding.bind and is not
      // stored.
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }
      // Only the presence of the coupon root is checked in this method, and its contents are left
      // to CouponBinding.bind. Any exception that call raises leaves this method directly rather
      // than through the missing-id message below.
      CouponBinding coupon = CouponBinding.bind(couponView);

      id = R.id.detail_titlebar;
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      SupplyProductDetailsExpand ebProductDetailsExpand =
          (SupplyProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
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
      // The FlowLayout cast requires that class, or a subclass, under label_fl.
      FlowLayout labelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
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

      id = R.id.pledge_tv;
      TextView pledgeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pledgeTv == null) {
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
      // A ViewPager of another class under product_detail_images_vp would fail this cast.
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
      PullToRefreshScrollView productDetailMainScrollview =
          (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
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
      // No cast, like detail_titlebar, matching the plain View field.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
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

      // This id is camel-case, unlike the others, so the reference is exactly R.id.videoContainer.
      // Renaming it in the layout to snake case would make this line fail to build.
      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all forty lookups succeed and the coupon binding is built. The root
      // cast comes last, so a root that is not a LinearLayout, with every child present, throws
      // ClassCastException here.
      return new SupplyProductDetailsBinding((LinearLayout) rootView, addShopcartTv, addressLl,
          addressTv, attributesLl, attributesTv, bottomBuyLl, buyTv, cartIv, chatLl, collectIv,
          collectLl, collectTv, coupon, detailTitlebar, ebProductDetailsExpand, indexLl, ivLeft,
          ivRight, labelFl, meanUp, originalPriceTv, packageLabel, pageindicator, pledgeTv, priceTv,
          productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailMainScrollview, productDetailsBottomLayout, productNameTv, promptTv,
          salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, titleBarBg, titleNameTv, toShopIv,
          videoContainer);
    }
    // Continuing the example above, id holds R.id.address_tv, so the message ends with its name in
    // package:id/address_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as this exception at inflate or bind time, before any field can be
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
