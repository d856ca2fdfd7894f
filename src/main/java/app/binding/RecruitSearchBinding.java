/*
 * Binds the search layout to a holder of its LinearLayout root and ten children, several of them
 * custom view classes: a search box, a flow layout, an auto-refresh layout and a load-data view.
 * Callers either go through an inflate overload, which inflates the layout and calls bind, or call
 * bind on a view inflated elsewhere. bind checks each id in turn and builds the holder only when
 * every one is present. Otherwise it throws a NullPointerException naming the first missing id.
 * The holder keeps only the references it was given.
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
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * All fields are final and never reassigned, so the holder always points at the views found during
 * the single bind call.
 */
public final class RecruitSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final LinearLayout hostSearchLayout;

  @NonNull
  public final FlowLayout hostSearchFlow;

  @NonNull
  public final TextView postDownText;

  @NonNull
  public final TextView selectedNumText;

  @NonNull
  public final AutoRefreshLayout searchHistoryAutoLayout;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final LinearLayout searchHistoryList;

  @NonNull
  public final ListView searchHistoryListView;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Plain assignment of the eleven references; bind is the only code shown that checks them before
   * calling this.
   */
  public RecruitSearchBinding(@NonNull LinearLayout rootView, @NonNull SearchBoxView searchBox,
      @NonNull LinearLayout hostSearchLayout, @NonNull FlowLayout hostSearchFlow,
      @NonNull TextView postDownText, @NonNull TextView selectedNumText,
      @NonNull AutoRefreshLayout searchHistoryAutoLayout,
      @NonNull LinearLayout searchHistoryLayout, @NonNull LinearLayout searchHistoryList,
      @NonNull ListView searchHistoryListView, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.hostSearchLayout = hostSearchLayout;
    this.hostSearchFlow = hostSearchFlow;
    this.postDownText = postDownText;
    this.selectedNumText = selectedNumText;
    this.searchHistoryAutoLayout = searchHistoryAutoLayout;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHistoryList = searchHistoryList;
    this.searchHistoryListView = searchHistoryListView;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, while a parent given here still
    // serves for layout params. When attachToParent is true, parent is required, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.recruit_activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in a fixed order, from SearchBoxView first to recruit_search_loaddataview last.
    // The break reports whichever id was assigned just before the failing lookup.
    missingId: {
      id = R.id.SearchBoxView;
      // A view found under this id that is not a SearchBoxView fails this cast with a
      // ClassCastException instead of producing the missing-id message; the same holds for each
      // custom-typed lookup below.
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout hostSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchLayout == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFlow == null) {
        break missingId;
      }

      id = R.id.recruit_post_down_tv;
      TextView postDownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postDownText == null) {
        break missingId;
      }

      id = R.id.recruit_post_selectednum_tv;
      TextView selectedNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedNumText == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_autolayout;
      AutoRefreshLayout searchHistoryAutoLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryAutoLayout == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_layout;
      LinearLayout searchHistoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_list;
      LinearLayout searchHistoryList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      id = R.id.recruit_search_history_lv;
      ListView searchHistoryListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryListView == null) {
        break missingId;
      }

      id = R.id.recruit_search_loaddataview;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root is cast to LinearLayout at
      // this point.
      return new RecruitSearchBinding((LinearLayout) rootView, searchBox, hostSearchLayout,
          hostSearchFlow, postDownText, selectedNumText, searchHistoryAutoLayout,
          searchHistoryLayout, searchHistoryList, searchHistoryListView, loadDataView);
    }
    // Example: if recruit_search_history_lv is absent, the eight lookups before it succeed and the
    // message names recruit_search_history_lv; the load-data view after it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
