/*
 * Binds the runerrands_activity_new_release_order layout, whose root must be an AutoRefreshLayout,
 * to that root and the mean_up image. inflate always ends in bind. bind finds mean_up, casts the
 * root and builds the instance, and throws a NullPointerException naming mean_up if the image is
 * absent.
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

public final class RunerrandsNewReleaseOrderBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final ImageView meanUp;

  /**
   * Same object as rootView, reached by casting the root rather than by a lookup.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public RunerrandsNewReleaseOrderBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull ImageView meanUp, @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.meanUp = meanUp;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunerrandsNewReleaseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunerrandsNewReleaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.runerrands_activity_new_release_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunerrandsNewReleaseOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // The cast follows the mean_up lookup, so an absent image is reported before a root of the
      // wrong type throws ClassCastException.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      return new RunerrandsNewReleaseOrderBinding((AutoRefreshLayout) rootView, meanUp,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
