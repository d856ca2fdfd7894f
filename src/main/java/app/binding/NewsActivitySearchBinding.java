/*
 * Holds typed references to a search screen's root LinearLayout and five of its children, reached
 * either through inflate or through bind on an existing tree. bind finds each child by ID, stops
 * at the first one that is missing, and throws NullPointerException naming it; otherwise it passes
 * them all to the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Declared in res/layout/news_activity_search.xml.
 */
public final class NewsActivitySearchBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view whose ID is SearchBoxView, an ID spelled with capitals. Because the field
   * name differs from the ID, searching for one name will not find the other.
   */
  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final AutoRefreshLayout searchAutorefreshLayout;

  /**
   * Kept as a plain View, the only lookup in bind without a cast, so any view class under
   * topnav_line is accepted.
   */
  @NonNull
  public final View topnavLine;

  /**
   * Bound from the ID tv_search_result_number; like searchBox, the field name drops part of its
   * ID.
   */
  @NonNull
  public final TextView searchResultNumber;

  public NewsActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchBoxView searchBox, @NonNull LoadDataView loadDataView,
      @NonNull AutoRefreshLayout searchAutorefreshLayout, @NonNull View topnavLine,
      @NonNull TextView searchResultNumber) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.loadDataView = loadDataView;
    this.searchAutorefreshLayout = searchAutorefreshLayout;
    this.topnavLine = topnavLine;
    this.searchResultNumber = searchResultNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut with no parent and no attaching. The root gets no layout parameters from a parent,
   * and the null parent never reaches addView.
   */
  @NonNull
  public static NewsActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than the parent. A true
    // attachToParent with a null parent fails on parent.addView.
    View root = inflater.inflate(R.layout.news_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The capitalised ID sorts ahead of the lowercase ones, so a missing search box is the one
      // reported even when other children are missing too.
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.search_autorefresh_layout;
      AutoRefreshLayout searchAutorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_search_result_number;
      TextView searchResultNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultNumber == null) {
        break missingId;
      }

      return new NewsActivitySearchBinding((LinearLayout) rootView, searchBox, loadDataView,
          searchAutorefreshLayout, topnavLine, searchResultNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
