/*
 * Binds the views of a coupon popup for order submission to final fields: close icon, empty-state
 * layout, RecyclerView, NestedScrollView, the do-not-use-coupon text and a top view. inflate
 * builds the tree unattached, adds it to a parent if asked, and passes the root to bind. bind
 * checks the six children in declaration order and throws a NullPointerException naming the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class CouponSubmitOrderBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final LinearLayout llNoData;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final TextView tvDoNotUseCoupon;

  public final View topView;

  public CouponSubmitOrderBinding(LinearLayout rootView, ImageView ivClose, LinearLayout llNoData,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView tvDoNotUseCoupon,
      View topView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvDoNotUseCoupon = tvDoNotUseCoupon;
    this.topView = topView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflating with false returns the layout root, which bind requires.
   */
  public static CouponSubmitOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_popwindow_shop_coupon_for_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success every field is non-null. A root that is not a LinearLayout causes a
   * ClassCastException at the final cast.
   */
  public static CouponSubmitOrderBinding bind(View rootView) {

    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Field and id names differ here: scrollView comes from scrollview_window_height, topView
      // from v_top and recyclerView from recyclerview.
      id = R.id.scrollview_window_height;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_do_not_use_coupon;
      TextView tvDoNotUseCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotUseCoupon == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new CouponSubmitOrderBinding((LinearLayout) rootView, ivClose, llNoData, recyclerView,
          scrollView, tvDoNotUseCoupon, topView);
    }
    // For example, if only tv_do_not_use_coupon is absent, the three lookups before it pass and
    // this message names tv_do_not_use_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
