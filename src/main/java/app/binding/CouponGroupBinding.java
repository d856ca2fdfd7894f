/*
 * Binds the views of the csl_mine_coupon_group layout to typed final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads lead into bind. bind looks up each
 * required child by ID under the given root and calls the constructor only once every lookup has
 * succeeded. The first absent child ends the lookup and raises a NullPointerException naming its
 * resource. The instance holds nothing but these references, so each field refers to the same view
 * for the binding's lifetime.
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

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CustomViewPager;

public final class CouponGroupBinding {
  /**
   * Root of the inflated layout. bind casts the given root to FrameLayout after all lookups
   * succeed, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout couponTablayout;

  @NonNull
  public final TabLayout couponTablayoutDd;

  @NonNull
  public final TabLayout couponTablayoutEb;

  @NonNull
  public final CustomViewPager couponViewpager;

  @NonNull
  public final CustomViewPager couponViewpagerDd;

  @NonNull
  public final CustomViewPager couponViewpagerEb;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final View lineDd;

  @NonNull
  public final View lineEb;

  @NonNull
  public final LinearLayout llPeldalin;

  @NonNull
  public final LinearLayout llEbussiness;

  @NonNull
  public final LinearLayout llTakeaway;

  @NonNull
  public final RelativeLayout rlCouponDescription;

  @NonNull
  public final RelativeLayout rlCouponDescriptionDd;

  @NonNull
  public final View topBarDivider;

  @NonNull
  public final RelativeLayout topBarRl;

  @NonNull
  public final View topnavLine1;

  @NonNull
  public final View topnavLine2;

  @NonNull
  public final TextView tvCouponDd;

  @NonNull
  public final TextView tvCouponEb;

  @NonNull
  public final TextView tvCouponTakeaway;

  public CouponGroupBinding(@NonNull FrameLayout rootView, @NonNull TabLayout couponTablayout,
      @NonNull TabLayout couponTablayoutDd, @NonNull TabLayout couponTablayoutEb,
      @NonNull CustomViewPager couponViewpager, @NonNull CustomViewPager couponViewpagerDd,
      @NonNull CustomViewPager couponViewpagerEb, @NonNull ImageView ivBack, @NonNull View line,
      @NonNull View lineDd, @NonNull View lineEb, @NonNull LinearLayout llPeldalin,
      @NonNull LinearLayout llEbussiness, @NonNull LinearLayout llTakeaway,
      @NonNull RelativeLayout rlCouponDescription,
      @NonNull RelativeLayout rlCouponDescriptionDd, @NonNull View topBarDivider,
      @NonNull RelativeLayout topBarRl, @NonNull View topnavLine1, @NonNull View topnavLine2,
      @NonNull TextView tvCouponDd, @NonNull TextView tvCouponEb,
      @NonNull TextView tvCouponTakeaway) {
    this.rootView = rootView;
    this.couponTablayout = couponTablayout;
    this.couponTablayoutDd = couponTablayoutDd;
    this.couponTablayoutEb = couponTablayoutEb;
    this.couponViewpager = couponViewpager;
    this.couponViewpagerDd = couponViewpagerDd;
    this.couponViewpagerEb = couponViewpagerEb;
    this.ivBack = ivBack;
    this.line = line;
    this.lineDd = lineDd;
    this.lineEb = lineEb;
    this.llPeldalin = llPeldalin;
    this.llEbussiness = llEbussiness;
    this.llTakeaway = llTakeaway;
    this.rlCouponDescription = rlCouponDescription;
    this.rlCouponDescriptionDd = rlCouponDescriptionDd;
    this.topBarDivider = topBarDivider;
    this.topBarRl = topBarRl;
    this.topnavLine1 = topnavLine1;
    this.topnavLine2 = topnavLine2;
    this.tvCouponDd = tvCouponDd;
    this.tvCouponEb = tvCouponEb;
    this.tvCouponTakeaway = tvCouponTakeaway;
  }

  /**
   * Returns the same root view that bind received, not the parent given to inflate.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * apply the layout_ attributes declared on the root element.
   */
  @NonNull
  public static CouponGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false for attachToRoot and attaches by hand. When LayoutInflater attaches, it returns
   * the parent rather than the new view, and bind needs the layout's own root. The parent is still
   * passed so the root gets layout params generated from it.
   */
  @NonNull
  public static CouponGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_mine_coupon_group, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding that lookup's
    // resource ID. The success path returns from inside the block, so the code after it runs only
    // on failure. The label and the later String local share a name legally, because labels have
    // their own namespace.
    missingId: {
      // Lookups run in a fixed order, so when several children are absent only the first is
      // reported. For example, if both coupon_tablayout_dd and tv_coupon_eb are missing, the
      // message names coupon_tablayout_dd.
      id = R.id.coupon_tablayout;
      // findChildViewById returns null when no matching child is found. Assigning its generic
      // result to a typed variable casts it, so a child with the right ID but an incompatible
      // class raises a ClassCastException instead of reaching the missing-view path.
      TabLayout couponTablayout = ViewBindings.findChildViewById(rootView, id);
      if (couponTablayout == null) {
        break missingId;
      }

      id = R.id.coupon_tablayout_dd;
      TabLayout couponTablayoutDd = ViewBindings.findChildViewById(rootView, id);
      if (couponTablayoutDd == null) {
        break missingId;
      }

      id = R.id.coupon_tablayout_eb;
      TabLayout couponTablayoutEb = ViewBindings.findChildViewById(rootView, id);
      if (couponTablayoutEb == null) {
        break missingId;
      }

      id = R.id.coupon_viewpager;
      CustomViewPager couponViewpager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewpager == null) {
        break missingId;
      }

      id = R.id.coupon_viewpager_dd;
      CustomViewPager couponViewpagerDd = ViewBindings.findChildViewById(rootView, id);
      if (couponViewpagerDd == null) {
        break missingId;
      }

      id = R.id.coupon_viewpager_eb;
      CustomViewPager couponViewpagerEb = ViewBindings.findChildViewById(rootView, id);
      if (couponViewpagerEb == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_dd;
      View lineDd = ViewBindings.findChildViewById(rootView, id);
      if (lineDd == null) {
        break missingId;
      }

      id = R.id.line_eb;
      View lineEb = ViewBindings.findChildViewById(rootView, id);
      if (lineEb == null) {
        break missingId;
      }

      id = R.id.ll_peldalin;
      LinearLayout llPeldalin = ViewBindings.findChildViewById(rootView, id);
      if (llPeldalin == null) {
        break missingId;
      }

      id = R.id.ll_ebussiness;
      LinearLayout llEbussiness = ViewBindings.findChildViewById(rootView, id);
      if (llEbussiness == null) {
        break missingId;
      }

      id = R.id.ll_takeaway;
      LinearLayout llTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (llTakeaway == null) {
        break missingId;
      }

      id = R.id.rl_coupon_description;
      RelativeLayout rlCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponDescription == null) {
        break missingId;
      }

      id = R.id.rl_coupon_description_dd;
      RelativeLayout rlCouponDescriptionDd = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponDescriptionDd == null) {
        break missingId;
      }

      id = R.id.top_bar_divider;
      View topBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBarDivider == null) {
        break missingId;
      }

      id = R.id.top_bar_rl;
      RelativeLayout topBarRl = ViewBindings.findChildViewById(rootView, id);
      if (topBarRl == null) {
        break missingId;
      }

      id = R.id.topnav_line1;
      View topnavLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine1 == null) {
        break missingId;
      }

      id = R.id.topnav_line2;
      View topnavLine2 = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine2 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_dd;
      TextView tvCouponDd = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDd == null) {
        break missingId;
      }

      id = R.id.tv_coupon_eb;
      TextView tvCouponEb = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponEb == null) {
        break missingId;
      }

      id = R.id.tv_coupon_takeaway;
      TextView tvCouponTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTakeaway == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. Several parameters share a type, so
      // argument order must match the constructor exactly; a swap would compile but wire the wrong
      // views.
      return new CouponGroupBinding((FrameLayout) rootView, couponTablayout, couponTablayoutDd,
          couponTablayoutEb, couponViewpager, couponViewpagerDd, couponViewpagerEb, ivBack, line,
          lineDd, lineEb, llPeldalin, llEbussiness, llTakeaway, rlCouponDescription,
          rlCouponDescriptionDd, topBarDivider, topBarRl, topnavLine1, topnavLine2, tvCouponDd,
          tvCouponEb, tvCouponTakeaway);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so a missing
    // tv_coupon_takeaway yields a message ending in id/tv_coupon_takeaway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
