/*
 * Binds the eight child views of a job search screen under a LinearLayout root, among them a
 * SearchBoxView, a FlowLayout, an AutoRefreshLayout, a ListView and a LoadDataView. Two inflate
 * overloads feed bind. bind looks up each id in order and either constructs the binding or throws
 * for the first missing one.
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
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitJobSearchBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final LinearLayout gvHostSearchLayout;

  @NonNull
  public final FlowLayout hostSearchFlow;

  @NonNull
  public final AutoRefreshLayout historyAutoRefresh;

  @NonNull
  public final LinearLayout historyLayout;

  /**
   * Typed LinearLayout, while historyListView below is the ListView; both are required and bound
   * to different ids.
   */
  @NonNull
  public final LinearLayout historyList;

  @NonNull
  public final ListView historyListView;

  @NonNull
  public final LoadDataView loadDataView;

  public RecruitJobSearchBinding2(@NonNull LinearLayout rootView, @NonNull SearchBoxView searchBox,
      @NonNull LinearLayout gvHostSearchLayout, @NonNull FlowLayout hostSearchFlow,
      @NonNull AutoRefreshLayout historyAutoRefresh, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout historyList, @NonNull ListView historyListView,
      @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.gvHostSearchLayout = gvHostSearchLayout;
    this.hostSearchFlow = hostSearchFlow;
    this.historyAutoRefresh = historyAutoRefresh;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.historyListView = historyListView;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for building the screen without a parent: with a null parent the inflater builds no
   * layout params for the root, so layout attributes on the root element are dropped and the view
   * is never attached.
   */
  @NonNull
  public static RecruitJobSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitJobSearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, as the one-argument inflate passes it; it is only dereferenced when
    // attachToParent is true, so that combination must come with a real parent.
    View root = inflater.inflate(R.layout.recruit_jobsearchname_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitJobSearchBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The id is matched as written, SearchBoxView, and the view found must be a SearchBoxView or
      // the cast at this assignment throws ClassCastException.
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLayout == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFlow = ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFlow == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_autolayout;
      AutoRefreshLayout historyAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (historyAutoRefresh == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_list;
      LinearLayout historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_lv;
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.recruit_search_loaddataview;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups, so a root of another
      // type fails with ClassCastException rather than with the missing-view message.
      return new RecruitJobSearchBinding2((LinearLayout) rootView, searchBox, gvHostSearchLayout,
          hostSearchFlow, historyAutoRefresh, historyLayout, historyList, historyListView,
          loadDataView);
    }
    // Because id is reassigned before each lookup, it names the failing view; for example, if
    // recruit_search_loaddataview is absent, all seven earlier views were found and the message
    // names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
