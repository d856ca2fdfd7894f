/*
 * Holds typed references to a search layout's root LinearLayout and five children, including the
 * app's FlowLayout and IListView. inflate builds the tree and passes it to bind, or bind is called
 * on an existing tree. bind resolves each child by ID in name order and throws
 * NullPointerException naming the first one missing; otherwise it builds the binding.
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
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.SearchBoxView;

/**
 * Declared in res/layout/optimization_activity_search.xml.
 */
public final class OptimizationActivitySearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView searchBox;

  /**
   * One of two LinearLayouts bound here, the other being lvHostSearchLy. Each has its own ID and
   * its own lookup, so changing one leaves the other untouched.
   */
  @NonNull
  public final LinearLayout gvHostSearchLy;

  /**
   * Cast to the app's FlowLayout in bind, so the view at host_search_fl must be that class or a
   * subclass.
   */
  @NonNull
  public final FlowLayout hostSearchFl;

  /**
   * Cast to IListView in bind; any other class under lv_host_search throws ClassCastException
   * before its null check is reached.
   */
  @NonNull
  public final IListView lvHostSearch;

  @NonNull
  public final LinearLayout lvHostSearchLy;

  public OptimizationActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchBoxView searchBox, @NonNull LinearLayout gvHostSearchLy,
      @NonNull FlowLayout hostSearchFl, @NonNull IListView lvHostSearch,
      @NonNull LinearLayout lvHostSearchLy) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.gvHostSearchLy = gvHostSearchLy;
    this.hostSearchFl = hostSearchFl;
    this.lvHostSearch = lvHostSearch;
    this.lvHostSearchLy = lvHostSearchLy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptimizationActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToParent is false, which keeps the null parent away from
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptimizationActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optimization_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptimizationActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The news search binding uses the same ID, SearchBoxView, but each binding looks it up only
      // inside the tree it is given.
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFl == null) {
        break missingId;
      }

      // lv_host_search sorts before lv_host_search_ly, so when both are missing, the error names
      // lv_host_search.
      id = R.id.lv_host_search;
      IListView lvHostSearch = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearch == null) {
        break missingId;
      }

      id = R.id.lv_host_search_ly;
      LinearLayout lvHostSearchLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearchLy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children are found.
      return new OptimizationActivitySearchBinding((LinearLayout) rootView, searchBox, gvHostSearchLy,
          hostSearchFl, lvHostSearch, lvHostSearchLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
