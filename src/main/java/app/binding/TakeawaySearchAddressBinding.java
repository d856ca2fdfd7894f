/*
 * Gives typed access to the search box, auto-refresh container, loading view and top divider of
 * the activity_takeaway_search_address layout. inflate builds the tree, and bind fetches each view
 * by id in a fixed order. bind returns a binding only when all are found; otherwise it throws with
 * the first missing id's resource name.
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
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class TakeawaySearchAddressBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final SearchBoxView searchBoxView;

  @NonNull
  public final View topnavLine;

  /**
   * The constructor takes searchBoxView before autorefreshLayout, even though the fields are
   * declared the other way round. The call in bind follows this parameter order, so any change
   * must keep the two in step.
   */
  public TakeawaySearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull SearchBoxView searchBoxView, @NonNull AutoRefreshLayout autorefreshLayout,
      @NonNull LoadDataView loadDataView, @NonNull View topnavLine) {
    this.rootView = rootView;
    this.searchBoxView = searchBoxView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawaySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawaySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_takeaway_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawaySearchAddressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id is SearchBoxView, written like the class name, unlike the lowercase ids that
      // follow.
      id = R.id.SearchBoxView;
      SearchBoxView searchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass; a root of another type
      // throws ClassCastException.
      return new TakeawaySearchAddressBinding((LinearLayout) rootView, searchBoxView,
          autorefreshLayout, loadDataView, topnavLine);
    }
    // The message names the failed view as package:id/entry rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
