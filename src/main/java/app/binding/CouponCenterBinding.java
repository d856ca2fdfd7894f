/*
 * Gives typed access to a layout whose root is itself an AutoRefreshLayout: inflate builds the
 * view tree and hands its root to bind, which makes no child lookups and only casts that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class CouponCenterBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Same object as rootView, since bind passes the one cast view to both constructor parameters.
   */
  @NonNull
  public final AutoRefreshLayout container;

  public CouponCenterBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.coupon_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCenterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AutoRefreshLayout.
    AutoRefreshLayout container = (AutoRefreshLayout) rootView;

    return new CouponCenterBinding((AutoRefreshLayout) rootView, container);
  }
}
