/*
 * Inflates one fixed layout resource and exposes its views as final typed fields, including
 * several app-specific view classes and one nested item binding. inflate creates the tree
 * detached, optionally adds it to a parent, then defers to bind. bind resolves each required child
 * by resource ID in a fixed order and either builds the holder or throws naming the first absent
 * ID. Instances only hold references into that tree and carry no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.MyScrollView;
import com.talsara.wodeshaoyang.view.PageIndicatorView;
import com.talsara.wodeshaoyang.view.TextViewDin;

/**
 * Every field is final and set only by the constructor, so one instance reflects exactly one view
 * tree. The nested detail binding wraps a child of that same tree and so lives as long as the tree
 * does.
 */
public final class ProductIntegralDetailsBinding {
  /**
   * This is the rootView passed to bind, cast to RelativeLayout. For instances made by inflate it
   * is the freshly inflated layout root, not the parent.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Unlike the other fields, this holds a binding object, not a view. bind finds the child with
   * R.id.detail and wraps it with DiscussItemBinding.bind, so its inner views are reached through
   * that object's own members.
   */
  @NonNull
  public final DiscussItemBinding detail;

  @NonNull
  public final LinearLayout discussLayout;

  @NonNull
  public final TextView freeShippingTv;

  @NonNull
  public final LinearLayout infoShowLayout;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivExpand;

  /**
   * The type here is the app's CircleImageView class, so the layout must use that class at
   * R.id.iv_merchant_head. A plain ImageView there would fail bind's typed assignment with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivMerchantHead;

  @NonNull
  public final TextView leftCountTv;

  @NonNull
  public final TextView moreCommentAllcountTv;

  @NonNull
  public final TextView moreCommentTv;

  @NonNull
  public final TextView noCommentTv;

  /**
   * This field is looked up with R.id.pageindicator, all lower case, so a search for the field
   * name will not find the ID as written in the layout.
   */
  @NonNull
  public final PageIndicatorView pageIndicator;

  /**
   * Both this field and productDetailsBottomPriceJfTv are TextViewDin rather than TextView. bind
   * therefore requires that class, or a subclass of it, at their IDs.
   */
  @NonNull
  public final TextViewDin priceJfTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final FlowLayout productAttribeFl;

  @NonNull
  public final TextView productAttribeTitle;

  @NonNull
  public final MyScrollView productDetailBaseinfoMainScrollview;

  @NonNull
  public final RelativeLayout productDetailImagesRl;

  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  @NonNull
  public final TextView productDetailsBottomJfLeftTv;

  @NonNull
  public final LinearLayout productDetailsBottomLayout;

  @NonNull
  public final TextViewDin productDetailsBottomPriceJfTv;

  @NonNull
  public final TextView productDetailsBuyTv;

  @NonNull
  public final TextView productDetailsTv;

  @NonNull
  public final ImageView recommendIv;

  @NonNull
  public final RecyclerView recyclerviewProdImg;

  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final LinearLayout rlBuyItNow;

  @NonNull
  public final LinearLayout shopStoreinfoLayout;

  @NonNull
  public final TextView soldShopTv;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentItemAddicon;

  /**
   * This is an EditText rather than a TextView, so bind accepts only an editable text widget at
   * R.id.takeaway_shopmenu_listcontent_item_count.
   */
  @NonNull
  public final EditText takeawayShopmenuListcontentItemCount;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentItemReduceicon;

  @NonNull
  public final LinearLayout takeawayShopmenuListcontentItemShopcartLy;

  @NonNull
  public final ImageView topTitlebarBack;

  @NonNull
  public final RelativeLayout topTitlebarLayout;

  @NonNull
  public final FrameLayout topTitlebarMore;

  /**
   * Only View methods are available on this field without a cast; bind requires nothing narrower
   * at R.id.topnav_line.
   */
  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvMerchantAd;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvReceiveMethod;

  @NonNull
  public final TextView tvReceiveMethodTips;

  public ProductIntegralDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscussItemBinding detail, @NonNull LinearLayout discussLayout,
      @NonNull TextView freeShippingTv, @NonNull LinearLayout infoShowLayout,
      @NonNull TextView infoTitle, @NonNull ImageView ivArrow, @NonNull ImageView ivExpand,
      @NonNull CircleImageView ivMerchantHead, @NonNull TextView leftCountTv,
      @NonNull TextView moreCommentAllcountTv, @NonNull TextView moreCommentTv,
      @NonNull TextView noCommentTv, @NonNull PageIndicatorView pageIndicator,
      @NonNull TextViewDin priceJfTv, @NonNull TextView priceTv,
      @NonNull FlowLayout productAttribeFl, @NonNull TextView productAttribeTitle,
      @NonNull MyScrollView productDetailBaseinfoMainScrollview,
      @NonNull RelativeLayout productDetailImagesRl, @NonNull MyNestViewPager productDetailImagesVp,
      @NonNull TextView productDetailImgtxtBtn, @NonNull TextView productDetailsBottomJfLeftTv,
      @NonNull LinearLayout productDetailsBottomLayout,
      @NonNull TextViewDin productDetailsBottomPriceJfTv, @NonNull TextView productDetailsBuyTv,
      @NonNull TextView productDetailsTv, @NonNull ImageView recommendIv,
      @NonNull RecyclerView recyclerviewProdImg, @NonNull Button rightMsgNum,
      @NonNull LinearLayout rlBuyItNow, @NonNull LinearLayout shopStoreinfoLayout,
      @NonNull TextView soldShopTv,
      @NonNull LinearLayout takeawayShopmenuListcontentItemAddicon,
      @NonNull EditText takeawayShopmenuListcontentItemCount,
      @NonNull LinearLayout takeawayShopmenuListcontentItemReduceicon,
      @NonNull LinearLayout takeawayShopmenuListcontentItemShopcartLy,
      @NonNull ImageView topTitlebarBack, @NonNull RelativeLayout topTitlebarLayout,
      @NonNull FrameLayout topTitlebarMore, @NonNull View topnavLine,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvFansNumber,
      @NonNull TextView tvMerchantAd, @NonNull TextView tvMerchantName,
      @NonNull TextView tvReceiveMethod, @NonNull TextView tvReceiveMethodTips) {
    this.root = rootView;
    this.detail = detail;
    this.discussLayout = discussLayout;
    this.freeShippingTv = freeShippingTv;
    this.infoShowLayout = infoShowLayout;
    this.infoTitle = infoTitle;
    this.ivArrow = ivArrow;
    this.ivExpand = ivExpand;
    this.ivMerchantHead = ivMerchantHead;
    this.leftCountTv = leftCountTv;
    this.moreCommentAllcountTv = moreCommentAllcountTv;
    this.moreCommentTv = moreCommentTv;
    this.noCommentTv = noCommentTv;
    this.pageIndicator = pageIndicator;
    this.priceJfTv = priceJfTv;
    this.priceTv = priceTv;
    this.productAttribeFl = productAttribeFl;
    this.productAttribeTitle = productAttribeTitle;
    this.productDetailBaseinfoMainScrollview = productDetailBaseinfoMainScrollview;
    this.productDetailImagesRl = productDetailImagesRl;
    this.productDetailImagesVp = productDetailImagesVp;
    this.productDetailImgtxtBtn = productDetailImgtxtBtn;
    this.productDetailsBottomJfLeftTv = productDetailsBottomJfLeftTv;
    this.productDetailsBottomLayout = productDetailsBottomLayout;
    this.productDetailsBottomPriceJfTv = productDetailsBottomPriceJfTv;
    this.productDetailsBuyTv = productDetailsBuyTv;
    this.productDetailsTv = productDetailsTv;
    this.recommendIv = recommendIv;
    this.recyclerviewProdImg = recyclerviewProdImg;
    this.rightMsgNum = rightMsgNum;
    this.rlBuyItNow = rlBuyItNow;
    this.shopStoreinfoLayout = shopStoreinfoLayout;
    this.soldShopTv = soldShopTv;
    this.takeawayShopmenuListcontentItemAddicon = takeawayShopmenuListcontentItemAddicon;
    this.takeawayShopmenuListcontentItemCount = takeawayShopmenuListcontentItemCount;
    this.takeawayShopmenuListcontentItemReduceicon = takeawayShopmenuListcontentItemReduceicon;
    this.takeawayShopmenuListcontentItemShopcartLy = takeawayShopmenuListcontentItemShopcartLy;
    this.topTitlebarBack = topTitlebarBack;
    this.topTitlebarLayout = topTitlebarLayout;
    this.topTitlebarMore = topTitlebarMore;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
    this.tvFansNumber = tvFansNumber;
    this.tvMerchantAd = tvMerchantAd;
    this.tvMerchantName = tvMerchantName;
    this.tvReceiveMethod = tvReceiveMethod;
    this.tvReceiveMethodTips = tvReceiveMethodTips;
  }

  /**
   * Returns the reference stored at construction, never a new view.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * inflate passes false for attachToRoot so the call returns the layout's own root, which bind
   * needs to cast to RelativeLayout; with true, LayoutInflater returns parent instead. A non-null
   * parent still supplies layout params during inflation. When attachToParent is true, parent is
   * dereferenced, so it must be non-null in that case.
   */
  @NonNull
  public static ProductIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_product_integral_details_layout, parent, false);
    // Adding the view after inflation gives the same attached tree as inflating with attach set to
    // true, while root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown after
    // the view has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every required child.
   * ViewBindings.findChildViewById yields null on a miss, and each hit goes into a typed local. A
   * child of another widget class therefore fails with ClassCastException at that assignment,
   * before any later lookup runs.
   */
  @NonNull
  public static ProductIntegralDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break exits this labeled block and skips the return. id is set before every search, so
    // after a break it names the lookup that failed.
    missingId: {
      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found and before the remaining
      // lookups. DiscussItemBinding.bind therefore runs even when a later lookup here fails and
      // the method throws.
      DiscussItemBinding binding_detail = DiscussItemBinding.bind(detail);

      id = R.id.discuss_layout;
      LinearLayout discussLayout = ViewBindings.findChildViewById(rootView, id);
      if (discussLayout == null) {
        break missingId;
      }

      // IDs in this layout mix camelCase and snake_case, as R.id.freeShippingTv beside
      // R.id.info_show_layout shows. Each ID must match the layout exactly as written.
      id = R.id.freeShippingTv;
      TextView freeShippingTv = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingTv == null) {
        break missingId;
      }

      id = R.id.info_show_layout;
      LinearLayout infoShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoShowLayout == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_merchant_head;
      CircleImageView ivMerchantHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantHead == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If leftCountTv and soldShopTv were both absent, the break
      // here fires first and soldShopTv is never searched, so only leftCountTv is reported.
      id = R.id.leftCountTv;
      TextView leftCountTv = ViewBindings.findChildViewById(rootView, id);
      if (leftCountTv == null) {
        break missingId;
      }

      id = R.id.more_comment_allcount_tv;
      TextView moreCommentAllcountTv = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentAllcountTv == null) {
        break missingId;
      }

      id = R.id.more_comment_tv;
      TextView moreCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentTv == null) {
        break missingId;
      }

      id = R.id.no_comment_tv;
      TextView noCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (noCommentTv == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.price_jf_tv;
      TextViewDin priceJfTv = ViewBindings.findChildViewById(rootView, id);
      if (priceJfTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_attribe_fl;
      FlowLayout productAttribeFl = ViewBindings.findChildViewById(rootView, id);
      if (productAttribeFl == null) {
        break missingId;
      }

      id = R.id.product_attribe_title;
      TextView productAttribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (productAttribeTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_baseinfo_main_scrollview;
      MyScrollView productDetailBaseinfoMainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (productDetailBaseinfoMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout productDetailImagesRl = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      MyNestViewPager productDetailImagesVp = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImagesVp == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView productDetailImgtxtBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImgtxtBtn == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_jf_left_tv;
      TextView productDetailsBottomJfLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomJfLeftTv == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_layout;
      LinearLayout productDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.product_details_bottom_price_jf_tv;
      TextViewDin productDetailsBottomPriceJfTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBottomPriceJfTv == null) {
        break missingId;
      }

      id = R.id.product_details_buy_tv;
      TextView productDetailsBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBuyTv == null) {
        break missingId;
      }

      id = R.id.product_details_tv;
      TextView productDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTv == null) {
        break missingId;
      }

      id = R.id.recommend_iv;
      ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      // The RecyclerView is only located here. This class attaches no adapter or layout manager,
      // so callers must set both before it shows items.
      id = R.id.recyclerview_prod_img;
      RecyclerView recyclerviewProdImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProdImg == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      // This lookup requires a Button, not just any TextView, at R.id.right_msg_num.
      Button rightMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_buy_it_now;
      LinearLayout rlBuyItNow = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyItNow == null) {
        break missingId;
      }

      id = R.id.shop_storeinfo_layout;
      LinearLayout shopStoreinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopStoreinfoLayout == null) {
        break missingId;
      }

      id = R.id.soldShopTv;
      TextView soldShopTv = ViewBindings.findChildViewById(rootView, id);
      if (soldShopTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_listcontent_item_addicon;
      LinearLayout takeawayShopmenuListcontentItemAddicon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentItemAddicon == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_listcontent_item_count;
      EditText takeawayShopmenuListcontentItemCount = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentItemCount == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_listcontent_item_reduceicon;
      LinearLayout takeawayShopmenuListcontentItemReduceicon = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentItemReduceicon == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_listcontent_item_shopcart_ly;
      LinearLayout takeawayShopmenuListcontentItemShopcartLy = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuListcontentItemShopcartLy == null) {
        break missingId;
      }

      id = R.id.top_titlebar_back;
      ImageView topTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarBack == null) {
        break missingId;
      }

      id = R.id.top_titlebar_layout;
      RelativeLayout topTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarLayout == null) {
        break missingId;
      }

      id = R.id.top_titlebar_more;
      // This one is a FrameLayout, unlike the RelativeLayout and ImageView title bar neighbours
      // above it, and bind checks that type at R.id.top_titlebar_more.
      FrameLayout topTitlebarMore = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarMore == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_fans_number;
      TextView tvFansNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumber == null) {
        break missingId;
      }

      id = R.id.tv_merchant_ad;
      TextView tvMerchantAd = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAd == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_receive_method;
      TextView tvReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethod == null) {
        break missingId;
      }

      // This is the last lookup. Passing its null check means every required ID in this block was
      // found.
      id = R.id.tv_receive_method_tips;
      TextView tvReceiveMethodTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethodTips == null) {
        break missingId;
      }

      // The second argument is the nested binding built earlier, not the raw detail view. The root
      // cast throws ClassCastException unless rootView is a RelativeLayout.
      return new ProductIntegralDetailsBinding((RelativeLayout) rootView, binding_detail,
          discussLayout, freeShippingTv, infoShowLayout, infoTitle, ivArrow, ivExpand,
          ivMerchantHead, leftCountTv, moreCommentAllcountTv, moreCommentTv, noCommentTv,
          pageIndicator, priceJfTv, priceTv, productAttribeFl, productAttribeTitle,
          productDetailBaseinfoMainScrollview, productDetailImagesRl, productDetailImagesVp,
          productDetailImgtxtBtn, productDetailsBottomJfLeftTv, productDetailsBottomLayout,
          productDetailsBottomPriceJfTv, productDetailsBuyTv, productDetailsTv, recommendIv,
          recyclerviewProdImg, rightMsgNum, rlBuyItNow, shopStoreinfoLayout, soldShopTv,
          takeawayShopmenuListcontentItemAddicon, takeawayShopmenuListcontentItemCount,
          takeawayShopmenuListcontentItemReduceicon, takeawayShopmenuListcontentItemShopcartLy,
          topTitlebarBack, topTitlebarLayout, topTitlebarMore, topnavLine, tvCenterTitle,
          tvFansNumber, tvMerchantAd, tvMerchantName, tvReceiveMethod, tvReceiveMethodTips);
    }
    // getResourceName expands the failed ID to package:type/entry form. For example, it ends in
    // id/price_tv when that TextView is absent, so the message names the layout entry rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partial holder, so callers get every view or none. References
    // found before the miss, including the nested binding, are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
