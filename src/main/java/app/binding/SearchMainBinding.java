/*
 * Holds the views of the all_search_main layout: a search box, history and trending sections built
 * from FlowLayout and IListView, a good-shop section with its own RecyclerView, and a separator
 * line. The inflate overloads create the tree and hand it to bind. bind searches thirteen IDs in a
 * fixed order and throws a NullPointerException naming the first missing one. The LinearLayout
 * root cast happens only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.SearchBoxView;


public final class SearchMainBinding {
  // root
  public final LinearLayout root;

  public final SearchBoxView searchBox;

  /**
   * clearHistoryIcon is looked up from clear_history_iv, separately from the history section
   * containers below.
   */
  public final ImageView clearHistoryIcon;

  /**
   * The good-shop section has four references from distinct IDs: good_shop_iv, good_shop_ll,
   * good_shop_rv and good_shop_view. Two of them are LinearLayout, so the constructor order
   * matters more than the types when editing.
   */
  public final ImageView goodShopIcon;

  public final LinearLayout goodShopLayout;

  public final RecyclerView goodShopRecycler;

  public final LinearLayout goodShopView;

  /**
   * gvHostSearchLayout, hostSearchFlow, hostSearchList and hostSearchListLayout come from
   * gv_host_search_ly, host_search_fl, lv_host_search and lv_host_search_ly.
   */
  public final LinearLayout gvHostSearchLayout;

  public final FlowLayout hostSearchFlow;

  public final IListView hostSearchList;

  public final LinearLayout hostSearchListLayout;

  /**
   * The newHistory fields are bound from new_his_search_fl and new_his_search_ll.
   */
  public final FlowLayout newHistorySearchFlow;

  public final LinearLayout newHistorySearchLayout;

  /**
   * This field is typed as a plain View, so any view class with the topnav_line ID is accepted.
   */
  public final View topNavLine;

  public SearchMainBinding(
      LinearLayout root,
      SearchBoxView searchBox,
      ImageView clearHistoryIcon,
      ImageView goodShopIcon,
      LinearLayout goodShopLayout,
      RecyclerView goodShopRecycler,
      LinearLayout goodShopView,
      LinearLayout gvHostSearchLayout,
      FlowLayout hostSearchFlow,
      IListView hostSearchList,
      LinearLayout hostSearchListLayout,
      FlowLayout newHistorySearchFlow,
      LinearLayout newHistorySearchLayout,
      View topNavLine) {
    this.root = root;
    this.searchBox = searchBox;
    this.clearHistoryIcon = clearHistoryIcon;
    this.goodShopIcon = goodShopIcon;
    this.goodShopLayout = goodShopLayout;
    this.goodShopRecycler = goodShopRecycler;
    this.goodShopView = goodShopView;
    this.gvHostSearchLayout = gvHostSearchLayout;
    this.hostSearchFlow = hostSearchFlow;
    this.hostSearchList = hostSearchList;
    this.hostSearchListLayout = hostSearchListLayout;
    this.newHistorySearchFlow = newHistorySearchFlow;
    this.newHistorySearchLayout = newHistorySearchLayout;
    this.topNavLine = topNavLine;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static SearchMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false is passed to the inflater. The optional addView afterwards means parent
   * must be non-null when attachToParent is true.
   */
  public static SearchMainBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the thirteen lookups assigns id first, so a break leaves the failing ID in id. A child
   * of the wrong class throws ClassCastException at its cast instead.
   */
  public static SearchMainBinding bind(View rootView) {
    int id;
    missingId: {
      // The ID name is capitalized; it is used exactly as generated in R.id.
      id = R.id.SearchBoxView;
      // The search box must be a SearchBoxView. Any other view class with this ID fails this cast
      // before the remaining twelve lookups run.
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.clear_history_iv;
      ImageView clearHistoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryIcon == null) {
        break missingId;
      }

      id = R.id.good_shop_iv;
      ImageView goodShopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodShopIcon == null) {
        break missingId;
      }

      id = R.id.good_shop_ll;
      LinearLayout goodShopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodShopLayout == null) {
        break missingId;
      }

      id = R.id.good_shop_rv;
      RecyclerView goodShopRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goodShopRecycler == null) {
        break missingId;
      }

      id = R.id.good_shop_view;
      LinearLayout goodShopView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodShopView == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLayout == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFlow == null) {
        break missingId;
      }

      id = R.id.lv_host_search;
      IListView hostSearchList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchList == null) {
        break missingId;
      }

      id = R.id.lv_host_search_ly;
      LinearLayout hostSearchListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchListLayout == null) {
        break missingId;
      }

      id = R.id.new_his_search_fl;
      FlowLayout newHistorySearchFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (newHistorySearchFlow == null) {
        break missingId;
      }

      id = R.id.new_his_search_ll;
      LinearLayout newHistorySearchLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newHistorySearchLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // No cast is applied here, so this last lookup can fail only through a null result, never
      // through ClassCastException.
      View topNavLine = ViewBindings.findChildViewById(rootView, id);
      if (topNavLine == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      return new SearchMainBinding((LinearLayout) rootView, searchBox, clearHistoryIcon,
          goodShopIcon, goodShopLayout, goodShopRecycler, goodShopView, gvHostSearchLayout,
          hostSearchFlow, hostSearchList, hostSearchListLayout, newHistorySearchFlow,
          newHistorySearchLayout, topNavLine);
    }
    // id holds the ID of the lookup that broke out. For a missing separator line, that is
    // R.id.topnav_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
