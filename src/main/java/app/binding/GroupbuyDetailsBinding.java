/*
 * Turns the group-buy product details layout resource into a holder of typed, final references to
 * its root LinearLayout and its child views, plus a nested CouponBinding for the coupon child.
 * inflate builds the view tree from the layout, can add it to a parent, and then hands it to bind.
 * bind looks up each child by resource ID in a fixed order and, only when all are found, passes
 * them to the constructor, which stores them. A lookup that returns null stops the chain and ends
 * in a NullPointerException naming the missing ID, so an instance built by bind holds no null
 * reference. The object keeps no other state; its fields are read-only handles into the same tree
 * that getRoot returns.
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
import com.talsara.wodeshaoyang.view.ebussiness.EBussinessProductDetailsVirtual;

/**
 * Instances normally come from bind, directly or through inflate; each field points into the tree
 * passed to bind, so a binding kept after that tree is discarded still points at those old views.
 */
public final class GroupbuyDetailsBinding {
  /**
   * Outermost view of the tree; bind fills it by casting the view it was given, so it is the same
   * object the caller passed in or inflated.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a LinearLayout although its name ends in Tv; the layout must use a LinearLayout or
   * subclass at add_shopcart_tv, or the typed lookup in bind fails.
   */
  @NonNull
  public final LinearLayout addShopcartTv;

  @NonNull
  public final LinearLayout bottomBuyLl;

  @NonNull
  public final LinearLayout buyTv;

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
   * Not a view but a nested binding built by CouponBinding.bind over the coupon child, so that
   * child's own views are reached through this object rather than through fields here.
   */
  @NonNull
  public final CouponBinding coupon;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed only as View, so any widget class at detail_titlebar is accepted, and code needing a
   * specific subtype must cast it itself; titleBarBg and titleLine are held the same way.
   */
  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  @NonNull
  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

  /**
   * Like addShopcartTv, the declared type is LinearLayout regardless of the name's suffix, and the
   * layout must match that type.
   */
  @NonNull
  public final LinearLayout firstBuyIv;

  @NonNull
  public final RelativeLayout firstBuyLl;

  @NonNull
  public final TextView firstBuyTv;

  @NonNull
  public final TextView groupPriceTv;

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
  public final TextView limitTitleTv;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final TextView oneBuyPriceTv;

  @NonNull
  public final RelativeLayout operateTabRl;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  /**
   * Looked up by R.id.pageindicator, whose spelling differs from this field's camel-case name;
   * renaming either side does not rename the other.
   */
  @NonNull
  public final TextView pageIndicator;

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
  public final ImageView spellGroupTag;

  @NonNull
  public final LinearLayout tagLl;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Bound from R.id.videoContainer, the only ID here written in camel case rather than with
   * underscores.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView newBuyTv;

  @NonNull
  public final TextView firstTabTv;

  @NonNull
  public final TextView secondTabTv;

  @NonNull
  public final View titleLine;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final LinearLayout normalPriceLayout;

  @NonNull
  public final LinearLayout shopLayout;

  public GroupbuyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addShopcartTv, @NonNull LinearLayout bottomBuyLl,
      @NonNull LinearLayout buyTv, @NonNull ImageView cartIv, @NonNull LinearLayout chatLl,
      @NonNull ImageView collectIv, @NonNull LinearLayout collectLl, @NonNull TextView collectTv,
      @NonNull CouponBinding coupon, @NonNull TextView dateTv, @NonNull View detailTitlebar,
      @NonNull EBussinessProductDetailsExpand ebProductDetailsExpand,
      @NonNull EBussinessProductDetailsVirtual ebProductDetailsVirtual,
      @NonNull LinearLayout firstBuyIv, @NonNull RelativeLayout firstBuyLl,
      @NonNull TextView firstBuyTv, @NonNull TextView groupPriceTv, @NonNull TextView imgsTv,
      @NonNull LinearLayout indexLl, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull FlowLayout labelFl, @NonNull LinearLayout limitLl, @NonNull TextView limitTitleTv,
      @NonNull TextView limitTv, @NonNull ImageView meanUp, @NonNull TextView oneBuyPriceTv,
      @NonNull RelativeLayout operateTabRl, @NonNull TextView originalPriceTv,
      @NonNull ImageView packageLabel, @NonNull TextView pageIndicator, @NonNull TextView pledgeTv,
      @NonNull TextView posterTv, @NonNull RecyclerView praiseRv, @NonNull TextView praiseTv,
      @NonNull TextView priceTv, @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull CardView productDetailPraiseCv, @NonNull RelativeLayout productDetailPraiseRl,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull ImageView spellGroupTag,
      @NonNull LinearLayout tagLl, @NonNull View titleBarBg, @NonNull TextView titleNameTv,
      @NonNull FrameLayout videoContainer, @NonNull TextView newBuyTv, @NonNull TextView firstTabTv, @NonNull TextView secondTabTv, @NonNull View titleLine, @NonNull LinearLayout secondaryLayout, @NonNull LinearLayout normalPriceLayout, @NonNull LinearLayout shopLayout) {
    // Assignments mirror the parameter list one for one; adding a view means adding a field, a
    // parameter, an assignment, a lookup in bind and an argument in bind's constructor call, all
    // kept in the same order.
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    // Stores the nested binding produced in bind, not the raw coupon view.
    this.coupon = coupon;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.ebProductDetailsVirtual = ebProductDetailsVirtual;
    this.firstBuyIv = firstBuyIv;
    this.firstBuyLl = firstBuyLl;
    this.firstBuyTv = firstBuyTv;
    this.groupPriceTv = groupPriceTv;
    this.imgsTv = imgsTv;
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.limitLl = limitLl;
    this.limitTitleTv = limitTitleTv;
    this.limitTv = limitTv;
    this.meanUp = meanUp;
    this.oneBuyPriceTv = oneBuyPriceTv;
    this.operateTabRl = operateTabRl;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageIndicator = pageIndicator;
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
    this.spellGroupTag = spellGroupTag;
    this.tagLl = tagLl;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
    this.videoContainer = videoContainer;
    this.newBuyTv = newBuyTv;
    this.firstTabTv = firstTabTv;
    this.secondTabTv = secondTabTv;
    this.titleLine = titleLine;
    this.secondaryLayout = secondaryLayout;
    this.normalPriceLayout = normalPriceLayout;
    this.shopLayout = shopLayout;
  }

  /**
   * Returns the object held in rootView, which is the view inflate produced or the one passed to
   * bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ebussiness_product_groupbuy_details_layout and binds it in one step; the tree is
   * attached to parent only when attachToParent is true, and in that case parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static GroupbuyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params matching parent's
    // type without adding it, so the add below happens at most once.
    View root = inflater.inflate(R.layout.ebussiness_product_groupbuy_details_layout, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root is already attached
      // to parent.
      parent.addView(root);
    }
    // bind does every child lookup; its exceptions reach the caller unchanged.
    return bind(root);
  }

  /**
   * Accepts a view tree built from this layout elsewhere; the root must be a LinearLayout, and the
   * tree must contain each ID below with a widget of the declared type or a subclass.
   */
  @NonNull
  public static GroupbuyDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block: every failed lookup breaks out to the code after it, skipping the return, and
    // id still holds the ID that failed because it is assigned just before each lookup.
    missingId: {
      // id is set before the call, not after, so that on a break it names this lookup.
      id = R.id.add_shopcart_tv;
      // findChildViewById is generic in its return type, so assigning to LinearLayout compiles
      // without a cast and the type is checked at run time; a view of another type at this ID
      // throws ClassCastException instead of taking the missing-view path.
      LinearLayout addShopcartTv = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this ID was found below rootView; control jumps to the error path
      // and the remaining lookups never run. Example: if both date_tv and shop_layout are absent,
      // the message names only date_tv, since its check comes first.
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLl == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      LinearLayout buyTv = ViewBindings.findChildViewById(rootView, id);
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
      // Fetched as a plain View because it is only handed on to CouponBinding.bind, not stored
      // itself.
      View coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }
      // Runs only after the null check, so CouponBinding.bind always receives a view; any
      // exception it throws is not caught here and leaves bind directly, without the missing-ID
      // message.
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

      // Custom view classes; the same run-time type check applies, so the layout must declare
      // these classes or subclasses at these IDs.
      id = R.id.eb_product_details_expand;
      EBussinessProductDetailsExpand ebProductDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      EBussinessProductDetailsVirtual ebProductDetailsVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
        break missingId;
      }

      id = R.id.first_buy_iv;
      LinearLayout firstBuyIv = ViewBindings.findChildViewById(rootView, id);
      if (firstBuyIv == null) {
        break missingId;
      }

      id = R.id.first_buy_ll;
      RelativeLayout firstBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (firstBuyLl == null) {
        break missingId;
      }

      id = R.id.first_buy_tv;
      TextView firstBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (firstBuyTv == null) {
        break missingId;
      }

      id = R.id.group_price_tv;
      TextView groupPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceTv == null) {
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
      FlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.limit_ll;
      LinearLayout limitLl = ViewBindings.findChildViewById(rootView, id);
      if (limitLl == null) {
        break missingId;
      }

      id = R.id.limit_title_tv;
      TextView limitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleTv == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.one_buy_price_tv;
      TextView oneBuyPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oneBuyPriceTv == null) {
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
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeTv = ViewBindings.findChildViewById(rootView, id);
      if (pledgeTv == null) {
        break missingId;
      }

      id = R.id.poster_tv;
      TextView posterTv = ViewBindings.findChildViewById(rootView, id);
      if (posterTv == null) {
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

      // MyNestViewPager is required exactly as declared here; a plain pager class at this ID would
      // fail the typed assignment.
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

      id = R.id.spell_group_tag;
      ImageView spellGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (spellGroupTag == null) {
        break missingId;
      }

      id = R.id.tag_ll;
      LinearLayout tagLl = ViewBindings.findChildViewById(rootView, id);
      if (tagLl == null) {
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

      // Held as FrameLayout, so a different container type at this ID fails the type check.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.new_buy_tv;
      TextView newBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (newBuyTv == null) {
        break missingId;
      }

      id = R.id.first_tab_tv;
      TextView firstTabTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTabTv == null) {
        break missingId;
      }

      id = R.id.second_tab_tv;
      TextView secondTabTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTabTv == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.normal_price_layout;
      LinearLayout normalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalPriceLayout == null) {
        break missingId;
      }

      // Last lookup; passing this check means every ID above was found, so no reference handed to
      // the constructor is null.
      id = R.id.shop_layout;
      LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error. Arguments must
      // follow the constructor's parameter order exactly; many share a type such as TextView, so a
      // swap still compiles and binds fields to the wrong views.
      return new GroupbuyDetailsBinding((LinearLayout) rootView, addShopcartTv, bottomBuyLl, buyTv,
          cartIv, chatLl, collectIv, collectLl, collectTv, binding_coupon, dateTv, detailTitlebar,
          ebProductDetailsExpand, ebProductDetailsVirtual, firstBuyIv, firstBuyLl, firstBuyTv,
          groupPriceTv, imgsTv, indexLl, ivLeft, ivRight, labelFl, limitLl, limitTitleTv, limitTv,
          meanUp, oneBuyPriceTv, operateTabRl, originalPriceTv, packageLabel, pageIndicator,
          pledgeTv, posterTv, praiseRv, praiseTv, priceTv, productDetailImagesRl,
          productDetailImagesVp, productDetailImgtxtBtn, productDetailMainScrollview,
          productDetailPraiseCv, productDetailPraiseRl, productDetailsBottomLayout, productNameTv,
          promptTv, salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, spellGroupTag, tagLl,
          titleBarBg, titleNameTv, videoContainer, newBuyTv, firstTabTv, secondTabTv, titleLine, secondaryLayout, normalPriceLayout, shopLayout);
    }
    // Reached only through a break; id is the failed lookup's ID, and getResourceName turns it
    // into the package:type/entry form, for example ending in id/shop_layout when shop_layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it is thrown when the layout
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
