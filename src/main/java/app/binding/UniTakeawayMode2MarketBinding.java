/*
 * Binds one screen layout under a RelativeLayout root: a CoordinatorLayout with an AppBarLayout, a
 * ViewPager and its tab indicator, two LoadDataView instances, a frame layout, several text and
 * image views, and three included layouts. For the included layouts, bind finds each container
 * view and passes it straight to that layout's own binding class, so the bottom, head and top
 * fields hold nested bindings rather than views. bind checks twenty-three ids in a fixed order and
 * stops at the first miss. A nested bind can throw first, for an id missing inside its include.
 * The root is stored twice, as rootView and as takeawayRootLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.UniTakeawayShopAdShowcaseView;
import com.talsara.wodeshaoyang.widget.UniTakeawayShopModeHeaderLayout;
import com.talsara.wodeshaoyang.widget.newsindicator.MagicIndicator;

public final class UniTakeawayMode2MarketBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UniTakeawayShopAdShowcaseView adshowcaseHeaderLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View appbarLayoutHeaderBgLayout;

  /**
   * Nested binding for the included bottom layout; its views are reached through that object's own
   * fields, and its root is the view bind found under the bottom id.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  /**
   * Nested binding for the included head layout, built the same way as bottom.
   */
  @NonNull
  public final CouponItemBinding2 head;

  @NonNull
  public final ImageView selectShopeTypeIv;

  @NonNull
  public final TextView selectTypeTv;

  @NonNull
  public final LinearLayout takeawayBottomTipsLayout;

  @NonNull
  public final NestedScrollingLinearLayout takeawayContentLayoutLl;

  @NonNull
  public final LoadDataView takeawayContentLoadview;

  /**
   * Comes from the id tv_takeaway_distance, whose word order differs from this field's name, so
   * search by that id when tracing it in the layout.
   */
  @NonNull
  public final TextView takeawayDistanceTv;

  /**
   * A second LoadDataView, separate from takeawayContentLoadview; each is bound from its own id.
   */
  @NonNull
  public final LoadDataView takeawayMode2Loadview;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout takeawayRootLayout;

  @NonNull
  public final TextView takeawayReduceTipsBottomTv;

  @NonNull
  public final TextView takeawayRequiredTv;

  @NonNull
  public final CoordinatorLayout takeawayShopCoordinatorlayout;

  @NonNull
  public final UniTakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout;

  @NonNull
  public final FrameLayout takeawayShopcartFrameLayout;

  @NonNull
  public final TextView takeawayShopmenuDestine;

  @NonNull
  public final TextView takeawayShopmenuNoScore;

  @NonNull
  public final ViewPager takeawaySupermarketVp;

  @NonNull
  public final MagicIndicator takeawayTabIndicator;

  @NonNull
  public final View takeawayTypeTablayoutBg;

  /**
   * Nested binding for the included top layout, the last id bind checks.
   */
  @NonNull
  public final TitleBarSearchBinding top;

  /**
   * Takes the three nested bindings where the layout has includes; it performs no checks, so
   * direct callers must pass non-null values themselves.
   */
  public UniTakeawayMode2MarketBinding(@NonNull RelativeLayout rootView,
      @NonNull UniTakeawayShopAdShowcaseView adshowcaseHeaderLayout,
      @NonNull AppBarLayout appbarLayout, @NonNull View appbarLayoutHeaderBgLayout,
      @NonNull TakeawayShopMenuBottomBinding bottom, @NonNull CouponItemBinding2 head,
      @NonNull ImageView selectShopeTypeIv, @NonNull TextView selectTypeTv,
      @NonNull LinearLayout takeawayBottomTipsLayout,
      @NonNull NestedScrollingLinearLayout takeawayContentLayoutLl,
      @NonNull LoadDataView takeawayContentLoadview, @NonNull TextView takeawayDistanceTv,
      @NonNull LoadDataView takeawayMode2Loadview,
      @NonNull RelativeLayout takeawayRootLayout, @NonNull TextView takeawayReduceTipsBottomTv,
      @NonNull TextView takeawayRequiredTv,
      @NonNull CoordinatorLayout takeawayShopCoordinatorlayout,
      @NonNull UniTakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout,
      @NonNull FrameLayout takeawayShopcartFrameLayout, @NonNull TextView takeawayShopmenuDestine,
      @NonNull TextView takeawayShopmenuNoScore, @NonNull ViewPager takeawaySupermarketVp,
      @NonNull MagicIndicator takeawayTabIndicator, @NonNull View takeawayTypeTablayoutBg,
      @NonNull TitleBarSearchBinding top) {
    this.rootView = rootView;
    this.adshowcaseHeaderLayout = adshowcaseHeaderLayout;
    this.appbarLayout = appbarLayout;
    this.appbarLayoutHeaderBgLayout = appbarLayoutHeaderBgLayout;
    this.bottom = bottom;
    this.head = head;
    this.selectShopeTypeIv = selectShopeTypeIv;
    this.selectTypeTv = selectTypeTv;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.takeawayContentLayoutLl = takeawayContentLayoutLl;
    this.takeawayContentLoadview = takeawayContentLoadview;
    this.takeawayDistanceTv = takeawayDistanceTv;
    this.takeawayMode2Loadview = takeawayMode2Loadview;
    this.takeawayRootLayout = takeawayRootLayout;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayRequiredTv = takeawayRequiredTv;
    this.takeawayShopCoordinatorlayout = takeawayShopCoordinatorlayout;
    this.takeawayShopModeHeaderLayout = takeawayShopModeHeaderLayout;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuDestine = takeawayShopmenuDestine;
    this.takeawayShopmenuNoScore = takeawayShopmenuNoScore;
    this.takeawaySupermarketVp = takeawaySupermarketVp;
    this.takeawayTabIndicator = takeawayTabIndicator;
    this.takeawayTypeTablayoutBg = takeawayTypeTablayoutBg;
    this.top = top;
  }

  /**
   * Returns rootView, which is also takeawayRootLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniTakeawayMode2MarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniTakeawayMode2MarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_mode2_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniTakeawayMode2MarketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup breaks out with id holding the failing id. For example, if head and top are
    // both absent, head is reached first, so it is reported and top is never searched for.
    missingId: {
      // Each typed lookup is an unchecked generic cast, so a view with the right id but a
      // different class throws ClassCastException at the assignment instead of breaking out.
      id = R.id.adshowcase_header_layout;
      UniTakeawayShopAdShowcaseView adshowcaseHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (adshowcaseHeaderLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout_header_bg_layout;
      View appbarLayoutHeaderBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutHeaderBgLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      // The include's container is fetched as a plain View and then handed to the nested binding.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Binds the include immediately, so if a view inside it is missing, its own bind throws
      // before any later id here is checked, with a message naming that inner id.
      TakeawayShopMenuBottomBinding bindingBottom = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Same pattern as bottom: the head include is bound before the next lookup.
      CouponItemBinding2 bindingHead = CouponItemBinding2.bind(head);

      id = R.id.select_shope_type_iv;
      ImageView selectShopeTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectShopeTypeIv == null) {
        break missingId;
      }

      id = R.id.select_type_tv;
      TextView selectTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeTv == null) {
        break missingId;
      }

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout takeawayBottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout_ll;
      NestedScrollingLinearLayout takeawayContentLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentLayoutLl == null) {
        break missingId;
      }

      id = R.id.takeaway_content_loadview;
      LoadDataView takeawayContentLoadview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentLoadview == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_distance;
      TextView takeawayDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDistanceTv == null) {
        break missingId;
      }

      id = R.id.takeaway_mode2_loadview;
      LoadDataView takeawayMode2Loadview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayMode2Loadview == null) {
        break missingId;
      }

      // No lookup: the field reuses the root. This cast runs in the middle of the checks, so a
      // root that is not a RelativeLayout throws ClassCastException here and the ids after this
      // point are never checked.
      RelativeLayout takeawayRootLayout = (RelativeLayout) rootView;

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView takeawayReduceTipsBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayReduceTipsBottomTv == null) {
        break missingId;
      }

      id = R.id.takeaway_required_tv;
      TextView takeawayRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayRequiredTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shop_coordinatorlayout;
      CoordinatorLayout takeawayShopCoordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shop_mode_header_layout;
      UniTakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopModeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout takeawayShopcartFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_destine;
      TextView takeawayShopmenuDestine = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuDestine == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_no_score;
      TextView takeawayShopmenuNoScore = ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuNoScore == null) {
        break missingId;
      }

      id = R.id.takeaway_supermarket_vp;
      ViewPager takeawaySupermarketVp = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySupermarketVp == null) {
        break missingId;
      }

      id = R.id.takeaway_tab_indicator;
      MagicIndicator takeawayTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTabIndicator == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout_bg;
      View takeawayTypeTablayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTypeTablayoutBg == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Last nested bind; once it succeeds, every required view has been found.
      TitleBarSearchBinding bindingTop = TitleBarSearchBinding.bind(top);

      // bindingBottom, bindingHead and bindingTop go in place of raw views, and the first argument
      // and takeawayRootLayout are the same RelativeLayout; the constructor's parameter order must
      // match this argument list exactly.
      return new UniTakeawayMode2MarketBinding((RelativeLayout) rootView,
          adshowcaseHeaderLayout, appbarLayout, appbarLayoutHeaderBgLayout, bindingBottom,
          bindingHead, selectShopeTypeIv, selectTypeTv, takeawayBottomTipsLayout,
          takeawayContentLayoutLl, takeawayContentLoadview, takeawayDistanceTv, takeawayMode2Loadview,
          takeawayRootLayout, takeawayReduceTipsBottomTv, takeawayRequiredTv,
          takeawayShopCoordinatorlayout, takeawayShopModeHeaderLayout,
          takeawayShopcartFrameLayout, takeawayShopmenuDestine, takeawayShopmenuNoScore,
          takeawaySupermarketVp, takeawayTabIndicator, takeawayTypeTablayoutBg, bindingTop);
    }
    // Turns the failing integer id into its qualified resource name, so a missing
    // takeaway_tab_indicator is reported as id/takeaway_tab_indicator within its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
