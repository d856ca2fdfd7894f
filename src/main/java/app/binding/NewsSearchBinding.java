/*
 * Binds the news_activity_search_layout tree under a LinearLayout root: a search box, a
 * LoadDataView, a refresh layout, a history ListView, a divider view and a result-count TextView.
 * Both inflate overloads end in bind, and callers may also bind an existing tree directly. bind
 * looks up the six children one by one in a fixed order. It builds the holder only when all six
 * are found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewsSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView SearchBoxView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final AutoRefreshLayout searchAutorefreshLayout;

  @NonNull
  public final ListView searchHistoryLv;

  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvSearchResultNumber;

  public NewsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchBoxView SearchBoxView, @NonNull LoadDataView loadDataView,
      @NonNull AutoRefreshLayout searchAutorefreshLayout, @NonNull ListView searchHistoryLv,
      @NonNull View topnavLine, @NonNull TextView tvSearchResultNumber) {
    this.rootView = rootView;
    this.SearchBoxView = SearchBoxView;
    this.loadDataView = loadDataView;
    this.searchAutorefreshLayout = searchAutorefreshLayout;
    this.searchHistoryLv = searchHistoryLv;
    this.topnavLine = topnavLine;
    this.tvSearchResultNumber = tvSearchResultNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand afterwards so bind gets this layout's root. A true flag with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.news_activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.SearchBoxView;
      // The local shares its name with its class, so for the rest of this block the simple name
      // SearchBoxView in an expression means this variable, not the type.
      SearchBoxView SearchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (SearchBoxView == null) {
        break missingId;
      }

      // The loading view's id here is load_data_view, so the field is still loadDataView but the
      // id differs from the loadDataView id used by LuckHomeBinding.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_autorefresh_layout;
      AutoRefreshLayout searchAutorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.search_history_lv;
      ListView searchHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLv == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // This view is kept as a plain View, so any widget type under this id passes. The typed
      // lookups around it would throw ClassCastException on a mismatched type.
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_search_result_number;
      TextView tvSearchResultNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultNumber == null) {
        break missingId;
      }

      return new NewsSearchBinding((LinearLayout) rootView, SearchBoxView, loadDataView,
          searchAutorefreshLayout, searchHistoryLv, topnavLine, tvSearchResultNumber);
    }
    // This is reached only when a lookup broke out. For example, if only the history list is
    // missing, the first three lookups succeed, id stays at R.id.search_history_lv, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
