/*
 * Resolves the view tree of R.layout.ebussiness_shop_index_easy_layout into one object of final
 * fields, two of which are nested binding objects rather than views. inflate builds the tree,
 * optionally attaches it to a parent, and defers to bind, which looks up forty IDs in a fixed
 * order under the root, wrapping two of the found views in their own bindings along the way.
 * Callers get either a holder with every field filled or an exception naming the first ID that was
 * not found. getRoot returns the top RelativeLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import me.kaelaela.verticalviewpager.VerticalViewPager;


public final class ShopIndexBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Filled from R.id.appbarlayout; the field name does not match the ID, so trace layout changes
   * by the ID rather than this name.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not a view: a PriceSortBarBinding built from the view found under R.id.condition, through
   * which that included view's children are reached.
   */
  @NonNull
  public final PriceSortBarBinding condition;

  /**
   * Likewise a TabTitleBinding built from the view found under R.id.condition_super.
   */
  @NonNull
  public final TabTitleBinding conditionSuper;

  @NonNull
  public final CardView dynamicAd;

  @NonNull
  public final SingleLineFlowLayout flowlayoutCoupon;

  /**
   * Bound as a TextView from R.id.iv_center; the cast in bind must match the widget the layout
   * declares under that ID.
   */
  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMoreCoupon;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final ImageView ivRightType;

  @NonNull
  public final ImageView ivSearch;

  /**
   * keywordsListView and shopDynamicBanner are both LimitScrollerView instances, found under two
   * different IDs.
   */
  @NonNull
  public final LimitScrollerView keywordsListView;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * publicTitleBarLayout is a RelativeLayout and publicTitleBarLayoutLy a LinearLayout; they come
   * from two distinct IDs, so each cast must match its own widget.
   */
  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final LinearLayout publicTitleBarLayoutLy;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final ImageView shopAddressIcon;

  @NonNull
  public final TextView shopConactBtn;

  @NonNull
  public final LinearLayout shopContent;

  @NonNull
  public final TextView shopDescTv;

  @NonNull
  public final LimitScrollerView shopDynamicBanner;

  @NonNull
  public final ImageView shopGoodIv;

  /**
   * shopHeadBg, shopHeadBgFl and shopHeadBgMb are three separate containers of different types,
   * each with its own ID.
   */
  @NonNull
  public final LinearLayout shopHeadBg;

  @NonNull
  public final FrameLayout shopHeadBgFl;

  @NonNull
  public final LinearLayout shopHeadBgMb;

  /**
   * Found as a plain View, as are titleBarBg and the root-level casts aside, so no widget-specific
   * API is available without a cast.
   */
  @NonNull
  public final View shopHeadSpace;

  @NonNull
  public final ImageView shopIconIv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView shopOrderBtn;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  /**
   * Not searched: bind assigns it from the same cast of rootView as root, so both fields hold one
   * object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CoordinatorLayout takeawayShopCoordinatorlayout;

  @NonNull
  public final RecyclerView takeawayShopmenuContaierHeaderlistview;

  @NonNull
  public final LinearLayout takeawayShopmenuContaierMain;

  /**
   * A VerticalViewPager from the imported verticalviewpager library; bind casts the found view to
   * this class.
   */
  @NonNull
  public final VerticalViewPager takeawayShopmenuContentViewpager;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView tvIsClose;

  /**
   * Performs no lookups or checks and only stores its forty-two arguments in order. bind is the
   * caller shown and passes them positionally, so adding a view means adding a field, a parameter
   * and an argument in matching positions; many share a type, so a swap would still compile.
   */
  public ShopIndexBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBar,
      @NonNull PriceSortBarBinding condition, @NonNull TabTitleBinding conditionSuper,
      @NonNull CardView dynamicAd, @NonNull SingleLineFlowLayout flowlayoutCoupon,
      @NonNull TextView ivCenter, @NonNull ImageView ivLeft, @NonNull ImageView ivMoreCoupon,
      @NonNull ImageView ivRightMore, @NonNull ImageView ivRightType, @NonNull ImageView ivSearch,
      @NonNull LimitScrollerView keywordsListView, @NonNull LinearLayout llCoupon,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull LinearLayout publicTitleBarLayoutLy,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout searchLay, @NonNull TextView shopAddress,
      @NonNull ImageView shopAddressIcon, @NonNull TextView shopConactBtn,
      @NonNull LinearLayout shopContent, @NonNull TextView shopDescTv,
      @NonNull LimitScrollerView shopDynamicBanner, @NonNull ImageView shopGoodIv,
      @NonNull LinearLayout shopHeadBg, @NonNull FrameLayout shopHeadBgFl,
      @NonNull LinearLayout shopHeadBgMb, @NonNull View shopHeadSpace,
      @NonNull ImageView shopIconIv, @NonNull TextView shopNameTv, @NonNull TextView shopOrderBtn,
      @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem,
      @NonNull RelativeLayout rootLayout,
      @NonNull CoordinatorLayout takeawayShopCoordinatorlayout,
      @NonNull RecyclerView takeawayShopmenuContaierHeaderlistview,
      @NonNull LinearLayout takeawayShopmenuContaierMain,
      @NonNull VerticalViewPager takeawayShopmenuContentViewpager, @NonNull View titleBarBg,
      @NonNull TextView tvIsClose) {
    this.root = root;
    this.appBar = appBar;
    this.condition = condition;
    this.conditionSuper = conditionSuper;
    this.dynamicAd = dynamicAd;
    this.flowlayoutCoupon = flowlayoutCoupon;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivMoreCoupon = ivMoreCoupon;
    this.ivRightMore = ivRightMore;
    this.ivRightType = ivRightType;
    this.ivSearch = ivSearch;
    this.keywordsListView = keywordsListView;
    this.llCoupon = llCoupon;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchLay = searchLay;
    this.shopAddress = shopAddress;
    this.shopAddressIcon = shopAddressIcon;
    this.shopConactBtn = shopConactBtn;
    this.shopContent = shopContent;
    this.shopDescTv = shopDescTv;
    this.shopDynamicBanner = shopDynamicBanner;
    this.shopGoodIv = shopGoodIv;
    this.shopHeadBg = shopHeadBg;
    this.shopHeadBgFl = shopHeadBgFl;
    this.shopHeadBgMb = shopHeadBgMb;
    this.shopHeadSpace = shopHeadSpace;
    this.shopIconIv = shopIconIv;
    this.shopNameTv = shopNameTv;
    this.shopOrderBtn = shopOrderBtn;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.rootLayout = rootLayout;
    this.takeawayShopCoordinatorlayout = takeawayShopCoordinatorlayout;
    this.takeawayShopmenuContaierHeaderlistview = takeawayShopmenuContaierHeaderlistview;
    this.takeawayShopmenuContaierMain = takeawayShopmenuContaierMain;
    this.takeawayShopmenuContentViewpager = takeawayShopmenuContentViewpager;
    this.titleBarBg = titleBarBg;
    this.tvIsClose = tvIsClose;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout parameters
   * and the caller must place it.
   */
  @NonNull
  public static ShopIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets a given parent supply layout parameters while inflate
   * still returns the new root, which bind needs. addView then attaches it only when asked, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ShopIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_shop_index_easy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopIndexBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so whenever the labeled block is left by break it still holds
    // the ID that was not found.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The two included views are first located as plain Views and null-checked like the others;
      // only then are they wrapped by their own binding classes.
      id = R.id.condition;
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything PriceSortBarBinding.bind throws propagates
      // out of this method at once and the later IDs are never checked.
      PriceSortBarBinding binding_condition = PriceSortBarBinding.bind(condition);

      id = R.id.condition_super;
      View conditionSuper = ViewBindings.findChildViewById(rootView, id);
      if (conditionSuper == null) {
        break missingId;
      }
      // The same ordering holds here: an exception from TabTitleBinding.bind leaves the lookups
      // from dynamic_ad onward unchecked.
      TabTitleBinding binding_conditionSuper = TabTitleBinding.bind(conditionSuper);

      id = R.id.dynamic_ad;
      CardView dynamicAd = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dynamicAd == null) {
        break missingId;
      }

      id = R.id.flowlayout_coupon;
      SingleLineFlowLayout flowlayoutCoupon = (SingleLineFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCoupon == null) {
        break missingId;
      }

      id = R.id.iv_center;
      TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_more_coupon;
      ImageView ivMoreCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCoupon == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.iv_right_type;
      ImageView ivRightType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightType == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.keywords_listView;
      LimitScrollerView keywordsListView = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (keywordsListView == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_address_icon;
      ImageView shopAddressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddressIcon == null) {
        break missingId;
      }

      id = R.id.shop_conact_btn;
      TextView shopConactBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopConactBtn == null) {
        break missingId;
      }

      id = R.id.shop_content;
      LinearLayout shopContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopContent == null) {
        break missingId;
      }

      id = R.id.shop_desc_tv;
      TextView shopDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopDescTv == null) {
        break missingId;
      }

      id = R.id.shop_dynamic_banner;
      LimitScrollerView shopDynamicBanner = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (shopDynamicBanner == null) {
        break missingId;
      }

      id = R.id.shop_good_iv;
      ImageView shopGoodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopGoodIv == null) {
        break missingId;
      }

      id = R.id.shop_head_bg;
      LinearLayout shopHeadBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadBg == null) {
        break missingId;
      }

      id = R.id.shop_head_bg_fl;
      FrameLayout shopHeadBgFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadBgFl == null) {
        break missingId;
      }

      id = R.id.shop_head_bg_mb;
      LinearLayout shopHeadBgMb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadBgMb == null) {
        break missingId;
      }

      id = R.id.shop_head_space;
      View shopHeadSpace = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadSpace == null) {
        break missingId;
      }

      id = R.id.shop_icon_iv;
      ImageView shopIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopIconIv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_order_btn;
      TextView shopOrderBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopOrderBtn == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      // Read straight from rootView instead of searched, so it cannot be missing; the cast
      // requires the layout root to be a RelativeLayout, otherwise ClassCastException occurs here
      // rather than the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.takeaway_shop_coordinatorlayout;
      CoordinatorLayout takeawayShopCoordinatorlayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_headerlistview;
      RecyclerView takeawayShopmenuContaierHeaderlistview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContaierHeaderlistview == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_main;
      LinearLayout takeawayShopmenuContaierMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContaierMain == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_content_viewpager;
      VerticalViewPager takeawayShopmenuContentViewpager = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContentViewpager == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.tv_is_close;
      TextView tvIsClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsClose == null) {
        break missingId;
      }

      // Reached only after all forty lookups and both nested binds succeed; rootView is cast again
      // for the root argument.
      return new ShopIndexBinding((RelativeLayout) rootView, appBar, binding_condition,
          binding_conditionSuper, dynamicAd, flowlayoutCoupon, ivCenter, ivLeft, ivMoreCoupon,
          ivRightMore, ivRightType, ivSearch, keywordsListView, llCoupon, publicTitleBarLayout,
          publicTitleBarLayoutLy, rlLeft, rlRight, searchLay, shopAddress, shopAddressIcon,
          shopConactBtn, shopContent, shopDescTv, shopDynamicBanner, shopGoodIv, shopHeadBg,
          shopHeadBgFl, shopHeadBgMb, shopHeadSpace, shopIconIv, shopNameTv, shopOrderBtn, shopcar,
          shopcarItem, rootLayout, takeawayShopCoordinatorlayout,
          takeawayShopmenuContaierHeaderlistview, takeawayShopmenuContaierMain,
          takeawayShopmenuContentViewpager, titleBarBg, tvIsClose);
    }
    // Example: if every ID before shop_desc_tv is found but shop_desc_tv is not, id holds
    // R.id.shop_desc_tv, getResourceName yields its package:id/shop_desc_tv form, and the message
    // is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so bind never returns null; code catching
    // ClassCastException alone will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
