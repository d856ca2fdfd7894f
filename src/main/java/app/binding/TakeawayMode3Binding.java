/*
 * Binds a RelativeLayout-rooted layout that combines three included sub-layouts, each wrapped in
 * its own binding, with a tab layout, pager, header, loading view, cart frame and several text
 * views. inflate builds the tree and calls bind. bind looks up each view by ID in a fixed order,
 * turns the three included views into nested bindings as it meets them, and reuses the root itself
 * as modeLayout instead of searching for it. A missing view stops bind with a NullPointerException
 * that names its resource; otherwise all seventeen references reach the constructor.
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
import com.talsara.wodeshaoyang.widget.TakeawayShopModeHeaderLayout;

public final class TakeawayMode3Binding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Built by TakeawayShopMenuBottomBinding.bind from the view under the bottom ID, so it is a
   * binding object rather than a View.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottomBinding;

  /**
   * Built the same way from the view under the head ID, using TakeawayCouponBinding.
   */
  @NonNull
  public final TakeawayCouponBinding headBinding;

  @NonNull
  public final LinearLayout takeawayBottomTipsLayout;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final NestedScrollingLinearLayout contentScrollLayout;

  /**
   * Not found by ID: bind assigns the root itself, so this is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout modeLayout;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final TextView bottomTipsTv;

  @NonNull
  public final TextView requiredTv;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TakeawayShopModeHeaderLayout headerLayout;

  @NonNull
  public final FrameLayout shopcartFrameLayout;

  @NonNull
  public final TextView destineTv;

  @NonNull
  public final TextView noScoreTv;

  @NonNull
  public final TakeAwayTabLayout tabLayout;

  @NonNull
  public final View tabLayoutBg;

  /**
   * Nested binding over the view under the top ID; it is created last, after every other lookup
   * has passed.
   */
  @NonNull
  public final TitleBarBinding3 topBinding;

  public TakeawayMode3Binding(@NonNull RelativeLayout rootView,
      @NonNull TakeawayShopMenuBottomBinding bottomBinding,
      @NonNull TakeawayCouponBinding headBinding,
      @NonNull LinearLayout takeawayBottomTipsLayout, @NonNull ViewPager contentPager,
      @NonNull NestedScrollingLinearLayout contentScrollLayout,
      @NonNull RelativeLayout modeLayout, @NonNull LoadDataView loadView,
      @NonNull TextView bottomTipsTv, @NonNull TextView requiredTv,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TakeawayShopModeHeaderLayout headerLayout,
      @NonNull FrameLayout shopcartFrameLayout, @NonNull TextView destineTv,
      @NonNull TextView noScoreTv, @NonNull TakeAwayTabLayout tabLayout, @NonNull View tabLayoutBg,
      @NonNull TitleBarBinding3 topBinding) {
    this.rootView = rootView;
    this.bottomBinding = bottomBinding;
    this.headBinding = headBinding;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.contentPager = contentPager;
    this.contentScrollLayout = contentScrollLayout;
    this.modeLayout = modeLayout;
    this.loadView = loadView;
    this.bottomTipsTv = bottomTipsTv;
    this.requiredTv = requiredTv;
    this.coordinatorLayout = coordinatorLayout;
    this.headerLayout = headerLayout;
    this.shopcartFrameLayout = shopcartFrameLayout;
    this.destineTv = destineTv;
    this.noScoreTv = noScoreTv;
    this.tabLayout = tabLayout;
    this.tabLayoutBg = tabLayoutBg;
    this.topBinding = topBinding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayMode3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayMode3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root because attachToRoot is false; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.takeaway_activity_mode3_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayMode3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the ID of the current step. Steps that don't search, such as the modeLayout
    // assignment, leave it alone, so after a break it still names the view that was absent.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The bottom view is checked for null before its nested bind, so
      // TakeawayShopMenuBottomBinding.bind is only called with a found view.
      TakeawayShopMenuBottomBinding bottomBinding = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      TakeawayCouponBinding headBinding = TakeawayCouponBinding.bind(head);

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout takeawayBottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout_ll;
      // The type is inferred from the assignment, so a view of another class under this ID throws
      // ClassCastException here rather than breaking out.
      NestedScrollingLinearLayout contentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollLayout == null) {
        break missingId;
      }

      // The root doubles as modeLayout, so no lookup or null check is done and id is not changed.
      // A root that is not a RelativeLayout fails this cast first, before the remaining lookups
      // run.
      RelativeLayout modeLayout = (RelativeLayout) rootView;

      id = R.id.takeaway_mode3_loadview;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView bottomTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsTv == null) {
        break missingId;
      }

      id = R.id.takeaway_required_tv;
      TextView requiredTv = ViewBindings.findChildViewById(rootView, id);
      if (requiredTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shop_coordinatorlayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shop_mode_header_layout;
      TakeawayShopModeHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout shopcartFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_destine;
      TextView destineTv = ViewBindings.findChildViewById(rootView, id);
      if (destineTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_no_score;
      TextView noScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noScoreTv == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout;
      TakeAwayTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout_bg;
      View tabLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBg == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Created only once the top view is found, as the last lookup; a failure in any earlier step
      // means this nested bind never runs.
      TitleBarBinding3 topBinding = TitleBarBinding3.bind(top);

      // This second cast of rootView cannot fail, as the same cast already passed when modeLayout
      // was assigned.
      return new TakeawayMode3Binding((RelativeLayout) rootView, bottomBinding, headBinding,
          takeawayBottomTipsLayout, contentPager, contentScrollLayout, modeLayout, loadView,
          bottomTipsTv, requiredTv, coordinatorLayout, headerLayout, shopcartFrameLayout, destineTv,
          noScoreTv, tabLayout, tabLayoutBg, topBinding);
    }
    // getResourceName gives the package:type/entry form of the ID for the message, or throws
    // Resources.NotFoundException for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
