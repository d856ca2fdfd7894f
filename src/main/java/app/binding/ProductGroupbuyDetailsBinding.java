/*
 * Keeps typed references to the LinearLayout root and 51 required child views of
 * R.layout.peldalin_product_groupbuy_details_layout, so screen code can update them directly.
 * inflate builds the tree and hands its root to bind. bind looks up every id in a fixed order and
 * returns a fully filled instance only when each view is found. Otherwise it throws
 * NullPointerException naming the first absent id. All fields are final and set once, so a binding
 * stays tied to the single view tree it was built from.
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

/**
 * Offers only the three-argument inflate, so callers always decide on a parent and whether to
 * attach to it.
 */
public final class ProductGroupbuyDetailsBinding {
  /**
   * Whatever view bind receives is cast to LinearLayout, so a layout with a different root type
   * cannot produce an instance.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to id add_shopcart_tv but typed as LinearLayout, so TextView methods are not available
   * on it.
   */
  @NonNull
  public final LinearLayout addShopcartTv;

  @NonNull
  public final LinearLayout bottomBuyLayout;

  /**
   * Likewise bound to id buy_tv as a LinearLayout.
   */
  @NonNull
  public final LinearLayout buyLayout;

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

  @NonNull
  public final TextView dateText;

  /**
   * Declared as plain View because bind stores the lookup result without a cast, so any view class
   * with id detail_titlebar is accepted.
   */
  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final PeldaLinProductDetailsExpand expandDetails;

  @NonNull
  public final PeldaLinProductDetailsVirtual virtualDetails;

  @NonNull
  public final TextView groupPriceText;

  @NonNull
  public final TextView imgsText;

  @NonNull
  public final LinearLayout indexLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * FlowLayout comes from the app's own view package; the cast in bind accepts that class or any
   * subclass of it.
   */
  @NonNull
  public final FlowLayout labelFlow;

  @NonNull
  public final LinearLayout limitLayout;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final ImageView meanUpIcon;

  @NonNull
  public final TextView oneBuyPriceText;

  @NonNull
  public final TextView openFlagText;

  @NonNull
  public final RelativeLayout operateTabLayout;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ImageView packageLabelIcon;

  @NonNull
  public final TextView pageIndicatorText;

  @NonNull
  public final TextView pledgeText;

  @NonNull
  public final TextView posterText;

  @NonNull
  public final RecyclerView praiseRecycler;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout imagesLayout;

  /**
   * MyNestViewPager comes from the app's own view package; the view with id
   * product_detail_images_vp must be that class or a subclass.
   */
  @NonNull
  public final MyNestViewPager imagesPager;

  @NonNull
  public final TextView imgTxtButton;

  /**
   * Typed as the pull-to-refresh library's PullToRefreshScrollView, not a platform ScrollView, so
   * the layout must use that class or a subclass under this id.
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
  public final LinearLayout selfBuyLayout;

  @NonNull
  public final TextView selfBuyText;

  @NonNull
  public final TextView selfShareText;

  @NonNull
  public final ImageView spellGroupTag;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameText;

  @NonNull
  public final TextView toRemarkText;

  @NonNull
  public final FrameLayout videoContainer;

  public ProductGroupbuyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addShopcartTv, @NonNull LinearLayout bottomBuyLayout,
      @NonNull LinearLayout buyLayout, @NonNull ImageView cartIcon,
      @NonNull LinearLayout chatLayout, @NonNull TextView closeTipText,
      @NonNull ImageView collectIcon, @NonNull LinearLayout collectLayout,
      @NonNull TextView collectText, @NonNull TextView dateText, @NonNull View detailTitlebar,
      @NonNull PeldaLinProductDetailsExpand expandDetails,
      @NonNull PeldaLinProductDetailsVirtual virtualDetails, @NonNull TextView groupPriceText,
      @NonNull TextView imgsText, @NonNull LinearLayout indexLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull FlowLayout labelFlow,
      @NonNull LinearLayout limitLayout, @NonNull TextView limitText,
      @NonNull ImageView meanUpIcon, @NonNull TextView oneBuyPriceText,
      @NonNull TextView openFlagText, @NonNull RelativeLayout operateTabLayout,
      @NonNull TextView originalPriceText, @NonNull ImageView packageLabelIcon,
      @NonNull TextView pageIndicatorText, @NonNull TextView pledgeText, @NonNull TextView posterText,
      @NonNull RecyclerView praiseRecycler, @NonNull TextView praiseText, @NonNull TextView priceText,
      @NonNull RelativeLayout imagesLayout, @NonNull MyNestViewPager imagesPager,
      @NonNull TextView imgTxtButton, @NonNull PullToRefreshScrollView mainScrollView,
      @NonNull CardView praiseCard, @NonNull RelativeLayout praiseLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView productNameText,
      @NonNull TextView promptText, @NonNull TextView salesCountText,
      @NonNull LinearLayout selfBuyLayout, @NonNull TextView selfBuyText,
      @NonNull TextView selfShareText, @NonNull ImageView spellGroupTag, @NonNull View titleBarBg,
      @NonNull TextView titleNameText, @NonNull TextView toRemarkText,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.buyLayout = buyLayout;
    this.cartIcon = cartIcon;
    this.chatLayout = chatLayout;
    this.closeTipText = closeTipText;
    this.collectIcon = collectIcon;
    this.collectLayout = collectLayout;
    this.collectText = collectText;
    this.dateText = dateText;
    this.detailTitlebar = detailTitlebar;
    this.expandDetails = expandDetails;
    this.virtualDetails = virtualDetails;
    this.groupPriceText = groupPriceText;
    this.imgsText = imgsText;
    this.indexLayout = indexLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelFlow = labelFlow;
    this.limitLayout = limitLayout;
    this.limitText = limitText;
    this.meanUpIcon = meanUpIcon;
    this.oneBuyPriceText = oneBuyPriceText;
    this.openFlagText = openFlagText;
    this.operateTabLayout = operateTabLayout;
    this.originalPriceText = originalPriceText;
    this.packageLabelIcon = packageLabelIcon;
    this.pageIndicatorText = pageIndicatorText;
    this.pledgeText = pledgeText;
    this.posterText = posterText;
    this.praiseRecycler = praiseRecycler;
    this.praiseText = praiseText;
    this.priceText = priceText;
    this.imagesLayout = imagesLayout;
    this.imagesPager = imagesPager;
    this.imgTxtButton = imgTxtButton;
    this.mainScrollView = mainScrollView;
    this.praiseCard = praiseCard;
    this.praiseLayout = praiseLayout;
    this.bottomLayout = bottomLayout;
    this.productNameText = productNameText;
    this.promptText = promptText;
    this.salesCountText = salesCountText;
    this.selfBuyLayout = selfBuyLayout;
    this.selfBuyText = selfBuyText;
    this.selfShareText = selfShareText;
    this.spellGroupTag = spellGroupTag;
    this.titleBarBg = titleBarBg;
    this.titleNameText = titleNameText;
    this.toRemarkText = toRemarkText;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGroupbuyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root and never the parent. A
    // non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.peldalin_product_groupbuy_details_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The root is added before bind runs, so it stays attached to parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the freshly inflated root, so an id missing from this layout shows up as bind's
    // NullPointerException, not as an inflater error.
    return bind(root);
  }

  @NonNull
  public static ProductGroupbuyDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it can still be read after a break, where the
    // error message is built.
    int id;
    // Lookups run in ascending order of id name, from add_shopcart_tv to videoContainer. So when
    // several views are missing, the one whose id sorts first is reported, and an early break
    // skips every later lookup.
    missingId: {
      id = R.id.add_shopcart_tv;
      // Each cast runs before its null check. A view with this id but another class throws
      // ClassCastException here, while an absent view casts as null without error and is caught on
      // the next line.
      LinearLayout addShopcartTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      LinearLayout buyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.chat_ll;
      LinearLayout chatLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.close_tip_tv;
      TextView closeTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTipText == null) {
        break missingId;
      }

      id = R.id.collect_iv;
      ImageView collectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // No cast here, since the field type is View.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      PeldaLinProductDetailsExpand expandDetails = (PeldaLinProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
      if (expandDetails == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      // Both eb_product_details_expand and this id must be in the layout at the same time; finding
      // only one of them still ends in the missing-id exception.
      PeldaLinProductDetailsVirtual virtualDetails = (PeldaLinProductDetailsVirtual) ViewBindings.findChildViewById(rootView, id);
      if (virtualDetails == null) {
        break missingId;
      }

      id = R.id.group_price_tv;
      TextView groupPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupPriceText == null) {
        break missingId;
      }

      id = R.id.imgs_tv;
      TextView imgsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgsText == null) {
        break missingId;
      }

      id = R.id.index_ll;
      LinearLayout indexLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFlow == null) {
        break missingId;
      }

      id = R.id.limit_ll;
      LinearLayout limitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (limitLayout == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUpIcon == null) {
        break missingId;
      }

      id = R.id.one_buy_price_tv;
      TextView oneBuyPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneBuyPriceText == null) {
        break missingId;
      }

      id = R.id.open_flag_tv;
      TextView openFlagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openFlagText == null) {
        break missingId;
      }

      id = R.id.operate_tab_rl;
      RelativeLayout operateTabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (operateTabLayout == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.package_label;
      ImageView packageLabelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (packageLabelIcon == null) {
        break missingId;
      }

      // The id pageindicator must be a TextView, so any other indicator class under this id fails
      // the cast.
      id = R.id.pageindicator;
      TextView pageIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorText == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pledgeText == null) {
        break missingId;
      }

      id = R.id.poster_tv;
      TextView posterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (posterText == null) {
        break missingId;
      }

      id = R.id.praise_rv;
      // Only the view is found here; bind sets no adapter or layout manager on it.
      RecyclerView praiseRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (praiseRecycler == null) {
        break missingId;
      }

      id = R.id.praise_tv;
      TextView praiseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout imagesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      MyNestViewPager imagesPager = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView imgTxtButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgTxtButton == null) {
        break missingId;
      }

      id = R.id.product_detail_main_scrollview;
      PullToRefreshScrollView mainScrollView = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_cv;
      CardView praiseCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (praiseCard == null) {
        break missingId;
      }

      id = R.id.product_detail_praise_rl;
      RelativeLayout praiseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.sales_count_tv;
      TextView salesCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesCountText == null) {
        break missingId;
      }

      id = R.id.self_buy_ll;
      LinearLayout selfBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selfBuyLayout == null) {
        break missingId;
      }

      id = R.id.self_buy_tv;
      TextView selfBuyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfBuyText == null) {
        break missingId;
      }

      id = R.id.self_share_tv;
      TextView selfShareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfShareText == null) {
        break missingId;
      }

      id = R.id.spell_group_tag;
      ImageView spellGroupTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spellGroupTag == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // Stored without a cast like detailTitlebar, so any view class with id title_bar_bg passes.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      id = R.id.to_remark_tv;
      TextView toRemarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toRemarkText == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      // Last lookup. Reaching the constructor call means all 51 child views were found.
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a missing child is reported
      // before a wrong root type would be.
      return new ProductGroupbuyDetailsBinding((LinearLayout) rootView, addShopcartTv,
          bottomBuyLayout, buyLayout, cartIcon, chatLayout, closeTipText, collectIcon, collectLayout,
          collectText, dateText, detailTitlebar, expandDetails, virtualDetails, groupPriceText,
          imgsText, indexLayout, leftIcon, rightIcon, labelFlow, limitLayout, limitText, meanUpIcon,
          oneBuyPriceText, openFlagText, operateTabLayout, originalPriceText, packageLabelIcon,
          pageIndicatorText, pledgeText, posterText, praiseRecycler, praiseText, priceText,
          imagesLayout, imagesPager, imgTxtButton, mainScrollView, praiseCard, praiseLayout,
          bottomLayout, productNameText, promptText, salesCountText, selfBuyLayout, selfBuyText,
          selfShareText, spellGroupTag, titleBarBg, titleNameText, toRemarkText, videoContainer);
    }
    // Example: if only R.id.limit_tv and R.id.prompt_tv are absent, the break happens at limit_tv
    // because its lookup comes first. The message is then Missing required view with ID: followed
    // by a name of the form package:id/limit_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
