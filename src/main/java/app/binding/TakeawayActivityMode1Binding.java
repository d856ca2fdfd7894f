/*
 * Gives typed, final access to the views of the uni_takeaway_activity_mode1_layout layout, whose
 * root is a RelativeLayout. inflate builds the hierarchy without attaching during inflation,
 * optionally adds the root to a parent, and hands it to bind. bind finds each required child by id
 * in a fixed order and throws a NullPointerException with the resource name of the first absent
 * one. The children with ids bottom, head and top are wrapped in their own bindings, and the
 * container field is the root itself rather than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.widget.TakeAwayTabLayout;
import com.talsara.wodeshaoyang.widget.UniTakeawayShopModeHeaderLayout;

public final class TakeawayActivityMode1Binding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding built from the child with id bottom, not the view itself; its members are reached
   * through this object, as with headView and topView.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottomView;

  @NonNull
  public final CouponItemBinding2 headView;

  @NonNull
  public final LinearLayout takeawayBottomTipsLayout;

  @NonNull
  public final ViewPager takeawayContentLayout;

  @NonNull
  public final NestedScrollingLinearLayout takeawayContentLayoutLl;

  @NonNull
  public final LoadDataView takeawayMode1Loadview;

  /**
   * The same object as rootView whenever bind builds the binding, because bind assigns the cast
   * root here without any lookup.
   */
  @NonNull
  public final RelativeLayout container;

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
  public final TakeAwayTabLayout takeawayTypeTablayout;

  @NonNull
  public final View takeawayTypeTablayoutBg;

  @NonNull
  public final TitleBarSearchBinding topView;

  /**
   * Stores the arguments unchanged and validates none. bind passes the root for both rootView and
   * container, but a direct caller may pass two different views.
   */
  public TakeawayActivityMode1Binding(@NonNull RelativeLayout rootView,
      @NonNull TakeawayShopMenuBottomBinding bottomView, @NonNull CouponItemBinding2 headView,
      @NonNull LinearLayout takeawayBottomTipsLayout, @NonNull ViewPager takeawayContentLayout,
      @NonNull NestedScrollingLinearLayout takeawayContentLayoutLl,
      @NonNull LoadDataView takeawayMode1Loadview, @NonNull RelativeLayout container,
      @NonNull TextView takeawayReduceTipsBottomTv, @NonNull TextView takeawayRequiredTv,
      @NonNull CoordinatorLayout takeawayShopCoordinatorlayout,
      @NonNull UniTakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout,
      @NonNull FrameLayout takeawayShopcartFrameLayout, @NonNull TextView takeawayShopmenuDestine,
      @NonNull TextView takeawayShopmenuNoScore, @NonNull TakeAwayTabLayout takeawayTypeTablayout,
      @NonNull View takeawayTypeTablayoutBg, @NonNull TitleBarSearchBinding topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.headView = headView;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.takeawayContentLayout = takeawayContentLayout;
    this.takeawayContentLayoutLl = takeawayContentLayoutLl;
    this.takeawayMode1Loadview = takeawayMode1Loadview;
    this.container = container;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayRequiredTv = takeawayRequiredTv;
    this.takeawayShopCoordinatorlayout = takeawayShopCoordinatorlayout;
    this.takeawayShopModeHeaderLayout = takeawayShopModeHeaderLayout;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuDestine = takeawayShopmenuDestine;
    this.takeawayShopmenuNoScore = takeawayShopmenuNoScore;
    this.takeawayTypeTablayout = takeawayTypeTablayout;
    this.takeawayTypeTablayoutBg = takeawayTypeTablayoutBg;
    this.topView = topView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater builds no layout params for the root, so the layout_ attributes
   * on the XML root are not applied; the three-argument form keeps them.
   */
  @NonNull
  public static TakeawayActivityMode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Inflation itself never attaches, because
   * attaching would make LayoutInflater return parent instead of the layout root that bind needs.
   */
  @NonNull
  public static TakeawayActivityMode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_takeaway_activity_mode1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayActivityMode1Binding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Built only after the null check above; the raw bottom view is used just to create this
      // binding and is not stored.
      TakeawayShopMenuBottomBinding binding_bottomView = TakeawayShopMenuBottomBinding.bind(bottomView);

      id = R.id.head;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CouponItemBinding2 binding_headView = CouponItemBinding2.bind(headView);

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout takeawayBottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout;
      // Typed as ViewPager by the assignment; a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      ViewPager takeawayContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout_ll;
      NestedScrollingLinearLayout takeawayContentLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentLayoutLl == null) {
        break missingId;
      }

      id = R.id.takeaway_mode1_loadview;
      LoadDataView takeawayMode1Loadview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayMode1Loadview == null) {
        break missingId;
      }

      // No lookup: findChildViewById only searches below the root, so this field takes the root
      // itself. Because this cast runs before the remaining lookups, a root that is not a
      // RelativeLayout throws ClassCastException even when a later child is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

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

      id = R.id.takeaway_type_tablayout;
      TakeAwayTabLayout takeawayTypeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTypeTablayout == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout_bg;
      View takeawayTypeTablayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (takeawayTypeTablayoutBg == null) {
        break missingId;
      }

      id = R.id.top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      TitleBarSearchBinding binding_topView = TitleBarSearchBinding.bind(topView);

      // Casts the root again for rootView, giving the same object already held in container.
      return new TakeawayActivityMode1Binding((RelativeLayout) rootView, binding_bottomView,
          binding_headView, takeawayBottomTipsLayout, takeawayContentLayout,
          takeawayContentLayoutLl, takeawayMode1Loadview, container, takeawayReduceTipsBottomTv,
          takeawayRequiredTv, takeawayShopCoordinatorlayout, takeawayShopModeHeaderLayout,
          takeawayShopcartFrameLayout, takeawayShopmenuDestine, takeawayShopmenuNoScore,
          takeawayTypeTablayout, takeawayTypeTablayoutBg, binding_topView);
    }
    // Example: if bottom and head are found but takeaway_bottom_tips_layout is absent, id still
    // holds that id when the block is left. The message carries its resource name, and no later
    // lookup runs, including top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
