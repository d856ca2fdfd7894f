/*
 * Holds typed references to the views of the evaluate_list_fragment layout, so callers look them
 * up only once. inflate builds the view tree and passes it to bind. bind checks each required
 * child in a fixed order and either returns a filled binding or throws, naming the first absent
 * child.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class EvaluateListBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both, so the layout's
   * root acts as the list's refresh layout.
   */
  @NonNull
  public final AutoRefreshLayout listAutoLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  public EvaluateListBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout listAutoLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp) {
    this.rootView = rootView;
    this.listAutoLayout = listAutoLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout parameters from it. Attaching
    // is a separate step below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluate_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateListBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout; the remaining children are looked up and the
    // first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast rather than searched for. A root of another type throws
      // ClassCastException here, before any child is checked.
      AutoRefreshLayout listAutoLayout = (AutoRefreshLayout) rootView;

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      return new EvaluateListBinding((AutoRefreshLayout) rootView, listAutoLayout, loadDataView,
          meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
