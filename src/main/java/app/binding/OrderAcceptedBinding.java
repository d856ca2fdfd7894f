/*
 * Binds the fragment_order_accepted_layout layout, a LinearLayout root with an AutoRefreshLayout
 * and a LoadDataView beneath it, to typed final fields. Only the three-argument inflate is
 * offered, so callers must give a parent, which may be null, and say whether to attach.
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

public final class OrderAcceptedBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public OrderAcceptedBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderAcceptedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; with false, the caller
    // is responsible for adding getRoot() to a container.
    View root = inflater.inflate(R.layout.fragment_order_accepted_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderAcceptedBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type throws ClassCastException here.
      return new OrderAcceptedBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
