package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * A view binding for use with the {@code R.layout.fragment_order_cancel_layout} layout file.
 *
 * @see #inflate
 * @see #bind
 */
public final class OrderCancelBinding {
  /**
   * The root view of this binding.
   */
  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final LoadDataView loadDataView;

  public OrderCancelBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout,
      LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static OrderCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This class has no single-argument inflate, so pass null and false for a detached view. False
    // always goes to the inflater so that it returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_order_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link OrderCancelBinding}.
   *
   * @param rootView the {@code View} to bind.
   * @return a new instance of {@link OrderCancelBinding} for the given {@code View}.
   * @throws NullPointerException if a required child view is missing.
   */
  public static OrderCancelBinding bind(View rootView) {
    int id;
    // Stops at the first null: if both children are missing, only autorefresh_layout is reported.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The root cast runs only after both children were found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new OrderCancelBinding((LinearLayout) rootView, autorefreshLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
