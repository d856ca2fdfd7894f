/*
 * Holds references to the views of the spell-group product details layout that this class needs,
 * so callers read fields instead of calling findViewById. inflate builds
 * R.layout.uni_ebussiness_product_spellgroup_details_layout, optionally attaches it to a parent,
 * and hands the root to bind. bind looks up each required child by ID in a fixed order and casts
 * it to its field type. It then either returns an instance with every field filled, or throws
 * naming the first ID it could not find. All fields are final and set once by the constructor, so
 * a binding never changes which views it points to.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsExpand;
import com.talsara.wodeshaoyang.activity.ebusinessuni.EBussinessProductDetailsVirtual;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are meant to come from inflate or bind; the public constructor accepts any views, null
 * included, without checking them.
 */
public final class SpellGroupDetailsBinding3 {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails before an instance exists.
   */
  public final LinearLayout rootView;

  public final LinearLayout addShopcartTv;

  public final LinearLayout bottomBuyLl;

  /**
   * Filled from the view whose ID is R.id.buy_tv, so that view must be a LinearLayout; a TextView
   * under that ID makes the cast in bind throw ClassCastException.
   */
  public final LinearLayout buyLl;

  public final ImageView cartIv;

  public final LinearLayout chatLl;

  public final ImageView collectIv;

  public final LinearLayout collectLl;

  public final TextView collectTv;

  public final TextView dateTv;

  public final View detailTitlebar;

  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

  public final TextView groupPriceTv;

  public final LinearLayout indexLl;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final FlowLayout labelFl;

  public final LinearLayout ladderLabelLl;

  public final TextView ladderLabelTv;

  public final LinearLayout limitLl;

  public final TextView limitTv;

  public final ImageView meanUp;

  public final TextView numberPeopleTv;

  public final TextView oneBuyPriceTv;

  public final TextView originalPriceTv;

  public final ImageView packageLabel;

  /**
   * Looked up with R.id.pageindicator, written as one lowercase word, and it must be a TextView.
   */
  public final TextView pageIndicator;

  public final TextView pledgeTv;

  public final TextView posterTv;

  public final TextView priceTv;

  public final RelativeLayout productDetailImagesRl;

  public final MyNestViewPager productDetailImagesVp;

  public final TextView productDetailImgtxtBtn;

  public final PullToRefreshScrollView productDetailMainScrollview;

  public final LinearLayout productDetailsBottomLayout;

  public final TextView productNameTv;

  public final TextView promptTv;

  public final TextView salesCountTv;

  public final LinearLayout selfBuyLl;

  public final TextView selfBuyTv;

  public final TextView selfShareTv;

  public final LimitScrollerView spellGroupBanner;

  public final LinearLayout spellGroupLl;

  public final ImageView spellGroupTag;

  public final View titleBarBg;

  public final TextView titleNameTv;

  public final FrameLayout videoContainer;

  /**
   * Stores each argument as given, with no null or type checks. Arguments follow field order, so
   * bind must pass them in exactly this sequence; swapping two neighbours of the same type would
   * still compile but would bind the wrong views.
   */
  public SpellGroupDetailsBinding3(LinearLayout rootView,
      LinearLayout addShopcartTv, LinearLayout bottomBuyLl,
      LinearLayout buyLl, ImageView cartIv, LinearLayout chatLl,
      ImageView collectIv, LinearLayout collectLl, TextView collectTv,
      TextView dateTv, View detailTitlebar,
      EBussinessProductDetailsExpand ebProductDetailsExpand,
      EBussinessProductDetailsVirtual ebProductDetailsVirtual,
      TextView groupPriceTv, LinearLayout indexLl, ImageView ivLeft,
      ImageView ivRight, FlowLayout labelFl,
      LinearLayout ladderLabelLl, TextView ladderLabelTv,
      LinearLayout limitLl, TextView limitTv, ImageView meanUp,
      TextView numberPeopleTv, TextView oneBuyPriceTv,
      TextView originalPriceTv, ImageView packageLabel,
      TextView pageIndicator, TextView pledgeTv, TextView posterTv,
      TextView priceTv, RelativeLayout productDetailImagesRl,
      MyNestViewPager productDetailImagesVp, TextView productDetailImgtxtBtn,
      PullToRefreshScrollView productDetailMainScrollview,
      LinearLayout productDetailsBottomLayout, TextView productNameTv,
      TextView promptTv, TextView salesCountTv,
      LinearLayout selfBuyLl, TextView selfBuyTv, TextView selfShareTv,
      LimitScrollerView spellGroupBanner, LinearLayout spellGroupLl,
      ImageView spellGroupTag, View titleBarBg, TextView titleNameTv,
      FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyLl = buyLl;
    this.cartIv = cartIv;
    this.chatLl = chatLl;
    this.collectIv = collectIv;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.dateTv = dateTv;
    this.detailTitlebar = detailTitlebar;
    this.ebProductDetailsExpand = ebProductDetailsExpand;
    this.ebProductDetailsVirtual = ebProductDetailsVirtual;
    this.groupPriceTv = groupPriceTv;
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
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageIndicator = pageIndicator;
    this.pledgeTv = pledgeTv;
    this.posterTv = posterTv;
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
    this.spellGroupBanner = spellGroupBanner;
    this.spellGroupLl = spellGroupLl;
    this.spellGroupTag = spellGroupTag;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same object bind was given, already cast to LinearLayout, for a caller to attach
   * or display.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly; with false, parent may be null and the root comes back detached.
   */
  public static SpellGroupDetailsBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.uni_ebussiness_product_spellgroup_details_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the value passed to bind; addView places it after
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout, and each of the 47 children must be found
   * below it with the expected class, or the call throws.
   */
  public static SpellGroupDetailsBinding3 bind(View rootView) {
    // Declared outside the labeled block so its last value survives a break. Each step writes the
    // ID before the lookup, so after a break id names the view that was missing.
    int id;
    // A failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor, and falls through to the throw below; only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.add_shopcart_tv;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches; a match of the wrong class throws ClassCastException here instead of taking the
      // break.
      LinearLayout addShopcartTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addShopcartTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_ll;
      LinearLayout bottomBuyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLl == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      LinearLayout buyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyLl == null) {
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

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // No cast here, so this lookup fails only when the ID is absent, and any view class is
      // accepted under detail_titlebar.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.eb_product_details_expand;
      // The view under this ID must be an EBussinessProductDetailsExpand or a subclass of it;
      // anything else fails the cast rather than the null check.
      EBussinessProductDetailsExpand ebProductDetailsExpand = (EBussinessProductDetailsExpand) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsExpand == null) {
        break missingId;
      }

      id = R.id.eb_product_details_virtual;
      EBussinessProductDetailsVirtual ebProductDetailsVirtual = (EBussinessProductDetailsVirtual) ViewBindings.findChildViewById(rootView, id);
      if (ebProductDetailsVirtual == null) {
        break missingId;
      }

      id = R.id.group_price_tv;
      TextView groupPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupPriceTv == null) {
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
      FlowLayout labelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.ladder_label_ll;
      LinearLayout ladderLabelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ladderLabelLl == null) {
        break missingId;
      }

      id = R.id.ladder_label_tv;
      TextView ladderLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ladderLabelTv == null) {
        break missingId;
      }

      id = R.id.limit_ll;
      LinearLayout limitLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (limitLl == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.number_people_tv;
      TextView numberPeopleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberPeopleTv == null) {
        break missingId;
      }

      id = R.id.one_buy_price_tv;
      TextView oneBuyPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneBuyPriceTv == null) {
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
      TextView pageIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pledge_tv;
      TextView pledgeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pledgeTv == null) {
        break missingId;
      }

      id = R.id.poster_tv;
      TextView posterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (posterTv == null) {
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
      // The cast needs the pull-to-refresh library's PullToRefreshScrollView class; a plain
      // ScrollView under this ID would throw ClassCastException.
      PullToRefreshScrollView productDetailMainScrollview = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.spell_group_banner;
      LimitScrollerView spellGroupBanner = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (spellGroupBanner == null) {
        break missingId;
      }

      id = R.id.spell_group_ll;
      LinearLayout spellGroupLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spellGroupLl == null) {
        break missingId;
      }

      id = R.id.spell_group_tag;
      ImageView spellGroupTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spellGroupTag == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // Like detailTitlebar, this lookup keeps the result as a plain View, so only absence of the
      // ID can fail it.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all 47 lookups succeed. The cast of rootView happens last, so a root
      // that is not a LinearLayout throws ClassCastException instead of the missing-view error.
      return new SpellGroupDetailsBinding3((LinearLayout) rootView, addShopcartTv, bottomBuyLl,
          buyLl, cartIv, chatLl, collectIv, collectLl, collectTv, dateTv, detailTitlebar,
          ebProductDetailsExpand, ebProductDetailsVirtual, groupPriceTv, indexLl, ivLeft, ivRight,
          labelFl, ladderLabelLl, ladderLabelTv, limitLl, limitTv, meanUp, numberPeopleTv,
          oneBuyPriceTv, originalPriceTv, packageLabel, pageIndicator, pledgeTv, posterTv, priceTv,
          productDetailImagesRl, productDetailImagesVp, productDetailImgtxtBtn,
          productDetailMainScrollview, productDetailsBottomLayout, productNameTv, promptTv,
          salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, spellGroupBanner, spellGroupLl,
          spellGroupTag, titleBarBg, titleNameTv, videoContainer);
    }
    // Resolves the numeric ID to its full resource name in package:id/entry form; if date_tv were
    // the first absent view, the message would end in id/date_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause. Lookups after the first
    // missing view never run, so only one ID is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
