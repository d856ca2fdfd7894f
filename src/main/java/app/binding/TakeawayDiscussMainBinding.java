/*
 * Binds the root LinearLayout of fragment_takeaway_discuss_main to an auto-refresh layout, a
 * no-data view and an included section wrapped in its own nested binding. bind checks all three
 * ids in order and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class TakeawayDiscussMainBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding, not a View: bind passes the view found at include_discuss_toptab to
   * ServiceRatingBinding.bind.
   */
  public final ServiceRatingBinding topTab;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView noDataView;

  public TakeawayDiscussMainBinding(LinearLayout rootView, ServiceRatingBinding topTab,
      AutoRefreshLayout autoRefreshLayout, LoadDataView noDataView) {
    this.rootView = rootView;
    this.topTab = topTab;
    this.autoRefreshLayout = autoRefreshLayout;
    this.noDataView = noDataView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TakeawayDiscussMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_takeaway_discuss_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayDiscussMainBinding bind(View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_discuss_toptab;
      View topTab = ViewBindings.findChildViewById(rootView, id);
      if (topTab == null) {
        break missingId;
      }
      // The include is bound right after it is found, before takeaway_auto_layout and
      // takeaway_nodata_layout are looked up.
      ServiceRatingBinding binding_topTab = ServiceRatingBinding.bind(topTab);

      id = R.id.takeaway_auto_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_nodata_layout;
      LoadDataView noDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      return new TakeawayDiscussMainBinding((LinearLayout) rootView, binding_topTab,
          autoRefreshLayout, noDataView);
    }
    // id holds whichever lookup broke out. For example, if only takeaway_nodata_layout is absent,
    // the message ends in :id/takeaway_nodata_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
