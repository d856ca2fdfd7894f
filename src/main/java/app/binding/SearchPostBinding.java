/*
 * Binds a search results screen: a search box, a load-state view, an auto-refresh list area, a top
 * divider and a label for the result count. inflate creates the tree and hands it to bind, which
 * resolves the five children in field order and builds the holder only when all are present.
 * Otherwise the first missing ID is reported by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class SearchPostBinding {
  public final LinearLayout rootView;

  public final SearchBoxView searchBoxView;

  public final LoadDataView loadDataView;

  public final AutoRefreshLayout searchAutoRefreshLayout;

  public final View topnavLine;

  public final TextView searchResultNumberTv;

  public SearchPostBinding(LinearLayout rootView, SearchBoxView searchBoxView,
      LoadDataView loadDataView, AutoRefreshLayout searchAutoRefreshLayout,
      View topnavLine, TextView searchResultNumberTv) {
    this.rootView = rootView;
    this.searchBoxView = searchBoxView;
    this.loadDataView = loadDataView;
    this.searchAutoRefreshLayout = searchAutoRefreshLayout;
    this.topnavLine = topnavLine;
    this.searchResultNumberTv = searchResultNumberTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchPostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_search_post_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchPostBinding bind(View rootView) {
    int id;
    missingId: {
      // The layout ID SearchBoxView is written with capitals like a class name. R.id fields are
      // case-sensitive, so it must match the layout exactly.
      id = R.id.SearchBoxView;
      SearchBoxView searchBoxView = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_autorefresh_layout;
      AutoRefreshLayout searchAutoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAutoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // Looked up as a plain View, so any view type may carry topnav_line.
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_search_result_number;
      TextView searchResultNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultNumberTv == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root with all five children present
      // throws ClassCastException here.
      return new SearchPostBinding((LinearLayout) rootView, searchBoxView, loadDataView,
          searchAutoRefreshLayout, topnavLine, searchResultNumberTv);
    }
    // Because id is reassigned before every lookup, it holds the failing ID here. For example, it
    // is tv_search_result_number when only the count label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
