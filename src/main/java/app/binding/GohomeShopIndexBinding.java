/*
 * Inflates the activity_gohome_shop_index_layout layout, or wraps a copy that is already inflated,
 * and keeps typed references to its LinearLayout root and its news_base_content_layout frame. Both
 * inflate overloads end in bind, which is the only place a missing view is detected.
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

public final class GohomeShopIndexBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout newsBaseContentLayout;

  /**
   * Stores the views without checking them, so only instances built through bind are sure to hold
   * views that were actually found.
   */
  public GohomeShopIndexBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout newsBaseContentLayout) {
    this.rootView = rootView;
    this.newsBaseContentLayout = newsBaseContentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeShopIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GohomeShopIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while the addView below does the attaching. A true flag with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_gohome_shop_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeShopIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.news_base_content_layout;
      FrameLayout newsBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsBaseContentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GohomeShopIndexBinding((LinearLayout) rootView, newsBaseContentLayout);
    }
    // getResourceName returns the full resource name, so a missing frame gives a message ending in
    // id/news_base_content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
