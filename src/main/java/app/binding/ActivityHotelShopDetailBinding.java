/*
 * Wraps an inflated layout whose root is a LinearLayout and holds a typed reference to its one
 * required FrameLayout child. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds the child, casts the root and returns the holder, or throws if the child is
 * absent.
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

public final class ActivityHotelShopDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout newsBaseContentLayout;

  public ActivityHotelShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout newsBaseContentLayout) {
    this.rootView = rootView;
    this.newsBaseContentLayout = newsBaseContentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. parent still supplies layout params. A true attachToParent therefore needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_hotel_shop_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelShopDetailBinding bind(@NonNull View rootView) {
    // A missing required child view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.news_base_content_layout;
      FrameLayout newsBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsBaseContentLayout == null) {
        break missingId;
      }

      // Reached only when the child was found; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityHotelShopDetailBinding((LinearLayout) rootView, newsBaseContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
