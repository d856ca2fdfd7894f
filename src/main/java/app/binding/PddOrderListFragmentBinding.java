/*
 * Binds the pdd_order_list_fragment layout, whose root is an AutoRefreshLayout containing a
 * LoadDataView and a mean_up image. inflate builds the layout and calls bind, which uses the root
 * as the refresh layout, then looks up load_data_view and mean_up and throws, naming the id, if
 * one is missing.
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

public final class PddOrderListFragmentBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Same reference as rootView.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  public PddOrderListFragmentBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PddOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, as addView is called on it below.
    View root = inflater.inflate(R.layout.pdd_order_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PddOrderListFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      // This cast runs before id is first assigned; no break can happen until a lookup sets id, so
      // the exception path always has an id to name. A root that is not an AutoRefreshLayout fails
      // here with ClassCastException.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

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

      return new PddOrderListFragmentBinding((AutoRefreshLayout) rootView, refreshLayout,
          loadDataView, meanUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
