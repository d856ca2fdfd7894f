/*
 * Holds typed references to the eleven required child views of the topic search layout, whose root
 * is a LinearLayout. The layout includes a search box, a refresh layout, hot search grid and list
 * sections, an empty text and a load data view. inflate creates the tree and passes its root to
 * bind. bind resolves each child by id in a fixed sequence and returns an instance only if all are
 * found, otherwise it throws naming the first missing id. Fields are final and assigned once in
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class SearchTopicBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another class
   * throws ClassCastException after the lookups succeed.
   */
  public final LinearLayout rootView;

  public final ScrollView scrollView;

  public final SearchBoxView searchBox;

  public final AutoRefreshLayout refreshLayout;

  public final TextView emptyText;

  /**
   * flagIcon1 and flagIcon2 are plain View fields found without a cast, so any view class under
   * those ids is accepted.
   */
  public final View flagIcon1;

  public final View flagIcon2;

  public final IGridView hotSearchGrid;

  public final LinearLayout hotSearchLayout;

  public final LoadDataView loadDataView;

  public final IListView hostSearchList;

  public final LinearLayout hostSearchLayout;

  public SearchTopicBinding(LinearLayout rootView, ScrollView scrollView,
      SearchBoxView searchBox, AutoRefreshLayout refreshLayout,
      TextView emptyText, View flagIcon1, View flagIcon2,
      IGridView hotSearchGrid, LinearLayout hotSearchLayout,
      LoadDataView loadDataView, IListView hostSearchList,
      LinearLayout hostSearchLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.searchBox = searchBox;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.flagIcon1 = flagIcon1;
    this.flagIcon2 = flagIcon2;
    this.hotSearchGrid = hotSearchGrid;
    this.hotSearchLayout = hotSearchLayout;
    this.loadDataView = loadDataView;
    this.hostSearchList = hostSearchList;
    this.hostSearchLayout = hostSearchLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchTopicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false yields layout parameters suited to that parent
    // without adding the view. Adding happens afterwards only if attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.forum_activity_searchtopic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchTopicBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before the lookup, so a break leaves id naming the missing view. With both
    // SearchBoxView and empty_tv absent, the message names SearchBoxView, the earlier check.
    missingId: {
      // ScrollView here is the name of a resource id, separate from the ScrollView class used in
      // the cast.
      id = R.id.ScrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.SearchBoxView;
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.flag_icon_1;
      View flagIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon1 == null) {
        break missingId;
      }

      id = R.id.flag_icon_2;
      View flagIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon2 == null) {
        break missingId;
      }

      id = R.id.gv_hot_search;
      IGridView hotSearchGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchGrid == null) {
        break missingId;
      }

      id = R.id.gv_hot_search_ly;
      LinearLayout hotSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so the id load_data_view just above resolves only inside
      // this tree.
      id = R.id.lv_host_search;
      IListView hostSearchList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchList == null) {
        break missingId;
      }

      id = R.id.lv_host_search_ly;
      LinearLayout hostSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchLayout == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order. flagIcon1 and flagIcon2 are both View, and
      // the two LinearLayout sections share a type, so swapping them compiles but misbinds.
      return new SearchTopicBinding((LinearLayout) rootView, scrollView, searchBox, refreshLayout,
          emptyText, flagIcon1, flagIcon2, hotSearchGrid, hotSearchLayout, loadDataView,
          hostSearchList, hostSearchLayout);
    }
    // Reached only via break. It converts the failing id to its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
