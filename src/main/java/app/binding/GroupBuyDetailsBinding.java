/*
 * Wraps one inflated product-detail page layout and exposes each of its required child views as a
 * typed final field. The `inflate` method builds the view tree from
 * `R.layout.uni_ebussiness_product_groupbuy_details_layout` and optionally adds it to a parent. It
 * then hands the tree to `bind`. `bind` looks up every required child id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The object holds no
 * state beyond these view references, so it is only valid for the tree it was bound to.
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

/**
 * Instances come from `inflate` or `bind`, which check that every field's view exists before
 * calling the constructor. The fields are final and set once, so holding a binding keeps the whole
 * view tree reachable until the binding itself is dropped.
 */
public final class GroupBuyDetailsBinding {
  /**
   * Root of the bound tree, returned by `getRoot`. `bind` casts whatever view it receives to
   * `LinearLayout`, so the layout's root element must be a `LinearLayout` or a
   * `ClassCastException` is thrown after all lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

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

  @NonNull
  public final TextView dateTv;

  /**
   * Declared as plain `View`, so any view class placed under `detail_titlebar` is accepted without
   * a narrower cast. Callers needing specific methods must cast it themselves.
   */
  @NonNull
  public final View detailTitlebar;

  /**
   * Typed with an app view class. `findChildViewById` is generic, so the assignment in `bind`
   * casts implicitly, and a view of another class under this id fails with `ClassCastException`
   * rather than returning null.
   */
  @NonNull
  public final EBussinessProductDetailsExpand ebProductDetailsExpand;

  @NonNull
  public final EBussinessProductDetailsVirtual ebProductDetailsVirtual;

  @NonNull
  public final TextView groupPriceTv;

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
  public final TextView limitTv;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final TextView oneBuyPriceTv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final ImageView packageLabel;

  @NonNull
  public final TextView pageindicator;

  @NonNull
  public final TextView pledgeTv;

  @NonNull
  public final TextView posterTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout productDetailImagesRl;

  @NonNull
  public final MyNestViewPager productDetailImagesVp;

  @NonNull
  public final TextView productDetailImgtxtBtn;

  /**
   * Pull-to-refresh wrapper from the handmark library. The binding only stores the reference;
   * scrolling and refresh listeners are configured by whoever uses the binding.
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
  public final ImageView spellGroupTag;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final FrameLayout videoContainer;

  public GroupBuyDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addShopcartTv,
      @NonNull LinearLayout bottomBuyLl, @NonNull LinearLayout buyTv, @NonNull ImageView cartIv,
      @NonNull LinearLayout chatLl, @NonNull ImageView collectIv, @NonNull LinearLayout collectLl,
      @NonNull TextView collectTv, @NonNull TextView dateTv, @NonNull View detailTitlebar,
      @NonNull EBussinessProductDetailsExpand ebProductDetailsExpand,
      @NonNull EBussinessProductDetailsVirtual ebProductDetailsVirtual,
      @NonNull TextView groupPriceTv, @NonNull LinearLayout indexLl, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull FlowLayout labelFl, @NonNull LinearLayout limitLl,
      @NonNull TextView limitTv, @NonNull ImageView meanUp, @NonNull TextView oneBuyPriceTv,
      @NonNull TextView originalPriceTv, @NonNull ImageView packageLabel,
      @NonNull TextView pageindicator, @NonNull TextView pledgeTv, @NonNull TextView posterTv,
      @NonNull TextView priceTv, @NonNull RelativeLayout productDetailImagesRl,
      @NonNull MyNestViewPager productDetailImagesVp, @NonNull TextView productDetailImgtxtBtn,
      @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull LinearLayout productDetailsBottomLayout, @NonNull TextView productNameTv,
      @NonNull TextView promptTv, @NonNull TextView salesCountTv, @NonNull LinearLayout selfBuyLl,
      @NonNull TextView selfBuyTv, @NonNull TextView selfShareTv, @NonNull ImageView spellGroupTag,
      @NonNull View titleBarBg, @NonNull TextView titleNameTv, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.addShopcartTv = addShopcartTv;
    this.bottomBuyLl = bottomBuyLl;
    this.buyTv = buyTv;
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
    this.limitLl = limitLl;
    this.limitTv = limitTv;
    this.meanUp = meanUp;
    this.oneBuyPriceTv = oneBuyPriceTv;
    this.originalPriceTv = originalPriceTv;
    this.packageLabel = packageLabel;
    this.pageindicator = pageindicator;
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
    this.spellGroupTag = spellGroupTag;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same root instance on every call. Callers typically pass this to `setContentView`
   * or return it from a fragment's view creation.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with `attachToParent` forced to false so the root gets layout params from `parent`
   * when one is given, then adds it manually. If `attachToParent` is true, `parent` must be
   * non-null, otherwise `parent.addView` throws `NullPointerException`. If `parent` is null and
   * `attachToParent` is false, the root is returned unattached and without parent-derived layout
   * params.
   */
  @NonNull
  public static GroupBuyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what goes to `bind`. Inflating with true would return
    // the parent instead, and `bind` would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.uni_ebussiness_product_groupbuy_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after the optional attach, so a missing id throws while the root is already in
    // `parent`. The caller then holds a parent containing a view with no binding.
    return bind(root);
  }

  /**
   * Resolves each required id under `rootView` with `ViewBindings.findChildViewById`, which
   * searches the views below the root rather than the root itself. Any null result jumps out of
   * the labeled block, and the code after the block reports which id failed. Only when every
   * lookup succeeds is the constructor called.
   */
  @NonNull
  public static GroupBuyDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a `break`. Each step writes the id
    // here before the lookup, so after a break it holds exactly the id that returned null.
    int id;
    // Labeled block used as a single exit for all failures. Falling off its end is impossible
    // because the last statement inside returns, so reaching the lines after it always means some
    // lookup was null.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if `add_shopcart_tv` is
      // found but `bottom_buy_ll` is not, `id` equals `R.id.bottom_buy_ll` at the break, and the
      // exception names that id; later ids are never checked.
      id = R.id.add_shopcart_tv;
      LinearLayout addShopcartTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // Looked up as plain `View`, matching the field type, so no cast can fail here whatever
      // class the layout uses for this id.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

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

      id = R.id.group_price_tv;
      TextView groupPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceTv == null) {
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

      id = R.id.poster_tv;
      TextView posterTv = ViewBindings.findChildViewById(rootView, id);
      if (posterTv == null) {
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
      // The library class must be the exact type, or a subclass, of the view under this id.
      // Otherwise the implicit generic cast throws `ClassCastException` instead of breaking out to
      // the missing-id message.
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

      // This resource id is written in camelCase, unlike the snake_case ids above, so the
      // generated constant `R.id.videoContainer` keeps that spelling.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast is the last check. A layout whose root is not a `LinearLayout` passes every
      // lookup and then throws `ClassCastException` here.
      return new GroupBuyDetailsBinding((LinearLayout) rootView, addShopcartTv, bottomBuyLl,
          buyTv, cartIv, chatLl, collectIv, collectLl, collectTv, dateTv, detailTitlebar,
          ebProductDetailsExpand, ebProductDetailsVirtual, groupPriceTv, indexLl, ivLeft, ivRight,
          labelFl, limitLl, limitTv, meanUp, oneBuyPriceTv, originalPriceTv, packageLabel,
          pageindicator, pledgeTv, posterTv, priceTv, productDetailImagesRl, productDetailImagesVp,
          productDetailImgtxtBtn, productDetailMainScrollview, productDetailsBottomLayout,
          productNameTv, promptTv, salesCountTv, selfBuyLl, selfBuyTv, selfShareTv, spellGroupTag,
          titleBarBg, titleNameTv, videoContainer);
    }
    // `getResourceName` turns the numeric id into the package-qualified `package:type/entry`
    // string, so the message shows a readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as `NullPointerException` with the id name, and no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
