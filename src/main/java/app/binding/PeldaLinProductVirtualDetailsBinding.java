/*
 * Connects the views of the peldalin_product_virtual_details_layout resource to typed fields, so
 * callers can reach each one without doing their own id lookups. Callers get an instance in one of
 * two ways: inflate builds the view tree and hands its root to bind, or bind is called directly on
 * a tree that already exists. bind looks up each required id in a fixed order and keeps the typed
 * results in locals. Only when every lookup has succeeded does it pass them all to the constructor
 * at once. If any lookup comes back empty, the search stops and a NullPointerException names the
 * id that was not found.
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

/**
 * Holds a direct reference to each view with an id in peldalin_product_virtual_details_layout. A
 * finished instance only comes from bind, which fails rather than leave any of these fields null.
 */
public final class PeldaLinProductVirtualDetailsBinding {
  /**
   * Outer view of the layout. bind casts the view it is given to LinearLayout, so this holds only
   * if the layout's root element is a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addShopcartTv;

  @NonNull
  public final LinearLayout bottomBuyLayout;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final TextView closeTipText;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView collectText;

  /**
   * A nested binding object, not a view. It wraps the sub-tree found under the coupon id, and the
   * views inside that sub-tree are reached through it rather than through fields here.
   */
  @NonNull
  public final CouponBinding coupon;

  @NonNull
  public final TextView dateText;

  /**
   * Typed as plain View, so bind accepts whatever class the layout places under detail_titlebar.
   */
  @NonNull
  public final View detailTitlebar;

  /**
   * Both expandDetails and virtualDetails are app-specific view classes. The layout must declare
   * exactly these classes under their ids, or the typed assignment in bind fails.
   */
  @NonNull
  public final PeldaLinProductDetailsExpand expandDetails;

  @NonNull
  public final PeldaLinProductDetailsVirtual virtualDetails;

  @NonNull
  public final TextView imgsText;

  @NonNull
  public final LinearLayout indexLayout;

  /**
   * Typed as TextView even though it is found under the id iv_center, so the layout must put a
   * TextView there.
   */
  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LimitScrollerView keywordsList;

  @NonNull
  public final FlowLayout labelFlow;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView meanUpIcon;

  @NonNull
  public final TextView openFlagText;

  @NonNull
  public final RelativeLayout operateTabLayout;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ImageView packageLabel;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final RecyclerView praiseList;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout productImagesLayout;

  @NonNull
  public final MyNestViewPager productImagesPager;

  @NonNull
  public final TextView imageTextButton;

  /**
   * Scroll container from the handmark pull-to-refresh library. It is bound by id like any other
   * view, with no special handling here.
   */
  @NonNull
  public final PullToRefreshScrollView mainScrollView;

  @NonNull
  public final CardView praiseCard;

  @NonNull
  public final RelativeLayout praiseLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView salesCountText;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout selfBuyLayout;

  @NonNull
  public final TextView selfBuyText;

  @NonNull
  public final TextView selfShareText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Like detailTitlebar, kept as plain View, so any view class under title_bar_bg is accepted.
   */
  @NonNull
  public final View titleBarBackground;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final FrameLayout videoContainer;

  public PeldaLinProductVirtualDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addShopcartTv, @NonNull LinearLayout bottomBuyLayout,
      @NonNull TextView buyTv, @NonNull ImageView cartIcon, @NonNull LinearLayout chatLayout,
      @NonNull TextView closeTipText, @NonNull ImageView collectIcon,
      @NonNull LinearLayout collectLayout, @NonNull TextView collectText,
      @NonNull CouponBinding coupon, @NonNull TextView dateText, @NonNull View detailTitlebar,
      @NonNull PeldaLinProductDetailsExpand expandDetails,
      @NonNull PeldaLinProductDetailsVirtual virtualDetails, @NonNull TextView imgsText,
      @NonNull LinearLayout indexLayout, @NonNull TextView centerText, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView searchIcon,
      @NonNull LimitScrollerView keywordsList, @NonNull FlowLayout labelFlow,
      @NonNull ImageView likeIcon, @NonNull ImageView meanUpIcon, @NonNull TextView openFlagText,
      @NonNull RelativeLayout operateTabLayout, @NonNull TextView originalPriceText,
      @NonNull ImageView packageLabel, @NonNull TextView pageIndicator,
      @NonNull RecyclerView praiseList, @NonNull TextView praiseText, @NonNull TextView priceText,
      @NonNull RelativeLayout productImagesLayout, @NonNull MyNestViewPager productImagesPager,
      @NonNull TextView imageTextButton, @NonNull PullToRefreshScrollView mainScrollView,
      @NonNull CardView praiseCard, @NonNull RelativeLayout praiseLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView productNameText,
      @NonNull TextView promptText, @NonNull TextView salesCountText,
      @NonNull RelativeLayout searchLayout, @NonNull LinearLayout selfBuyLayout,
      @NonNull TextView selfBuyText, @NonNull TextView selfShareText, @NonNull ImageView shareIcon,
      @NonNull TextView timeText, @NonNull View titleBarBackground,
      @NonNull LinearLayout titleBarLayout, @NonNull TextView remarkText,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.buyTv = buyTv;
    this.cartIcon = cartIcon;
    this.chatLayout = chatLayout;
    this.closeTipText = closeTipText;
    this.collectIcon = collectIcon;
    this.collectLayout = collectLayout;
    this.collectText = collectText;
    this.coupon = coupon;
    this.dateText = dateText;
    this.detailTitlebar = detailTitlebar;
    this.expandDetails = expandDetails;
    this.virtualDetails = virtualDetails;
    this.imgsText = imgsText;
    this.indexLayout = indexLayout;
    this.centerText = centerText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.searchIcon = searchIcon;
    this.keywordsList = keywordsList;
    this.labelFlow = labelFlow;
    this.likeIcon = likeIcon;
    this.meanUpIcon = meanUpIcon;
    this.openFlagText = openFlagText;
    this.operateTabLayout = operateTabLayout;
    this.originalPriceText = originalPriceText;
    this.packageLabel = packageLabel;
    this.pageIndicator = pageIndicator;
    this.praiseList = praiseList;
    this.praiseText = praiseText;
    this.priceText = priceText;
    this.productImagesLayout = productImagesLayout;
    this.productImagesPager = productImagesPager;
    this.imageTextButton = imageTextButton;
    this.mainScrollView = mainScrollView;
    this.praiseCard = praiseCard;
    this.praiseLayout = praiseLayout;
    this.bottomLayout = bottomLayout;
    this.productNameText = productNameText;
    this.promptText = promptText;
    this.salesCountText = salesCountText;
    this.searchLayout = searchLayout;
    this.selfBuyLayout = selfBuyLayout;
    this.selfBuyText = selfBuyText;
    this.selfShareText = selfShareText;
    this.shareIcon = shareIcon;
    this.timeText = timeText;
    this.titleBarBackground = titleBarBackground;
    this.titleBarLayout = titleBarLayout;
    this.remarkText = remarkText;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind. When inflate was called with
    // attachToParent false, this is the view the caller still has to place into a parent or
    // window.
    return rootView;
  }

  @NonNull
  public static PeldaLinProductVirtualDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent rather than the new view when attaching, and bind
    // needs the layout's own root. Passing parent still lets the inflater build layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.peldalin_product_virtual_details_layout, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every instance created through inflate goes through the same lookups and failure path as a
    // direct call to bind.
    return bind(root);
  }

  @NonNull
  public static PeldaLinProductVirtualDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried. After a break out of the block below, it
    // still names the id that failed, which the error message then reports.
    int id;
    // Labelled block used as a single exit for failures. Any break jumps past the return straight
    // to the error path at the end, so no constructor call is made with a missing view.
    missingId: {
      // Lookups run in a fixed order. If several views are missing, only the first one in this
      // sequence is reported. ViewBindings.findChildViewById searches beneath rootView for the id.
      // Its generic result is cast to the declared local type at the assignment, so a view of the
      // wrong class throws ClassCastException here instead of following the missing-id path.
      id = R.id.add_shopcart_tv;
      TextView addShopcartTv = ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.chat_ll;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.close_tip_tv;
      TextView closeTipText = ViewBindings.findChildViewById(rootView, id);
      if (closeTipText == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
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

      // The coupon view is fetched as plain View because it only serves as the root handed to
      // CouponBinding.bind.
      id = R.id.coupon;
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }
      // Only the presence of the coupon view is checked here. Binding its contents is left to
      // CouponBinding.bind, whose result is passed on without being examined.
      CouponBinding coupon = CouponBinding.bind(couponView);

      id = R.id.date_tv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // Because the local is typed View, this lookup can fail only when the id is absent, not
      // because of a class mismatch.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // A custom view class is checked the same way as a framework one. It must be found under
      // this id and be assignable to PeldaLinProductDetailsExpand.
      PeldaLinProductDetailsExpand expandDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandDetails == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      PeldaLinProductDetailsVirtual virtualDetails = ViewBindings.findChildViewById(rootView, id);
      if (virtualDetails == null) {
        break missingId;
      }

      id = R.id.imgs_tv;
      TextView imgsText = ViewBindings.findChildViewById(rootView, id);
      if (imgsText == null) {
        break missingId;
      }

      id = R.id.index_ll;
      LinearLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.iv_center;
      // The id iv_center is looked up into a TextView local. If an ImageView sat under this id,
      // the cast at this assignment would throw.
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.keywords_listView;
      // LimitScrollerView and FlowLayout come from the app's own widget packages. These lookups
      // only require that those classes appear under their ids.
      LimitScrollerView keywordsList = ViewBindings.findChildViewById(rootView, id);
      if (keywordsList == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFlow = ViewBindings.findChildViewById(rootView, id);
      if (labelFlow == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (meanUpIcon == null) {
        break missingId;
      }

      id = R.id.open_flag_tv;
      TextView openFlagText = ViewBindings.findChildViewById(rootView, id);
      if (openFlagText == null) {
        break missingId;
      }

      id = R.id.operate_tab_rl;
      RelativeLayout operateTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateTabLayout == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.package_label;
      ImageView packageLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.praise_rv;
      RecyclerView praiseList = ViewBindings.findChildViewById(rootView, id);
      if (praiseList == null) {
        break missingId;
      }

      id = R.id.praise_tv;
      TextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (productImagesLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      // Custom pager class. Like every lookup here, it only locates the view; adapters and
      // listeners are left to the caller.
      MyNestViewPager productImagesPager = ViewBindings.findChildViewById(rootView, id);
      if (productImagesPager == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView imageTextButton = ViewBindings.findChildViewById(rootView, id);
      if (imageTextButton == null) {
        break missingId;
      }

      id = R.id.product_detail_main_scrollview;
      // The pull-to-refresh scroll view is fetched like any other id. Its content is not inspected
      // here.
      PullToRefreshScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_cv;
      CardView praiseCard = ViewBindings.findChildViewById(rootView, id);
      if (praiseCard == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_rl;
      RelativeLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.search_lay;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      id = R.id.share_iv;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // Second lookup typed as plain View. As with detail_titlebar, only a missing id can stop
      // binding at this step.
      View titleBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBackground == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.to_remark_tv;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means all 52 views and the coupon root were found.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has succeeded. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new PeldaLinProductVirtualDetailsBinding((LinearLayout) rootView, addShopcartTv,
          bottomBuyLayout, buyTv, cartIcon, chatLayout, closeTipText, collectIcon, collectLayout,
          collectText, coupon, dateText, detailTitlebar, expandDetails, virtualDetails, imgsText,
          indexLayout, centerText, leftIcon, rightIcon, searchIcon, keywordsList, labelFlow, likeIcon,
          meanUpIcon, openFlagText, operateTabLayout, originalPriceText, packageLabel, pageIndicator,
          praiseList, praiseText, priceText, productImagesLayout, productImagesPager, imageTextButton,
          mainScrollView, praiseCard, praiseLayout, bottomLayout, productNameText, promptText,
          salesCountText, searchLayout, selfBuyLayout, selfBuyText, selfShareText, shareIcon, timeText,
          titleBarBackground, titleBarLayout, remarkText, videoContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form. For example, if buy_tv were absent, id would still hold R.id.buy_tv
    // and the message would end in something like id/buy_tv after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required view fail at bind time, instead of
    // leaving a null to surface later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
