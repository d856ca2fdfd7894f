/*
 * Binds the optimization_activity_shop_stairtype_layout layout, whose root is an AutoRefreshLayout
 * holding a mean_up image. Both inflate overloads end in bind, which finds mean_up and treats the
 * root itself as the refresh layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class OptimizationStairtypeBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final ImageView meanUp;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public OptimizationStairtypeBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull ImageView meanUp, @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.meanUp = meanUp;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static OptimizationStairtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptimizationStairtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optimization_activity_shop_stairtype_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptimizationStairtypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // Taken from the root by cast rather than a lookup, since the search covers only
      // descendants; a root of another type throws ClassCastException, not the missing-view
      // exception.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      return new OptimizationStairtypeBinding((AutoRefreshLayout) rootView, meanUp, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
