/*
 * Holds the views of the coupon search layout as final fields. Either inflate overload builds the
 * tree detached, adds it to parent when asked, and passes it to bind. bind looks up six children
 * by id in field order and returns a holder only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class CouponSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final LinearLayout gvHostSearchLy;

  @NonNull
  public final FlowLayout hostSearchFl;

  @NonNull
  public final IListView lvHostSearch;

  @NonNull
  public final LinearLayout lvHostSearchLy;

  @NonNull
  public final View topnavLine;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * exists first.
   */
  public CouponSearchBinding(@NonNull LinearLayout rootView, @NonNull SearchBoxView searchBox,
      @NonNull LinearLayout gvHostSearchLy, @NonNull FlowLayout hostSearchFl,
      @NonNull IListView lvHostSearch, @NonNull LinearLayout lvHostSearchLy,
      @NonNull View topnavLine) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.gvHostSearchLy = gvHostSearchLy;
    this.hostSearchFl = hostSearchFl;
    this.lvHostSearch = lvHostSearch;
    this.lvHostSearchLy = lvHostSearchLy;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still set; for example, if
    // gv_host_search_ly is absent, the message names it and host_search_fl onward are never
    // searched.
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFl == null) {
        break missingId;
      }

      id = R.id.lv_host_search;
      IListView lvHostSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearch == null) {
        break missingId;
      }

      id = R.id.lv_host_search_ly;
      LinearLayout lvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all six children were found.
      return new CouponSearchBinding((LinearLayout) rootView, searchBox, gvHostSearchLy, hostSearchFl,
          lvHostSearch, lvHostSearchLy, topnavLine);
    }
    // getResourceName turns the integer id into its full resource name so the message reads as a
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
