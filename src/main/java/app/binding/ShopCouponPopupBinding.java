/*
 * Binds the four id-bearing views of the gohome_popwindow_shop_coupon layout. inflate reads the
 * layout and calls bind, which looks up each view and fails with a NullPointerException naming the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ShopCouponPopupBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llWindowHeight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vTop;

  public ShopCouponPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llWindowHeight, @NonNull RecyclerView recyclerView,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llWindowHeight = llWindowHeight;
    this.recyclerView = recyclerView;
    this.vTop = vTop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form here, so a caller must pass a parent or null explicitly.
   * Inflation stays unattached so that bind gets the layout root, and attachToParent true requires
   * a non-null parent.
   */
  @NonNull
  public static ShopCouponPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gohome_popwindow_shop_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCouponPopupBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_window_height;
      LinearLayout llWindowHeight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWindowHeight == null) {
        break missingId;
      }

      // The resource id is recyclerview, and its view is cast to RecyclerView, so the layout must
      // place one at this id.
      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only if all four views were found; rootView must be a LinearLayout or the cast
      // throws.
      return new ShopCouponPopupBinding((LinearLayout) rootView, ivClose, llWindowHeight,
          recyclerView, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
