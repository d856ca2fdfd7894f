/*
 * Holds typed references to the LinearLayout root and six named children of the
 * information_activity_search_layout layout: an AutoRefreshLayout, a LinearLayout, a ListView, a
 * LoadDataView, a SearchBoxView and a plain View. inflate builds the tree and hands it to bind.
 * bind resolves each child in a fixed order and throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class InformationSearchLayoutBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoRefreshLayout historyAutolayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ListView historyListView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final SearchBoxView searchBoxView;

  /**
   * Typed as plain View, so any widget class placed at R.id.topnav_line satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View topnavLine;

  /**
   * Assigns the references without checks. A binding made here directly, rather than through bind,
   * carries none of bind's guarantees.
   */
  public InformationSearchLayoutBinding(@NonNull LinearLayout root,
      @NonNull AutoRefreshLayout historyAutolayout, @NonNull LinearLayout historyLayout,
      @NonNull ListView historyListView, @NonNull LoadDataView loadDataView,
      @NonNull SearchBoxView searchBoxView, @NonNull View topnavLine) {
    this.root = root;
    this.historyAutolayout = historyAutolayout;
    this.historyLayout = historyLayout;
    this.historyListView = historyListView;
    this.loadDataView = loadDataView;
    this.searchBoxView = searchBoxView;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InformationSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself for bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.information_activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationSearchLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order listed, and a break on the first null skips the remaining ones and
    // the return below.
    missingId: {
      id = R.id.history_autolayout;
      AutoRefreshLayout historyAutolayout = ViewBindings.findChildViewById(rootView, id);
      if (historyAutolayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      // The field name does not decide the id. The layout must contain R.id.histroy_lv exactly as
      // written, or bind throws here.
      id = R.id.histroy_lv;
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // This layout's LoadDataView is found under R.id.loadDataView. WatchSecretLayoutBinding uses
      // R.id.load_data_view, which is a different id.
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_box_view;
      SearchBoxView searchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found, so a wrong root
      // class throws ClassCastException at this point.
      return new InformationSearchLayoutBinding((LinearLayout) rootView, historyAutolayout,
          historyLayout, historyListView, loadDataView, searchBoxView, topnavLine);
    }
    // For example, if the search box is absent, the message ends with id/search_box_view, and
    // topnav_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
