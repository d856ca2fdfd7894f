/*
 * Holds typed references to every view in one product details layout, so callers reach each child
 * through a field rather than by repeated id searches. A caller can pass a LayoutInflater to
 * inflate, which builds the layout and forwards its root to bind, or can pass an existing root
 * straight to bind. bind looks up each child by resource id and checks it against its declared
 * class, then hands all the views, plus a nested CouponBinding, to the constructor. The
 * constructor stores them in public final fields. Instances share no state, and a binding's
 * references never change after construction, so re-inflating the layout needs a new binding.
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
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

/**
 * Each instance belongs to one view tree, and its fields point into that tree; holding the binding
 * keeps those views strongly reachable.
 */
public final class SpellGroupDetailsBinding2 {
  /**
   * The outermost view, which bind casts to LinearLayout; every other view field is a descendant
   * found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Several names end in Tv yet are typed LinearLayout, as here and for buyTv; bind checks the
   * declared type against the layout, and the name plays no part in that check.
   */
  @NonNull
  public final LinearLayout addShopcartTv;

  @NonNull
  public final LinearLayout bottomBuyLl;

  @NonNull
  public final TextView buyBtn;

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
   * Not a view but a second binding built from the child with id coupon, so that child's own views
   * are reached through this object and have no fields here.
   */
  @NonNull
  public final CouponBinding couponBinding;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed as plain View, so any view class at this id satisfies bind; a caller needing a subtype
   * must cast it itself.
   */
  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  @NonNull
  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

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
  public final LinearLayout ladderLabelLl;

  @NonNull
  public final TextView ladderLabelTv;

  @NonNull
  public final LinearLayout limitLl;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final TextView numberPeopleTv;

  @NonNull
  public final TextView oneBuyPriceTv;

  @NonNull
  public final RelativeLayout operateTabRl;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  /**
   * Declared as a TextView, so the layout must use a TextView or a subclass at this id, whatever
   * the name suggests.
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
  public final LimitScrollerView spellGroupBanner;

  @NonNull
  public final LinearLayout spellGroupLl;

  @NonNull
  public final ImageView spellGroupTag;

  /**
   * Also plain View, so only its presence is required, as with detailTitlebar.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Stores each argument unchanged and performs no null checks; the NonNull annotations guide lint
   * and callers but are not enforced at run time. Arguments are positional and many neighbours
   * share a type such as TextView or LinearLayout, so swapping two of them compiles and silently
   * puts views in the wrong fields.
   */
  public SpellGroupDetailsBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addShopcartTv, @NonNull LinearLayout bottomBuyLl,
      @NonNull TextView buyBtn, @NonNull LinearLayout buyTv, @NonNull ImageView cartIv,
      @NonNull LinearLayout chatLl, @NonNull ImageView collectIv, @NonNull LinearLayout collectLl,
      @NonNull TextView collectTv, @NonNull CouponBinding couponBinding, @NonNull TextView dateTv,
      @NonNull View detailTitlebar, @NonNull EBussinessProductDetailsExpand ebProductDetailsExpand,
      @NonNull EBussinessProductDetailsVirtual ebProductDetailsVirtual,
      @NonNull TextView groupPriceTv, @NonNull TextView imgsTv, @NonNull LinearLayout indexLl,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull FlowLayout labelFl,
      @NonNull LinearLayout ladderLabelLl, @NonNull TextView ladderLabelTv,
      @NonNull LinearLayout limitLl, @NonNull TextView limitTv, @NonNull ImageView meanUp,
      @NonNull TextView numberPeopleTv, @NonNull TextView oneBuyPriceTv,
      @NonNull RelativeLayout operateTabRl, @NonNull TextView originalPriceTv,
      @NonNull ImageView packageLabel, @NonNull TextView pageIndicator, @NonNull TextView pledgeTv,
      @NonNull TextView posterTv, @NonNull RecyclerView praiseRv, @NonNull TextView praiseTv,
      @NonNull TextView priceTv, @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull CardView productDetailPraiseCv, @NonNull RelativeLayout productDetailPraiseRl,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv,
      @NonNull LimitScrollerView spellGroupBanner, @NonNull LinearLayout spellGroupLl,
      @NonNull ImageView spellGroupTag, @NonNull View titleBarBg, @NonNull TextView titleNameTv,
      @NonNull FrameLayout videoContainer) {
    // Assignments follow field declaration order, which is alphabetical by name after rootView and
    // matches the parameter list; keeping fields, parameters and the call in bind in the same
    // order is what makes a misplaced argument easy to spot.
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyBtn = buyBtn;
    this.buyTv = buyTv;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.couponBinding = couponBinding;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.ebProductDetailsVirtual = ebProductDetailsVirtual;
    this.groupPriceTv = groupPriceTv;
    this.imgsTv = imgsTv;
    this.indexLl = indexLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.ladderLabelLl = ladderLabelLl;
    this.ladderLabelTv = ladderLabelTv;
    this.limitLl = limitLl;
    this.limitTv = limitTv;
    this.meanUp = meanUp;
    this.numberPeopleTv = numberPeopleTv;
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
    this.spellGroupBanner = spellGroupBanner;
    this.spellGroupLl = spellGroupLl;
    this.spellGroupTag = spellGroupTag;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same LinearLayout that bind received. A caller that inflated with attachToParent
   * false adds this view to its own hierarchy.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation and binding happen in one call, and the binding is returned whether or not the root
   * was attached to the parent.
   */
  @NonNull
  public static SpellGroupDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is off, so the root gets layout params generated from
    // the parent while inflate still returns the new root. With attachment on, inflate would
    // return the parent, and binding the parent would search the wrong tree. A null parent is
    // accepted here and gives a root without parent-derived layout params.
    View root = inflater.inflate(R.layout.ebussiness_product_spellgroup_details_layout, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly; the
    // attachment adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching first does not change what bind searches, since bind only looks beneath root, so
    // the result is the same either way.
    return bind(root);
  }

  /**
   * Succeeds only when rootView is a LinearLayout holding every required child with a compatible
   * class. A missing child ends in a NullPointerException naming its id. A child of the wrong
   * class, or a root that is not a LinearLayout, instead raises ClassCastException, because those
   * casts run on assignment and at the constructor call.
   */
  @NonNull
  public static SpellGroupDetailsBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing ends the lookup with its id.
    int id;
    // The labeled block has two exits: the return at its end when every lookup succeeds, or a
    // break that skips to the throw after it; the throw is reached only through a break.
    missingId: {
      // id is set before each lookup, not after, so a break reports this child. A new lookup added
      // anywhere here needs the same order, or the message would name the previous child's id.
      id = R.id.add_shopcart_tv;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null for a root that is not a ViewGroup. The result type is inferred from the
      // variable, so the erased cast is checked on this assignment.
      LinearLayout addShopcartTv = ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLl == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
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
      // Fetched as a plain View, so no class check happens here; only the presence of the coupon
      // child is tested before it is wrapped.
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }
      // Runs only after the null check above, so CouponBinding.bind is never handed null from
      // here. It also runs before the remaining children below are looked up, so its own lookups
      // come first.
      CouponBinding couponBinding = CouponBinding.bind(couponView);

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // Only presence matters at this id, because a plain View variable accepts any view class.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // The view at this id must be an instance of this custom class or a subclass, or the
      // assignment throws ClassCastException rather than breaking to the missing-id path.
      EBussinessProductDetailsExpand ebProductDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      EBussinessProductDetailsVirtual ebProductDetailsVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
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

      id = R.id.ladder_label_ll;
      LinearLayout ladderLabelLl = ViewBindings.findChildViewById(rootView, id);
      if (ladderLabelLl == null) {
        break missingId;
      }

      id = R.id.ladder_label_tv;
      TextView ladderLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ladderLabelTv == null) {
        break missingId;
      }

      id = R.id.limit_ll;
      LinearLayout limitLl = ViewBindings.findChildViewById(rootView, id);
      if (limitLl == null) {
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

      id = R.id.number_people_tv;
      TextView numberPeopleTv = ViewBindings.findChildViewById(rootView, id);
      if (numberPeopleTv == null) {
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
      // The resource id is all lowercase while the field is camel case. This line is where the two
      // are matched, so renaming either side means updating it.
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

      id = R.id.product_detail_images_vp;
      // As with the other custom widgets, the layout must declare this exact class or a subclass
      // at this id.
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
      // The pull-to-refresh scroll view comes from an external library, and its class in the
      // layout must match this type for the assignment to pass.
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

      id = R.id.spell_group_banner;
      LimitScrollerView spellGroupBanner = ViewBindings.findChildViewById(rootView, id);
      if (spellGroupBanner == null) {
        break missingId;
      }

      id = R.id.spell_group_ll;
      LinearLayout spellGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (spellGroupLl == null) {
        break missingId;
      }

      id = R.id.spell_group_tag;
      ImageView spellGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (spellGroupTag == null) {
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
      // This is the last lookup; reaching the return below means every child was found and every
      // assignment cast succeeded.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout, which is the one class check made on the
      // root itself. Arguments follow the constructor's positional order exactly, from rootView
      // through videoContainer.
      return new SpellGroupDetailsBinding2((LinearLayout) rootView, addShopcartTv, bottomBuyLl,
          buyBtn, buyTv, cartIv, chatLl, collectIv, collectLl, collectTv, couponBinding, dateTv,
          detailTitlebar, ebProductDetailsExpand, ebProductDetailsVirtual, groupPriceTv, imgsTv,
          indexLl, ivLeft, ivRight, labelFl, ladderLabelLl, ladderLabelTv, limitLl, limitTv, meanUp,
          numberPeopleTv, oneBuyPriceTv, operateTabRl, originalPriceTv, packageLabel, pageIndicator,
          pledgeTv, posterTv, praiseRv, praiseTv, priceTv, productDetailImagesRl,
          productDetailImagesVp, productDetailImgtxtBtn, productDetailMainScrollview,
          productDetailPraiseCv, productDetailPraiseRl, productDetailsBottomLayout, productNameTv,
          promptTv, salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, spellGroupBanner, spellGroupLl,
          spellGroupTag, titleBarBg, titleNameTv, videoContainer);
    }
    // getResourceName yields the full "package:type/entry" form. For buy_btn that gives
    // "com.talsara.wodeshaoyang:id/buy_btn", which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and a caller
    // that wants to recover from an incomplete layout must catch it explicitly. The message is the
    // fixed prefix followed by the resource name computed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
