/*
 * Binds a layout whose LinearLayout root contains a required AutoRefreshLayout and a required
 * LoadDataView. Callers either inflate through inflate, which defers to bind, or pass an existing
 * root to bind directly. Either path returns a binding only when both views are found, and
 * otherwise throws.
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

public final class PackingChargeBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public PackingChargeBinding(LinearLayout rootView, AutoRefreshLayout autoRefreshLayout,
      LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PackingChargeBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, layout attributes on the root element are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  public static PackingChargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_packingcharge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PackingChargeBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A break leaves id holding the lookup that failed. For example, if autoRefreshLayout is found
    // but the load view is not, id is R.id.loadview_packingcharge and its name goes into the
    // message.
    missingId: {
      id = R.id.autorefreshlayout_packingcharge;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadview_packingcharge;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      return new PackingChargeBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
