/*
 * Binds a layout whose root is an AutoRefreshLayout and exposes it twice, as rootView and
 * autoRefreshLayout, both the same instance. bind only checks for null and casts, so no id is
 * resolved and no missing-view message can arise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class ProductCommentInfoBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  public ProductCommentInfoBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and without attaching it, so the caller must place it, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_product_comment_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCommentInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast with ClassCastException, the only failure besides a
    // null argument.
    AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

    return new ProductCommentInfoBinding((AutoRefreshLayout) rootView, autoRefreshLayout);
  }
}
