/*
 * Gives typed access to a layout whose root is a LinearLayout and whose one required child is a
 * FrameLayout. Both inflate overloads build the view tree and pass it to bind. bind looks the
 * child up and either builds the holder or throws. bind can also be called directly on a tree that
 * was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GohomeCouponListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout newsBaseContentLayout;

  public GohomeCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout newsBaseContentLayout) {
    this.rootView = rootView;
    this.newsBaseContentLayout = newsBaseContentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GohomeCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // the parent without adding the root. Because of that, a true attach flag needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_gohome_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeCouponListBinding bind(@NonNull View rootView) {
    // Resolves the required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.news_base_content_layout;
      FrameLayout newsBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsBaseContentLayout == null) {
        break missingId;
      }

      return new GohomeCouponListBinding((LinearLayout) rootView, newsBaseContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
