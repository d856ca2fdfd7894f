/*
 * Collects direct references to the views of layout R.layout.coupon_details_buy_activity, so
 * callers can reach each one without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds twelve children by id in a fixed order, then calls the
 * constructor, which stores them in final fields. If any child is missing, bind stops at the first
 * one absent and throws a NullPointerException naming its resource. getRoot returns the view that
 * bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;


public final class CouponDetailsBinding {
  /**
   * The top-level view; bind casts the view it is given to RelativeLayout, so a root of any other
   * class fails with a ClassCastException rather than reaching this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout balanceAdLayout;

  @NonNull
  public final BalanceScrollView balanceAdScroll;

  @NonNull
  public final CarouselPageIndicatorView balanceIndicatorLayout;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final TextView couponCountTv;

  @NonNull
  public final TextView couponDescriptionTv;

  @NonNull
  public final RecyclerView couponListLv;

  @NonNull
  public final TextView couponPriceTv;

  @NonNull
  public final TextView couponSalesTv;

  @NonNull
  public final TextView couponSurplusTv;

  @NonNull
  public final TextView couponTitleTv;

  public CouponDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout balanceAdLayout, @NonNull BalanceScrollView balanceAdScroll,
      @NonNull CarouselPageIndicatorView balanceIndicatorLayout, @NonNull RelativeLayout bottomRl,
      @NonNull TextView buttonTv, @NonNull TextView couponCountTv,
      @NonNull TextView couponDescriptionTv, @NonNull RecyclerView couponListLv,
      @NonNull TextView couponPriceTv, @NonNull TextView couponSalesTv,
      @NonNull TextView couponSurplusTv, @NonNull TextView couponTitleTv) {
    this.rootView = rootView;
    this.balanceAdLayout = balanceAdLayout;
    this.balanceAdScroll = balanceAdScroll;
    this.balanceIndicatorLayout = balanceIndicatorLayout;
    this.bottomRl = bottomRl;
    this.buttonTv = buttonTv;
    this.couponCountTv = couponCountTv;
    this.couponDescriptionTv = couponDescriptionTv;
    this.couponListLv = couponListLv;
    this.couponPriceTv = couponPriceTv;
    this.couponSalesTv = couponSalesTv;
    this.couponSurplusTv = couponSurplusTv;
    this.couponTitleTv = couponTitleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static CouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root instead of parent,
    // while a given parent still supplies layout params; attachment is then done by hand. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.coupon_details_buy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when a break leaves the labeled block it
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.balance_ad_layout;
      RelativeLayout balanceAdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (balanceAdLayout == null) {
        break missingId;
      }

      id = R.id.balance_ad_scroll;
      BalanceScrollView balanceAdScroll = (BalanceScrollView) ViewBindings.findChildViewById(rootView, id);
      if (balanceAdScroll == null) {
        break missingId;
      }

      id = R.id.balance_indicator_layout;
      CarouselPageIndicatorView balanceIndicatorLayout = (CarouselPageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (balanceIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.button_tv;
      TextView buttonTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.coupon_count_tv;
      TextView couponCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponCountTv == null) {
        break missingId;
      }

      id = R.id.coupon_description_tv;
      TextView couponDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponDescriptionTv == null) {
        break missingId;
      }

      id = R.id.coupon_list_lv;
      RecyclerView couponListLv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (couponListLv == null) {
        break missingId;
      }

      id = R.id.coupon_price_tv;
      TextView couponPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTv == null) {
        break missingId;
      }

      id = R.id.coupon_sales_tv;
      TextView couponSalesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponSalesTv == null) {
        break missingId;
      }

      id = R.id.coupon_surplus_tv;
      TextView couponSurplusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponSurplusTv == null) {
        break missingId;
      }

      id = R.id.coupon_title_tv;
      TextView couponTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast here, after the searches.
      return new CouponDetailsBinding((RelativeLayout) rootView, balanceAdLayout, balanceAdScroll,
          balanceIndicatorLayout, bottomRl, buttonTv, couponCountTv, couponDescriptionTv,
          couponListLv, couponPriceTv, couponSalesTv, couponSurplusTv, couponTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // coupon_list_lv is absent but the seven earlier ids resolve, id still equals
    // R.id.coupon_list_lv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
