/*
 * Binds one layout whose RelativeLayout root holds plain child views and three included
 * sub-layouts. Each inflate overload creates the layout detached, optionally adds it to a parent,
 * and calls bind. bind finds each child by id; for bottom, head and top it wraps the found view in
 * that sub-layout's own binding by calling its bind, so the result nests those three bindings. A
 * missing id stops the process with a NullPointerException naming it; otherwise the constructor
 * only stores the views and bindings it receives.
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

public final class TakeawayMode3Binding2 {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field holds a binding, not a view, built from the view found under R.id.bottom; the views
   * inside that sub-layout are reached through it.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  @NonNull
  public final CouponItemBinding2 head;

  @NonNull
  public final LinearLayout takeawayBottomTipsLayout;

  @NonNull
  public final ViewPager takeawayContentLayout;

  @NonNull
  public final NestedScrollingLinearLayout takeawayContentLayoutLl;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LoadDataView takeawayMode3Loadview;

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

  /**
   * The field is typed as plain View, so any view with this id passes the lookup; only its absence
   * can fail.
   */
  @NonNull
  public final View takeawayTypeTablayoutBg;

  @NonNull
  public final TitleBarSearchBinding top;

  /**
   * Parameter order must match the constructor call in bind. Many parameters share a type, so a
   * swap compiles and silently binds the wrong views.
   */
  public TakeawayMode3Binding2(@NonNull RelativeLayout rootView,
      @NonNull TakeawayShopMenuBottomBinding bottom, @NonNull CouponItemBinding2 head,
      @NonNull LinearLayout takeawayBottomTipsLayout, @NonNull ViewPager takeawayContentLayout,
      @NonNull NestedScrollingLinearLayout takeawayContentLayoutLl,
      @NonNull RelativeLayout container,
      @NonNull LoadDataView takeawayMode3Loadview, @NonNull TextView takeawayReduceTipsBottomTv,
      @NonNull TextView takeawayRequiredTv, @NonNull CoordinatorLayout takeawayShopCoordinatorlayout,
      @NonNull UniTakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout,
      @NonNull FrameLayout takeawayShopcartFrameLayout, @NonNull TextView takeawayShopmenuDestine,
      @NonNull TextView takeawayShopmenuNoScore, @NonNull TakeAwayTabLayout takeawayTypeTablayout,
      @NonNull View takeawayTypeTablayoutBg, @NonNull TitleBarSearchBinding top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.head = head;
    this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
    this.takeawayContentLayout = takeawayContentLayout;
    this.takeawayContentLayoutLl = takeawayContentLayoutLl;
    this.container = container;
    this.takeawayMode3Loadview = takeawayMode3Loadview;
    this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
    this.takeawayRequiredTv = takeawayRequiredTv;
    this.takeawayShopCoordinatorlayout = takeawayShopCoordinatorlayout;
    this.takeawayShopModeHeaderLayout = takeawayShopModeHeaderLayout;
    this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
    this.takeawayShopmenuDestine = takeawayShopmenuDestine;
    this.takeawayShopmenuNoScore = takeawayShopmenuNoScore;
    this.takeawayTypeTablayout = takeawayTypeTablayout;
    this.takeawayTypeTablayoutBg = takeawayTypeTablayoutBg;
    this.top = top;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayMode3Binding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayMode3Binding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters because attach is false; the root is added by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_mode3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayMode3Binding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    // Lookups run in the order shown and stop at the first missing id. Included layouts are bound
    // as soon as they are found, so an exception from one of those bind calls leaves this block
    // before the later ids are checked.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Anything that TakeawayShopMenuBottomBinding.bind throws propagates out of this line, not
      // from the throw at the end of this method, and nothing here catches it.
      TakeawayShopMenuBottomBinding bottomBinding = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      CouponItemBinding2 headBinding = CouponItemBinding2.bind(head);

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout takeawayBottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayBottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout;
      ViewPager takeawayContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout_ll;
      NestedScrollingLinearLayout takeawayContentLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (takeawayContentLayoutLl == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself is taken by a
      // cast. This step cannot report a missing id; it throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.takeaway_mode3_loadview;
      LoadDataView takeawayMode3Loadview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayMode3Loadview == null) {
        break missingId;
      }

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
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // top is looked up and bound last, so its contents are checked only after every other id in
      // this method has been found.
      TitleBarSearchBinding topBinding = TitleBarSearchBinding.bind(top);

      // The bottom, head and top positions receive the three nested bindings, not the views they
      // were built from.
      return new TakeawayMode3Binding2((RelativeLayout) rootView, bottomBinding, headBinding,
          takeawayBottomTipsLayout, takeawayContentLayout, takeawayContentLayoutLl, container,
          takeawayMode3Loadview, takeawayReduceTipsBottomTv, takeawayRequiredTv,
          takeawayShopCoordinatorlayout, takeawayShopModeHeaderLayout, takeawayShopcartFrameLayout,
          takeawayShopmenuDestine, takeawayShopmenuNoScore, takeawayTypeTablayout,
          takeawayTypeTablayoutBg, topBinding);
    }
    // This line is reached only through a break, so id names the lookup that returned null. A
    // failure inside a nested bind never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
