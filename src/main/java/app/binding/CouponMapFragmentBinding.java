/*
 * Holds typed references into a layout whose CoordinatorLayout root contains a map view, a bottom
 * sheet area, a loading card and image views. bind looks up most children by id, uses the root
 * itself as one field and delegates an included section to FilterListBinding.bind before building
 * the holder. Only the three-argument inflate exists here, and it always ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.talsara.wodeshaoyang.R;

public final class CouponMapFragmentBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CoordinatorLayout couponMapCl;

  /**
   * Holds a nested binding for the included section rather than a plain view; its own fields come
   * from FilterListBinding.bind.
   */
  @NonNull
  public final FilterListBinding couponMapBottomContent;

  @NonNull
  public final CardView loadCv;

  @NonNull
  public final ImageView loadImg;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextureMapView mapview;

  @NonNull
  public final RelativeLayout searchShopRl;

  public CouponMapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull CoordinatorLayout couponMapCl,
      @NonNull FilterListBinding couponMapBottomContent, @NonNull CardView loadCv,
      @NonNull ImageView loadImg, @NonNull ImageView location, @NonNull TextureMapView mapview,
      @NonNull RelativeLayout searchShopRl) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.couponMapCl = couponMapCl;
    this.couponMapBottomContent = couponMapBottomContent;
    this.loadCv = loadCv;
    this.loadImg = loadImg;
    this.location = location;
    this.mapview = mapview;
    this.searchShopRl = searchShopRl;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. A true
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static CouponMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponMapFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root doubles as couponMapCl, so no lookup is made for it. This cast runs once
      // bottom_sheet is found but before the later lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException here, even if later views are missing.
      CoordinatorLayout couponMapCl = (CoordinatorLayout) rootView;

      id = R.id.coupon_map_bottom_content;
      View couponMapBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (couponMapBottomContent == null) {
        break missingId;
      }
      // Anything FilterListBinding.bind throws leaves this method directly and skips the
      // missing-view error below. Only a missing coupon_map_bottom_content itself is reported by
      // that error.
      FilterListBinding binding_couponMapBottomContent = FilterListBinding.bind(couponMapBottomContent);

      id = R.id.load_cv;
      CardView loadCv = ViewBindings.findChildViewById(rootView, id);
      if (loadCv == null) {
        break missingId;
      }

      id = R.id.load_img;
      ImageView loadImg = ViewBindings.findChildViewById(rootView, id);
      if (loadImg == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mapview;
      TextureMapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.search_shop_rl;
      RelativeLayout searchShopRl = ViewBindings.findChildViewById(rootView, id);
      if (searchShopRl == null) {
        break missingId;
      }

      return new CouponMapFragmentBinding((CoordinatorLayout) rootView, bottomSheet, couponMapCl,
          binding_couponMapBottomContent, loadCv, loadImg, location, mapview, searchShopRl);
    }
    // Names the first id whose lookup failed, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
