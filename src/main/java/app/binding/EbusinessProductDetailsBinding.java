/*
 * Gives typed, final references to the child views of a product-details layout so callers reach
 * them without repeated ID lookups. Control enters through inflate, which builds the view tree and
 * passes its root to bind, or directly through bind when a view tree already exists. bind resolves
 * each child by resource ID in a fixed sequence and wraps the included coupon view in a
 * CouponBinding. It calls the constructor, which only stores the references, after every lookup
 * has succeeded. A failed lookup ends the call with an exception, so bind never returns a partly
 * filled instance.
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
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;

/**
 * View binding for the uni_ebussiness_product_ordinary_details_layout layout.
 */
public final class EbusinessProductDetailsBinding {
  /**
   * The root view of the attached layout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Resolved from R.id.add_shopcart_tv. Like every field here, it is assigned once in the
   * constructor and cannot be replaced.
   */
  @NonNull
  public final TextView addShopcartText;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout attributesLayout;

  @NonNull
  public final TextView attributesText;

  @NonNull
  public final LinearLayout bottomBuyLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView collectText;

  /**
   * A nested binding, not a view: bind builds it with CouponBinding.bind from the view with ID
   * R.id.coupon, and the coupon layout's own children are reached through it.
   */
  @NonNull
  public final CouponBinding couponBinding;

  /**
   * Typed only as View because bind requires nothing beyond the presence of R.id.detail_titlebar,
   * so callers must cast it to use layout-specific methods.
   */
  @NonNull
  public final View detailTitleBar;

  /**
   * Custom view resolved from R.id.eb_product_details_expand. The field name drops the eb prefix
   * of its ID.
   */
  @NonNull
  public final EBussinessProductDetailsExpand productDetailsExpand;

  @NonNull
  public final LinearLayout indexLayout;

  /**
   * Resolved from R.id.iv_left; rightImage below comes from R.id.iv_right.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * FlowLayout resolved from R.id.label_fl.
   */
  @NonNull
  public final FlowLayout labelFlow;

  /**
   * Resolved from R.id.mean_up.
   */
  @NonNull
  public final ImageView meanUpImage;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ImageView packageLabelImage;

  /**
   * A TextView resolved from R.id.pageindicator, not a dedicated indicator widget.
   */
  @NonNull
  public final TextView pageIndicatorText;

  @NonNull
  public final TextView pledgeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout productDetailImagesLayout;

  /**
   * Resolved from R.id.product_detail_images_vp and must be a MyNestViewPager.
   */
  @NonNull
  public final MyNestViewPager productDetailImagesPager;

  /**
   * A TextView despite the button in its name, resolved from R.id.product_detail_imgtxt_btn.
   */
  @NonNull
  public final TextView productDetailImgTextButton;

  /**
   * Pull-to-refresh scroll view from the handmark library, resolved from
   * R.id.product_detail_main_scrollview.
   */
  @NonNull
  public final PullToRefreshScrollView productDetailMainScrollView;

  @NonNull
  public final LinearLayout productDetailsBottomLayout;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView salesCountText;

  @NonNull
  public final LinearLayout selfBuyLayout;

  @NonNull
  public final TextView selfBuyText;

  @NonNull
  public final TextView selfShareText;

  /**
   * Plain View resolved from R.id.title_bar_bg.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameText;

  /**
   * Resolved from R.id.videoContainer, the only camel-case ID in this layout.
   */
  @NonNull
  public final FrameLayout videoContainer;

  public EbusinessProductDetailsBinding(@NonNull LinearLayout root,
      @NonNull TextView addShopcartText, @NonNull LinearLayout addressLayout,
      @NonNull TextView addressText, @NonNull LinearLayout attributesLayout,
      @NonNull TextView attributesText, @NonNull LinearLayout bottomBuyLayout,
      @NonNull TextView buyText, @NonNull ImageView cartImage, @NonNull LinearLayout chatLayout,
      @NonNull ImageView collectImage, @NonNull LinearLayout collectLayout,
      @NonNull TextView collectText, @NonNull CouponBinding couponBinding,
      @NonNull View detailTitleBar, @NonNull EBussinessProductDetailsExpand productDetailsExpand,
      @NonNull LinearLayout indexLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull FlowLayout labelFlow, @NonNull ImageView meanUpImage,
      @NonNull TextView originalPriceText, @NonNull ImageView packageLabelImage,
      @NonNull TextView pageIndicatorText, @NonNull TextView pledgeText,
      @NonNull TextView priceText, @NonNull RelativeLayout productDetailImagesLayout,
      @NonNull MyNestViewPager productDetailImagesPager,
      @NonNull TextView productDetailImgTextButton,
      @NonNull PullToRefreshScrollView productDetailMainScrollView,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameText,
      @NonNull TextView promptText, @NonNull TextView salesCountText,
      @NonNull LinearLayout selfBuyLayout, @NonNull TextView selfBuyText,
      @NonNull TextView selfShareText, @NonNull View titleBarBg, @NonNull TextView titleNameText,
      @NonNull FrameLayout videoContainer) {
    this.root = root;
    this.addShopcartText = addShopcartText;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.attributesLayout = attributesLayout;
    this.attributesText = attributesText;
    this.bottomBuyLayout = bottomBuyLayout;
    this.buyText = buyText;
    this.cartImage = cartImage;
    this.chatLayout = chatLayout;
    this.collectImage = collectImage;
    this.collectLayout = collectLayout;
    this.collectText = collectText;
    this.couponBinding = couponBinding;
    this.detailTitleBar = detailTitleBar;
    this.productDetailsExpand = productDetailsExpand;
    this.indexLayout = indexLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.labelFlow = labelFlow;
    this.meanUpImage = meanUpImage;
    this.originalPriceText = originalPriceText;
    this.packageLabelImage = packageLabelImage;
    this.pageIndicatorText = pageIndicatorText;
    this.pledgeText = pledgeText;
    this.priceText = priceText;
    this.productDetailImagesLayout = productDetailImagesLayout;
    this.productDetailImagesPager = productDetailImagesPager;
    this.productDetailImgTextButton = productDetailImgTextButton;
    this.productDetailMainScrollView = productDetailMainScrollView;
    this.productDetailsBottomLayout = productDetailsBottomLayout;
    this.productNameText = productNameText;
    this.promptText = promptText;
    this.salesCountText = salesCountText;
    this.selfBuyLayout = selfBuyLayout;
    this.selfBuyText = selfBuyText;
    this.selfShareText = selfShareText;
    this.titleBarBg = titleBarBg;
    this.titleNameText = titleNameText;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the LinearLayout that bind received as rootView, which is the view to show or attach
   * when displaying this layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no parentless overload here, so a non-null parent is always required. It is used
   * directly for addView when attachToParent is true.
   */
  @NonNull
  public static EbusinessProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the layout root that bind needs. Passing parent still lets the root get
    // layout parameters matching it.
    View root = inflater.inflate(R.layout.uni_ebussiness_product_ordinary_details_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the returned view. When attachToParent is false,
      // adding root to a hierarchy is left to the caller.
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static EbusinessProductDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break out of the labeled block, it still names the
    // view that was not found, which the error message reports.
    int id;
    // A null lookup breaks out at once and skips the rest, so the order below decides which ID is
    // reported. For example, a layout lacking both add_shopcart_tv and address_tv yields an error
    // about add_shopcart_tv.
    missingId: {
      id = R.id.add_shopcart_tv;
      // The result type is inferred from the assignment, so a view with this ID but an
      // incompatible class throws ClassCastException here instead of producing null.
      TextView addShopcartText = ViewBindings.findChildViewById(rootView, id);
      if (addShopcartText == null) {
        break missingId;
      }

      id = R.id.address_ll;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.attributes_ll;
      LinearLayout attributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributesLayout == null) {
        break missingId;
      }

      id = R.id.attributes_tv;
      TextView attributesText = ViewBindings.findChildViewById(rootView, id);
      if (attributesText == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
      if (cartImage == null) {
        break missingId;
      }

      id = R.id.chat_ll;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.coupon;
      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // bound in the next step.
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the coupon sub-layout is bound even when a later
      // view is missing and the whole call then throws.
      CouponBinding couponBinding = CouponBinding.bind(couponView);

      id = R.id.detail_titlebar;
      // Only the presence of this ID is checked; any View class is accepted.
      View detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      EBussinessProductDetailsExpand productDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsExpand == null) {
        break missingId;
      }

      id = R.id.index_ll;
      LinearLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFlow = ViewBindings.findChildViewById(rootView, id);
      if (labelFlow == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUpImage = ViewBindings.findChildViewById(rootView, id);
      if (meanUpImage == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.package_label;
      ImageView packageLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (packageLabelImage == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      TextView pageIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorText == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeText = ViewBindings.findChildViewById(rootView, id);
      if (pledgeText == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      MyNestViewPager productDetailImagesPager = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesPager == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView productDetailImgTextButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImgTextButton == null) {
        break missingId;
      }

      id = R.id.product_detail_main_scrollview;
      PullToRefreshScrollView productDetailMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollView == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.sales_count_tv;
      TextView salesCountText = ViewBindings.findChildViewById(rootView, id);
      if (salesCountText == null) {
        break missingId;
      }

      id = R.id.self_buy_ll;
      LinearLayout selfBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfBuyLayout == null) {
        break missingId;
      }

      id = R.id.self_buy_tv;
      TextView selfBuyText = ViewBindings.findChildViewById(rootView, id);
      if (selfBuyText == null) {
        break missingId;
      }

      id = R.id.self_share_tv;
      TextView selfShareText = ViewBindings.findChildViewById(rootView, id);
      if (selfShareText == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a LinearLayout, and it runs
      // only after all child lookups succeed. The arguments must follow the constructor's
      // parameter order exactly.
      return new EbusinessProductDetailsBinding((LinearLayout) rootView, addShopcartText,
          addressLayout, addressText, attributesLayout, attributesText, bottomBuyLayout, buyText,
          cartImage, chatLayout, collectImage, collectLayout, collectText, couponBinding,
          detailTitleBar, productDetailsExpand, indexLayout, leftImage, rightImage, labelFlow,
          meanUpImage, originalPriceText, packageLabelImage, pageIndicatorText, pledgeText,
          priceText, productDetailImagesLayout, productDetailImagesPager, productDetailImgTextButton,
          productDetailMainScrollView, productDetailsBottomLayout, productNameText, promptText,
          salesCountText, selfBuyLayout, selfBuyText, selfShareText, titleBarBg, titleNameText,
          videoContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a missing title_name_tv gives a message ending in id/title_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a fully bound instance or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
