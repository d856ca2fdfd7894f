/*
 * Holds an already-inflated RelativeLayout and four of its required children in final fields, so
 * callers reach them without repeating id lookups. Instances come from bind, which takes a view
 * the caller has already inflated. bind searches each id in a fixed order and stops at the first
 * one that is absent, throwing an exception that names that id. The root is stored twice, as
 * rootView and as rootCopy, and both refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

public final class BannerBinding {
  /**
   * Same object as rootCopy; getRoot returns this one.
   */
  public final RelativeLayout rootView;

  public final LimitScrollerView autotranstbBanner;

  public final RelativeLayout rootCopy;

  public final BalanceScrollView balanceAdScroll;

  public final CarouselPageIndicatorView balanceIndicatorLayout;

  public final LinearLayout luckerListLayout;

  public BannerBinding(RelativeLayout rootView, LimitScrollerView autotranstbBanner,
                        RelativeLayout rootCopy, BalanceScrollView balanceAdScroll,
                        CarouselPageIndicatorView balanceIndicatorLayout, LinearLayout luckerListLayout) {
    this.rootView = rootView;
    this.autotranstbBanner = autotranstbBanner;
    this.rootCopy = rootCopy;
    this.balanceAdScroll = balanceAdScroll;
    this.balanceIndicatorLayout = balanceIndicatorLayout;
    this.luckerListLayout = luckerListLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Never inflates anything. The argument must be a RelativeLayout, otherwise the cast below
   * throws ClassCastException, but only once autotranstb_banner has been found.
   */
  public static BannerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.autotranstb_banner;
      LimitScrollerView autotranstbBanner = ViewBindings.findChildViewById(rootView, id);
      if (autotranstbBanner == null) {
        break missingId;
      }

      // The root itself becomes rootCopy, so no lookup or id is needed for it.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      id = R.id.balance_ad_scroll;
      BalanceScrollView balanceAdScroll = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdScroll == null) {
        break missingId;
      }

      id = R.id.balance_indicator_layout;
      CarouselPageIndicatorView balanceIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.lucker_list_layout;
      LinearLayout luckerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckerListLayout == null) {
        break missingId;
      }

      return new BannerBinding((RelativeLayout) rootView, autotranstbBanner, rootCopy,
              balanceAdScroll, balanceIndicatorLayout, luckerListLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing balance_ad_scroll gives a message ending in a resource name such as
    // ...:id/balance_ad_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
