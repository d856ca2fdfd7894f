/*
 * Binds the direct receive coupon screen. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up five required child views in a fixed order, turns the title bar view
 * into a TitleBarBinding7 through that class's bind, and returns one holder with final fields. The
 * first id found absent in that order stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class DirectReceiveCouponBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout balanceAdLayout;

  /**
   * Holds the result of TitleBarBinding7.bind over the base_titlebar_layout view rather than that
   * view itself.
   */
  @NonNull
  public final TitleBarBinding7 baseTitlebarLayout;

  @NonNull
  public final RecyclerView couponInfoRv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView typeTv;

  public DirectReceiveCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout balanceAdLayout,
      @NonNull TitleBarBinding7 baseTitlebarLayout, @NonNull RecyclerView couponInfoRv,
      @NonNull TextView descTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.balanceAdLayout = balanceAdLayout;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.couponInfoRv = couponInfoRv;
    this.descTv = descTv;
    this.typeTv = typeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectReceiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params, so the root's own layout_
    // attributes are not applied and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectReceiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_direct_receive_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectReceiveCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      id = R.id.balance_ad_layout;
      LinearLayout balanceAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // Runs only after the title bar view is confirmed present, so TitleBarBinding7.bind never
      // receives null from this path.
      TitleBarBinding7 binding_baseTitlebarLayout = TitleBarBinding7.bind(baseTitlebarLayout);

      id = R.id.coupon_info_rv;
      RecyclerView couponInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoRv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      return new DirectReceiveCouponBinding((LinearLayout) rootView, balanceAdLayout,
          binding_baseTitlebarLayout, couponInfoRv, descTv, typeTv);
    }
    // Example: if desc_tv and type_tv are both absent, id still holds desc_tv's value when the
    // block exits, because desc_tv is checked first, so the message ends with
    // <package>:id/desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
