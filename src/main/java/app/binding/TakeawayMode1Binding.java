/*
 * Binds a takeaway shop layout whose root is a RelativeLayout, combining direct child views with
 * three nested bindings for the included views with IDs bottom, head and top. inflate builds the
 * view tree and hands its root to bind. bind resolves each ID in turn and wraps each included root
 * in its own binding class right after finding it. It calls the constructor only once every lookup
 * has succeeded; the first missing ID ends the call with an exception naming it.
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

/**
 * View binding for the takeaway_activity_mode1_layout layout.
 */
public final class TakeawayMode1Binding {
  /**
   * The root view of the attached layout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * A nested binding, not a view: built by TakeawayShopMenuBottomBinding.bind from the view with
   * ID R.id.bottom.
   */
  @NonNull
  public final TakeawayShopMenuBottomBinding bottom;

  /**
   * Binding built by TakeawayCouponBinding.bind from the view with ID R.id.head.
   */
  @NonNull
  public final TakeawayCouponBinding headBinding;

  @NonNull
  public final LinearLayout bottomTipsLayout;

  /**
   * Resolved from R.id.takeaway_content_layout, which must be a ViewPager despite the ID's name.
   */
  @NonNull
  public final ViewPager contentPager;

  /**
   * Resolved from R.id.takeaway_content_layout_ll.
   */
  @NonNull
  public final NestedScrollingLinearLayout contentLayout;

  @NonNull
  public final LoadDataView modeLoadView;

  /**
   * The same object as root: bind assigns rootView to both instead of looking up a separate ID, so
   * changes through either field are seen through the other.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView reduceTipsBottomText;

  @NonNull
  public final TextView requiredText;

  @NonNull
  public final CoordinatorLayout shopCoordinatorLayout;

  @NonNull
  public final TakeawayShopModeHeaderLayout shopModeHeaderLayout;

  @NonNull
  public final FrameLayout shopcartFrameLayout;

  @NonNull
  public final TextView shopmenuDestineText;

  @NonNull
  public final TextView shopmenuNoScoreText;

  @NonNull
  public final TakeAwayTabLayout typeTabLayout;

  /**
   * Plain View resolved from R.id.takeaway_type_tablayout_bg.
   */
  @NonNull
  public final View typeTabLayoutBg;

  /**
   * Nested binding built by TitleBarBinding3.bind from the view with ID R.id.top.
   */
  @NonNull
  public final TitleBarBinding3 topBinding;

  /**
   * Only assigns references and checks none of them. Parameters are positional and four share the
   * TextView type, so reordering arguments compiles but mixes up those views.
   */
  public TakeawayMode1Binding(@NonNull RelativeLayout root,
      @NonNull TakeawayShopMenuBottomBinding bottom, @NonNull TakeawayCouponBinding headBinding,
      @NonNull LinearLayout bottomTipsLayout, @NonNull ViewPager contentPager,
      @NonNull NestedScrollingLinearLayout contentLayout, @NonNull LoadDataView modeLoadView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView reduceTipsBottomText,
      @NonNull TextView requiredText, @NonNull CoordinatorLayout shopCoordinatorLayout,
      @NonNull TakeawayShopModeHeaderLayout shopModeHeaderLayout,
      @NonNull FrameLayout shopcartFrameLayout, @NonNull TextView shopmenuDestineText,
      @NonNull TextView shopmenuNoScoreText, @NonNull TakeAwayTabLayout typeTabLayout,
      @NonNull View typeTabLayoutBg, @NonNull TitleBarBinding3 topBinding) {
    this.root = root;
    this.bottom = bottom;
    this.headBinding = headBinding;
    this.bottomTipsLayout = bottomTipsLayout;
    this.contentPager = contentPager;
    this.contentLayout = contentLayout;
    this.modeLoadView = modeLoadView;
    this.containerLayout = containerLayout;
    this.reduceTipsBottomText = reduceTipsBottomText;
    this.requiredText = requiredText;
    this.shopCoordinatorLayout = shopCoordinatorLayout;
    this.shopModeHeaderLayout = shopModeHeaderLayout;
    this.shopcartFrameLayout = shopcartFrameLayout;
    this.shopmenuDestineText = shopmenuDestineText;
    this.shopmenuNoScoreText = shopmenuNoScoreText;
    this.typeTabLayout = typeTabLayout;
    this.typeTabLayoutBg = typeTabLayoutBg;
    this.topBinding = topBinding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TakeawayMode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayMode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root that bind requires rather
    // than parent. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.takeaway_activity_mode1_layout, parent, false);
    // parent is nullable, so this branch needs a non-null parent because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static TakeawayMode1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      // The included bottom layout is located as a plain View here; its children are resolved by
      // its own binding class on the next step.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Bound immediately after the lookup, before any later ID is checked.
      TakeawayShopMenuBottomBinding bottomBinding = TakeawayShopMenuBottomBinding.bind(bottom);

      id = R.id.head;
      // Despite its name, this local is the raw View for R.id.head; the binding that wraps it is
      // headCouponBinding.
      View headBinding = ViewBindings.findChildViewById(rootView, id);
      if (headBinding == null) {
        break missingId;
      }
      TakeawayCouponBinding headCouponBinding = TakeawayCouponBinding.bind(headBinding);

      id = R.id.takeaway_bottom_tips_layout;
      LinearLayout bottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.takeaway_content_layout_ll;
      NestedScrollingLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_mode1_loadview;
      LoadDataView modeLoadView = ViewBindings.findChildViewById(rootView, id);
      if (modeLoadView == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated and no break can occur. A root that is not a
      // RelativeLayout fails at this cast, before the later lookups run.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.takeaway_reduce_tips_bottom_tv;
      TextView reduceTipsBottomText = ViewBindings.findChildViewById(rootView, id);
      if (reduceTipsBottomText == null) {
        break missingId;
      }

      id = R.id.takeaway_required_tv;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = R.id.takeaway_shop_coordinatorlayout;
      CoordinatorLayout shopCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shop_mode_header_layout;
      TakeawayShopModeHeaderLayout shopModeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopModeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopcart_frame_layout;
      FrameLayout shopcartFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopcartFrameLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_destine;
      TextView shopmenuDestineText = ViewBindings.findChildViewById(rootView, id);
      if (shopmenuDestineText == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_no_score;
      TextView shopmenuNoScoreText = ViewBindings.findChildViewById(rootView, id);
      if (shopmenuNoScoreText == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout;
      TakeAwayTabLayout typeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_type_tablayout_bg;
      View typeTabLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayoutBg == null) {
        break missingId;
      }

      id = R.id.top;
      // Root of the included title bar, checked for presence before TitleBarBinding3 wraps it.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleBarBinding3 topBinding = TitleBarBinding3.bind(top);

      // The arguments must follow the constructor's order: the nested bindings take the bottom,
      // head and top positions, and rootView fills both root and containerLayout.
      return new TakeawayMode1Binding((RelativeLayout) rootView, bottomBinding, headCouponBinding,
          bottomTipsLayout, contentPager, contentLayout, modeLoadView, containerLayout,
          reduceTipsBottomText, requiredText, shopCoordinatorLayout, shopModeHeaderLayout,
          shopcartFrameLayout, shopmenuDestineText, shopmenuNoScoreText, typeTabLayout,
          typeTabLayoutBg, topBinding);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
