/*
 * Binds the supply search result screen, whose LinearLayout root holds a refresh layout, a nested
 * base title bar, a list container, a loading view, a search input and a search text view. bind
 * looks each one up by id in order. The title bar view is handed to BaseTitlebarBinding.bind, so
 * its own children are resolved in the same call. The first id not found ends the search and is
 * reported through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * View binding for R.layout.activity_supply_search_result
 */
public final class SupplySearchResultBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Nested binding built from the view under R.id.base_titlebar_layout; the title bar's views are
   * reached through this object.
   */
  public final BaseTitlebarBinding titleBar;

  /**
   * FrameLayout found under R.id.list_fl; the binding only holds it and adds no children to it.
   */
  public final FrameLayout listContainer;

  public final LoadDataView loadDataView;

  public final EditText searchChannelEditText;

  public final TextView searchTextView;

  public SupplySearchResultBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, BaseTitlebarBinding titleBar,
      FrameLayout listContainer, LoadDataView loadDataView,
      EditText searchChannelEditText, TextView searchTextView) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.titleBar = titleBar;
    this.listContainer = listContainer;
    this.loadDataView = loadDataView;
    this.searchChannelEditText = searchChannelEditText;
    this.searchTextView = searchTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SupplySearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SupplySearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_supply_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupplySearchResultBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View titlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLayout == null) {
        break missingId;
      }
      // Called only after the null check, so BaseTitlebarBinding.bind receives a real view; any
      // exception it throws leaves this bind without a result.
      BaseTitlebarBinding titleBar = BaseTitlebarBinding.bind(titlebarLayout);

      id = R.id.list_fl;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // This lookup uses the id R.id.loadDataView, not R.id.load_data_view, so the loading view in
      // this layout must carry exactly that id.
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_channel_et;
      EditText searchChannelEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchChannelEditText == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups, so a wrong root type appears as
      // ClassCastException only once every id was found.
      return new SupplySearchResultBinding((LinearLayout) rootView, autoRefreshLayout, titleBar,
          listContainer, loadDataView, searchChannelEditText, searchTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
