/*
 * Gives typed access to the two widgets of the fragment_order_evalute_layout layout, an
 * AutoRefreshLayout and a LoadDataView under a LinearLayout root. bind resolves autorefresh_layout
 * and then loadDataView, and throws a NullPointerException naming the first one that is missing.
 * inflate builds the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class OrderEvaluateBinding {

  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final LoadDataView loadDataView;

  public OrderEvaluateBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout,
      LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
  }

  
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Looks up only these two ids, so this bind accepts any LinearLayout root that holds them,
   * whatever other views the tree contains.
   */
  public static OrderEvaluateBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      return new OrderEvaluateBinding((LinearLayout) rootView, autorefreshLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  public static OrderEvaluateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_order_evalute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
