/*
 * Binds the uni_activity_takeaway_search_address layout: a root LinearLayout and four required
 * children, namely a search box, an auto-refresh container, a data-loading view and a plain view.
 * It follows the same path as the other bindings here: inflate, then bind by id, then construct.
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

public final class TakeawaySearchAddressBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView SearchBoxView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Plain View, because bind takes it without a cast.
   */
  @NonNull
  public final View topnavLine;

  public TakeawaySearchAddressBinding2(@NonNull LinearLayout rootView,
      @NonNull SearchBoxView SearchBoxView, @NonNull AutoRefreshLayout autorefreshLayout,
      @NonNull LoadDataView loadDataView, @NonNull View topnavLine) {
    this.rootView = rootView;
    this.SearchBoxView = SearchBoxView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawaySearchAddressBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawaySearchAddressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind casts to LinearLayout;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.uni_activity_takeaway_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawaySearchAddressBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView SearchBoxView = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (SearchBoxView == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        // For example, if only load_data_view is absent, id stays R.id.load_data_view at the break
        // and the message names it; topnav_line is never looked up.
        break missingId;
      }

      // Runs only when all four lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new TakeawaySearchAddressBinding2((LinearLayout) rootView, SearchBoxView,
          autorefreshLayout, loadDataView, topnavLine);
    }
    // The NullPointerException message carries the resource name of the first missing child, taken
    // from id as it stood at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
