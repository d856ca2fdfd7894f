/*
 * Binds the takeaway_activity_mode2_market layout: a RelativeLayout root, nineteen views found by
 * id, and three included sub-layouts whose binding classes are built from the included root views.
 * inflate creates the view tree and hands its root to bind. bind resolves each id in a fixed order
 * and, for an include, passes the found view straight to the nested binding's bind. The first id
 * that cannot be found ends the lookups and is reported in a NullPointerException, so the holder
 * is built only once every view and nested binding exists. The root is stored twice, as rootView
 * and as takeawayLayout.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.TakeawayShopAdShowcaseView;
import com.talsara.wodeshaoyang.widget.TakeawayShopModeHeaderLayout;
import com.talsara.wodeshaoyang.widget.newsindicator.MagicIndicator;

public final class TakeawayMode2MarketBinding {
  public final RelativeLayout rootView;

  public final TakeawayShopAdShowcaseView adshowcaseHeaderLayout;

  public final AppBarLayout appbarLayout;

  public final View appbarLayoutHeaderBgLayout;

  /**
   * Built from the view with the bottom id, passed to TakeawayShopMenuBottomBinding.bind, and not
   * by an inflate call of its own.
   */
  public final TakeawayShopMenuBottomBinding bottomInclude;

  /**
   * Built from the view with the head id, in the same pass as the other lookups.
   */
  public final TakeawayCouponBinding headInclude;

  public final ImageView selectShopeTypeIv;

  public final TextView selectTypeTv;

  public final LinearLayout takeawayBottomTipsLayout;

  public final NestedScrollingLinearLayout takeawayContentLayoutLl;

  public final LoadDataView takeawayContentLoadview;

  /**
   * Distinct from takeawayContentLoadview: each is looked up by its own id, and both must exist in
   * the layout.
   */
  public final LoadDataView takeawayMode2Loadview;

  // The root view itself.
  public final RelativeLayout takeawayLayout;

  public final TextView takeawayReduceTipsBottomTv;

  public final TextView takeawayRequiredTv;

  public final CoordinatorLayout takeawayShopCoordinatorlayout;

  public final TakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout;

  public final FrameLayout takeawayShopcartFrameLayout;

  public final TextView takeawayShopmenuDestine;

  public final TextView takeawayShopmenuNoScore;

  public final ViewPager takeawaySupermarketVp;

  public final MagicIndicator takeawayTabIndicator;

  public final View takeawayTypeTablayoutBg;

  /**
   * Built from the view with the top id, which is the last lookup in bind.
   */
  public final TitleBarBinding3 topInclude;

  /**
   * Assigns every argument unchanged. The parameter order must match the call at the end of bind,
   * where the root is passed once as rootView and again as takeawayLayout.
   */
  public TakeawayMode2MarketBinding(RelativeLayout rootView,
      TakeawayShopAdShowcaseView adshowcaseHeaderLayout,
      AppBarLayout appbarLayout, View appbarLayoutHeaderBgLayout,
      TakeawayShopMenuBottomBinding bottomInclude,
      TakeawayCouponBinding headInclude, ImageView selectShopeTypeIv,
      TextView selectTypeTv, LinearLayout takeawayBottomTipsLayout,
      NestedScrollingLinearLayout takeawayContentLayoutLl,
      LoadDataView takeawayContentLoadview, LoadDataView takeawayMode2Loadview,
      RelativeLayout takeawayLayout, TextView takeawayReduceTipsBottomTv,
      TextView takeawayRequiredTv,
      CoordinatorLayout takeawayShopCoordinatorlayout,
      TakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout,
      FrameLayout takeawayShopcartFrameLayout,
      TextView takeawayShopmenuDestine, TextView takeawayShopmenuNoScore,
      ViewPager takeawaySupermarketVp, MagicIndicator takeawayTabIndicator,
      View takeawayTypeTablayoutBg, TitleBarBinding3 topInclude) {
    this.rootView = rootView;
    this.adshowcaseHeaderLayout = adshowcaseHeaderLayout;
    this.appbarLayout = appbarLayout;
    this.appbarLayoutHeaderBgLayout = appbarLayoutHeaderBgLayout;
    this.bottomInclude = bottomInclude;
    this.headInclude = headInclude;
    this.selectShopeTypeIv = selectShopeTypeIv;
    this.selectTypeTv = selectTypeTv;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.takeawayContentLayoutLl = takeawayContentLayoutLl;
    this.takeawayContentLoadview = takeawayContentLoadview;
    this.takeawayMode2Loadview = takeawayMode2Loadview;
    this.takeawayLayout = takeawayLayout;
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
    this.topInclude = topInclude;
  }

  public RelativeLayout getRoot() {
    // Returns the same object as takeawayLayout.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is left detached.
   */
  public static TakeawayMode2MarketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TakeawayMode2MarketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the inflated root instead of parent, so bind sees
    // the layout root. Attaching happens next, and with attachToParent true a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.takeaway_activity_mode2_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in declaration order, which decides which id is reported when several are
   * missing. Each nested binding is created as soon as its include root is found, before any later
   * id is checked.
   */
  public static TakeawayMode2MarketBinding bind(View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.adshowcase_header_layout;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of being treated as missing.
      TakeawayShopAdShowcaseView adshowcaseHeaderLayout = ViewBindings.findChildViewById(rootView, id);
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
      // The include's root is looked up as a plain View; only its presence is checked here before
      // it is handed to the nested bind.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Created before the head lookup, so any exception thrown by the nested bind ends this
      // method before the remaining ids are checked and without the missing-id message.
      TakeawayShopMenuBottomBinding bottomInclude = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.head;
      // Like bottom, head is an include root; the null check below stops the pass before
      // TakeawayCouponBinding.bind could receive null.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      TakeawayCouponBinding headInclude = TakeawayCouponBinding.bind(head);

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

      id = R.id.takeaway_mode2_loadview;
      LoadDataView takeawayMode2Loadview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayMode2Loadview == null) {
        break missingId;
      }

      // No id lookup here: id keeps the takeaway_mode2_loadview value. The cast either succeeds or
      // throws ClassCastException, so the stale id is never reported.
      RelativeLayout takeawayLayout = (RelativeLayout) rootView;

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
      TakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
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
      TitleBarBinding3 topInclude = TitleBarBinding3.bind(top);

      // rootView is cast again for the rootView parameter; the earlier cast for takeawayLayout
      // already proved it is a RelativeLayout, so this cast cannot fail.
      return new TakeawayMode2MarketBinding((RelativeLayout) rootView, adshowcaseHeaderLayout,
          appbarLayout, appbarLayoutHeaderBgLayout, bottomInclude, headInclude, selectShopeTypeIv,
          selectTypeTv, takeawayBottomTipsLayout, takeawayContentLayoutLl,
          takeawayContentLoadview, takeawayMode2Loadview, takeawayLayout, takeawayReduceTipsBottomTv,
          takeawayRequiredTv, takeawayShopCoordinatorlayout, takeawayShopModeHeaderLayout,
          takeawayShopcartFrameLayout, takeawayShopmenuDestine, takeawayShopmenuNoScore,
          takeawaySupermarketVp, takeawayTabIndicator, takeawayTypeTablayoutBg, topInclude);
    }
    // id is the last value assigned before the break, e.g. if head is absent while bottom was
    // found, the message names the head id and the bottom binding built just before is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
