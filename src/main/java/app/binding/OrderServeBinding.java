/*
 * Wraps the fragment_order_serve_layout view tree, exposing its refresh container and load-state
 * view alongside the LinearLayout root. The single inflate overload needs a parent and an attach
 * flag, inflates detached, attaches by hand and then defers to bind. bind throws a
 * NullPointerException naming the first of its two IDs that it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * viewbinding for R.layout.fragment_order_serve_layout
 */
public final class OrderServeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  public OrderServeBinding(@NonNull LinearLayout root,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LoadDataView loadDataView) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_order_serve_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderServeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout to match the field type; a different top-level element
      // throws a ClassCastException.
      return new OrderServeBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
