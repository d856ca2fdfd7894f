/*
 * Binds supply_activity_order_list, whose LinearLayout root holds an included title bar, an
 * AutoRefreshLayout, a LoadDataView and a GridView. Unlike the other lookups, the title bar is
 * found as a generic View and handed to BaseTitlebarBinding.bind, so the returned object nests
 * that binding rather than the raw view. Lookups stop at the first missing id and throw a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SupplyOrderListBinding {
  public final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view under base_titlebar_layout, not that view itself.
   */
  public final BaseTitlebarBinding titleBar;

  public final AutoRefreshLayout listAutoLayout;

  public final LoadDataView loadDataView;

  public final GridView otherGridView;

  public SupplyOrderListBinding(LinearLayout rootView,
      BaseTitlebarBinding titleBar, AutoRefreshLayout listAutoLayout,
      LoadDataView loadDataView, GridView otherGridView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listAutoLayout = listAutoLayout;
    this.loadDataView = loadDataView;
    this.otherGridView = otherGridView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SupplyOrderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SupplyOrderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.supply_activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupplyOrderListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_titlebar_layout;
      // Looked up as plain View because it is only passed on to the nested bind and is never
      // stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before list_autolayout,
      // load_data_view or other_gv are checked.
      BaseTitlebarBinding binding_titleBar = BaseTitlebarBinding.bind(titleBar);

      id = R.id.list_autolayout;
      AutoRefreshLayout listAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (listAutoLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.other_gv;
      GridView otherGridView = ViewBindings.findChildViewById(rootView, id);
      if (otherGridView == null) {
        break missingId;
      }

      // Passes the nested title bar binding, not the raw view found under base_titlebar_layout.
      return new SupplyOrderListBinding((LinearLayout) rootView, binding_titleBar, listAutoLayout,
          loadDataView, otherGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
