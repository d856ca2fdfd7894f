/*
 * Holds typed references to the 37 required descendant views of
 * R.layout.uni_ebussiness_product_virtual_details_layout, whose root is a LinearLayout. inflate
 * builds the tree without letting the inflater attach it, adds it to the parent on request and
 * passes it to bind. bind looks up the IDs one after another in alphabetical order, casts each
 * view to its field's declared type, and wraps the view under R.id.coupon in its own nested
 * binding. It then hands all 38 references, root included, to the constructor. The first missing
 * ID ends bind with a NullPointerException naming it, and no later IDs are tried.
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
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsVirtual;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;

public final class UniProductVirtualDetailsBinding {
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

  /**
   * A nested binding rather than a view, built from the view with ID R.id.coupon; its inner views
   * are reached through it.
   */
  @NonNull
  public final CouponBinding coupon;

  @NonNull
  public final TextView dateTv;

  /**
   * Kept as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View detailTitlebar;

  /**
   * Declared as a custom view class, so the view with this ID in the layout must be an instance of
   * it or bind fails with ClassCastException.
   */
  @NonNull
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  @NonNull
  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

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
   * Typed as the custom pager class; a plain pager under this ID would fail the cast in bind.
   */
  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  /**
   * Typed as the pull-to-refresh scroll view from the imported library, so the layout must declare
   * that class under this ID.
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

  /**
   * Kept as a plain View, so its class in the layout can change without touching this binding.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Its ID is R.id.videoContainer in camel case, unlike the underscored IDs, and must match that
   * spelling in the layout.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Takes 38 arguments in a fixed order that must match the call at the end of bind; many share
   * the type TextView or ImageView, so swapping two compiles but wires the wrong views to the
   * fields.
   */
  public UniProductVirtualDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShopcartTv, @NonNull LinearLayout bottomBuyLl, @NonNull TextView buyTv,
      @NonNull ImageView cartIv, @NonNull LinearLayout chatLl, @NonNull ImageView collectIv,
      @NonNull LinearLayout collectLl, @NonNull TextView collectTv, @NonNull CouponBinding coupon,
      @NonNull TextView dateTv, @NonNull View detailTitlebar,
      @NonNull EBussinessProductDetailsExpand ebProductDetailsExpand,
      @NonNull EBussinessProductDetailsVirtual ebProductDetailsVirtual,
      @NonNull LinearLayout indexLl, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull FlowLayout labelFl, @NonNull ImageView meanUp, @NonNull TextView originalPriceTv,
      @NonNull ImageView packageLabel, @NonNull TextView pageindicator, @NonNull TextView pledgeTv,
      @NonNull TextView priceTv, @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull View titleBarBg,
      @NonNull TextView titleNameTv, @NonNull FrameLayout videoContainer) {
    // Every reference is stored as given; only bind checks that the views exist, so direct callers
    // must supply real views themselves.
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.coupon = coupon;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.ebProductDetailsVirtual = ebProductDetailsVirtual;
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
    this.videoContainer = videoContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static UniProductVirtualDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout parameters; addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uni_ebussiness_product_virtual_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static UniProductVirtualDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id holds the ID being tried, so leaving this block through any break leaves the failing ID
    // there for the error message.
    missingId: {
      id = R.id.add_shopcart_tv;
      // The generic lookup result is cast to the local's declared type, so a view with the right
      // ID but another class throws ClassCastException instead of the missing-view error.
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

      id = R.id.coupon;
      // Looked up as a plain View; the typed access to its children comes from the nested binding
      // made on the next line.
      View coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so an exception it raises comes out before
      // R.id.date_tv and the rest are checked.
      CouponBinding binding_coupon = CouponBinding.bind(coupon);

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // The layout must declare this custom view class under this ID; the assignment fails on any
      // other class.
      EBussinessProductDetailsExpand ebProductDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      // Same rule as the view above: only an instance of the declared custom class passes this
      // assignment.
      EBussinessProductDetailsVirtual ebProductDetailsVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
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

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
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
      // The custom pager class must match exactly or be a subclass; a stock pager under this ID
      // fails the cast.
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
      // The layout must declare the pull-to-refresh scroll view under this ID for this typed
      // assignment to succeed.
      PullToRefreshScrollView productDetailMainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollview == null) {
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
      // The ID is matched by its exact camel-case name, the only one in this walk not written with
      // underscores.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root class throws ClassCastException here
      // even after all 37 lookups succeeded, and the argument order must match the constructor's
      // parameters.
      return new UniProductVirtualDetailsBinding((LinearLayout) rootView, addShopcartTv,
          bottomBuyLl, buyTv, cartIv, chatLl, collectIv, collectLl, collectTv, binding_coupon,
          dateTv, detailTitlebar, ebProductDetailsExpand, ebProductDetailsVirtual, indexLl, ivLeft,
          ivRight, labelFl, meanUp, originalPriceTv, packageLabel, pageindicator, pledgeTv,
          priceTv, productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailMainScrollview, productDetailsBottomLayout, productNameTv, promptTv,
          salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, titleBarBg, titleNameTv, videoContainer);
    }
    // Example: if R.id.price_tv is missing, the 22 lookups before it succeed, id still holds
    // price_tv, the message ends with that resource's full name, and later IDs such as
    // R.id.product_detail_images_rl are never checked, so each failure reports only one missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
